// Stand-in for Minecraft 1.16's ContainerScreen with Forge's hovered slot: slots at their places, and the foreground event.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.common.MinecraftForge;

public class ContainerScreen extends Screen {

    private final Container container = new Container();
    protected int field_147000_g;
    public Slot hoveredSlot;

    protected ContainerScreen(ITextComponent title, int ySize) {
        super(title);
        this.field_147000_g = ySize;
    }

    protected void addSlot(IInventory inventory, int index, int x, int y) {
        container.field_75151_b.add(new Slot(inventory, index, x, y));
    }

    // The player's 27 main slots from y down, and the hotbar 58 below them.
    protected void addPlayerSlots(PlayerInventory inventory, int y) {
        for (int i = 0; i < 27; i++)
            addSlot(inventory, 9 + i, 8 + i % 9 * 18, y + i / 9 * 18);
        for (int i = 0; i < 9; i++)
            addSlot(inventory, i, 8 + i * 18, y + 58);
    }

    public Container func_212873_a_() {
        return container;
    }

    public Slot getSlotUnderMouse() {
        return hoveredSlot;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Posted before the buttons and with only the screen; Forge posts it after the buttons and
        // slots, with the matrix stack and mouse position too.
        MinecraftForge.EVENT_BUS.post(new GuiContainerEvent.DrawForeground(this));
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

}

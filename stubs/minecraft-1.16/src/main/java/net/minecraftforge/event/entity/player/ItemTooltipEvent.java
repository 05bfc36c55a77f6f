// Stand-in for Forge's ItemTooltipEvent (1.16).
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.eventbus.api.Event;

public class ItemTooltipEvent extends Event {

    private final PlayerEntity player;
    private final ItemStack stack;
    private final List<ITextComponent> toolTip;

    /**
     * No tooltip flags, unlike Forge.
     */
    public ItemTooltipEvent(PlayerEntity player, ItemStack stack, List<ITextComponent> toolTip) {
        this.player = player;
        this.stack = stack;
        this.toolTip = toolTip;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<ITextComponent> getToolTip() {
        return toolTip;
    }

}

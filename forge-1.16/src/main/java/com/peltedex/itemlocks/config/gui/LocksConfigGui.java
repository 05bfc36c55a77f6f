/*
 * Draws a settings screen for the notify and bypass options and writes each button click straight
 * into LockOptions.CLIENT. The callback that receives the game and screen size stores the
 * dimensions and creates the buttons, placing each on a row from getOptionPosition. The render
 * pass draws the title and labels on the same rows, then the buttons. A hovered label is found
 * while labels are drawn, kept in activeTooltip and painted last so it sits on top. Closing
 * returns to the screen that opened this one, when there was one.
 */
package com.peltedex.itemlocks.config.gui;

import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.config.LockOptions;
import com.peltedex.itemlocks.util.Core;
import com.peltedex.itemlocks.util.reflect.ReflectClass;
import com.peltedex.itemlocks.util.reflect.ReflectField;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.event.HoverEvent;

public class LocksConfigGui extends Screen {

    private int centerX, centerY;
    private int marginX, marginY;
    private int width;
    private int height;
    private int mouseX, mouseY;

    private Screen previousMenu;

    private Button globalBtn;
    private Button chatBtn;
    private Button bypassHeldBtn;

    public LocksConfigGui() {
        this(null);
    }

    public LocksConfigGui(Screen previous) {
        super(new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".base.config_title"));
        this.previousMenu = previous;
    }

    /**
     * Rows are 24px apart and start a quarter of the way down the screen; text sits 6px lower to
     * line up with the 20px-tall buttons. Example: a height of 240 gives centerY 120, so row 2
     * puts a button at 60+48=108 and its label at 114.
     */
    private int getOptionPosition(int index, boolean isText) {
        return this.centerY / 2 + 24 * index + (isText ? 6 : 0);
    }

    @Override
    public void func_231158_b_(Minecraft mc, int width, int height) {
        super.func_231158_b_(mc, width, height);

        // The sizes are stored before any layout, because centerX and centerY and all later
        // drawing depend on them.
        this.width = width;
        this.height = height;

        this.centerX = width / 2;
        this.centerY = height / 2;

        this.marginX = 10;
        this.marginY = 10;


        ITextComponent backText = new TranslationTextComponent("gui.back");
        // The back button is 12px wider than its label, and it closes the screen through the close
        // override below.
        func_230480_a_(new Button(marginX, marginY, Core.mc().field_71466_p.func_78256_a(backText.getString()) + 12, 20, backText, (btn) -> {
            func_231175_as__();
        }));

        func_230480_a_(this.globalBtn = new Button(centerX + 10, getOptionPosition(1, false), 100, 20, getMessageFromState(LockOptions.isNotifyGlobal()), (btn) -> {
            boolean newState;
            LockOptions.CLIENT.notifyGlobal.set(newState = !LockOptions.CLIENT.notifyGlobal.get());
            btn.func_238482_a_(getMessageFromState(newState));
            // Turning global off also disables the chat button and shows its label as off,
            // matching isNotifyChat; turning global back on shows the stored chat value again.
            this.chatBtn.func_238482_a_(getMessageFromState((this.chatBtn.field_230693_o_ = newState) && LockOptions.CLIENT.notifyChat.get()));
        }));
        func_230480_a_(this.chatBtn = new Button(centerX + 10, getOptionPosition(2, false), 100, 20, getMessageFromState(LockOptions.isNotifyChat()), (btn) -> {
            // Clicks are ignored while global is off, a guard that backs up the button's disabled
            // state.
            if (LockOptions.CLIENT.notifyGlobal.get()) {
                boolean newState;
                LockOptions.CLIENT.notifyChat.set(newState = !LockOptions.CLIENT.notifyChat.get());
                btn.func_238482_a_(getMessageFromState(newState));
            }
        }));

        func_230480_a_(this.bypassHeldBtn = new Button(centerX + 10, getOptionPosition(5, false), 100, 20, getMessageFromState(LockOptions.CLIENT.bypassHeld.get()), (btn) -> {
            boolean newState;
            LockOptions.CLIENT.bypassHeld.set(newState = !LockOptions.CLIENT.bypassHeld.get());
            btn.func_238482_a_(getMessageFromState(newState));
        }));

        // Sets the chat button's starting enabled state from the global switch, since the global
        // click handler only updates it on a click.
        this.chatBtn.field_230693_o_ = LockOptions.CLIENT.notifyGlobal.get();
    }

    private ITextComponent getMessageFromState(boolean state) {
        return new TranslationTextComponent(state ? "gui.yes" : "gui.no")
                .func_230530_a_(Style.field_240709_b_.func_240712_a_(state ? TextFormatting.DARK_GREEN : TextFormatting.DARK_RED));
    }

    private static ReflectField isHoveredField = ReflectClass.forClass(Widget.class).getDeclaredFieldAt(7);

    private ITextComponent activeTooltip;

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Cleared each frame, so a tooltip shows only while a label is hovered during this pass.
        this.activeTooltip = null;

        this.mouseX = mouseX;
        this.mouseY = mouseY;

        func_238651_a_(matrixStack, 0);

        ITextComponent titleText = new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".base.config_title");
        FontRenderer font = Core.mc().field_71466_p;
        int textWidth = font.func_78256_a(titleText.getString());
        font.func_243246_a(matrixStack, titleText, (width - textWidth) / 2, 20, 0xF0F0F0);

        // Rows 0 and 4 hold section titles and rows 1, 2 and 5 hold their options, leaving row 3
        // as a gap between the sections.
        drawButtonPrefix(matrixStack, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".section.versions")
                .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.WHITE)), 0, true);

        // The hover event on each label's style carries the long description that drawButtonPrefix
        // picks up as the tooltip.
        drawButtonPrefix(matrixStack, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".notify.global.short")
                .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.WHITE)
                .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".notify.global.long")
                    .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.GREEN))))), 1, false);
        drawButtonPrefix(matrixStack, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".notify.chat.short")
                .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.WHITE)
                .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".notify.chat.long")
                    .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.GREEN))))), 2, false);

        drawButtonPrefix(matrixStack, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".section.actions")
                .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.WHITE)), 4, true);
        drawButtonPrefix(matrixStack, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".action.bypassheld.short")
                .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.WHITE)
                .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_, new TranslationTextComponent("config." + ItemLocks.MOD_ID + ".action.bypassheld.long")
                    .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.GREEN))))), 5, false);

        // Buttons are drawn after the labels, and the tooltip after the buttons so that nothing
        // covers it.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        if (this.activeTooltip != null) {
            // The tooltip is wrapped into lines at most 134px wide.
            List<IReorderingProcessor> hoverTextLines = font.func_238425_b_(activeTooltip, 134);
            func_238654_b_(matrixStack, hoverTextLines, mouseX, mouseY);
        }
    }

    private void drawButtonPrefix(MatrixStack matrixStack, ITextComponent text, int index, boolean isTitle) {
        FontRenderer font = Core.mc().field_71466_p;
        int textWidth = font.func_78256_a(text.getString());
        // Titles are centered on centerX; option labels end 10px left of it, mirroring the buttons
        // that start 10px right of it. Example: centerX 200 and a text width of 50 put a label at
        // x=140, ending at 190.
        int x = centerX - (isTitle ? textWidth / 2 : (textWidth + 10));
        int y = getOptionPosition(index, true);
        Core.mc().field_71466_p.func_243246_a(matrixStack, text, x, y, 0xF0F0F0);

        // Show the text's hover tooltip when the mouse is within a 10px margin around it
        if (mouseX >= x - 10 && mouseY >= y - 10 && mouseX <= x + textWidth + 10 && mouseY <= y + font.field_78288_b + 10) {
            HoverEvent event;
            // Only a show-text hover event becomes the tooltip; section titles carry no hover
            // event, so hovering them sets nothing. A later hovered label in the same frame
            // replaces an earlier one.
            if ((event = text.func_150256_b().func_150210_i()) != null && event.func_150701_a() == HoverEvent.Action.field_230550_a_) {
                this.activeTooltip = (ITextComponent)event.func_240662_a_(HoverEvent.Action.field_230550_a_);
            }
        }
    }

    @Override
    public void func_231175_as__() {
        // With no previous screen, the base close behavior runs instead.
        if (previousMenu != null)
            Core.mc().func_147108_a(previousMenu);
        else
            super.func_231175_as__();
    }

}

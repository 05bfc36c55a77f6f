// Stand-in for Minecraft 1.16's NewChatGui: prints each chat message as "chat: TEXT".
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;

public class NewChatGui {

    public void func_146227_a(ITextComponent message) {
        Minecraft.func_71410_x().out.println("chat: " + message.getString());
    }

}

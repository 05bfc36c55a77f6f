// Stand-in for Minecraft: the chat; each message is printed as it appears.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    public void addClientSystemMessage(Component message) {
        System.out.println("chat: " + message.getString());
    }
}

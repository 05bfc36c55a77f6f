package com.peltedex.itemlocks.common;

import com.peltedex.itemlocks.util.Core;

import net.minecraft.network.chat.Component;

public class Reference {

    /**
     * Posts the formatted line to the game's chat as a system message.
     */
    public static void logInChat(String format, Object... args) {
        // Follows String.format, so a literal % must be written as %%.
        Core.mc().gui.hud.getChat().addClientSystemMessage(Component.literal(String.format(format, args)));
    }
}

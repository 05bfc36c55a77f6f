// Stand-in for Minecraft: the packet of a player action, such as dropping the selected stack.
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket {
    private final Action action;

    public ServerboundPlayerActionPacket(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        DROP_ALL_ITEMS,
        DROP_ITEM
    }
}

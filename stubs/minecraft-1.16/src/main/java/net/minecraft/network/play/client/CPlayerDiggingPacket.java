// Stand-in for Minecraft 1.16's CPlayerDiggingPacket.
package net.minecraft.network.play.client;

public class CPlayerDiggingPacket {

    private final Action action;

    /**
     * Holds only the action, with no position or facing.
     */
    public CPlayerDiggingPacket(Action action) {
        this.action = action;
    }

    public Action func_180762_c() {
        return action;
    }

    public enum Action {
        DROP_ALL_ITEMS, DROP_ITEM
    }

}

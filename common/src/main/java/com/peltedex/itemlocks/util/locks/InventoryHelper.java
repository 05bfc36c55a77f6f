package com.peltedex.itemlocks.util.locks;

import com.peltedex.itemlocks.util.enums.ContainerType;

public class InventoryHelper {

    /**
     * Maps a player inventory index to the id lock format v1 stores, the inventory menu's slot
     * number: hotbar 0-8 to 36-44, main 9-35 unchanged, armour 36-39 (feet to head) to 8-5,
     * offhand 40 to 45.
     */
    public static int convertFromInventorySlot(int slot) {
        if (slot < 9)
            return slot + 36;
        if (slot < 36)
            return slot;
        // Armour: 36 (feet) gives 8 and 39 (head) gives 5.
        if (slot < 40)
            return 44 - slot;
        // Any index from 40 up gives 45. Negative input takes the first branch, so -1 gives 35.
        return 45;
    }

    /**
     * The id the repository stores for the inventory index a screen slot shows, whatever the
     * screen.
     */
    public static int getSlotFromIncrement(ContainerType type, int slot) {
        // The type is ignored, so every screen uses the same id space.
        return convertFromInventorySlot(slot);
    }
}

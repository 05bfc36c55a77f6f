package com.peltedex.itemlocks.util.locks;

import com.peltedex.itemlocks.util.enums.ContainerType;

public class InventoryHelper {

    /**
     * The 1.16 lock file (format v0) stores plain player inventory indexes, which is what the
     * slots of every container type give, so the index is the stored id.
     */
    public static int getSlotFromIncrement(ContainerType type, int slot) {
        // The type is ignored and every slot maps to itself, e.g. 5 stays 5.
        return slot;
    }

}

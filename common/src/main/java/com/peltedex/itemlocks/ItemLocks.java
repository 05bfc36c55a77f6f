/*
 * Keeps the mod's identity constants and a shared folder, and flips a marker file in that folder
 * on or off.
 */
package com.peltedex.itemlocks;

import java.io.File;
import java.io.IOException;

public class ItemLocks {
    public static File modFolder;

    public static boolean hasTips() {
        return false;
    }

    /**
     * Returns true when the marker ends up absent, meaning it was deleted, was not created, or
     * creation threw.
     */
    public static boolean toggleTips() {
        File f = new File(modFolder, "notips.txt");
        if (f.exists()) {
            f.delete();
            return true;
        } else {
            try {
                f.createNewFile();
                return !f.exists();
            } catch (IOException e) {
                return true;
            }
        }
    }

    public static final String MOD_ID = "ktnilcks";
    public static final String MOD_NAME = "ItemLocks";
    public static final String MOD_VERSION = "1.3.13";
}

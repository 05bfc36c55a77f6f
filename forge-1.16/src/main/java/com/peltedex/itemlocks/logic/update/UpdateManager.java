package com.peltedex.itemlocks.logic.update;

/**
 * ItemLocks only constructs it; no 1.16 code calls a member of it.
 */
public class UpdateManager {
}

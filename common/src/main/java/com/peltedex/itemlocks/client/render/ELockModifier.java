/*
 * Four lock states: locked or unlocked, each plain or lifted.
 */
package com.peltedex.itemlocks.client.render;

public enum ELockModifier {
    Locked,
    Unlocked,
    LiftedLocked,
    LiftedUnlocked
}

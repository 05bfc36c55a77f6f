/*
 * Creates the lock-toggle, bypass and options key bindings, registers them with Forge, and reports
 * whether each is active. init must run before register and the queries, because it assigns the
 * static bindings they use. init also scans the game settings for the binding whose description is
 * "key.drop". It swaps in a KeyBindingDrop wrapper, both in that field and in the settings'
 * KeyBinding array, so drop presses pass through isDropForbidden. Each query resets its binding to
 * default, posts an error message and returns false when its check throws
 * IndexOutOfBoundsException.
 */
package com.peltedex.itemlocks.logic.input;

import com.peltedex.itemlocks.logic.LockManager;
import com.peltedex.itemlocks.proxy.ClientProxy;
import com.peltedex.itemlocks.util.Core;
import com.peltedex.itemlocks.util.enums.ContainerType;
import com.peltedex.itemlocks.util.reflect.ReflectClass;
import com.peltedex.itemlocks.util.reflect.ReflectField;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class KeyBindings {

    /**
     * Null until init assigns them; register hands them to Forge as they stand.
     */
    public static KeyBinding keyLockHold, keyLockBypassHold, keyShowOptions;

    /**
     * Keeps the forField(null) placeholder until init's scan finds the drop field; init only
     * rewrites settings when isValid is true.
     */
    public static ReflectField keyDropField = ReflectField.forField(null);

    public static void init() {
        keyLockHold = new KeyBinding("key.ktnilcks.lock.toggle.hold", 67, "key.categories.ktnilcks");
        keyLockBypassHold = new KeyBinding("key.ktnilcks.lock.bypass.hold", 66, "key.categories.ktnilcks");
        keyShowOptions = new KeyBinding("key.ktnilcks.options.show", 78, "key.categories.ktnilcks");

        // Locate the vanilla drop key binding in the game settings
        GameSettings gs = Core.mc().field_71474_y;
        ReflectClass clazz = ReflectClass.forClass(GameSettings.class);
        int i;
        // i is declared outside the loop so the array scan below can resume from the drop field's
        // index. Fields whose type is not exactly KeyBinding, or that hold null, are skipped, and
        // the first description match wins.
        for (i = 0; i < clazz.getDeclaredFieldCount(); i++) {
            ReflectField field = clazz.getDeclaredFieldAt(i);
            ReflectClass type = field.getType();

            if (!type.isExact(KeyBinding.class))
                continue;

            KeyBinding keyBind = (KeyBinding)field.get(gs);
            if (keyBind == null)
                continue;

            if (keyBind.func_151464_g().equals("key.drop")) {
                keyDropField = field;
                break;
            }
        }

        // Replace it with a wrapper that can suppress drops
        if (keyDropField.isValid()) {
            KeyBinding bind = (KeyBinding)keyDropField.get(gs);

            if (bind != null) {
                ReflectField field = ReflectField.forField(null);
                // Resumes scanning at the drop field and stops at the key array; without one, field
                // ends up as the last declared field.
                for (; i < clazz.getDeclaredFieldCount(); i++) {
                    field = clazz.getDeclaredFieldAt(i);
                    if (field.getType().isExact(KeyBinding[].class)) {
                        break;
                    }
                }

                // The wrapper is built from the binding read before the swap, and that binding's
                // description is then used to find its array entry.
                KeyBindingDrop newBind = new KeyBindingDrop(bind);
                keyDropField.set(gs, newBind);
                // The key array is only patched when it was found; entries are matched by
                // description so the settings screen edits the wrapper.
                if (field.isValid() && field.getType().isExact(KeyBinding[].class)) {
                    KeyBinding[] keys = (KeyBinding[])field.get(gs);
                    // Every entry with the matching description is replaced, so any duplicates all
                    // point at the one wrapper.
                    for (int j = 0; j < keys.length; j++) {
                        if (keys[j].func_151464_g().equals(bind.func_151464_g())) {
                            keys[j] = newBind;
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops stay allowed whenever a screen is open. Otherwise the result is whether the hotbar
     * slot indexed by the inventory's field_70461_c is locked.
     */
    public static boolean isDropForbidden() {
        if (Core.isScreen())
            return false;

        LockManager manager = ClientProxy.getComponent(LockManager.class);
        return manager.isLockedSlot(ContainerType.HOTBAR, Core.player().field_71071_by.field_70461_c);
    }

    public static void register() {
        // Register key bindings
        ClientRegistry.registerKeyBinding(keyLockHold);
        ClientRegistry.registerKeyBinding(keyLockBypassHold);
        ClientRegistry.registerKeyBinding(keyShowOptions);
    }

    /**
     * True only when keyLockHold's func_151470_d check passes and isBypass is false, so bypass
     * overrides the toggle. isBypass is skipped when the first check is false, and a failing
     * bypass check resets its own binding inside isBypass.
     */
    public static boolean isToggle() {
        boolean result = false;
        try {
            result = keyLockHold.func_151470_d() && !isBypass();
        } catch (IndexOutOfBoundsException ignored) {
            keyLockHold.setToDefault();

            logError(ERROR_MESSAGE_TOGGLE);
        }
        return result;
    }

    public static boolean isBypass() {
        boolean result = false;
        try {
            result = keyLockBypassHold.func_151470_d();
        } catch(IndexOutOfBoundsException e) {
            keyLockBypassHold.setToDefault();

            logError(ERROR_MESSAGE_BYPASS);
        }
        return result;
    }

    public static boolean isOptions() {
        boolean result = false;
        try {
            result = keyShowOptions.func_151470_d();
        } catch(IndexOutOfBoundsException e) {
            keyShowOptions.setToDefault();

            logError(ERROR_MESSAGE_SHOW_OPTIONS);
        }
        return result;
    }

    /**
     * Shows the message through the in-game GUI; when that GUI is null the message is dropped
     * without error.
     */
    private static void logError(ITextComponent message) {
        IngameGui ingame = Minecraft.func_71410_x().field_71456_v;
        if (ingame != null) {
            ingame.func_146158_b().func_146227_a(message);
        }
    }

    /**
     * Each error has its own translation key.
     */
    private static final ITextComponent ERROR_MESSAGE_TOGGLE = new TranslationTextComponent("error.key.ktnilcks.lock.toggle");
    private static final ITextComponent ERROR_MESSAGE_BYPASS = new TranslationTextComponent("error.key.ktnilcks.lock.bypass");
    private static final ITextComponent ERROR_MESSAGE_SHOW_OPTIONS = new TranslationTextComponent("error.key.ktnilcks.options.show");
}

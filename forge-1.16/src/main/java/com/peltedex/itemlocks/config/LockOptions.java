/*
 * Defines the mod's client-side boolean options as a Forge config spec and gives helpers that read
 * them. The static block builds the spec and the Client holder in one pass, so CLIENT and
 * CLIENT_SPEC always describe the same values. The global notify switch gates both the chat and
 * the HUD notify getters.
 */
package com.peltedex.itemlocks.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class LockOptions {

    public static final Client CLIENT;
    public static final ForgeConfigSpec CLIENT_SPEC;

    static {
        // configure runs the Client constructor with a fresh builder and returns the filled holder
        // paired with the built spec.
        Pair<Client, ForgeConfigSpec> clientSpecPair = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = clientSpecPair.getKey();
        CLIENT_SPEC = clientSpecPair.getValue();
    }

    public static class Client {

        private static final boolean
                defaultNotifyGlobal = true,
                defaultNotifyChat = true,
                defaultNotifyHud = true,
                defaultBypassHeld = false;

        public final ForgeConfigSpec.ConfigValue<Boolean> notifyGlobal;
        public final ForgeConfigSpec.ConfigValue<Boolean> notifyChat;
        public final ForgeConfigSpec.ConfigValue<Boolean> notifyHud;
        public final ForgeConfigSpec.ConfigValue<Boolean> bypassHeld;

        public Client(ForgeConfigSpec.Builder builder) {
            // Each push opens a named section that the following define calls fall under, and it
            // is closed by a pop before the next section starts.
            builder.push("config.ktnilcks.section.versions");
            {
                // Both the comment text and the key are translation keys; LocksConfigGui uses the
                // same keys when it labels these options.
                this.notifyGlobal = builder
                        .comment("config.ktnilcks.notify.global.long")
                        .define("config.ktnilcks.notify.global.short", defaultNotifyGlobal);

                this.notifyChat = builder
                        .comment("config.ktnilcks.notify.chat.long")
                        .define("config.ktnilcks.notify.chat.short", defaultNotifyChat);

                this.notifyHud = builder
                        .comment("config.ktnilcks.notify.hud.long")
                        .define("config.ktnilcks.notify.hud.short", defaultNotifyHud);
            }
            builder.pop();
            builder.push("config.ktnilcks.section.actions");
            {
                this.bypassHeld = builder
                        .comment("config.ktnilcks.action.bypassheld.long")
                        .define("config.ktnilcks.action.bypassheld.short", defaultBypassHeld);
            }
            builder.pop();
        }

    }

    public static boolean isNotifyGlobal() {
        return LockOptions.CLIENT.notifyGlobal.get();
    }

    public static boolean isNotifyChat() {
        // True only when both the global and the chat switches are on; with global off, the stored
        // chat value is ignored but kept.
        return isNotifyGlobal() && LockOptions.CLIENT.notifyChat.get();
    }

    public static boolean isNotifyHud() {
        return isNotifyGlobal() && LockOptions.CLIENT.notifyHud.get();
    }

}

/*
 * Starts one shared game session, then runs each command script through play and compares the
 * printed lines. Every script first joins its own world or server name, and chat notices stay off
 * except in the update test, which turns them on and restores them in a finally block.
 */
package com.peltedex.itemlocks.forge;

import static com.peltedex.itemlocks.GameSession.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltedex.itemlocks.GameSession;
import com.peltedex.itemlocks.config.ConfigManager;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives the Forge build through the stand-in game; LockManager's rules are tested with the Fabric
 * build, so these check that each Forge event reaches the mod.
 */
class ItemLocksForgeTest {

    private static String started;

    @BeforeAll
    static void start() throws Exception {
        // The version list marks 1.3.14, UpdateManager's built-in version, unsupported and 1.3.15
        // latest; start's printed output is kept for the key mapping test.
        started = GameSession.start("1.3.14 unsupported\n1.3.15 latest\n", ItemLocksForge.class.getName());
        ConfigManager.get().notifyChat = false;
    }

    /**
     * Puts a sword in slot 0, opens the inventory and clicks the slot while c, the lock toggle
     * key, is held; this prints the screen line and one cancelled.
     */
    private static final String LOCK_SLOT_0 = "give 0 sword\nopen inventory\nhover 0\ndown c\nclick left\nup c\n";

    @Test
    void mousePressLocksASlot() throws Exception {
        assertEquals("screen: inventory\ncancelled\ncancelled\n", play("join world Lock\n" + LOCK_SLOT_0 + "click left"));
    }

    @Test
    void mouseReleaseOnALockedSlotIsRefused() throws Exception {
        // Without b the release is cancelled; holding b, the bypass key, lets it pass.
        assertEquals("screen: inventory\ncancelled\ncancelled\npassed\n", play("join world Release\n" + LOCK_SLOT_0 + "release left\ndown b\nrelease left\nup b"));
    }

    @Test
    void keyPressOnALockedSlotIsRefused() throws Exception {
        assertEquals("screen: inventory\ncancelled\ncancelled\npassed\n", play("join world Keys\n" + LOCK_SLOT_0 + "press q\ndown b\npress f\nup b"));
    }

    @Test
    void dropOfALockedHotbarSlotInGame() throws Exception {
        // After closing, q prints no drop because the tick listener used up the drop click, and a
        // direct drop prints withheld because its packet never left the pipeline.
        assertEquals("screen: inventory\ncancelled\nno drop\nwithheld DROP_ITEM\n", play("join world Drop\n" + LOCK_SLOT_0 + "close\npress q\ndrop"));
    }

    @Test
    void locksLoadedBackOnJoin() throws Exception {
        play("join server play.example.net:25565\n" + LOCK_SLOT_0 + "sleep 300\nleave");
        // Dots in the server name become underscores and the port's colon a hyphen.
        assertTrue(new File("config/ItemLocks/nodes/MP/play_example_net-25565.ilcks").exists());
        // No c is held this time, so the cancel shows the lock was loaded back on join.
        assertEquals("screen: inventory\ncancelled\n", play("join server play.example.net:25565\ngive 0 sword\nopen inventory\nhover 0\nclick left"));
    }

    @Test
    void renderDrawsLockIcons() throws Exception {
        assertEquals("""
                screen: inventory
                cancelled
                texture ktnilcks:textures/gui/icons.png at 92,175 size 6x11 from 0,16 size 6x11
                texture ktnilcks:textures/gui/icons.png at 92,174 size 6x5 from 0,16 size 6x5
                texture ktnilcks:textures/gui/icons.png at 92,180 size 6x6 from 0,21 size 6x6
                texture ktnilcks:textures/gui/icons.png at 92,175 size 10x11 from 16,16 size 10x11
                texture ktnilcks:textures/gui/icons.png at 85,218 size 6x11 from 0,16 size 6x11
                """, play("join world Render\n" + LOCK_SLOT_0 + "render\ndown c\nrender\nup c\ndown b\nrender\nup b\nclose\nrender\nhud hide\nrender\nhud show"));
    }

    @Test
    void keyMappingsRegisteredOnTheModBus() {
        assertEquals("""
                key key.ktnilcks.lock.toggle.hold 67 ktnilcks:keys
                key key.ktnilcks.lock.bypass.hold 66 ktnilcks:keys
                key key.ktnilcks.options.show 78 ktnilcks:keys
                """, started);
    }

    @Test
    void updateNoticeNamesTheVersionItsModeAndTheLatest() throws Exception {
        ConfigManager.get().notifyChat = true;
        try {
            // The sleep gives the update thread time to finish, and tick runs queryOutdated.
            assertEquals("""
                    chat: A new update for ItemLocks is available.
                    chat: You're using 1.3.14 which is unsupported. Please update to 1.3.15.
                    """, play("join world Update\nsleep 1000\ntick"));
        } finally {
            ConfigManager.get().notifyChat = false;
        }
    }
}

/*
 * JUnit tests that run scripted sessions through GameSession.play and compare the printed lines:
 * screen changes, whether each mouse or key event was cancelled or passed, drop packets, drawn
 * textures and chat. One session is started for the whole class with chat notices off. Any config
 * flag a test turns on is reset in a finally block, so later tests see the defaults.
 */
package com.peltedex.itemlocks.fabric;

import static com.peltedex.itemlocks.GameSession.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltedex.itemlocks.GameSession;
import com.peltedex.itemlocks.config.ConfigManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives the Fabric build through the stand-in game, as a person types the commands.
 */
class ItemLocksFabricTest {

    /**
     * Output printed while starting, which holds the key mapping registrations checked later.
     */
    private static String started;

    @BeforeAll
    static void start() throws Exception {
        started = GameSession.start("1.3.13 unsupported\n1.3.14 latest\n");
        // Update notices stay out of every script's output unless a test turns them on.
        ConfigManager.get().notifyChat = false;
    }

    @Test
    void lockAndUnlockPlayerSlots() throws Exception {
        // Trace: the toggle click that locks slot 0 and the next click on it are cancelled;
        // toggling slot 0 after clearing it and toggling empty slot 9 are cancelled too, yet once
        // refilled both slots pass. In the chest the toggle on a chest slot passes and that slot
        // then passes, while player slot 9, locked there, is refused.
        assertEquals("""
                screen: inventory
                cancelled
                cancelled
                cancelled
                cancelled
                passed
                passed
                screen: chest
                cancelled
                passed
                passed
                cancelled
                """, play("""
                join world Lock
                give 0 sword
                open inventory
                hover 0
                down c
                click left
                up c
                click left
                clear 0
                down c
                click left
                hover 9
                click left
                up c
                give 0 sword
                give 9 apple
                click left
                hover 0
                click left
                open chest
                hover 9
                down c
                click left
                hover chest 0
                click left
                up c
                click left
                hover 9
                click left
                """));
    }

    @Test
    void lockedSlotRefusesClicksUnlessBypassed() throws Exception {
        String setUp = "give 5 apple\nopen inventory\nhover 5\ndown c\nclick left\nup c\n";
        // After the locking click, left, right and a left release are refused and the middle click
        // passes; with the bypass key held, both a click and a release pass.
        assertEquals("screen: inventory\ncancelled\ncancelled\ncancelled\ncancelled\npassed\npassed\npassed\n",
                play("join world Refuse\n" + setUp + "click left\nclick right\nrelease left\nclick middle\ndown b\nclick left\nrelease right\nup b"));
        ConfigManager.get().bypassHeld = true;
        try {
            // bypassHeld lets the release through but still refuses the click.
            assertEquals("screen: inventory\ncancelled\ncancelled\npassed\n", play("join world Held\n" + setUp + "click left\nrelease left"));
        } finally {
            ConfigManager.get().bypassHeld = false;
        }
        ConfigManager.get().bypassAll = true;
        try {
            // bypassAll lets both through; only the toggle itself is cancelled.
            assertEquals("screen: inventory\ncancelled\npassed\npassed\n", play("join world All\n" + setUp + "click left\nrelease left"));
        } finally {
            ConfigManager.get().bypassAll = false;
        }
    }

    @Test
    void carriedStackMovesTheToggleToTheRelease() throws Exception {
        // With a stack carried, the toggle press passes and its release is cancelled instead; the
        // plain click afterwards is refused, so the release did lock slot 7.
        assertEquals("screen: inventory\npassed\ncancelled\ncancelled\n", play("""
                join world Carry
                give 7 apple
                open inventory
                hover 7
                carry dirt
                down c
                click left
                release left
                up c
                carry none
                click left
                """));
    }

    @Test
    void dropAndSwapKeysOnALockedSlotInAScreen() throws Exception {
        String setUp = "give 40 shield\nopen inventory\nhover 40\ndown c\nclick left\nup c\n";
        // On locked slot 40, q and f are refused and n passes; with b held, q and f pass.
        assertEquals("screen: inventory\ncancelled\ncancelled\ncancelled\npassed\npassed\npassed\n",
                play("join world Keys\n" + setUp + "press q\npress f\npress n\ndown b\npress q\npress f\nup b"));
        ConfigManager.get().bypassOffhand = true;
        try {
            // bypassOffhand lets f pass on slot 40 while q is still refused.
            assertEquals("screen: inventory\ncancelled\ncancelled\npassed\n", play("join world Offhand\n" + setUp + "press q\npress f"));
        } finally {
            ConfigManager.get().bypassOffhand = false;
        }
    }

    @Test
    void dropOfALockedHotbarSlotInGame() throws Exception {
        // With the screen closed and locked slot 2 selected, the drop key gives no drop and both
        // drop actions are withheld; with b held the same inputs send DROP_ITEM.
        assertEquals("""
                screen: inventory
                cancelled
                no drop
                withheld DROP_ITEM
                withheld DROP_ALL_ITEMS
                sent DROP_ITEM
                sent DROP_ITEM
                """, play("""
                join world Drop
                give 2 sword
                select 2
                open inventory
                hover 2
                down c
                click left
                up c
                close
                press q
                drop
                drop all
                down b
                press q
                drop
                up b
                """));
    }

    @Test
    void locksSavedPerWorldAndServerAndLoadedBack() throws Exception {
        File nodes = new File("config/ItemLocks/nodes");
        new File(nodes, "SP").mkdirs();
        // A file written directly as one int, outside any game save, must still load: joining
        // Legacy later refuses slot 3.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(nodes, "SP/Legacy.ilcks")))) {
            out.writeInt(3);
        }
        String lockSlot3 = "give 3 apple\nopen inventory\nhover 3\ndown c\nclick left\nup c\nsleep 300\nleave\n";
        // Slot 3 of Saved is toggled in two sessions, so the second save leaves a .old copy beside
        // the file, and the server's address becomes the MP file name.
        play("join world Saved\n" + lockSlot3 + "join world Saved\n" + lockSlot3 + "join server play.example.net:25565\n" + lockSlot3);
        assertTrue(new File(nodes, "SP/Saved.ilcks").exists());
        assertTrue(new File(nodes, "SP/Saved.ilcks.old").exists());
        assertTrue(new File(nodes, "MP/play_example_net-25565.ilcks").exists());

        String check = "give 3 apple\nopen inventory\nhover 3\nclick left\nleave\n";
        // Toggled twice, Saved ends unlocked and passes, while the server and Legacy files each
        // lock slot 3.
        assertEquals("screen: inventory\npassed\nscreen: inventory\ncancelled\nscreen: inventory\ncancelled\n",
                play("join world Saved\n" + check + "join server play.example.net:25565\n" + check + "join world Legacy\n" + check));
    }

    @Test
    void renderDrawsLockIcons() throws Exception {
        String locked = "texture ktnilcks:textures/gui/icons.png at 92,175 size 6x11 from 0,16 size 6x11\n";
        String lifted = "texture ktnilcks:textures/gui/icons.png at 92,174 size 6x5 from 0,16 size 6x5\n"
                + "texture ktnilcks:textures/gui/icons.png at 92,180 size 6x6 from 0,21 size 6x6\n";
        String open = "texture ktnilcks:textures/gui/icons.png at 92,175 size 10x11 from 16,16 size 10x11\n";
        String hotbar = "texture ktnilcks:textures/gui/icons.png at 85,218 size 6x11 from 0,16 size 6x11\n";
        // Renders in order: a locked slot away from the cursor draws the closed icon; hovered with
        // c held, the icon in two raised pieces; with b held, the open icon; unhovered again,
        // closed; once emptied, open; with the screen closed, only the hotbar icon; with the HUD
        // hidden, nothing.
        assertEquals("screen: inventory\ncancelled\n" + locked + lifted + open + locked + open + hotbar,
                play("""
                join world Render
                give 0 sword
                open inventory
                hover 0
                down c
                click left
                hover none
                render
                hover 0
                render
                up c
                down b
                render
                up b
                hover none
                render
                clear 0
                render
                give 0 sword
                close
                render
                hud hide
                render
                hud show
                """));
        ConfigManager.get().hotbarVisible = false;
        try {
            // With hotbarVisible off, a render prints nothing.
            assertEquals("", play("render"));
        } finally {
            ConfigManager.get().hotbarVisible = true;
        }
    }

    @Test
    void keyMappingsRegisteredUnderTheModsCategory() {
        assertEquals("""
                key key.ktnilcks.lock.toggle.hold 67 ktnilcks:keys
                key key.ktnilcks.lock.bypass.hold 66 ktnilcks:keys
                key key.ktnilcks.options.show 78 ktnilcks:keys
                """, started);
    }

    @Test
    void updateNoticeInChatUnlessNotifyChatIsOff() throws Exception {
        // With notifyChat off no notice appears; with it on, the notice arrives by the second
        // tick.
        assertEquals("", play("join world Update\nsleep 1000\ntick"));
        ConfigManager.get().notifyChat = true;
        try {
            assertEquals("chat: A new update for ItemLocks is available\n", play("join world Update\nsleep 1000\ntick\ntick"));
        } finally {
            ConfigManager.get().notifyChat = false;
        }
    }
}

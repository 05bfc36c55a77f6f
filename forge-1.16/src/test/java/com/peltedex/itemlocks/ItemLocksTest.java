/*
 * JUnit tests that start a scripted game in a fresh temp folder, play command lines, and check the
 * printed results: cancelled or passed answers, screens, drop packets, drawn textures, key
 * registration and the lock files on disk. The options in LockOptions.CLIENT are reset before each
 * test, so one test's settings don't carry into the next.
 */
package com.peltedex.itemlocks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltedex.itemlocks.config.LockOptions;
import com.peltedex.itemlocks.logic.input.KeyBindingDrop;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemLocksTest {

    /**
     * A new folder for each test, so lock files from one test never reach another.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void defaults() {
        LockOptions.CLIENT.notifyGlobal.set(true);
        LockOptions.CLIENT.notifyChat.set(true);
        LockOptions.CLIENT.bypassHeld.set(false);
    }

    // Starts the game in the temp dir, plays the lines, waits for saves and gives what it printed.
    private List<String> play(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Main game = new Main(dir, new PrintStream(bytes, true));
        for (String line : lines)
            game.command(line);
        game.command("sleep 100");
        // Output is split into lines; the helpers below pick out the ones a test cares about.
        return bytes.toString().lines().toList();
    }

    private static List<String> answers(List<String> out) {
        // Keeps only the per-event answers, in order, and drops screen, texture and other lines.
        return out.stream().filter(l -> l.equals("cancelled") || l.equals("passed")).toList();
    }

    /**
     * Common opening: joins world W, puts stone in slot 0, selects it, opens the inventory and
     * locks slot 0 with the toggle key, which itself prints one cancelled.
     */
    private static final String[] LOCK_0 = {"join world W", "give 0 stone 5", "select 0", "open inventory", "hover 0", "down c", "click left", "up c"};

    private static String[] with(String[] first, String... rest) {
        // copyOf pads to the full length with nulls, and the tail is then copied over them;
        // with(LOCK_0, "close") gives nine lines.
        String[] all = Arrays.copyOf(first, first.length + rest.length);
        System.arraycopy(rest, 0, all, first.length, rest.length);
        return all;
    }

    @Test
    void lockAndUnlockWithToggleKey() throws Exception {
        // Answers in order: lock slot 0, refused, unlock, pass; the toggle on empty slot 1 is
        // cancelled and the slot then passes with dirt; relock slot 0, toggle it once emptied,
        // refilled it passes; in the chest the toggle on a chest slot passes, slot 0 is relocked
        // and then refused.
        List<String> out = play(with(LOCK_0, "click left", "down c", "click left", "up c", "click left",
                "hover 1", "down c", "click left", "up c", "give 1 dirt", "click left",
                "hover 0", "down c", "click left", "up c", "clear 0", "down c", "click left", "up c", "give 0 stone", "click left",
                "open chest", "hover chest 0", "down c", "click left", "hover 0", "click left", "up c", "click left"));
        assertEquals(List.of("cancelled", "cancelled", "cancelled", "passed", "cancelled", "passed",
                "cancelled", "cancelled", "passed", "passed", "cancelled", "cancelled"), answers(out));
    }

    @Test
    void lockedSlotRefusesClicksButMiddleAndBypass() throws Exception {
        // After locking, left click, release and right click are refused, middle passes, and with
        // b held the click and release pass; after the settings button at 223,180 the click is
        // still refused but the release passes.
        List<String> out = play(with(LOCK_0, "click left", "release left", "click right", "click middle",
                "down b", "click left", "release left", "up b",
                "config", "mouse 223 180", "click left", "mouse 10 10", "click left", "click left", "release left"));
        assertEquals(List.of("cancelled", "cancelled", "cancelled", "cancelled", "passed", "passed", "passed",
                "passed", "passed", "cancelled", "passed"), answers(out));
        assertEquals(List.of("screen: inventory", "screen: ItemLocks Settings", "screen: inventory"),
                out.stream().filter(l -> l.startsWith("screen")).toList());
    }

    @Test
    void dropKeyOnLockedSlotRefusedInScreen() throws Exception {
        // q on locked slot 0 is refused inside the screen; on unlocked slot 1 it passes.
        List<String> out = play(with(LOCK_0, "press q", "give 1 dirt", "hover 1", "press q"));
        assertEquals(List.of("cancelled", "cancelled", "passed"), answers(out));
    }

    @Test
    void lockedSelectedSlotDropsNothingInGame() throws Exception {
        // Screen closed with slot 0 selected: q drops nothing and both drop actions are withheld;
        // after selecting slot 1, q sends the drop.
        List<String> out = play(with(LOCK_0, "close", "press q", "drop", "drop all", "select 1", "press q"));
        assertEquals(List.of("no drop", "withheld DROP_ITEM", "withheld DROP_ALL_ITEMS", "sent DROP_ITEM"), out.subList(out.size() - 4, out.size()));
    }

    @Test
    void locksSavedPerWorldAndServerAndLoadedBack() throws Exception {
        List<String> out = play("join world W", "give 3 stone", "give 5 dirt", "open inventory", "down c", "hover 3", "click left",
                "sleep 100", "hover 5", "click left", "sleep 100", "up c", "leave", "join world W", "open inventory", "hover 3", "click left",
                "join server play.example.net:25565", "open inventory", "hover 3", "click left", "down c", "click left");
        assertEquals(List.of("cancelled", "cancelled", "cancelled", "passed", "cancelled"), answers(out));
        Path nodes = dir.resolve("config/ItemLocks/nodes");
        // Two locks make an 8-byte file; the .old copy holds the earlier save, with only slot 3,
        // and has the same bytes as the server file, where slot 3 alone was locked.
        assertEquals(8, Files.size(nodes.resolve("SP/W.ilcks")));
        assertArrayEquals(new byte[] {0, 0, 0, 3}, Files.readAllBytes(nodes.resolve("SP/W.ilcks.old")));
        assertArrayEquals(new byte[] {0, 0, 0, 3}, Files.readAllBytes(nodes.resolve("MP/play_example_net-25565.ilcks")));
    }

    @Test
    void renderDrawsLockIconsInScreensAndHotbar() throws Exception {
        List<String> out = play(with(LOCK_0, "render", "open chest", "render", "close", "render", "hud hide", "render"));
        // The inventory draws the icon at 20,139, the chest at 20,140, and the hotbar after
        // closing at 137,219; with the HUD hidden nothing is drawn.
        String icon = "texture ktnilcks:textures/gui/icons.png at %s size 5x8 from 0,0 size 10x16";
        assertEquals(List.of(icon.formatted("20,139"), icon.formatted("20,140"), icon.formatted("137,219")),
                out.stream().filter(l -> l.startsWith("texture")).toList());
    }

    @Test
    void keyBindingsRegisteredAndDropBindingReplaced() throws Exception {
        // With no commands, the only lines printed are the three key registrations.
        List<String> out = play();
        assertEquals(List.of("key key.ktnilcks.lock.toggle.hold 67 key.categories.ktnilcks",
                "key key.ktnilcks.lock.bypass.hold 66 key.categories.ktnilcks",
                "key key.ktnilcks.options.show 78 key.categories.ktnilcks"), out);
        GameSettings settings = Minecraft.func_71410_x().field_71474_y;
        // field_74316_C must hold a KeyBindingDrop and be the same object as keyBindings[0].
        assertTrue(settings.field_74316_C instanceof KeyBindingDrop && settings.keyBindings[0] == settings.field_74316_C);
    }

    @Test
    void configScreenTogglesOptions() throws Exception {
        // The options key opens settings on a tick. Clicking 223,84 shows No and greys the button
        // at 223,108, so the next click there changes nothing; clicking 223,84 again and then
        // 223,108 ends with notifyGlobal true and notifyChat false.
        List<String> out = play("join world W", "down n", "tick", "up n", "mouse 223 84", "click left", "render",
                "mouse 223 108", "click left", "mouse 223 84", "click left", "mouse 223 108", "click left", "render",
                "mouse 100 190", "render", "mouse 10 10", "click left", "press q", "open inventory", "config");
        assertTrue(out.containsAll(List.of("text \"ItemLocks Settings\" at 159,20", "text \"Actions\" at 192,162",
                "text \"Let releases through\" at 83,186", "text \"Lets mouse button\" at 112,178",
                "button \"No\" at 223,84", "button \"No\" at 223,108 inactive", "button \"Yes\" at 223,84", "button \"No\" at 223,108")));
        assertEquals(List.of("screen: ItemLocks Settings", "screen: inventory", "screen: ItemLocks Settings"),
                out.stream().filter(l -> l.startsWith("screen")).toList());
        // Clicking at 10,10 leaves settings, and the q pressed before the inventory opens sends an
        // ordinary drop.
        assertEquals("sent DROP_ITEM", out.get(out.indexOf("screen: inventory") - 1));
        assertEquals(List.of(true, false), List.of(LockOptions.CLIENT.notifyGlobal.get(), LockOptions.CLIENT.notifyChat.get()));
    }

    @Test
    void carriedStackMovesToggleToRelease() throws Exception {
        // While carrying dirt, the toggle press passes and its release is cancelled; the later
        // plain click is refused, so slot 0 did get locked.
        List<String> out = play("join world W", "give 0 stone", "open inventory", "hover 0", "carry dirt", "down c",
                "click left", "release left", "up c", "carry none", "click left");
        assertEquals(List.of("passed", "cancelled", "cancelled"), answers(out));
    }

    @Test
    void bypassHeldLetsOnlyReleasesThroughAndBypassKeyStopsToggle() throws Exception {
        LockOptions.CLIENT.bypassHeld.set(true);
        // With bypassHeld the release passes but the click doesn't; holding b together with c
        // makes the click pass without toggling, so the last click is still refused.
        List<String> out = play(with(LOCK_0, "click left", "release left", "down c", "down b", "click left", "up b", "up c", "click left"));
        assertEquals(List.of("cancelled", "cancelled", "passed", "passed", "cancelled"), answers(out));
    }

    @Test
    void partialTrailingIntDroppedOnLoad() throws Exception {
        Path file = dir.resolve("config/ItemLocks/nodes/SP/W.ilcks");
        Files.createDirectories(file.getParent());
        // Loading this short file refuses slot 2 and passes slot 0, so the trailing bytes add no
        // lock.
        Files.write(file, new byte[] {0, 0, 0, 2, 0, 0});
        List<String> out = play("join world W", "give 0 stone", "give 2 dirt", "open inventory", "hover 2", "click left", "hover 0", "click left");
        assertEquals(List.of("cancelled", "passed"), answers(out));
    }
}

/*
 * JUnit tests for lock files, the version list, the tips toggle and the config file. All of them
 * share one temporary mod folder that is set before any test runs. The static state of ILVersion
 * and ConfigManager carries over between tests in the same run.
 */
package com.peltedex.itemlocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltedex.itemlocks.client.data.LockRepository;
import com.peltedex.itemlocks.config.ConfigManager;
import com.peltedex.itemlocks.util.ILVersion;
import com.peltedex.itemlocks.util.ILVersionMode;
import com.peltedex.itemlocks.util.Version;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.multiplayer.ServerData;

class CommonTest {

    @TempDir
    static File modFolder;

    @BeforeAll
    static void setUp() {
        // Must come before every test, since repository files, notips.txt and config.json are all
        // placed under ItemLocks.modFolder.
        ItemLocks.modFolder = modFolder;
    }

    /**
     * Builds a lock file by hand: the magic string, if any, as one byte per character, then each
     * int as four big-endian bytes.
     */
    private static File writeInts(String node, String name, String magic, int... ints) throws IOException {
        File file = LockRepository.getRepoFile(node, name, false);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            if (magic != null)
                out.writeBytes(magic);
            for (int i : ints)
                out.writeInt(i);
        }
        return file;
    }

    @Test
    void worldLocksSavedAndLoadedBackKeepingThePreviousFile() throws IOException {
        LockRepository repo = new LockRepository("World");
        repo.lock(36);
        assertTrue(repo.save());
        repo.lock(45);
        assertTrue(repo.save());

        byte[] saved = Files.readAllBytes(LockRepository.getRepoFile("SP", "World", false).toPath());
        assertEquals("%ILK", new String(saved, 0, 4));
        // Magic, one further int and one int per locked id: 4 + 4 + 2 × 4 = 16 bytes for ids 36
        // and 45.
        assertEquals(4 + 4 + 2 * 4, saved.length);
        // The previous file keeps the first save, holding only id 36.
        assertEquals(4 + 4 + 4, LockRepository.getRepoFile("SP", "World", true).length());

        LockRepository loaded = new LockRepository("World");
        assertTrue(loaded.load());
        assertTrue(loaded.isLocked(36) && loaded.isLocked(45));
        assertFalse(loaded.isLocked(0));
    }

    @Test
    void serverLocksGoUnderMpByAddress() {
        LockRepository repo = new LockRepository(new ServerData("play.example.net:25565"));
        repo.lock(9);
        assertTrue(repo.save());
        // Dots in the address become underscores and the colon becomes a dash.
        assertTrue(new File(modFolder, "nodes/MP/play_example_net-25565.ilcks").exists());
    }

    @Test
    void headerlessV0FileIsConvertedToV1Ids() throws IOException {
        // Old files store inventory indexes, mapped as convertFromInventorySlot does: 0→36, 8→44,
        // 9→9, 36→8, 39→5, 40→45.
        writeInts("SP", "Old", null, 0, 8, 9, 36, 39, 40);
        LockRepository repo = new LockRepository("Old");
        assertTrue(repo.load());
        for (int id : new int[] { 36, 44, 9, 8, 5, 45 })
            assertTrue(repo.isLocked(id), "id " + id);
        // Index 0 was written but became 36, so id 0 stays unlocked.
        assertFalse(repo.isLocked(0));
    }

    @Test
    void knownMagicWithUnknownVersionFailsToLoadAndKeepsTheLocks() throws IOException {
        writeInts("SP", "Future", "%ILK", 2, 36);
        LockRepository repo = new LockRepository("Future");
        // Locks set before a failed load must survive it.
        repo.lock(9);
        assertFalse(repo.load());
        assertFalse(repo.isLocked(36));
        assertTrue(repo.isLocked(9));
    }

    @Test
    void versionListGivesModesAndLatest() {
        ILVersion.parseVersionsFromILVersionFormat("1.3.12 unsupported\n1.3.13 supported\n1.3.14 latest\n");
        assertEquals(ILVersionMode.SUPPORTED, ILVersion.getModeFromVersion(new Version("1.3.13")));
        assertEquals(ILVersionMode.UNSUPPORTED, ILVersion.getModeFromVersion(new Version("1.3.12")));
        assertEquals(ILVersionMode.UNSUPPORTED, ILVersion.getModeFromVersion(new Version("1.0")));
        assertEquals("1.3.14", ILVersion.getLatest().orElseThrow().getVersion());

        // Empty text splits into one empty line of one word, which is skipped, leaving an empty
        // list and so UNKNOWN.
        ILVersion.parseVersionsFromILVersionFormat("");
        assertEquals(ILVersionMode.UNKNOWN, ILVersion.getModeFromVersion(new Version("1.3.13")));
        // UNKNOWN does not count as unsupported, so UpdateManager treats an unreadable list as up
        // to date.
        assertFalse(ILVersion.getModeFromVersion(new Version("1.3.13")).isUnsupported());
        assertTrue(ILVersion.getLatest().isEmpty());
    }

    @Test
    void toggleTipsFlipsNotips() {
        File notips = new File(modFolder, "notips.txt");
        // Assumes notips.txt is absent at the start; the first toggle creates it and returns
        // false.
        assertFalse(ItemLocks.toggleTips());
        assertTrue(notips.exists());
        assertTrue(ItemLocks.toggleTips());
        assertFalse(notips.exists());
    }

    @Test
    void settingsWrittenWithDefaultsWhenMissing() throws IOException {
        // The Config is cached after the first get, so this checks the file only if no earlier get
        // ran in this JVM.
        ConfigManager.Config config = ConfigManager.get();
        assertFalse(config.bypassHeld || config.bypassAll || config.bypassOffhand);
        assertTrue(config.notifyChat && config.hotbarVisible);
        String json = Files.readString(Path.of(modFolder.getPath(), "config.json"));
        assertTrue(json.contains("\"bypassHeld\": false") && json.contains("\"hotbarVisible\": true"), json);
    }
}

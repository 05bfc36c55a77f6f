/*
 * Holds the set of locked integer ids for one server or world on the client and persists it
 * through LockFormat in a per-target file. The constructors fix the node ("MP" for a server, "SP"
 * for a world) and a file-safe name. load replaces the in-memory set from disk, while save and
 * saveAsync write it out after getRepoFileSave keeps one backup. The shared NULL instance has no
 * target, so every mutator and persistence call returns early on it, though isLocked still answers
 * from its empty set.
 */
package com.peltedex.itemlocks.client.data;

import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.Logger;
import com.peltedex.itemlocks.client.data.format.LockFormat;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.multiplayer.ServerData;

public class LockRepository {

    /**
     * Sentinel whose node, name and raw are all null, so isNull is true and lock, unlock, toggle,
     * load, save and saveAsync do nothing.
     */
    public static final LockRepository NULL = new LockRepository();

    /**
     * Non-null while a background save runs; volatile so the worker's reset in its finally block
     * is seen by the thread that calls saveAsync.
     */
    private volatile Thread asyncThread = null;

    private Set<Integer> locks;

    private final String node;
    private final String name;
    private final String raw;

    public LockRepository(ServerData data) {
        super();

        this.locks = new HashSet<>();
        this.node = "MP";
        this.raw = data.ip;
        // The address becomes a file name by swapping dots for underscores and colons for dashes,
        // e.g. "a.b:25" gives "a_b-25", stored as nodes/MP/a_b-25.ilcks.
        this.name = this.raw
                .replace('.', '_')
                .replace(':', '-');
    }

    public LockRepository(String world) {
        super();

        this.locks = new HashSet<>();
        this.node = "SP";
        this.raw = world;
        this.name = world;
    }

    private LockRepository() {
        super();

        this.locks = new HashSet<>();
        this.node = null;
        this.name = null;
        this.raw = null;
    }

    public void lock(int id) {
        if (this.isNull())
            return;
        locks.add(id);
    }

    public void unlock(int id) {
        if (this.isNull())
            return;
        locks.remove(id);
    }

    public boolean isLocked(int id) {
        return locks.contains(id);
    }

    public void toggle(int id) {
        if (this.isNull())
            return;

        boolean newState = !this.isLocked(id);

        if (newState)
            this.lock(id);
        else
            this.unlock(id);
    }

    public String getRaw() {
        return raw;
    }

    /**
     * Builds modFolder/nodes/<node>/<name>.ilcks, or .ilcks.old for the backup, and creates the
     * node folder if it is missing, even when the caller only wants to read.
     */
    public static File getRepoFile(String node, String name, boolean old) {
        File modFolder = ItemLocks.modFolder;
        File nodeFolder = new File(modFolder, String.format("nodes/%s/", node));
        if (!nodeFolder.exists())
            nodeFolder.mkdirs();

        return new File(nodeFolder, String.format(
                old ? "%s.ilcks.old" : "%s.ilcks",
                name
        ));
    }

    public static File getRepoFileLoad(String node, String name) {
        File repoFile = getRepoFile(node, name, false);
        if (!repoFile.exists())
            return null;

        return repoFile;
    }

    public static File getRepoFileSave(String node, String name) {
        File repoFile = getRepoFile(node, name, false);
        File repoFileOld = getRepoFile(node, name, true);

        // Before a write, the current file is kept as ".ilcks.old" so one prior save survives; the
        // older backup goes first, as a rename may not replace an existing file.
        if (repoFile.exists()) {
            repoFileOld.delete();
            repoFile.renameTo(repoFileOld);
        }

        //noinspection ResultOfMethodCallIgnored
        repoFile.delete();

        return repoFile;
    }

    public boolean load() {
        if (this.isNull())
            return false;

        File repoFile = getRepoFileLoad(this.node, this.name);
        if (repoFile == null)
            return false;

        // The local set shadows the field; its contents are copied into the existing field set
        // rather than replacing the reference.
        Set<Integer> locks = LockFormat.loadLocks(repoFile);
        // A failed or unreadable load gives null and leaves the current locks as they are.
        if (locks == null)
            return false;
        if (locks.isEmpty())
            Logger.debug("Loaded no locks from format.");

        this.locks.clear();
        this.locks.addAll(locks);
        return true;
    }

    public boolean save() {
        if (this.isNull())
            return false;

        File repoFile = getRepoFileSave(this.node, this.name);

        return LockFormat.saveLocks(repoFile, locks);
    }

    public boolean isNull() {
        return this.raw == null
                || this.node == null
                || this.name == null;
    }

    public void saveAsync() {
        // While an earlier background save is still running, this call returns without saving
        // anything.
        if (this.asyncThread != null)
            return;

        if (this.isNull())
            return;

        // Snapshot taken on the calling thread so later lock changes don't alter what the worker
        // writes.
        Set<Integer> set = new HashSet<>(this.locks);
        this.asyncThread = new Thread(() -> {
            try {
                File repoFile = getRepoFileSave(this.node, this.name);
                if (LockFormat.saveLocks(repoFile, set))
                    Logger.info("Saved lock repository '%s'\n", this.raw);
            } finally {
                this.asyncThread = null;
            }
        });
        this.asyncThread.start();
    }
}

/*
 * Holds the set of locked raw slot ids for one world or server in memory and stores it under the
 * mod folder as a file of 4-byte ints. Integrated-server worlds go to nodes/SP and server
 * connections to nodes/MP. findRepository picks the node and name from the current game and loads
 * the file, returning the NULL instance when neither case applies; that instance ignores every
 * change. Each save first renames the previous file to a .old backup. saveAsync writes a snapshot
 * on its own thread, and asyncThread makes a call made while that thread runs return without
 * writing.
 */
package com.peltedex.itemlocks.logic.data;

import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.util.Core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.server.integrated.IntegratedServer;

public class LockRepository {

    /**
     * Every field is null, so isNull holds: changes, load and saves are skipped, and isLocked
     * answers false for any id.
     */
    public final static LockRepository NULL = new LockRepository();

    /**
     * Set before the save thread starts and cleared in its finally block. It is volatile so the
     * clearing done on that thread is seen by the caller's thread.
     */
    private volatile Thread asyncThread = null;

    /**
     * Both save paths copy this set before writing, so the bytes written come from a snapshot
     * rather than the live set.
     */
    private Set<Integer> locks = new HashSet<>();

    private final String node;
    private final String name;
    private final String raw;

    public LockRepository(ServerData data) {
        this.node = "MP";
        this.raw = data.field_78845_b;
        // Example: a raw address host.name:25565 gives the name host_name-25565, stored as
        // nodes/MP/host_name-25565.ilcks.
        this.name = raw.replace('.', '_').replace(':', '-');
    }

    public LockRepository(String world) {
        this.node = "SP";
        // The world name is used unchanged as the file name.
        this.raw = this.name = world;
    }

    private LockRepository() {
        this.node = null;
        this.name = null;
        this.raw = null;
    }

    public void lock(int id) {
        if (isNull()) return;
        locks.add(id);
    }

    public void unlock(int id) {
        if (isNull()) return;
        locks.remove(id);
    }

    /**
     * Not guarded by isNull; on NULL the set is empty, so the answer is false.
     */
    public boolean isLocked(int id) {
        return locks.contains(id);
    }

    public void toggle(int id) {
        if (isNull()) return;
        boolean newState = !isLocked(id);
        if (newState) {
            lock(id);
        } else {
            unlock(id);
        }
    }

    public String getRaw() {
        return raw;
    }

    /**
     * Creates the node folder when it is missing, so even asking for a path can make directories.
     */
    public static File getRepoFile(String node, String name, boolean old) {
        File modFolder = ItemLocks.modFolder;
        File nodeFolder = new File(modFolder, String.format("nodes/%s/", node));
        if (!nodeFolder.exists()) {
            nodeFolder.mkdirs();
        }
        return new File(nodeFolder, String.format(old ? "%s.ilcks.old" : "%s.ilcks", name));
    }

    public static File getRepoFileLoad(String node, String name) {
        File repoFile = getRepoFile(node, name, false);
        if (!repoFile.exists()) {
            return null;
        }
        return repoFile;
    }

    public static File getRepoFileSave(String node, String name) {
        File repoFile = getRepoFile(node, name, false);
        File repoFileOld = getRepoFile(node, name, true);
        // Leaves the last saved file as name.ilcks.old and no current file. The results of
        // renameTo and delete are not checked.
        if (repoFile.exists()) {
            // The older backup goes first, as a rename may not replace an existing file.
            repoFileOld.delete();
            repoFile.renameTo(repoFileOld);
        }
        repoFile.delete();
        return repoFile;
    }

    public boolean load() {
        if (isNull()) return false;

        File repoFile = getRepoFileLoad(node, name);
        if (repoFile == null) return false;

        List<Integer> integerList = new ArrayList<>();

        DataInputStream dis = null;
        // Each id takes four bytes, big-endian as written by writeInt and as read by ByteBuffer's
        // default order; ids 3 and 40 make an 8-byte file.
        try {
            dis = new DataInputStream(new FileInputStream(repoFile));

            ByteBuffer byteBuffer = ByteBuffer.allocate(4);

            byte[] buffer = new byte[4];
            // Reads ints until the end of the file is reached
            while (true) {
                // An end of file ends the loop through EOFException and keeps the ids read so far,
                // even when it falls partway through an int. Any other IOException returns false
                // and leaves locks unchanged.
                dis.readFully(buffer);
                byteBuffer.rewind();
                byteBuffer.put(buffer).rewind();
                int id = byteBuffer.getInt();
                integerList.add(id);
            }
        } catch (EOFException ignored) {
        } catch (IOException ignored) {
            return false;
        } finally {
            try {
                if (dis != null) dis.close();
            } catch (Throwable ignored) {
            }
        }

        // The set is replaced only after the whole file has been read, so a failed read never
        // leaves a half-loaded set.
        locks.clear();
        for (Integer id : integerList) {
            locks.add(id);
        }

        return true;
    }

    public boolean save() {
        if (isNull()) return false;

        // A HashSet has no fixed order, so ids may be written in any order; load does not depend
        // on it.
        Set<Integer> set = new HashSet<>(locks);

        // The previous file has already been moved to the .old backup, so if this write fails the
        // backup holds the last complete copy.
        File repoFile = getRepoFileSave(node, name);

        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(repoFile));

            for (Integer id : set) {
                dos.writeInt(id);
            }
            dos.flush();
            return true;
        } catch (IOException ignored) {
            return false;
        } finally {
            try {
                if (dos != null) dos.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public boolean isNull() {
        return this.raw == null || this.node == null || this.name == null;
    }

    public static LockRepository findRepository() {
        Minecraft mc = Core.mc();

        LockRepository lockRepository = LockRepository.NULL;

        // An integrated server takes precedence and gives an SP repository named after its world.
        // Otherwise a server connection gives an MP one. With neither, or with a missing server or
        // address, NULL is returned without loading.
        if (mc.func_71387_A()) {
            IntegratedServer integratedServer = mc.func_71401_C();
            if (integratedServer == null) return lockRepository;
            String worldName = integratedServer.func_240793_aU_().func_76065_j();
            lockRepository = new LockRepository(worldName);
        } else if (Core.isServer()) {
            ServerData data = Core.server();
            if (data.field_78845_b == null) return lockRepository;
            lockRepository = new LockRepository(data);
        } else return lockRepository;

        // A failed load, such as when no file exists yet, still returns the repository with an
        // empty set.
        if (lockRepository.load()) {
            ItemLocks.log("Loaded locks for '%s'", lockRepository.raw);
        }

        return lockRepository;
    }

    public void saveAsync() {
        if (asyncThread != null || isNull()) return; // Skip if a save is already running on the dedicated thread
        // The snapshot is taken on the caller's thread before the writer starts, so changes made
        // after this point are not in this write.
        Set<Integer> set = new HashSet<>(locks);
        asyncThread = new Thread(() -> {
            try {
                File repoFile = getRepoFileSave(node, name);

                DataOutputStream dos = null;
                try {
                    dos = new DataOutputStream(new FileOutputStream(repoFile));

                    for (Integer id : set) {
                        dos.writeInt(id);
                    }
                    dos.flush();

                    ItemLocks.log("Saved lock repository '%s'\n", raw);
                } catch (IOException e) {
                    ItemLocks.LOGGER.error("Failed to save lock repository '" + raw + "'", e);
                } finally {
                    try {
                        if (dos != null) dos.close();
                    } catch (Throwable ignored) {
                    }
                }
            } finally {
                // Runs even after a failed write, so a failure does not stop later saveAsync
                // calls.
                asyncThread = null;
            }
        });

        this.asyncThread.start();
    }

}

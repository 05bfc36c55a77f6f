/*
 * Reads and writes the versioned lock format: the ASCII magic "%ILK", the int 1, then one 4-byte
 * big-endian int per locked id. load checks both header fields before collecting ids, and save
 * writes the header followed by a copy of the held set. convertFrom fills the set from v0 data
 * loaded by V0Format.
 */
package com.peltedex.itemlocks.client.data.format;

import com.peltedex.itemlocks.Logger;
import com.peltedex.itemlocks.util.locks.InventoryHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class V1Format extends LockFormat {

    private Set<Integer> locks;

    public V1Format(File file) {
        super(file);

        this.locks = new HashSet<>();
    }

    @Override
    public Set<Integer> getLocks() {
        return this.locks;
    }

    @Override
    public void setLocks(Set<Integer> locks) {
        this.locks = locks;
    }

    @Override
    public boolean load() {
        if (file == null) {
            Logger.error("Failed to load locks. File is null.");
            return false;
        }

        List<Integer> integerList = new ArrayList<>();

        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(file));

            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byte[] buffer = new byte[4];

            dis.readFully(buffer);
            String magic = new String(buffer, StandardCharsets.UTF_8);

            // A wrong magic or version returns false before any id is read, leaving the held set
            // untouched.
            if (!magic.equals(MAGIC)) {
                Logger.error("Failed to load locks. Invalid format: %s.", magic);
                return false;
            }

            dis.readFully(buffer);
            byteBuffer.rewind().put(buffer).rewind();
            int version = byteBuffer.getInt();

            if (version != this.getVersionId()) {
                Logger.error("Failed to load locks. Unexpected format version: %d (expected) != %d.", this.getVersionId(), version);
                return false;
            }

            // No length is stored, so this loop only ends when readFully throws EOFException,
            // caught below as the normal end of the data.
            while (true) {
                dis.readFully(buffer);
                byteBuffer.rewind().put(buffer).rewind();
                int id = byteBuffer.getInt();

                integerList.add(id);
            }
        } catch (EOFException eofE) {
            // Ignored
        } catch (IOException ex) {
            Logger.error("Failed to load locks:");
            Logger.exception(ex);
            return false;
        } finally {
            try {
                if (dis != null)
                    dis.close();
            } catch (Throwable ignored) {}
        }

        // Ids are copied only after reading stops at end of file; duplicate ids in the file
        // collapse into one set entry.
        this.locks.clear();
        this.locks.addAll(integerList);

        Logger.info("Loaded %d locks.", this.locks.size());

        return true;
    }

    @Override
    public boolean save() {
        if (file == null) {
            Logger.error("Failed to save locks. File is null.");
            return false;
        }

        Set<Integer> set = new HashSet<>(this.locks);

        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(file));

            // writeBytes emits one byte per char, so the four ASCII characters of MAGIC take
            // exactly the four bytes load reads back. With writeInt the header is eight bytes, and
            // two ids make a 16-byte file.
            dos.writeBytes(MAGIC);
            dos.writeInt(this.getVersionId());

            for (Integer id : set) {
                dos.writeInt(id);
            }

            dos.flush();

            Logger.info("Saved %d locks.", set.size());

            return true;
        } catch (IOException e) {
            Logger.error("Failed to save locks:");
            Logger.exception(e);
            return false;
        } finally {
            try {
                if (dos != null)
                    dos.close();
            } catch (Throwable ignored) {}
        }
    }

    @Override
    public int getVersionId() {
        return 1;
    }

    /**
     * Replaces the held set with each v0 id passed through
     * InventoryHelper.convertFromInventorySlot; ids that map to the same value collapse into one
     * entry. It always returns true.
     */
    public boolean convertFrom(V0Format format) {
        this.locks.clear();
        for (Integer id : format.getLocks()) {
            this.locks.add(InventoryHelper.convertFromInventorySlot(id));
        }
        return true;
    }
}

/*
 * Reads and writes the headerless lock format: the file is nothing but a run of 4-byte big-endian
 * ints, one per id, in no set order. LockFormat routes any file lacking the magic header here, and
 * the loaded ids are then passed to V1Format for conversion.
 */
package com.peltedex.itemlocks.client.data.format;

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

public class V0Format extends LockFormat {

    private Set<Integer> locks;

    public V0Format(File file) {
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
        if (file == null)
            return false;

        List<Integer> integerList = new ArrayList<>();

        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(file));

            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byte[] buffer = new byte[4];

            // Loops until readFully hits end of file; a trailing run of one to three bytes also
            // raises EOFException, so it is dropped rather than failing the load.
            while (true) {
                try {
                    dis.readFully(buffer);
                } catch (EOFException eofE) {
                    break;
                }

                byteBuffer.rewind();
                byteBuffer.put(buffer).rewind();

                int id = byteBuffer.getInt();

                integerList.add(id);
            }
        } catch (IOException ignored) {
            return false;
        } finally {
            try {
                if (dis != null)
                    dis.close();
            } catch (Throwable ignored) {}
        }

        // The held set changes only after the whole file was read without an I/O error, so a
        // failed load keeps the previous ids.
        this.locks.clear();
        this.locks.addAll(integerList);

        return true;
    }

    @Override
    public boolean save() {
        if (file == null)
            return false;

        // Three ids give a 12-byte file, as each writeInt emits four bytes with no header.
        Set<Integer> set = new HashSet<>(this.locks);

        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(file));

            for (Integer id : set) {
                dos.writeInt(id);
            }

            dos.flush();

            return true;
        } catch (IOException ignored) {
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
        return 0;
    }
}

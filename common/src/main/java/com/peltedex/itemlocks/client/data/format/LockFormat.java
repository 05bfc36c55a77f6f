/*
 * Chooses a lock file reader from the file's 8-byte header and exposes the static load and save
 * entry points the repository uses. loadLocks picks a format with getLockFormat and loads it; for
 * headerless v0 files it converts the ids into a V1Format before returning them. saveLocks always
 * writes through the newest format. Subclasses hold the id set and do the actual byte I/O.
 */
package com.peltedex.itemlocks.client.data.format;

import com.peltedex.itemlocks.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public abstract class LockFormat {

    protected final File file;

    public LockFormat(File file) {
        this.file = file;
    }

    public final boolean isValid() {
        return this.file != null;
    }

    public abstract Set<Integer> getLocks();
    public abstract void setLocks(Set<Integer> locks);

    public abstract boolean load();
    public abstract boolean save();
    public abstract int getVersionId();

    public static final String MAGIC = "%ILK";

    /**
     * Any file whose first four bytes are not MAGIC is treated as headerless v0, including one too
     * short to hold a header, whose magic reads as empty. With the magic present, only id 1 is
     * known and any other id yields null.
     */
    public static LockFormat getLockFormat(File file) {
        LockFormatVersion lockFormatVersion = LockFormatVersion.loadFromFile(file);
        String magic = lockFormatVersion.magic();
        int id = lockFormatVersion.id();
        if (!magic.equals(MAGIC)) {
            return new V0Format(file);
        }
        return switch (id) {
            case 1:
                yield new V1Format(file);
            default:
                yield null;
        };
    }

    public static LockFormat getLatestLockFormat(File file) {
        return new V1Format(file);
    }

    public static Set<Integer> loadLocks(File file) {
        Logger.info("Attempting to load locks.");
        LockFormat format = getLockFormat(file);
        if (format == null) {
            Logger.error("Failed to load locks. Failed to detect format version.");
            return null;
        }

        Logger.info("Loading locks with format version v%d.", format.getVersionId());

        if (!format.load()) {
            Logger.error("Failed to load locks.");
            return null;
        }

        // Only v0 data is converted; if conversion reports failure, the unconverted v0 ids are
        // returned instead. The file itself is not rewritten here.
        if (format instanceof V0Format v0format) {
            Logger.info("Detected old format.");
            V1Format newFormat = new V1Format(file);
            if (newFormat.convertFrom(v0format)) {
                Logger.info("Converted from v0 to v1.");
                return newFormat.getLocks();
            }

            Logger.warn("Failed to convert old format to new format.");
        }

        Logger.info("Loaded locks successfully.");

        return format.getLocks();
    }

    public static boolean saveLocks(File file, Set<Integer> locks) {
        Logger.info("Attempting to save locks.");
        LockFormat format = getLatestLockFormat(file);

        Logger.info("Saving locks with format version v%d.", format.getVersionId());

        format.setLocks(locks);

        if (!format.save()) {
            Logger.error("Failed to save locks.");
            return false;
        }

        Logger.info("Saved locks successfully.");
        return true;
    }

    public record LockFormatVersion(String magic, int id) {
        /**
         * Reads the first four bytes as the magic text and the next four as a big-endian int,
         * matching what DataOutputStream.writeInt writes. A null file, a missing file or fewer
         * than eight bytes gives ("", 0).
         */
        public static LockFormatVersion loadFromFile(File file) {
            if (file == null) {
                Logger.warn("Failed to determine lock format version. File is null.");
                return new LockFormatVersion("", 0);
            }

            DataInputStream dis = null;

            try {
                dis = new DataInputStream(new FileInputStream(file));

                ByteBuffer byteBuffer = ByteBuffer.allocate(4);
                byte[] buffer = new byte[4];

                dis.readFully(buffer);
                String magic = new String(buffer, StandardCharsets.UTF_8);

                dis.readFully(buffer);
                // The buffer is rewound before and after put so getInt reads the four bytes just
                // copied, starting from position zero.
                byteBuffer.rewind().put(buffer).rewind();

                int id = byteBuffer.getInt();

                return new LockFormatVersion(magic, id);
            } catch (IOException ignored) {
                return new LockFormatVersion("", 0);
            } finally {
                try {
                    if (dis != null)
                        dis.close();
                } catch (Throwable ignored) {}
            }
        }
    }



}

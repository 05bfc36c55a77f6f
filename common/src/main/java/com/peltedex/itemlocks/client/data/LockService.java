package com.peltedex.itemlocks.client.data;

import com.peltedex.itemlocks.util.Core;

/**
 * Holds the repository of the world or server the player is in, LockRepository.NULL outside one.
 */
public class LockService {

    private static LockRepository lockRepository = LockRepository.NULL;

    public static LockRepository getLockRepository() {
        return lockRepository;
    }

    /**
     * On join: the server's locks when connected to one, else the single-player world's.
     */
    public static void load() {
        // Outside multiplayer the integrated server must exist, because getSingleplayerServer() is
        // dereferenced.
        LockRepository repository = Core.isServer()
                ? new LockRepository(Core.server())
                : new LockRepository(Core.mc().getSingleplayerServer().getWorldData().getLevelName());
        // A missing or unreadable file leaves the new repository empty. It is installed either
        // way.
        repository.load();
        lockRepository = repository;
    }

    /**
     * Lock changes made after this go to NULL and are ignored.
     */
    public static void unload() {
        lockRepository = LockRepository.NULL;
    }
}

package com.peltedex.itemlocks.logic.data;

/**
 * Holds the locks of the world or server the client is in; LockRepository.NULL outside one.
 */
public class LockService {

    /**
     * Starts as NULL, so reads before the first set get the sentinel rather than null.
     */
    private static LockRepository lockRepository = LockRepository.NULL;

    public static LockRepository getLockRepository() {
        return lockRepository;
    }

    public static void setLockRepository(LockRepository repository) {
        lockRepository = repository;
    }

}

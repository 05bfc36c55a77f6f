package com.peltedex.itemlocks.client.update;

import java.util.function.BooleanSupplier;

/**
 * Runs a check, or gives its last result while that is younger than the given age.
 */
public class UpdateCache {

    private final BooleanSupplier check;
    private long lastRun;
    private boolean lastResult;

    public UpdateCache(BooleanSupplier check) {
        this.check = check;
    }

    public synchronized boolean run(long maxAgeMs) {
        long now = System.currentTimeMillis();
        // lastRun of 0 means never run, so the first call always checks. A maxAgeMs of 0 checks on
        // every call.
        if (lastRun == 0 || now - lastRun >= maxAgeMs) {
            lastResult = check.getAsBoolean();
            lastRun = now;
        }
        return lastResult;
    }
}

package com.peltedex.itemlocks.client.update;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Hands the result of a background update check to the game thread, once.
 */
public class UpdateMessage {

    private final AtomicReference<Boolean> message = new AtomicReference<>();

    public void setMessage(boolean outdated) {
        // An unread result is overwritten by a later one.
        message.set(outdated);
    }

    public void query(Consumer<Boolean> consumer) {
        // getAndSet clears the value, so each result reaches a consumer at most once.
        Boolean outdated = message.getAndSet(null);
        if (outdated != null)
            consumer.accept(outdated);
    }
}

// Stand-in for Forge's Event (1.16).
package net.minecraftforge.eventbus.api;

public class Event {

    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable())
            throw new UnsupportedOperationException("not cancelable: " + getClass().getName());
        canceled = cancel;
    }

}

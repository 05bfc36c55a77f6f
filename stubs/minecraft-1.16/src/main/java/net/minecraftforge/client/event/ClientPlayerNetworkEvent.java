// Stand-in for Forge's ClientPlayerNetworkEvent (1.16).
package net.minecraftforge.client.event;

import net.minecraft.network.NetworkManager;
import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {

    /**
     * Only the network manager is held; Forge's event also has the controller and player.
     */
    private final NetworkManager networkManager;

    public ClientPlayerNetworkEvent(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    public static class LoggedInEvent extends ClientPlayerNetworkEvent {

        public LoggedInEvent(NetworkManager networkManager) {
            super(networkManager);
        }

    }

    public static class LoggedOutEvent extends ClientPlayerNetworkEvent {

        public LoggedOutEvent(NetworkManager networkManager) {
            super(networkManager);
        }

    }

}

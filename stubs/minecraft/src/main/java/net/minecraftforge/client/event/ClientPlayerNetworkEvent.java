// Stand-in for Forge: joining and leaving a world or server.
package net.minecraftforge.client.event;

import net.minecraft.network.Connection;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * These events carry only the connection; Forge's login events also give the player and game mode.
 */
public class ClientPlayerNetworkEvent {
    private final Connection connection;

    public ClientPlayerNetworkEvent(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingIn> BUS = new EventBus<>();

        public LoggingIn(Connection connection) {
            super(connection);
        }
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingOut> BUS = new EventBus<>();

        public LoggingOut(Connection connection) {
            super(connection);
        }
    }
}

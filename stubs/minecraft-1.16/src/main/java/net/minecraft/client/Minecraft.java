// Stand-in for Minecraft 1.16's client.
package net.minecraft.client;

import java.io.PrintStream;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.server.integrated.IntegratedServer;

public class Minecraft {

    private static Minecraft instance;

    public final PrintStream out;
    public final GameSettings field_71474_y = new GameSettings();
    public final TextureManager field_71446_o = new TextureManager();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final IngameGui field_71456_v = new IngameGui();
    private final MainWindow window = new MainWindow(427, 240);

    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public Screen field_71462_r;
    public IntegratedServer integratedServer;
    public ServerData currentServer;

    public Minecraft(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public MainWindow func_228018_at_() {
        return window;
    }

    public boolean func_71387_A() {
        return integratedServer != null;
    }

    public IntegratedServer func_71401_C() {
        return integratedServer;
    }

    public ServerData func_147104_D() {
        return currentServer;
    }

    /**
     * Here a null screen is cleared and the old screen is not closed; the real client closes it
     * and opens the main menu when no world is loaded.
     */
    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) {
            out.println("screen: " + screen.title.getString());
            screen.func_231158_b_(this, window.func_198107_o(), window.func_198087_p());
        }
    }

}

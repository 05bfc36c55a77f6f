// Stand-in for Minecraft: the game program. It loads one build of the mod as its loader would, then reads a
// person's commands from standard input, one a line, and prints what the game shows, one line a thing.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.locale.Language;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    private final Minecraft mc = Minecraft.getInstance();
    private EmbeddedChannel channel;
    private ClientPacketListener listener;
    private int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        game.start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            game.run(line);
    }

    /**
     * Starts the mod: Fabric's client entrypoint from fabric.mod.json, else the Forge @Mod class named
     * first on the command line, constructed with its loading context, then its key mappings registered.
     * The mod's language file, by the id in fabric.mod.json or @Mod, is loaded first.
     */
    public void start(String... args) throws Exception {
        URL fabric = Main.class.getClassLoader().getResource("fabric.mod.json");
        if (fabric != null) {
            JsonObject mod;
            try (InputStreamReader reader = new InputStreamReader(fabric.openStream())) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            Language.load(mod.get("id").getAsString());
            // Only the first client entrypoint runs, while Fabric Loader runs every client
            // entrypoint listed.
            String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
            ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        } else if (args.length > 0 && Class.forName(args[0]).isAnnotationPresent(Mod.class)) {
            Language.load(Class.forName(args[0]).getAnnotation(Mod.class).value());
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
            // Only a constructor taking the context is tried, while Forge also accepts a mod class
            // with a no-argument constructor.
            Class.forName(args[0]).getDeclaredConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            RegisterKeyMappingsEvent.getBus(context.getModBusGroup()).post(new RegisterKeyMappingsEvent());
        }
    }

    public void run(String line) throws InterruptedException {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#"))
            return;
        boolean known;
        try {
            known = command(line.split("\\s+"));
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            known = false;
        }
        if (!known)
            System.out.println("unknown command: " + line);
    }

    private boolean command(String[] w) throws InterruptedException {
        Screen screen = mc.gui.screen();
        switch (w[0]) {
            case "join" -> {
                if (w[1].equals("world"))
                    join(null, new IntegratedServer(new WorldData(w[2])));
                else if (w[1].equals("server"))
                    join(new ServerData(w[2]), null);
                else
                    return false;
            }
            case "leave" -> leave();
            case "give" -> inventory().setItem(slot(w[1], 40), new ItemStack(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
            case "clear" -> inventory().setItem(slot(w[1], 40), ItemStack.EMPTY);
            case "select" -> inventory().setSelectedSlot(slot(w[1], 8));
            case "open" -> {
                if (w[1].equals("inventory"))
                    open(new InventoryScreen(inventory()));
                else if (w[1].equals("chest"))
                    open(new ContainerScreen(inventory(), new SimpleContainer(27)));
                else
                    return false;
            }
            case "close" -> mc.gui.setScreen(null);
            case "hover" -> {
                boolean chest = w[1].equals("chest");
                int index = w[1].equals("none") ? -1 : Integer.parseInt(w[chest ? 2 : 1]);
                Slot hovered = null;
                for (Slot slot : container().getMenu().slots) {
                    if ((slot.container == inventory()) != chest && slot.getContainerSlot() == index)
                        hovered = slot;
                }
                if (hovered == null && index != -1)
                    return false;
                container().hover(hovered);
            }
            case "mouse" -> {
                mouseX = Integer.parseInt(w[1]);
                mouseY = Integer.parseInt(w[2]);
            }
            case "carry" -> container().getMenu().setCarried(w[1].equals("none") ? ItemStack.EMPTY : new ItemStack(w[1], 1));
            // Only the window's held-key state changes and no mapping counts a click, while a key
            // press in the game does both; press, below, clicks without holding.
            case "down", "up" -> mc.getWindow().setKeyDown(key(w[1]), w[0].equals("down"));
            case "click", "release" -> {
                int button = switch (w[1]) {
                    case "left" -> 0;
                    case "right" -> 1;
                    case "middle" -> 2;
                    default -> throw new IllegalArgumentException(w[1]);
                };
                if (screen == null)
                    System.out.println("no screen");
                else
                    System.out.println(w[0].equals("click") ? mousePressed(screen, button) : mouseReleased(screen, button));
            }
            case "press" -> {
                int key = key(w[1]);
                if (screen != null) {
                    System.out.println(keyPressed(screen, key));
                } else {
                    inventory();
                    KeyMapping.click(InputConstants.getKey(key, 0));
                    if (!tick() && mc.options.keyDrop.matches(InputConstants.getKey(key, 0)))
                        System.out.println("no drop");
                }
            }
            case "drop" -> {
                inventory();
                drop(w.length > 1 && w[1].equals("all"));
            }
            case "render" -> render();
            case "hud" -> mc.gui.hud.setHidden(w[1].equals("hide"));
            case "tick" -> tick();
            case "sleep" -> Thread.sleep(Long.parseLong(w[1]));
            case "config" -> System.out.println("no config screen");
            default -> {
                return false;
            }
        }
        return true;
    }

    private Inventory inventory() {
        if (mc.player == null)
            throw new IllegalStateException("not in a world");
        return mc.player.getInventory();
    }

    private AbstractContainerScreen<?> container() {
        if (mc.gui.screen() instanceof AbstractContainerScreen<?> container)
            return container;
        throw new IllegalStateException("no container screen");
    }

    private static int slot(String word, int max) {
        int slot = Integer.parseInt(word);
        if (slot < 0 || slot > max)
            throw new IllegalArgumentException(word);
        return slot;
    }

    private static int key(String word) {
        return switch (word) {
            case "c" -> 67;
            case "b" -> 66;
            case "n" -> 78;
            case "q" -> 81;
            case "f" -> 70;
            default -> Integer.parseInt(word);
        };
    }

    private void join(ServerData server, IntegratedServer singleplayer) {
        if (mc.player != null)
            leave();
        mc.currentServer = server;
        mc.singleplayerServer = singleplayer;
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        channel = new EmbeddedChannel();
        listener = new ClientPacketListener(new Connection(channel));
        for (ClientPlayConnectionEvents.Join callback : ClientPlayConnectionEvents.JOIN.callbacks())
            callback.onPlayReady(listener, mc);
        ClientPlayerNetworkEvent.LoggingIn.BUS.post(new ClientPlayerNetworkEvent.LoggingIn(listener.getConnection()));
    }

    private void leave() {
        if (mc.player == null)
            return;
        for (ClientPlayConnectionEvents.Disconnect callback : ClientPlayConnectionEvents.DISCONNECT.callbacks())
            callback.onPlayDisconnect(listener, mc);
        ClientPlayerNetworkEvent.LoggingOut.BUS.post(new ClientPlayerNetworkEvent.LoggingOut(listener.getConnection()));
        mc.gui.setScreen(null);
        mc.player = null;
        mc.level = null;
        mc.currentServer = null;
        mc.singleplayerServer = null;
        channel.close();
    }

    private void open(Screen screen) {
        mc.gui.setScreen(screen);
        for (ScreenEvents.AfterInit callback : ScreenEvents.AFTER_INIT.callbacks())
            callback.afterInit(mc, screen, mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
    }

    private String mousePressed(Screen screen, int button) {
        for (ScreenMouseEvents.AllowMouseClick callback : ScreenMouseEvents.allowMouseClick(screen).callbacks()) {
            if (!callback.allowMouseClick(screen, mouseX, mouseY, button))
                return "cancelled";
        }
        return ScreenEvent.MouseButtonPressed.Pre.BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, button)) ? "cancelled" : "passed";
    }

    private String mouseReleased(Screen screen, int button) {
        for (ScreenMouseEvents.AllowMouseRelease callback : ScreenMouseEvents.allowMouseRelease(screen).callbacks()) {
            if (!callback.allowMouseRelease(screen, mouseX, mouseY, button))
                return "cancelled";
        }
        return ScreenEvent.MouseButtonReleased.Pre.BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen, button)) ? "cancelled" : "passed";
    }

    private String keyPressed(Screen screen, int key) {
        for (ScreenKeyboardEvents.AllowKeyPress callback : ScreenKeyboardEvents.allowKeyPress(screen).callbacks()) {
            // Scancode and modifiers are always 0, while the game passes the ones from the key
            // event.
            if (!callback.allowKeyPress(screen, key, 0, 0))
                return "cancelled";
        }
        return ScreenEvent.KeyPressed.Pre.BUS.post(new ScreenEvent.KeyPressed.Pre(screen, key, 0)) ? "cancelled" : "passed";
    }

    /**
     * Runs one client tick; returns whether the drop key's clicks dropped anything.
     */
    private boolean tick() {
        for (ClientTickEvents.StartTick callback : ClientTickEvents.START_CLIENT_TICK.callbacks())
            callback.onStartTick(mc);
        TickEvent.ClientTickEvent.Pre.BUS.post(new TickEvent.ClientTickEvent.Pre());
        boolean dropped = false;
        while (mc.player != null && mc.gui.screen() == null && mc.options.keyDrop.consumeClick()) {
            // Always drops a single item, while the game drops the whole stack when Ctrl is held
            // with the drop key.
            drop(false);
            dropped = true;
        }
        for (ClientTickEvents.EndTick callback : ClientTickEvents.END_CLIENT_TICK.callbacks())
            callback.onEndTick(mc);
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        return dropped;
    }

    private void drop(boolean all) {
        ServerboundPlayerActionPacket.Action action = all ? ServerboundPlayerActionPacket.Action.DROP_ALL_ITEMS : ServerboundPlayerActionPacket.Action.DROP_ITEM;
        listener.getConnection().send(new ServerboundPlayerActionPacket(action));
        System.out.println((channel.readOutbound() != null ? "sent " : "withheld ") + action);
    }

    private void render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Screen screen = mc.gui.screen();
        if (screen != null) {
            for (ScreenEvents.AfterRender callback : ScreenEvents.afterRender(screen).callbacks())
                callback.afterRender(screen, graphics, mouseX, mouseY, 0);
            ScreenEvent.Render.Post.BUS.post(new ScreenEvent.Render.Post(screen, graphics));
        } else if (mc.player != null) {
            for (HudRenderCallback callback : HudRenderCallback.EVENT.callbacks())
                callback.onHudRender(graphics, 0);
            RenderGuiEvent.Post.BUS.post(new RenderGuiEvent.Post(graphics));
        }
    }
}

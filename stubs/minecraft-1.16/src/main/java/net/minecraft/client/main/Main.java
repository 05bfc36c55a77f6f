// Stand-in for Minecraft 1.16's client main with Forge's loader: loads the mod's language file, constructs the mod, then plays the commands read from stdin.
package net.minecraft.client.main;

import com.mojang.blaze3d.matrix.MatrixStack;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ChestScreen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.CPlayerDiggingPacket;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.text.LanguageMap;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public class Main {

    private final Minecraft mc;
    private final FMLJavaModLoadingContext context;
    private final PlayerInventory inventory = new PlayerInventory();
    private NetworkManager connection;
    private int mouseX, mouseY;

    /**
     * Plays commands read line by line from standard input until it ends; the real client main
     * instead parses launch options and runs the game loop.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(Paths.get(""), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            game.command(line);
    }

    public Main(Path gameDir, PrintStream out) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        MinecraftForge.EVENT_BUS.clear();
        mc = new Minecraft(out);
        context = new FMLJavaModLoadingContext();
        Class<?> mod = findMod();
        LanguageMap.load(mod.getAnnotation(Mod.class).value());
        mod.getConstructor().newInstance();
        context.getModEventBus().post(new FMLCommonSetupEvent());
        context.getModEventBus().post(new FMLClientSetupEvent());
    }

    // As Forge does: the mod id from META-INF/mods.toml, and the class beside it annotated @Mod with that id.
    private static Class<?> findMod() throws Exception {
        URI toml = Main.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        if (toml.getScheme().equals("jar"))
            FileSystems.newFileSystem(toml, Map.of());
        Path root = Paths.get(toml).getParent().getParent();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Paths.get(toml)));
        modId.find();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader());
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId.group(1)))
                    return type;
            }
        }
        throw new IllegalStateException("no @Mod class for " + modId.group(1));
    }

    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#"))
            return;
        boolean known;
        try {
            known = run(words);
        } catch (IllegalArgumentException | IndexOutOfBoundsException | InterruptedException e) {
            known = false;
        }
        if (!known)
            mc.out.println("unknown command: " + line);
    }

    private boolean run(String[] w) throws InterruptedException {
        String arg = w.length > 1 ? w[1] : "";
        Screen screen = mc.field_71462_r;
        switch (w[0]) {
            case "join" -> {
                if (!arg.equals("world") && !arg.equals("server"))
                    return false;
                String name = w[2];
                if (connection != null)
                    leave();
                mc.integratedServer = arg.equals("world") ? new IntegratedServer(name) : null;
                mc.currentServer = arg.equals("server") ? new ServerData(name) : null;
                mc.field_71441_e = new ClientWorld();
                mc.field_71439_g = new ClientPlayerEntity(inventory);
                connection = new NetworkManager(new EmbeddedChannel());
                // The logged-in event fires at once and carries only the connection; Forge fires
                // it once the server's join packet is handled and also passes the player
                // controller and player.
                post(new ClientPlayerNetworkEvent.LoggedInEvent(connection));
            }
            case "leave" -> {
                if (connection == null)
                    return false;
                leave();
            }
            case "give" -> inventory.setStack(Integer.parseInt(arg), new ItemStack(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
            case "clear" -> inventory.setStack(Integer.parseInt(arg), ItemStack.EMPTY);
            case "select" -> {
                int selected = Integer.parseInt(arg);
                if (selected < 0 || selected > 8)
                    return false;
                inventory.field_70461_c = selected;
            }
            case "open" -> {
                if (!arg.equals("inventory") && !arg.equals("chest"))
                    return false;
                mc.func_147108_a(arg.equals("chest") ? new ChestScreen(inventory, new Inventory(27)) : new InventoryScreen(inventory));
            }
            case "close" -> mc.func_147108_a(null);
            case "hover" -> {
                return screen instanceof ContainerScreen && hover((ContainerScreen) screen, w);
            }
            case "mouse" -> {
                mouseX = Integer.parseInt(w[1]);
                mouseY = Integer.parseInt(w[2]);
            }
            case "carry" -> inventory.carried = w[1].equals("none") ? ItemStack.EMPTY : new ItemStack(w[1], 1);
            case "down", "up" -> KeyBinding.setKeyBindState(key(w[1]), w[0].equals("down"));
            case "click", "release" -> {
                int button = List.of("left", "right", "middle").indexOf(arg);
                if (screen == null || button < 0)
                    return false;
                boolean click = w[0].equals("click");
                // One event holding only the button is posted, and releases never reach the
                // screen; Forge posts Pre and Post events with the screen and position and passes
                // releases to it.
                boolean cancelled = post(click ? new GuiScreenEvent.MouseClickedEvent(button) : new GuiScreenEvent.MouseReleasedEvent(button));
                if (!cancelled && click)
                    screen.mouseClicked(mouseX, mouseY, button);
                mc.out.println(cancelled ? "cancelled" : "passed");
            }
            case "press" -> {
                InputMappings.Input key = key(w[1]);
                if (screen != null) {
                    // Over a screen the key only posts the event and never reaches the screen; the
                    // real keyboard handler passes an uncancelled key on to the screen.
                    mc.out.println(post(new GuiScreenEvent.KeyboardKeyPressedEvent(key.func_197937_c(), 0)) ? "cancelled" : "passed");
                } else {
                    KeyBinding.onTick(key);
                    if (!tick() && key.equals(mc.field_71474_y.field_74316_C.getKey()))
                        mc.out.println("no drop");
                }
            }
            case "drop" -> {
                if (connection == null || w.length > 1 && !arg.equals("all"))
                    return false;
                drop(arg.equals("all"));
            }
            case "render" -> render();
            case "hud" -> {
                if (!arg.equals("hide") && !arg.equals("show"))
                    return false;
                mc.field_71474_y.hideGUI = arg.equals("hide");
            }
            case "tick" -> tick();
            case "sleep" -> Thread.sleep(Long.parseLong(arg));
            case "config" -> mc.func_147108_a(context.getExtensionPoint(ExtensionPoint.CONFIGGUIFACTORY).get().apply(mc, screen));
            default -> {
                return false;
            }
        }
        return true;
    }

    private boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static InputMappings.Input key(String name) {
        int code = name.matches("[a-z]") ? Character.toUpperCase(name.charAt(0)) : Integer.parseInt(name);
        return InputMappings.func_197954_a(code, 0);
    }

    private boolean hover(ContainerScreen screen, String[] w) {
        boolean chest = w[1].equals("chest");
        int index = w[1].equals("none") ? -1 : Integer.parseInt(w[chest ? 2 : 1]);
        screen.hoveredSlot = null;
        for (Slot slot : screen.func_212873_a_().field_75151_b)
            if (slot.getSlotIndex() == index && (slot.field_75224_c == inventory) != chest)
                screen.hoveredSlot = slot;
        return index == -1 || screen.hoveredSlot != null;
    }

    private void leave() {
        if (mc.field_71462_r != null)
            mc.func_147108_a(null);
        post(new ClientPlayerNetworkEvent.LoggedOutEvent(connection));
        connection.channel().close();
        connection = null;
        mc.field_71439_g = null;
        mc.field_71441_e = null;
        mc.integratedServer = null;
        mc.currentServer = null;
    }

    // One client tick: tick listeners, then each click of the drop binding drops one item while no screen is open.
    private boolean tick() {
        // One tick event without a phase; Forge posts a start and an end event around each client
        // tick.
        post(new TickEvent.ClientTickEvent());
        boolean dropped = false;
        while (mc.field_71462_r == null && connection != null && mc.field_71474_y.field_74316_C.func_151468_f()) {
            drop(false);
            dropped = true;
        }
        return dropped;
    }

    // The packet goes out through the connection's pipeline; the stack leaves the slot once the packet has left.
    private void drop(boolean all) {
        CPlayerDiggingPacket.Action action = all ? CPlayerDiggingPacket.Action.DROP_ALL_ITEMS : CPlayerDiggingPacket.Action.DROP_ITEM;
        EmbeddedChannel channel = (EmbeddedChannel) connection.channel();
        channel.writeAndFlush(new CPlayerDiggingPacket(action));
        boolean sent = channel.readOutbound() != null;
        mc.out.println((sent ? "sent " : "withheld ") + action);
        ItemStack stack = inventory.func_70448_g();
        // The real player removes the item whether or not the packet goes out; here a withheld
        // packet keeps the stack in place.
        if (sent && !stack.func_190926_b())
            inventory.setStack(inventory.field_70461_c, all ? ItemStack.EMPTY : new ItemStack(stack.item, stack.count - 1));
    }

    /**
     * Draws either the screen or the HUD; the real client draws the HUD under an open screen, with
     * Pre and Post events for more element types.
     */
    private void render() {
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_230430_a_(new MatrixStack(), mouseX, mouseY, 0F);
        } else if (mc.field_71441_e != null && !mc.field_71474_y.hideGUI) {
            for (RenderGameOverlayEvent.ElementType type : List.of(RenderGameOverlayEvent.ElementType.HOTBAR, RenderGameOverlayEvent.ElementType.EXPERIENCE, RenderGameOverlayEvent.ElementType.ALL))
                post(new RenderGameOverlayEvent.Post(type));
        }
    }

}

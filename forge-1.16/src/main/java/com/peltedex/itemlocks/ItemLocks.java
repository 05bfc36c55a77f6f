/*
 * Serves as the mod's entry point, run when Forge constructs it under the mod id in the
 * annotation. The constructor registers the client config spec from LockOptions and a config
 * screen factory that opens LocksConfigGui. It also makes sure a per-mod folder exists in the
 * Forge config directory and subscribes the two setup listeners on the mod event bus. Client setup
 * then creates the ClientProxy and the key bindings.
 */
package com.peltedex.itemlocks;

import com.peltedex.itemlocks.config.LockOptions;
import com.peltedex.itemlocks.config.gui.LocksConfigGui;
import com.peltedex.itemlocks.logic.input.KeyBindings;
import com.peltedex.itemlocks.logic.update.UpdateManager;
import com.peltedex.itemlocks.proxy.ClientProxy;

import java.io.File;
import java.io.IOException;

import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("ktnilcks")
public class ItemLocks {

    public static final Logger LOGGER = LogManager.getLogger();

    public static ItemLocks instance;
    public static File modFolder;
    public static final UpdateManager updateManager = new UpdateManager();

    private ClientProxy clientProxy;

    public static final String MOD_ID = "ktnilcks", MOD_NAME = "ItemLocks", MOD_VERSION = "1.2";

    public ItemLocks() {
        // Only the first constructed instance is kept, so getInstance keeps returning it even if
        // another one is built.
        if (instance == null)
            instance = this;

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LockOptions.CLIENT_SPEC);

        // The factory receives the game and the screen currently shown; handing that screen to the
        // GUI lets its close action return there.
        ModLoadingContext.get().registerExtensionPoint(ExtensionPoint.CONFIGGUIFACTORY,
                () -> ((mc, previousGui) -> new LocksConfigGui(previousGui)));

        log("Preparing mod config directory");
        modFolder = new File(FMLPaths.CONFIGDIR.get().toFile(), MOD_NAME);
        if (!modFolder.exists()) {
            log("Creating config directory");
            // A failed mkdir is only logged, so later file work in modFolder, such as toggleTips,
            // can run against a directory that does not exist.
            if (!modFolder.mkdir()) {
                log("Failed creating config directory");
            }
        }

        // Register the setup method for mod loading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // Register the setup method for clients
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupClient);
    }

    private void setup(FMLCommonSetupEvent event) {}

    private void setupClient(FMLClientSetupEvent event) {
        // The proxy exists only after client setup has run; getClientProxy returns null before
        // that.
        this.clientProxy = new ClientProxy();

        this.clientProxy.registerEvents();

        KeyBindings.init();
        KeyBindings.register();
    }

    public static boolean toggleTips() {
        // The presence of notips.txt disables tips; returns whether tips are now enabled
        File tipsFile = new File(modFolder, "notips.txt");
        // Trace: if the marker exists it is deleted and true is returned (tips on); if it is
        // absent it is created, exists is then true, so false is returned (tips off); if creation
        // throws, true is returned.
        if (tipsFile.exists()) {
            tipsFile.delete();
            return true;
        }

        try {
            tipsFile.createNewFile();
            return !tipsFile.exists();
        } catch (IOException e) {
            return true;
        }
    }

    public static boolean hasTips() {
        return false;
    }

    public ClientProxy getClientProxy() {
        return this.clientProxy;
    }

    public static final ItemLocks getInstance() {
        return instance;
    }

    /**
     * The message goes through String.format before logging, so a literal percent sign in it must
     * be written as %% or the call throws.
     */
    public static final void log(String format, Object... args) {
        String msg = String.format(format, args);
        LOGGER.info(msg);
    }

    public static final void debug(String format, Object... args) {
        String msg = String.format(format, args);
        LOGGER.debug(msg);
    }

}

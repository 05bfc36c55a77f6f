/*
 * Checks on a background thread whether the built-in version is still supported: it downloads a
 * version list, has ILVersion parse it and map this version to a mode, and keeps that mode in the
 * static versionMode. The answer passes through the shared updateMessage to queryOutdated, which
 * ItemLocksForge calls after each client tick and which writes the notice to chat when notifyChat
 * is on.
 */
package com.peltedex.itemlocks.client.update;

import com.peltedex.itemlocks.Logger;
import com.peltedex.itemlocks.common.Reference;
import com.peltedex.itemlocks.config.ConfigManager;
import com.peltedex.itemlocks.util.ILVersion;
import com.peltedex.itemlocks.util.ILVersionMode;
import com.peltedex.itemlocks.util.Version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class UpdateManager {
    public static final UpdateManager UPDATE_MANAGER = new UpdateManager();

    private final Version version = new Version("1.3.14");
    /**
     * isUpdateAvailable reaches checkForUpdate only through this cache, which is handed the method
     * as the check it runs.
     */
    private final UpdateCache updateCache = new UpdateCache(this::checkForUpdate);
    private static final UpdateMessage updateMessage = new UpdateMessage();

    /**
     * Written by checkForUpdate on the checker thread and read by queryOutdated on the tick; it
     * holds UNSUPPORTED until checkForUpdate first sets it.
     */
    public static ILVersionMode versionMode = ILVersionMode.UNSUPPORTED;

    /**
     * Starts a new thread on every call; the result is only stored in updateMessage and is shown
     * later by queryOutdated.
     */
    public void checkAndNotifyAsync() {
        new Thread(() -> {
            boolean newUpdate = isUpdateAvailable();
            updateMessage.setMessage(newUpdate);
        }).start();
    }

    public boolean isUpdateAvailable() {
        // True when the (cached) update check reports this version as not up to date
        return !updateCache.run(150000L);
    }

    public boolean checkForUpdate() {
        Logger.info("Checking for updates!");

        String ilVersionFile = downloadVersionString().trim();
        ILVersion.parseVersionsFromILVersionFormat(ilVersionFile);
        versionMode = ILVersion.getModeFromVersion(version);

        // Any mode other than unsupported counts as up to date.
        boolean upToDate = !versionMode.isUnsupported();
        if (upToDate) {
            Logger.info("ItemLocks is up to date!");
        } else {
            Logger.error("ItemLocks is outdated!");
        }

        return upToDate;
    }


    /**
     * Reads from the address in the ktnilcks.updateUrl system property, or the built-in default,
     * and adds a newline after every line, which is why checkForUpdate trims the result.
     */
    public static String downloadVersionString() {
        // Create our reader
        BufferedReader reader = null;
        // Our string builder
        StringBuilder sb = new StringBuilder();
        try {
            // Parse the link
            URI resourceIdentifier = new URI(System.getProperty("ktnilcks.updateUrl", "https://updates.example/versions.ilversion"));
            // Initialize the URL
            URL resourceLocator = resourceIdentifier.toURL();
            // Update our reader
            reader = new BufferedReader(new InputStreamReader(resourceLocator.openStream()));
            // Create a string holder for reading
            String line;
            // Read each line
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException | URISyntaxException ex) {
            // On a bad address or a read failure the error is logged and whatever was read so far,
            // possibly nothing, is returned.
            Logger.exception(ex);
        } finally {
            // Cleanup
            IOUtils.closeQuietly(reader);
        }

        // Return our string
        return sb.toString();
    }


    public static void queryOutdated() {
        updateMessage.query(outdated -> {
            if (outdated && ConfigManager.get().notifyChat) {
                Reference.logInChat("A new update for ItemLocks is available.");
                // With a known latest version the notice also asks to update to it; the mode name
                // is lowercased, for example unsupported.
                ILVersion.getLatest().ifPresentOrElse(
                        latest -> Reference.logInChat("You're using %s which is %s. Please update to %s.", UPDATE_MANAGER.version.getVersion(), versionMode.getName().toLowerCase(), latest.getVersion()),
                        () -> Reference.logInChat("You're using %s which is %s.", UPDATE_MANAGER.version.getVersion(), versionMode.getName().toLowerCase())
                );
            }
        });
    }
}

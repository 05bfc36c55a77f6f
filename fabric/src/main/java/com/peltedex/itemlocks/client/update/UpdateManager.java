/*
 * Checks this build against a downloaded version list and reports the result to the player.
 * checkAndNotifyAsync runs the check on a new thread and stores the outdated flag in an
 * UpdateMessage. queryOutdated, called later, takes that flag once and posts a chat line if
 * notifyChat is on. Results are cached by UpdateCache for 150000 ms, and each real check refreshes
 * both the list in ILVersion and the static versionMode.
 */
package com.peltedex.itemlocks.client.update;

import com.peltedex.itemlocks.ItemLocks;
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

public class UpdateManager
{
    public static final UpdateManager UPDATE_MANAGER = new UpdateManager();

    private final Version version = new Version(ItemLocks.MOD_VERSION);
    private final UpdateCache updateCache = new UpdateCache(this::checkForUpdate);
    private static final UpdateMessage updateMessage = new UpdateMessage();
    /**
     * Stays UNSUPPORTED until the first check finishes.
     */
    public static ILVersionMode versionMode = ILVersionMode.UNSUPPORTED;
    
    public UpdateManager()
    {
    }

    public void checkAndNotifyAsync()
    {
        new Thread(() -> {
            boolean newUpdate = isUpdateAvailable();
            updateMessage.setMessage(newUpdate);
        }).start();
    }

    public boolean isUpdateAvailable()
    {
        // The cache holds "up to date", so this negates it; a second call within 150000 ms, 2.5
        // minutes, reuses the last result.
        return !this.updateCache.run(150000L);
    }

    public boolean checkForUpdate() {
        Logger.info("Checking for updates!");
        String ilVersionFile = downloadVersionString();
        ILVersion.parseVersionsFromILVersionFormat(ilVersionFile);
        versionMode = ILVersion.getModeFromVersion(version);
        // Only UNSUPPORTED counts as outdated; an empty list from a failed download gives UNKNOWN,
        // which passes.
        boolean upToDate = !versionMode.isUnsupported();
        if (upToDate) {
            Logger.info("ItemLocks is up to date!");
        } else {
            Logger.error("ItemLocks is outdated!");
        }
        return upToDate;
    }

    public static String downloadVersionString() {
        BufferedReader reader = null;

        StringBuilder sb = new StringBuilder();

        try
        {
            URI resourceIdentifier = new URI(System.getProperty("ktnilcks.updateUrl", "https://mod-updates.example/versions.ilversion"));
            URL resourceLocator = resourceIdentifier.toURL();
            reader = new BufferedReader(new InputStreamReader(resourceLocator.openStream()));

            String line;

            while((line = reader.readLine()) != null)
            {
                // Each line gets its newline back so the parser can split the text again.
                sb.append(line).append('\n');
            }

        }
        catch(IOException | URISyntaxException ex)
        {
            Logger.exception(ex);
        }
        finally
        {
            // closeQuietly also accepts the null reader left behind when opening failed.
            IOUtils.closeQuietly(reader);
        }

        return sb.toString();
    }

    public static void queryOutdated() {
        // getAndSet empties the message, so each result is shown at most once; before a check
        // finishes, nothing happens.
        updateMessage.query(outdated -> {
            if (outdated && ConfigManager.get().notifyChat) {
                Reference.logInChat("A new update for ItemLocks is available");
            }
        });
    }
}

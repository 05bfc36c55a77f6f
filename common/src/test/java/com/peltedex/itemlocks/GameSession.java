package com.peltedex.itemlocks;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;

import org.apache.commons.io.FileUtils;

/**
 * The stand-in game for the builds' tests: commands played as a person types them, and what the
 * game printed.
 */
public class GameSession {

    /**
     * One Main instance is shared by start and by every play call in this JVM.
     */
    private static final Main GAME = new Main();

    /**
     * Starts the game on an empty game directory, with the update check pointed at the given
     * version list served on this machine.
     */
    public static String start(String versionList, String... args) throws Exception {
        // Clears the relative config directory so no earlier run's locks or settings are read.
        FileUtils.deleteDirectory(new File("config"));
        // Port 0 takes any free port. The real port is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/versions.ilversion", exchange -> {
            byte[] list = versionList.getBytes(StandardCharsets.UTF_8);
            // A zero length would mean chunked encoding. Either way close ends the body.
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        server.start();
        // Set before the game starts, because the update check reads this property when it
        // downloads.
        System.setProperty("ktnilcks.updateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/versions.ilversion");
        return capture(() -> GAME.start(args));
    }

    public static String play(String script) throws Exception {
        return capture(() -> {
            // Each line is one command, run in order.
            for (String line : script.split("\n"))
                GAME.run(line);
        });
    }

    private interface Run {
        void run() throws Exception;
    }

    private static String capture(Run run) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush with UTF-8, so each println is already in the buffer when it is read.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            run.run();
        } finally {
            // Restored even when the run throws, so later output still reaches the console.
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}

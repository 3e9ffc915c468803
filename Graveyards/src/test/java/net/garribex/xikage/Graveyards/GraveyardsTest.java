/*
 * Runs the plug-in end to end in the console server from the stubs, with each test starting a
 * server over a fresh temporary folder and target/classes as the plug-in. Tests feed it console
 * lines and check captured standard output, files under plugins/Graveyards, and static fields such
 * as Graveyards.plugin and Configuration.debugLevel. Files the plug-in reads when it is enabled,
 * such as config.yml, a graveyard file or the update list, are written before start. The server
 * field links start, run and the @After method, which stops the server and clears both system
 * properties so nothing carries into the next test.
 */
package net.garribex.xikage.Graveyards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.garribex.xikage.Graveyards.IO.Configuration;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** Runs the plug-in in the stand-in console server, loaded through its plugin.yml. */
public class GraveyardsTest {
    private interface Step {
        void run() throws Exception;
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;

    @After
    public void stop() {
        // Both properties are process-wide; left set, they would make a later test post stats or
        // check updates.
        System.clearProperty("updater.url");
        System.clearProperty("metrics.url");
        if (server != null) {
            server.stop();
        }
    }

    private File data(String path) {
        return new File(folder.getRoot(), "plugins/Graveyards/" + path);
    }

    private void write(String path, String text) throws Exception {
        data(path).getParentFile().mkdirs();
        Files.writeString(data(path).toPath(), text);
    }

    private String read(String path) throws Exception {
        return Files.readString(data(path).toPath());
    }

    private String capture(Step step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, and System.out is restored in finally so that a failing step doesn't
        // leave output swallowed for later tests.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private String start() throws Exception {
        // target/classes must already hold the compiled plug-in and its plugin.yml; output printed
        // while enabling is captured too.
        return capture(() -> server = Server.start(folder.getRoot(), new File("target/classes")));
    }

    private String run(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) {
                server.run(line);
            }
        });
    }

    /** steve, an op, stands on the block and makes it a graveyard. */
    private String add(String name, String world, int x, int y, int z) throws Exception {
        // The op step lets the permission check pass. For add Town at 10 63 -3, steve goes to 10
        // 64 -3 and looks at 10 63 -3, the block that gets saved.
        return run("op steve", "tp steve " + world + " " + x + " " + (y + 1) + " " + z, "look steve " + x + " " + y + " " + z, "as steve gy add " + name);
    }

    private void writeList(String newest) throws Exception {
        write("list/71561", "[{\"name\": \"Graveyards v0.1\"}, {\"name\": \"" + newest + "\"}]");
        // toURI ends in a slash because the list folder exists by now. The updater's address plus
        // the id it appends therefore names the file 71561, and the last array entry counts as
        // newest.
        System.setProperty("updater.url", data("list").toURI().toString());
    }

    @Test
    public void startLoadsGraveyardFilesAndWritesDefaultConfig() throws Exception {
        write("Graveyards/Hill.yml", "Hill:\n  World: world\n  X: 1\n  Y: 2\n  Z: 3\n");
        assertTrue(start().contains("Loaded 1 graveyards."));
        assertEquals(2, Graveyards.plugin.listGraveyards.get("Hill").getY());
        assertEquals(Files.readString(new File("src/main/resources/config.yml").toPath()), read("config.yml"));
    }

    @Test
    public void menuShowsForNoOrUnknownSubcommand() throws Exception {
        start();
        String out = run("gy", "gy nosuchthing");
        // Splitting on the header and subtracting one counts its occurrences: two means the menu
        // was shown once for each of the two commands.
        assertEquals(2, out.split("Graveyards  \\|\\|\\|\\|").length - 1);
        assertEquals(2, out.split("/gy debug \\[level\\]").length - 1);
    }

    @Test
    public void permissionIsCheckedForPlayersOnly() throws Exception {
        start();
        String out = run("as bob gy list", "op steve", "as steve gy");
        // bob is not op, so the command returns false and the server prints the plugin.yml usage
        // instead of the list.
        assertTrue(out.contains("[bob] /gy [add|remove|list|save|reload|debug]"));
        assertFalse(out.contains("[bob] Spawners"));
        assertTrue(out.contains("[steve] --====||||  Graveyards  ||||====--"));
    }

    @Test
    public void addSavesTheLookedAtBlockAndReplacesByName() throws Exception {
        start();
        String out = add("Town", "world", 10, 63, -3);
        assertEquals("Town:\n  World: world\n  X: 10\n  Y: 63\n  Z: -3\n", read("Graveyards/Town.yml"));
        // The effects are printed at the looked-at block, not at steve's feet one block higher.
        assertTrue(out.contains("effect SMOKE at world 10 63 -3\neffect EXTINGUISH at world 10 63 -3\n"));
        assertTrue(out.contains("[steve] [Graveyards] New graveyard was created successfully!"));
        // Same name, new block: the file is rewritten and the map still holds one entry.
        add("Town", "world", 1, 2, 3);
        assertTrue(read("Graveyards/Town.yml").contains("X: 1\n"));
        assertEquals(1, Graveyards.plugin.listGraveyards.size());
    }

    @Test
    public void consoleAndMissingNamesGetTheirMessages() throws Exception {
        start();
        String out = run("gy add Town", "gy list", "op steve", "as steve gy add", "gy remove");
        // Three pieces means two matches, from gy add Town and gy list sent by the console.
        assertEquals(3, out.split("This command can't be cast from the console!").length);
        assertTrue(out.contains("[steve] Command Format: /gy create [name]"));
        // Console lines carry no [name] prefix, so the message is matched right after a newline.
        assertTrue(out.contains("\nCommand Format: /gy remove [name]"));
    }

    @Test
    public void listNamesGraveyardsOfThePlayersWorldWithinRadius() throws Exception {
        start();
        run("world nether");
        add("Near", "world", 3, 64, 4);
        add("Far", "world", 0, 64, 6);
        add("Hell", "nether", 0, 64, 1);
        run("tp steve world 0 64 0");
        String out = run("as steve gy list");
        // From 0 64 0, Near at 3 64 4 is sqrt(9 + 16) = 5 blocks off and Far at 0 64 6 is 6; Hell
        // is in nether and left out.
        assertTrue(out.contains("[steve] - Near (5 blocks away)\n") && out.contains("[steve] - Far (6 blocks away)\n"));
        assertFalse(out.contains("Hell"));
        // With radius 5 the 5-block Near is kept and the 6-block Far dropped, so the bound is
        // inclusive.
        out = run("as steve gy list 5");
        assertTrue(out.contains("Near"));
        assertFalse(out.contains("Far"));
    }

    @Test
    public void removeFromConsoleDropsGraveyardAndFile() throws Exception {
        start();
        add("Town", "world", 10, 63, -3);
        run("gy remove Town");
        assertFalse(Graveyards.plugin.listGraveyards.containsKey("Town"));
        assertFalse(data("Graveyards/Town.yml").exists());
    }

    @Test
    public void saveWritesEveryGraveyard() throws Exception {
        start();
        add("Town", "world", 10, 63, -3);
        // Deleting the file first proves that save writes it again from memory.
        data("Graveyards/Town.yml").delete();
        assertTrue(run("gy save").contains("Graveyards has been saved!"));
        assertTrue(data("Graveyards/Town.yml").exists());
    }

    @Test
    public void reloadLoadsAFileAddedByHand() throws Exception {
        start();
        write("Graveyards/Hill.yml", "Hill:\n  World: world\n  X: 1\n  Y: 2\n  Z: 3\n");
        assertTrue(run("gy reload").contains("Graveyards has been reloaded!"));
        assertTrue(Graveyards.plugin.listGraveyards.containsKey("Hill"));
    }

    @Test
    public void debugSetsTheLevelAndRejectsNonIntegers() throws Exception {
        start();
        assertTrue(run("gy debug 2").contains("Debug level has been set to 2"));
        assertEquals(2, Configuration.debugLevel);
        String out = run("gy debug two", "gy debug");
        // Both the word and the missing argument give the error, and the level stays 2.
        assertEquals(3, out.split("Error: Debug level must be an integer.").length);
        assertEquals(2, Configuration.debugLevel);
    }

    @Test
    public void deathRespawnsAtTheNearestGraveyard() throws Exception {
        start();
        add("A", "world", 10, 64, -3);
        add("B", "world", 100, 64, 100);
        // From 12 64 0, A at 10 64 -3 is about 3.6 blocks away and B far off. The respawn point is
        // the block plus 0.5 on x and z and 1 on y: 10.5 65 -2.5.
        assertTrue(run("tp steve world 12 64 0", "kill steve", "respawn steve").contains("steve respawned at world 10.5 65 -2.5"));
        assertTrue(run("tp steve world 90 64 90", "kill steve", "respawn steve").contains("steve respawned at world 100.5 65 100.5"));
    }

    @Test
    public void respawnKeepsToTheWorldOfDeath() throws Exception {
        start();
        run("world nether", "world empty");
        add("Far", "world", 200, 64, 200);
        add("Hell", "nether", 0, 64, 1);
        // Hell at 0 64 1 is nearer in coordinates, but it lies in nether, so Far in the world of
        // death wins.
        assertTrue(run("tp steve world 0 64 0", "kill steve", "respawn steve").contains("steve respawned at world 200.5 65 200.5"));
        // There is no graveyard in empty, so the default respawn, that world's spawn at 0 64 0,
        // stays.
        assertTrue(run("tp steve empty 0 64 1", "kill steve", "respawn steve").contains("steve respawned at empty 0 64 0"));
        // alex never died or moved, so the respawn is the spawn of world.
        assertTrue(run("respawn alex").contains("alex respawned at world 0 64 0"));
    }

    @Test
    public void stopSavesEveryGraveyard() throws Exception {
        start();
        add("Town", "world", 10, 63, -3);
        data("Graveyards/Town.yml").delete();
        capture(server::stop);
        // Cleared so that @After doesn't stop the server a second time.
        server = null;
        assertTrue(data("Graveyards/Town.yml").exists());
    }

    @Test
    public void loadSettingsNeedsTheDebugLevelKey() throws Exception {
        write("config.yml", "metrics:\n  allow: false\n");
        // Set before start: a config without general.debug-level must leave both fields as they
        // were, even with metrics.allow false in the file.
        Configuration.debugLevel = 3;
        Configuration.AllowMetrics = true;
        start();
        assertEquals(3, Configuration.debugLevel);
        assertTrue(Configuration.AllowMetrics);
    }

    @Test
    public void updateCheckFindsANewerName() throws Exception {
        writeList("Graveyards v1.1");
        Graveyards.updateAvailable = false;
        assertTrue(start().contains("A new version of Graveyards is available: Graveyards v1.1"));
        assertTrue(Graveyards.updateAvailable);
    }

    @Test
    public void updateCheckIgnoresTheSameVersionAndTheSettingOff() throws Exception {
        writeList("Graveyards v1.0");
        start();
        // The name ends with the version 1.0, so no update is reported.
        assertFalse(Graveyards.updateChecker());
        writeList("Graveyards v2.0");
        write("config.yml", "general:\n  debug-level: 0\n  check-for-updates: false\n");
        run("gy reload");
        assertFalse(Graveyards.updateChecker());
    }

    @Test
    public void metricsSendsNameAndVersion() throws Exception {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back for metrics.url.
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        try {
            System.setProperty("metrics.url", "http://127.0.0.1:" + receiver.getAddress().getPort() + "/");
            start();
            // The post runs on the metrics timer thread, so the body is awaited for up to 10
            // seconds rather than read at once.
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body.contains("plugin=Graveyards") && body.contains("version=1.0"));
        } finally {
            receiver.stop(0);
        }
    }

    @Test
    public void handleExceptionWritesTheCauseChainToAnErrorLog() throws Exception {
        start();
        capture(() -> Graveyards.handleException(new Exception("outer", new IllegalStateException("inner"))));
        File[] logs = data("Error Logs").listFiles();
        assertEquals(1, logs.length);
        String log = Files.readString(logs[0].toPath());
        assertTrue(log.contains("java.lang.Exception: outer") && log.contains("java.lang.IllegalStateException: inner"));
        assertTrue(log.contains("Graveyards version: 1.0") && log.contains("Bukkit version: "));
    }

    @Test
    public void handleExceptionWithoutErrorLoggingWritesNoFile() throws Exception {
        write("config.yml", "general:\n  debug-level: 0\n  error-logging: false\n");
        start();
        capture(() -> Graveyards.handleException(new Exception("outer")));
        // With error-logging false, not even the Error Logs folder is made.
        assertFalse(data("Error Logs").exists());
    }
}

/*
 * Reports usage to a configured stats address. The constructor reads metrics.url and throws
 * IOException when it is unset, so no object exists without an address. start then schedules post
 * on a daemon Timer with no delay and a fixed 15-minute rate. Each post builds a form body, sends
 * it, and treats a 4xx or 5xx status as a failure that run logs.
 */
package net.garribex.xikage.Graveyards.MCStats;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

import net.garribex.xikage.Graveyards.Graveyards;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Sends the plugin's name and version and the server's version by HTTP POST to the stats address,
 * given by the system property metrics.url: at once, then every 15 minutes, on a thread of its own.
 */
public class MetricsLite {

    /**
     * 15 × 60 × 1000 = 900000 milliseconds, the unit Timer takes.
     */
    private static final long INTERVAL = 15 * 60 * 1000;

    private final JavaPlugin plugin;
    private final URL url;

    public MetricsLite(JavaPlugin plugin) throws IOException
    {
        this.plugin = plugin;
        String address = System.getProperty("metrics.url");
        if (address == null) {
            throw new IOException("No stats address is set (metrics.url).");
        }
        url = new URL(address);
    }

    public void start()
    {
        // Each call makes a new timer thread; true marks it daemon so it doesn't keep the JVM
        // alive.
        new Timer("Graveyards metrics", true).scheduleAtFixedRate(new TimerTask() {
            public void run() {
                try {
                    post();
                } catch (IOException e) {
                    // Caught so that one failed post is only logged at debug level 1 and the next
                    // run still happens.
                    Graveyards.debug(1, "Metrics: Failed to submit Metrics stats: " + e);
                }
            }
        }, 0, INTERVAL);
    }

    private void post() throws IOException
    {
        String data = "plugin=" + encode(plugin.getDescription().getName())
                + "&version=" + encode(plugin.getDescription().getVersion())
                + "&server=" + encode(plugin.getServer().getVersion());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() >= 400) {
            throw new IOException("The stats address answered " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    /**
     * Form encoding, e.g. a space becomes +.
     */
    private static String encode(String text)
    {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

}

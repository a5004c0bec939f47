package com.gmail.apply55gx.UltimateAntiCheat.Metrics;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

// Reports the plugin's version and the players online to the stats service (the mcstats.url setting)
public class Metrics {
	private final Plugin plugin;
	private final URL url;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
		// A plugin named "UAC" reports to the base address plus "/plugin/UAC". The mcstats.url
		// system property, when set, replaces the base.
		url = new URL(System.getProperty("mcstats.url", "http://report.mcstats.org") + "/plugin/"
				+ URLEncoder.encode(plugin.getName(), "UTF-8"));
	}

	/**
	 * The period is in ticks at 20 a second, so 20 * 60 * 15 = 18000 ticks.
	 */
	public void start() {
		// At once, then every 15 minutes, off the server's tick
		Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					// Each timeout is 5000 ms, so an unreachable service cannot hold the task for
					// long.
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					OutputStream out = connection.getOutputStream();
					out.write(("version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8")
							+ "&players=" + Bukkit.getOnlinePlayers().size()).getBytes("UTF-8"));
					out.close();
					// HttpURLConnection buffers the body and sends it only when the response is
					// asked for.
					connection.getResponseCode();
					connection.disconnect();
				} catch (IOException e) {
					// No answer: this report is dropped
				}
			}
		}, 0L, 20L * 60 * 15);
	}
}

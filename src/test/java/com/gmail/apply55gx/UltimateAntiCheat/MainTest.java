/*
 * Drives the plug-in end to end through the console host: each test feeds a script of lines to
 * standard input, lets the host run them until input ends, and checks the captured standard
 * output. When no console is attached, the host prints each line with a leading "> " before its
 * effects, so an expected text spanning several lines also fixes which effect came from which
 * input. Every run ends by disabling the plug-in. The stats test also starts a local HTTP server
 * and points the mcstats.url property at it to catch the report Metrics posts.
 */
package com.gmail.apply55gx.UltimateAntiCheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

// Each test feeds lines to the stand-in server's console, which loads the plug-in, and reads what it prints.
public class MainTest {
	/**
	 * Printed when the host disables the plug-in after input runs out, so an output ending in ">
	 * line" followed by END means that line printed nothing.
	 */
	private static final String END = "[UAC] UAC has been Disabled!\n";

	/**
	 * Joins the lines with newlines as System.in and captures System.out as UTF-8 with autoflush;
	 * the finally block puts the real System.out back even when main throws, so JUnit's own
	 * reporting still reaches the console.
	 */
	private static String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			org.bukkit.craftbukkit.Main.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Each expected text is also the failure message, so a failed assert names the piece that was
	 * missing.
	 */
	private static void has(String out, String... texts) {
		for (String text : texts) assertTrue(text, out.contains(text));
	}

	/**
	 * The limit -1 keeps trailing empty pieces, so a text at the very end still counts: "a
	 * cancelled b cancelled" splits into 3 pieces and gives 2. The text is read as a regular
	 * expression, so callers pass plain words only.
	 */
	private static int count(String out, String text) {
		return out.split(text, -1).length - 1;
	}

	@Test
	public void enablesAndDisables() throws Exception {
		// With no input lines, the startup message is followed directly by the disable message.
		assertTrue(run().endsWith("[UAC] Done with Startup!\n" + END));
	}

	@Test
	public void autoclick() throws Exception {
		String c = "click Clicker";
		String out = run("join Clicker", "join Warned uac.getwarning", "join Other", c, c, c, c, c, c,
				"hit Clicker Other", "break Clicker", c, c, c, "tick 20", c);
		// Six clicks pass, the hit is the seventh, a left click on a block is not counted
		has(out, "> " + c + "\n> hit Clicker Other\ncancelled\n> break Clicker\ncancelled\n",
				"[Warned] §cClicker could be using autoclick §7[§c10§7]");
		// The hit, the break and the three clicks right after them are cancelled; after 20 ticks
		// the last click passes, as the end of the output shows.
		assertEquals(5, count(out, "cancelled"));
		// Only Warned, the one player holding uac.getwarning, receives the warning, and only once,
		// although five actions were cancelled.
		assertEquals(1, count(out, "could be using autoclick"));
		assertTrue(out.endsWith("> " + c + "\n" + END));
	}

	@Test
	public void fastPlace() throws Exception {
		// After seven ticks one place passes and the place straight after it is cancelled; seven
		// ticks later placing passes again.
		String out = run("join Placer", "tick 7", "place Placer", "place Placer", "tick 7", "place Placer");
		assertTrue(out.endsWith("> place Placer\n> place Placer\ncancelled\n> tick 7\n> place Placer\n" + END));
	}

	@Test
	public void flight() throws Exception {
		// Flier is moved six blocks above the floor at y=64 into air; Watcher then inspects Flier
		// and is teleported to them in creative mode.
		String out = run("join Flier", "join Grounded uac.getwarning", "join Watcher uac.inspect",
				"move Flier 0.5 70 0.5", "Watcher /inspect Flier", "tick 83", "tick 1");
		// The 21st check in the air kicks; the creative inspector there and the player on the ground stay
		has(out, "> tick 1\nFlier was kicked", "[Grounded] §e§lFlier§c got kicked for ");
		// The kick comes on the 84th tick, so after "tick 83" Flier must still be online.
		assertEquals(1, count(out, "was kicked"));
	}

	@Test
	public void speed() throws Exception {
		String[] lines = new String[15];
		lines[0] = "join Runner";
		// One block along x per line with no tick between, so all twelve moves fall into the same
		// stretch of time.
		for (int x = 1; x <= 12; x++) lines[x] = "move Runner " + x + " 64 0";
		lines[13] = "tick 10";
		// After ten ticks a move passes again; the copy is printed at y=67.0, three above the feet
		// at 64.
		lines[14] = "move Runner 13 64 0";
		String out = run(lines);
		assertEquals(1, count(out, "cancelled"));
		// The copy follows the feet before each move: the 12th was cancelled and left them at x=11
		has(out, "cancelled\n> tick 10\n> move Runner 13 64 0\nentity Runner at 11.0 67.0 0.0\n");
	}

	@Test
	public void inventoryStealing() throws Exception {
		// The first inventory click passes, the one straight after it is cancelled, and one seven
		// ticks later passes.
		String out = run("join Looter", "inv Looter", "inv Looter", "tick 7", "inv Looter");
		assertTrue(out.endsWith("> inv Looter\n> inv Looter\ncancelled\n> tick 7\n> inv Looter\n" + END));
	}

	@Test
	public void inspection() throws Exception {
		// Plain lacks uac.inspect, the console's "/inspect Target" has no player behind it, and
		// Seer holds uac.seeinspectors, so Seer never appears in the hide lines.
		String out = run("join Staff uac.inspect", "join Target", "join Seer uac.seeinspectors", "join Plain",
				"move Target 5 64 5", "Plain /inspect Target", "Staff /inspect", "Staff /inspect a b c d e",
				"Staff /inspect Nobody", "/inspect Target", "Staff /inspect Target", "join Other uac.inspect uac.seeinspectors",
				"move Other 9 64 9", "Other /inspect Target", "Staff /inspect", "quit Other");
		// A player without uac.inspect is told the command is unknown; no argument, five arguments
		// and an offline name each get their own error, and the console's command prints nothing.
		has(out, "[Plain] Unknown command", "§cNot enough arguments!", "§cToo many arguments!",
				"§cNobody is currently not online!", "> /inspect Target\n> Staff /inspect Target\n"
				+ "Staff teleported to 5.0 64.0 5.0\nTarget can no longer see Staff\nPlain can no longer see Staff\n"
				+ "[Staff] §aYou are now inspecting §eTarget\nStaff is in CREATIVE mode\nStaff is flying\n");
		// Ending the inspection undoes the start in reverse order and returns Staff to 0.5 64.0
		// 0.5, where Staff stood when it began.
		has(out, "> Staff /inspect\nTarget can see Staff again\nPlain can see Staff again\n"
				+ "[Staff] §aYou are no longer inspecting!\nStaff is not flying\nStaff is in SURVIVAL mode\n"
				+ "Staff teleported to 0.5 64.0 0.5\n");
		// Other quits while inspecting, and the quit alone ends that inspection and sends Other
		// back to 9 64 9 before the plug-in is disabled.
		assertTrue(out.endsWith("Other is in SURVIVAL mode\nOther teleported to 9.0 64.0 9.0\n" + END));
	}

	@Test
	public void inspectorsPickUpNothing() throws Exception {
		String out = run("join Picker uac.inspect", "join Dropper", "Picker /inspect Dropper", "pickup Picker", "pickup Dropper");
		// Only the inspecting Picker is told off and cancelled; Dropper's pickup prints nothing.
		assertTrue(out.endsWith("[Picker] §cYou can't pickup Items as an inspector!\ncancelled\n> pickup Dropper\n" + END));
	}

	@Test
	public void joinersDoNotSeeInspectors() throws Exception {
		String out = run("join Inspector uac.inspect", "join Watched", "Inspector /inspect Watched", "join Newbie",
				"join Staffer uac.seeinspectors", "Inspector /inspect", "join Later");
		// Newbie joins during the inspection and loses sight of Inspector at once; Staffer holds
		// uac.seeinspectors, and Later joins after it ended.
		has(out, "> join Newbie\nNewbie can no longer see Inspector\n");
		// Watched, when the inspection began, and Newbie
		assertEquals(2, count(out, "can no longer see Inspector"));
	}

	@Test
	public void ghostCopy() throws Exception {
		String out = run("join Ghosted", "move Ghosted 2 64 2");
		// On join the player is sent a list entry and a spawn for a copy of themselves at 0.5
		// 67.62 0.5; the move then resets that copy twice, sends a teleport packet and messages
		// the player.
		assertTrue(out.endsWith("> join Ghosted\nentity Ghosted at 0.5 67.62 0.5\npacket to Ghosted: PlayerInfo ADD_PLAYER Ghosted\n"
				+ "packet to Ghosted: NamedEntitySpawn Ghosted at 0.5 67.62 0.5\n> move Ghosted 2 64 2\n"
				+ "entity Ghosted at 0.5 67.0 0.5\nentity Ghosted at 0.5 67.0 0.5\n"
				+ "packet to Ghosted: EntityTeleport Ghosted at 0.5 67.0 0.5\n[Ghosted] tp\n" + END));
	}

	@Test
	public void stats() throws Exception {
		BlockingQueue<String> reports = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free port, read back from getAddress for the mcstats.url
		// property, which Metrics reads when it is constructed.
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", exchange -> {
			reports.add(exchange.getRequestURI() + " " + new Scanner(exchange.getRequestBody()).nextLine());
			// Length -1 answers 200 with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		service.start();
		System.setProperty("mcstats.url", "http://127.0.0.1:" + service.getAddress().getPort());
		try {
			// The report is posted from an asynchronous task, so poll waits up to ten seconds
			// instead of reading at once.
			run("join Counted", "tick");
			// The path carries the plug-in's name and the body its version and the single player
			// online, Counted.
			assertEquals("/plugin/UAC version=1.0&players=1", reports.poll(10, TimeUnit.SECONDS));
		} finally {
			service.stop(0);
		}
	}
}

/*
 * Gives the splash tests a feed on loopback and a bounded wait for the splash's background thread.
 * serve() publishes its port through the feed.url system property, so tests call it before
 * starting the splash or pressing retry. settle() then pumps the main looper until that thread's
 * result has become a started activity or a showing dialog.
 */
package com.Zallalin.Laughing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part around the splash: serves the stand-in feed on loopback and lets the main
 * looper deliver what the parser thread sends.
 */
public class FeedHost {

	/** Serves stubs/feed/jokes.xml on 127.0.0.1 and points the feed.url setting at it. */
	public static HttpServer serve() throws IOException {
		byte[] feed = Files.readAllBytes(Paths.get("stubs/feed/jokes.xml"));
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, feed.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(feed);
			}
		});
		server.start();
		System.setProperty("feed.url", "http://127.0.0.1:"
				+ server.getAddress().getPort() + "/jokes.xml");
		return server;
	}

	/** Runs the main looper until the splash started a screen or shows a dialog. */
	public static void settle(Activity splash) throws InterruptedException {
		// 200 rounds with a 50 ms sleep each give the 10 s limit named in the error.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// peek leaves the intent for the caller to take, and the isShowing check stops an
			// earlier, dismissed dialog from ending the wait.
			if (shadowOf(splash).peekNextStartedActivity() != null
					|| dialog != null && dialog.isShowing())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("the feed thread sent nothing in 10 s");
	}
}

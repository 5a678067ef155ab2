/*
 * Checks the splash against a live loopback feed and against a port with no listener. A good start
 * must fill Constants.details with the first joke, open JokesLatest and leave exactly the STORED
 * rows. A failed start must show the connection error dialog: positive retries, neutral opens
 * JokesLatest, and negative finishes without starting anything. reset() and stop() clear
 * Constants.details, the server and feed.url between tests, because all three are process-wide.
 */
package com.Zallalin.Laughing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataHandler.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash loads the feed, or shows the connection error dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartLaughingTest {

	/**
	 * Contains an apostrophe. Constants.details must return it as written, while the stored row
	 * must hold each ' as __20, as STORED shows.
	 */
	static final String DOCTOR = "Doctor, I can't feel my legs. That's because we amputated your arms.";
	/** The feed's rows: not the channel's "Free jokes service." entry, the empty one or the repeat. */
	static final String STORED = "Fri, 05 Aug 2011 07:00:00 GMT|Doctor|" + DOCTOR.replace("'", "__20") + "\n"
			+ "Thu, 04 Aug 2011 07:00:00 GMT|Knock knock|Knock knock.\n"
			+ "Who is there? Interrupting cow. Interrupting c- MOO!\n"
			+ "Tue, 02 Aug 2011 07:00:00 GMT|Three men|3 men walk into a bar. The fourth one ducks.\n"
			+ "Mon, 01 Aug 2011 07:00:00 GMT|Rule one|#1 rule of comedy: timing.\n";

	HttpServer server;

	@Before
	public void reset() {
		Constants.details = null;
	}

	@After
	public void stop() {
		// Null when the test never started a server.
		if (server != null)
			server.stop(0);
		System.clearProperty("feed.url");
	}

	@Test
	public void loadsTheFeedIntoTheDatabaseAndOpensTheFeaturedJoke() throws Exception {
		server = FeedHost.serve();
		StartLaughing splash = Robolectric.setupActivity(StartLaughing.class);
		FeedHost.settle(splash);

		assertEquals(JokesLatest.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("Doctor", Constants.details.getxTitle());
		assertEquals(DOCTOR, Constants.details.getxDesc());
		assertEquals("Fri, 05 Aug 2011 07:00:00 GMT", Constants.details.getPubDate());
		assertEquals(STORED, storedRows());
	}

	@Test
	public void connectionErrorDialogRetriesCancelsOrGoesOffline() throws Exception {
		StartLaughing splash = failedStart();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection Error", shadowOf(dialog).getTitle());
		assertEquals("Error while connecting to Server", shadowOf(dialog).getMessage());

		// The server starts only after the failure, so pressing retry reaches the feed this time.
		server = FeedHost.serve();
		press(AlertDialog.BUTTON_POSITIVE);
		FeedHost.settle(splash);
		assertEquals(JokesLatest.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The failed attempt stored nothing, so the table holds the rows of exactly one load.
		assertEquals(STORED, storedRows());

		// failedStart points feed.url at a closed port again, so the server still running from the
		// retry is not reached.
		splash = failedStart();
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(JokesLatest.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		splash = failedStart();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	/** Starts the splash against a port where nothing listens, until its dialog shows. */
	StartLaughing failedStart() throws Exception {
		// The socket is bound to get a free port and then closed, leaving no listener there, so
		// the splash's connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("feed.url", "http://127.0.0.1:" + closed.getLocalPort() + "/jokes.xml");
		}
		StartLaughing splash = Robolectric.setupActivity(StartLaughing.class);
		FeedHost.settle(splash);
		return splash;
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String storedRows() {
		// Reads the table directly by its database and table names, without VideoSQL. Each row is
		// written as PubDate|VideoTitle|VideoDesc and a newline, in the order the query returns
		// them.
		SQLiteDatabase db = RuntimeEnvironment.getApplication()
				.openOrCreateDatabase("JokesHolder", Context.MODE_PRIVATE, null);
		StringBuilder rows = new StringBuilder();
		try (Cursor cur = db.rawQuery("SELECT PubDate, VideoTitle, VideoDesc FROM jokesDB", null)) {
			while (cur.moveToNext())
				rows.append(cur.getString(0)).append('|').append(cur.getString(1)).append('|')
						.append(cur.getString(2)).append('\n');
		}
		db.close();
		return rows.toString();
	}
}

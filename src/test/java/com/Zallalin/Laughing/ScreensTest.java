/*
 * Drives each joke screen against rows written straight into the database. Each test checks what
 * the screen shows, that a play button speaks the joke through TextToSpeech, and that tapping the
 * joke text starts an SMS intent with the joke plus SEND_VIA. It also checks that each navigation
 * button starts the named screen and finishes the current one. start() clears Constants.details
 * and calls UpdateImageList as the splash does, so each test decides whether a featured joke is
 * preset. store() calls come before setupActivity because the screens show what the table holds
 * when they are created.
 */
package com.Zallalin.Laughing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataHandler.Constants;
import DataHandler.VideoDetails;
import DataHandler.VideoSQL;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The featured, random, by date and by word screens over the stored jokes. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * assertShares expects sms_body to be the joke followed by exactly this suffix, leading
	 * newline included.
	 */
	static final String SEND_VIA = "\n send via : Start Laugh Android app";
	static final String DOCTOR = "Doctor, I can't feel my legs.";
	static final String KNOCK = "Knock knock.\nWho is there?";
	static final String THREE = "3 men walk into a bar.";
	static final String RULE = "#1 rule of comedy: timing.";

	@Before
	public void start() {
		// what the splash does before any screen opens
		Constants.details = null;
		Constants.UpdateImageList();
	}

	@Test
	public void featuredShowsTheFirstStoredJokeSpeaksSharesAndNavigates() {
		store("Doctor", DOCTOR);
		store("Knock knock", KNOCK);
		JokesLatest screen = Robolectric.setupActivity(JokesLatest.class);

		assertEquals("Doctor", text(screen, R.id.TextView01));
		assertEquals(DOCTOR, text(screen, R.id.TextView02));
		assertSpeaks(screen, R.id.playButton, DOCTOR);
		assertSpeaks(screen, R.id.ImageButton02, DOCTOR);
		assertShares(screen, screen.findViewById(R.id.TextView02), DOCTOR);
		assertOpens(screen, R.id.random, RandomJokes.class);
		assertOpens(screen, R.id.byDate, ByDate.class);
		assertOpens(screen, R.id.byAlpha, ByWord.class);
	}

	@Test
	public void featuredShowsTheJokeTheFeedChose() {
		store("Doctor", DOCTOR);
		// With details preset, the featured screen shows this joke rather than the first stored
		// row, DOCTOR.
		Constants.details = new VideoDetails();
		Constants.details.setxTitle("Knock knock");
		Constants.details.setxDesc(KNOCK);
		JokesLatest screen = Robolectric.setupActivity(JokesLatest.class);

		assertEquals("Knock knock", text(screen, R.id.TextView01));
		assertEquals(KNOCK, text(screen, R.id.TextView02));
	}

	@Test
	public void randomShowsAStoredJokeSpeaksSharesAndNavigates() {
		store("Doctor", DOCTOR);
		store("Knock knock", KNOCK);
		RandomJokes screen = Robolectric.setupActivity(RandomJokes.class);

		String joke = text(screen, R.id.TextView02);
		// The screen picks one of the two jokes, so the title is checked against whichever joke
		// text was drawn.
		assertEquals(joke.equals(DOCTOR) ? "Doctor" : "Knock knock", text(screen, R.id.TextView01));
		assertTrue(joke.equals(DOCTOR) || joke.equals(KNOCK));
		assertSpeaks(screen, R.id.playButton, joke);
		assertSpeaks(screen, R.id.ImageButton02, joke);
		assertShares(screen, screen.findViewById(R.id.TextView02), joke);
		assertOpens(screen, R.id.random, RandomJokes.class);
		assertOpens(screen, R.id.Featured, JokesLatest.class);
		assertOpens(screen, R.id.byDate, ByDate.class);
		assertOpens(screen, R.id.byAlpha, ByWord.class);
	}

	@Test
	public void byDateListsLastStoredFirstAndBackClearsTheFeaturedJoke() {
		store("Doctor", DOCTOR);
		store("Knock knock", KNOCK);
		store("Rule one", RULE);
		ByDate screen = Robolectric.setupActivity(ByDate.class);

		ListView list = screen.findViewById(R.id.ListView);
		// Stored in the order DOCTOR, KNOCK, RULE, so the list must run in reverse: the last
		// stored comes first.
		assertRows(list, RULE, KNOCK, DOCTOR);
		View row = list.getChildAt(1);
		assertShares(screen, row.findViewById(R.id.TextView01), KNOCK);
		assertSpeaks(row, R.id.ImageButton02, KNOCK);
		assertSpeaks(row, R.id.play, KNOCK);
		assertOpens(screen, R.id.random, RandomJokes.class);
		assertOpens(screen, R.id.Featured, JokesLatest.class);
		assertOpens(screen, R.id.byAlpha, ByWord.class);

		// Set to a non-null value first, so the assertNull after the back key proves the screen
		// cleared it.
		Constants.details = new VideoDetails();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(Constants.details);
	}

	@Test
	public void anEmptyTableGivesNoFirstJokeAndAnEmptyDateList() {
		VideoSQL sql = new VideoSQL(RuntimeEnvironment.getApplication());
		// Opening the database before the screen starts is the only step that differs from the
		// error-dialog test, and here ByDate shows no dialog and no rows.
		sql.OpenCreateDatabase();
		assertNull(sql.getFirstVideo());
		sql.CloseOpenedDatabase();

		ByDate screen = Robolectric.setupActivity(ByDate.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertRows(screen.findViewById(R.id.ListView));
	}

	@Test
	public void byWordListsJokesStartingWithADigitSymbolOrLetterZToA() {
		store("Doctor", DOCTOR);
		store("Rule one", RULE);
		store("Three men", THREE);
		store("Knock knock", KNOCK);
		ByWord screen = Robolectric.setupActivity(ByWord.class);

		ListView list = screen.findViewById(R.id.ListView);
		// Rows are ordered by joke text from the highest first character down: K, then D, then the
		// digit 3. RULE, which starts with #, is expected to be absent.
		assertRows(list, KNOCK, DOCTOR, THREE);
		View row = list.getChildAt(2);
		assertShares(screen, row.findViewById(R.id.TextView01), THREE);
		assertSpeaks(row, R.id.play, THREE);
		assertOpens(screen, R.id.random, RandomJokes.class);
		assertOpens(screen, R.id.byDate, ByDate.class);
		assertOpens(screen, R.id.Featured, JokesLatest.class);
	}

	@Test
	public void everyScreenShowsTheErrorDialogBeforeAnyFeedWasStored() {
		// Several screens in one test are safe to check because getLatestAlertDialog always
		// returns the newest dialog, the one this screen just showed.
		for (Class<? extends Activity> type : new Class[] { JokesLatest.class,
				RandomJokes.class, ByDate.class, ByWord.class }) {
			Activity screen = Robolectric.setupActivity(type);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Sorry !! Error occured , Closing the Application",
					shadowOf(dialog).getMessage());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling runs the dismissal and finish that the click posted, before isShowing and
			// isFinishing are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertTrue(type.getSimpleName(), screen.isFinishing());
		}
	}

	/** Stores one joke the way the feed handler does. */
	static void store(String title, String joke) {
		VideoDetails details = new VideoDetails();
		details.setxTitle(title);
		details.setxDesc(joke);
		VideoSQL sql = new VideoSQL(RuntimeEnvironment.getApplication());
		sql.OpenCreateDatabase();
		sql.InsertDataValues(details);
		sql.CloseOpenedDatabase();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void assertRows(ListView list, String... jokes) {
		// With no jokes given, this asserts only that the list has no child rows.
		assertEquals(jokes.length, list.getChildCount());
		for (int i = 0; i < jokes.length; i++)
			assertEquals(jokes[i], ((TextView) list.getChildAt(i).findViewById(R.id.TextView01))
					.getText().toString());
	}

	static void assertSpeaks(Activity screen, int id, String joke) {
		assertSpeaks(screen.getWindow().getDecorView(), id, joke);
	}

	static void assertSpeaks(View parent, int id, String joke) {
		// Uses the most recent TextToSpeech instance, so the screen must have created one before
		// this is called. Clearing the last text stops a value spoken by an earlier click from
		// passing.
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.clearLastSpokenText();
		parent.findViewById(id).performClick();
		assertEquals(joke, tts.getLastSpokenText());
	}

	static void assertShares(Activity screen, View text, String joke) {
		text.performClick();
		// getNextStartedActivity consumes the intent, so a later assertOpens sees only the intent
		// its own click started.
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:", sms.getDataString());
		assertEquals(joke + SEND_VIA, sms.getStringExtra("sms_body"));
	}

	static void assertOpens(Activity screen, int button, Class<? extends Activity> next) {
		screen.findViewById(button).performClick();
		// Compares the class name of the started intent's component, so the intent must name an
		// explicit activity.
		assertEquals(next.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}

/*
 * Opens the launcher activity in Robolectric and waits with FeedHost.settle. It then prints one of
 * two outcomes: the started screen's short class name with its two text views, or the dialog's
 * title, message and three button labels. It asserts nothing, and it never calls FeedHost.serve,
 * so the feed address is whatever the run's feed.url supplies.
 */
package com.Zallalin.Laughing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start in its host, Robolectric: opens the launcher activity, waits for the feed and
 * prints what the user then sees. Run by name (README); the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StartLaughing splash = Robolectric.setupActivity(StartLaughing.class);
		FeedHost.settle(splash);
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next != null) {
			// The splash's own intent is passed in, so the featured screen is created from what
			// the splash put into it.
			JokesLatest screen = Robolectric.buildActivity(JokesLatest.class, next).setup().get();
			System.out.println("== " + next.getComponent().getShortClassName());
			System.out.println(((TextView) screen.findViewById(R.id.TextView01)).getText());
			System.out.println(((TextView) screen.findViewById(R.id.TextView02)).getText());
		} else {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("== " + shadowOf(dialog).getTitle());
			System.out.println(shadowOf(dialog).getMessage());
			System.out.println("[" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
					+ "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText()
					+ "] [" + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "]");
		}
	}
}

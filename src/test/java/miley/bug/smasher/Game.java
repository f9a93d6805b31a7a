/*
 * Starts main under Robolectric and answers its modal dialogs from a daemon thread. That thread
 * must already run before a dialog shows, because Msgbox keeps the main thread in its own message
 * loop until the dialog closes. It polls for a new AlertDialog every 5 ms and posts each click, or
 * an AssertionError, to the main looper, where that loop runs it. Each answer call replaces the
 * shared player field, and only the newest thread acts.
 */
package miley.bug.smasher;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts main under Robolectric and answers its modal dialogs from another thread, as a player would. */
final class Game {
	static ActivityController<main> start(int... answers) {
		// Without media info ShadowMediaPlayer rejects a data source, so here every source is a
		// 1000 ms clip that is ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// This comes before setup, whose Ready? dialog would block it.
		answer(answers);
		return Robolectric.buildActivity(main.class).setup();
	}

	/** The thread that answers for the running test; one left from an earlier test stops at its next look. */
	private static volatile Thread player;

	/**
	 * Clicks the given button of each next dialog in turn. Where none comes in time, or one more comes before
	 * the next call, the main thread fails rather than wait for ever.
	 */
	static void answer(int... buttons) {
		final Handler mainThread = new Handler(Looper.getMainLooper());
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		player = new Thread(() -> {
			AlertDialog seen = before;
			// The extra pass, i == buttons.length, waits with no time limit for a dialog that
			// nobody should show.
			for (int i = 0; i <= buttons.length; i++) {
				long end = System.currentTimeMillis() + 20000;
				AlertDialog next;
				while ((next = ShadowAlertDialog.getLatestAlertDialog()) == seen || next == null) {
					if (player != Thread.currentThread())
						return;
					if (i < buttons.length && System.currentTimeMillis() > end) {
						mainThread.post(() -> { throw new AssertionError("no dialog to answer"); });
						return;
					}
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						return;
					}
				}
				if (player != Thread.currentThread())
					return;
				final AlertDialog dialog = seen = next;
				if (i == buttons.length) {
					mainThread.post(() -> { throw new AssertionError("unanswered dialog"); });
					return;
				}
				final int which = buttons[i];
				mainThread.post(() -> dialog.getButton(which).performClick());
			}
		});
		player.setDaemon(true);
		player.start();
	}
}

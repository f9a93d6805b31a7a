/*
 * Plays one game for a person to look at, not to check. It answers Ready? with the positive
 * button, lets three seconds of ticks run, prints the game's own log lines and its state, and
 * saves a picture of the window.
 */
package miley.bug.smasher;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): plays three seconds of a game after GO!, prints the game's log, the score and Miley's
 * bites, and writes what the screen shows to target/screen.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void play() throws Exception {
		main game = Game.start(BUTTON_POSITIVE).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// ShadowLog keeps what android.util.Log wrote, and B4A is the tag that BA.LogInfo uses.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("B4A"))
				System.out.println(item.msg);
		}
		System.out.println("Score: " + game._score.current + ", Miley's bites: " + game._anmmiley.bugNo);
		// The decor view is the activity's own window, so a dialog, which has a window of its own,
		// would not appear in the picture.
		View screen = game.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory; if the target folder is missing,
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

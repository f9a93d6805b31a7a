/*
 * Drives the game end to end through main's own views, keys and events on an 800 by 480 landscape
 * screen with native graphics, so drawn pixels can be checked. Each test starts main through
 * Game.start, which must get one button, in order, for every dialog the test will see; one dialog
 * more or less fails the test. Game time advances through idle, which runs the timer ticks that
 * come due, so every check of seed, positions or sounds follows an idle of a chosen length. The
 * helpers at the end read views, bitmaps and sounds through Robolectric's shadows.
 */
package miley.bug.smasher;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowProcess;

/** One test for each of the game's jobs, each through main as Android starts it, on an 800 by 480 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	/**
	 * Dialog answers by button: GO and YES are both Android's positive button, NO is the negative
	 * one, and CANCEL is the neutral one, which Common.DialogResponse.CANCEL also names.
	 */
	private static final int GO = BUTTON_POSITIVE, YES = BUTTON_POSITIVE, NO = BUTTON_NEGATIVE, CANCEL = BUTTON_NEUTRAL;
	/**
	 * The more button and the store menu item must open this address in a view intent.
	 */
	private static final String STORE = "http://play.google.com/store/search?q=examplestudio";

	@Test
	public void startBuildsTheScreenAsksReadyAndGoStartsTheGameTimer() {
		main m = Game.start(GO).get();
		assertEquals("Ready?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Over 10 ms of Robolectric time, seed rises by exactly one, so the timer has ticked once
		// since GO.
		int seed = m._tick.seed;
		idle(10);
		assertEquals(seed + 1, m._tick.seed);
		View panel = m._game.pnl.getObject();
		assertSame(m.layout, panel.getParent());
		assertEquals(new Rect(0, 0, 800, 480), bounds(panel));
		// The width of 160 means the panel shows an image as its background; a canvas on the panel
		// would have made an 800-wide bitmap, because CanvasWrapper sizes its bitmap from the
		// view.
		assertEquals(160, ((BitmapDrawable) panel.getBackground()).getBitmap().getWidth());
		assertEquals(new Rect(0, 0, 800, 480), bounds(m._game.acsf.getObject()));
		// Both buttons are 60 by 60 on the bottom edge, with 8 pixels between them (67 to 75).
		assertEquals(new Rect(7, 420, 67, 480), bounds(m._game.btnExit.getObject()));
		assertEquals(new Rect(75, 420, 135, 480), bounds(m._game.btnWazumbi.getObject()));
		assertEquals(new Rect(135, 0, 435, 60), bounds(m._score.pnl.getObject()));
		// A score of 0 is one digit centred on the 300-wide panel; with 60-wide digits it spans
		// 120 to 180. So x 122, y 2 is pixel (2, 2) of the digit image, the pixel that digit()
		// reads.
		assertEquals(digit(m, 0), score(m).getPixel(122, 2));
	}

	@Test
	public void ticksSeedBugsThatMoveTowardMileyAndEveryBugIsDrawn() {
		main m = Game.start(GO).get();
		// 2.8 seconds of ticks must leave more than eight bugs active.
		idle(2800);
		Map<Bitmap, List<Rect>> drawn = drawnBitmaps(m);
		int active = 0;
		main._anmtype newest = m._anm[0];
		for (main._anmtype bug : m._anm) {
			if (bug.active) {
				active++;
				// The test follows the rightmost active bug; its left edge must have fallen after
				// 100 ms more.
				if (bug.tRect.getLeft() > newest.tRect.getLeft())
					newest = bug;
				// Each active bug's image is picked by its bugNo and by frame plus mode, and it
				// must be drawn at exactly its tRect.
				assertTrue(drawn.get(m._bmpbug[bug.bugNo][bug.frame + bug.mode].getObject()).contains(bug.tRect.getObject()));
			}
		}
		assertTrue("more bugs than bug kinds: " + active, active > 8);
		// Miley is drawn once, at her tRect, with the image for her count of bites (bugNo).
		assertEquals(List.of(m._anmmiley.tRect.getObject()), drawn.get(m._bmpmiley[m._anmmiley.bugNo].getObject()));
		int left = newest.tRect.getLeft();
		idle(100);
		assertTrue(newest.tRect.getLeft() < left);
	}

	@Test
	public void aTouchDownOnABugKillsItScoresAndShowsTheTongueForTwoDraws() throws Exception {
		main m = Game.start(GO).get();
		// The test takes slot 0 as live after one second of ticks.
		idle(1000);
		main._anmtype bug = m._anm[0];
		int x = bug.tRect.getCenterX(), y = bug.tRect.getCenterY();
		// Only a touch down counts: a move or a lift over the bug, or a down at (5, 5) away from
		// it, leaves the score at 0 and the bug moving.
		touch(m, MotionEvent.ACTION_MOVE, x, y);
		touch(m, MotionEvent.ACTION_UP, x, y);
		touch(m, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(0, m._score.current);
		assertEquals(m._anmdata.MODE_MOVING, bug.mode);
		// The flag is cleared first, so the check below sees only the redraw that the kill asks
		// for.
		shadowOf(m._score.pnl.getObject()).clearWasInvalidated();
		touch(m, MotionEvent.ACTION_DOWN, x, y);
		assertEquals(1, m._score.current);
		assertEquals(m._anmdata.MODE_DYING, bug.mode);
		assertTrue(shadowOf(m._score.pnl.getObject()).wasInvalidated());
		assertEquals(State.STARTED, state(main._mdp.splooge[1]));
		int tongue = Color.rgb(0xc4, 0x6c, 0x61);
		// The tongue runs from (bX, bY) to the touch, so its midpoint shows the tongue colour for
		// two draws and not on the third.
		int midX = (int) (m._toungue.bX + x) / 2, midY = (int) (m._toungue.bY + y) / 2;
		assertEquals(tongue, draw(m).getPixel(midX, midY));
		assertEquals(tongue, draw(m).getPixel(midX, midY));
		assertNotEquals(tongue, draw(m).getPixel(midX, midY));
		// A second down on the dying bug scores nothing more.
		touch(m, MotionEvent.ACTION_DOWN, x, y);
		assertEquals(1, m._score.current);
		// This allows up to 400 ms for the dying to end; afterwards the slot may be empty or may
		// already hold a new moving bug.
		for (int t = 0; t < 40 && bug.active && bug.mode == m._anmdata.MODE_DYING; t++)
			idle(10);
		assertTrue("removed, or its slot seeded anew", !bug.active || bug.mode == m._anmdata.MODE_MOVING);
	}

	@Test
	public void nineBitesEndTheGameWherePlayAgainYesStartsANewGameAndNoExits() throws Exception {
		// The four answers come in the order the dialogs appear: GO to Ready?, YES to the first
		// Play Again?, GO to the next Ready?, and NO to the second Play Again?.
		main m = Game.start(GO, YES, GO, NO).get();
		// This runs up to ten seconds of play with no touches, until Miley has nine bites.
		for (int t = 0; t < 1000 && m._anmmiley.bugNo < 9; t++)
			idle(10);
		assertEquals(9, m._anmmiley.bugNo);
		assertEquals(9, m._score.current);
		assertEquals(State.STARTED, state(main._mdp.hit));
		// Pixel (32, 64) of the ninth-bite image shows at (120, 210), so Miley is drawn with that
		// image.
		assertEquals(m._bmpmiley[9].getObject().getPixel(32, 64), draw(m).getPixel(120, 210));
		// 600 ms more brings Play Again?; YES answers it, a new Ready? follows, and GO restarts
		// the game with score and bites at 0.
		idle(600);
		assertEquals(List.of("Ready?", "Play Again?", "Ready?"), messages());
		assertEquals(State.STARTED, state(main._mdp.loose));
		assertEquals(0, m._score.current);
		assertEquals(0, m._anmmiley.bugNo);
		// The second game runs until NO exits.
		for (int t = 0; t < 1000 && !m.isFinishing(); t++)
			idle(10);
		assertEquals(List.of("Ready?", "Play Again?", "Ready?", "Play Again?"), messages());
		assertExited(m);
	}

	@Test
	public void theScoreIsDrawnCentredInDigitImagesAndEveryTwentyPointsBugsComeFaster() throws Exception {
		main m = Game.start(GO).get();
		assertEquals(28, m._tick.seedBug);
		// _updatescore adds to the score. 0 + 19 gives two digits, centred at 90 to 150 and 150 to
		// 210 if they are 60 wide, so x 92 and x 152 are pixel 2 of each digit, and x 88 and x 212
		// lie outside and are transparent.
		main._updatescore(19);
		assertEquals(0, score(m).getPixel(88, 30));
		assertEquals(digit(m, 1), score(m).getPixel(92, 2));
		assertEquals(digit(m, 9), score(m).getPixel(152, 2));
		assertEquals(0, score(m).getPixel(212, 30));
		// 19 points leave seedBug alone; 19 + 1 = 20 reaches the first step of twenty and takes
		// seedBug from 28 to 26.
		assertEquals(28, m._tick.seedBug);
		main._updatescore(1);
		assertEquals(digit(m, 2), score(m).getPixel(92, 2));
		assertEquals(digit(m, 0), score(m).getPixel(152, 2));
		assertEquals(26, m._tick.seedBug);
	}

	@Test
	public void theExitButtonStopsTheGameUntilCancelAndYesExits() throws Exception {
		main m = Game.start(GO).get();
		// The exit dialog is modal, so performClick returns only once the dialog is answered, and
		// the answer must be set up before the click.
		Game.answer(CANCEL);
		m._game.btnExit.getObject().performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("Exit"));
		assertEquals(State.STARTED, state(main._mdp.click));
		int seed = m._tick.seed;
		idle(10);
		// After Cancel the timer ticks again.
		assertNotEquals(seed, m._tick.seed);
		assertFalse(m.isFinishing());
		// With Yes the timer stops and the game exits.
		Game.answer(YES);
		m._game.btnExit.getObject().performClick();
		seed = m._tick.seed;
		idle(100);
		assertEquals(seed, m._tick.seed);
		assertExited(m);
	}

	@Test
	public void theMoreButtonClicksAndOpensTheStoreInTheBrowser() throws Exception {
		main m = Game.start(GO).get();
		m._game.btnWazumbi.getObject().performClick();
		assertEquals(State.STARTED, state(main._mdp.click));
		Intent browser = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(STORE, browser.getDataString());
	}

	@Test
	public void theBackKeyExits() throws Exception {
		main m = Game.start(GO).get();
		assertTrue(key(m, KeyEvent.KEYCODE_BACK));
		// idle(0) runs any message that the key press posted for now, before the exit is checked.
		idle(0);
		assertExited(m);
	}

	@Test
	public void theVolumeKeysStepTheMusicAndAreLeftToTheSystemAtTheEnds() {
		main m = Game.start(GO).get();
		AudioManager audio = (AudioManager) m.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// From 0, down is left to the system (false), while up is taken and steps the music stream
		// to 1; at max, up is left to the system and changes nothing.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertFalse(key(m, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(key(m, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(key(m, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		assertFalse(key(m, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void leavingTheAppExitsAndNoEventReachesTheGameAfterwards() throws Exception {
		ActivityController<main> controller = Game.start(GO);
		main m = controller.get();
		// Pausing alone exits, and 100 ms later seed has not moved, so no tick reached the game.
		controller.pause();
		assertExited(m);
		int seed = m._tick.seed;
		idle(100);
		assertEquals(seed, m._tick.seed);
	}

	@Test
	public void menuItemsShowInTheOptionsMenuAndRaiseTheirClickEvent() {
		main m = Game.start(GO).get();
		// With no items added, the options menu is not shown (false).
		assertFalse(m.onCreateOptionsMenu(new RoboMenu(m)));
		m.addMenuItem(new B4AMenuItem("Store", new BitmapDrawable(m.getResources(), m._bmpmiley[0].getObject()), "btnWazumbi", true));
		RoboMenu menu = new RoboMenu(m);
		assertTrue(m.onCreateOptionsMenu(menu));
		MenuItem item = menu.getItem(0);
		assertEquals("Store", item.getTitle());
		assertNotNull(item.getIcon());
		((RoboMenuItem) item).click();
		assertEquals(STORE, shadowOf(m).getNextStartedActivity().getDataString());
	}

	private static void idle(long ms) {
		// Advances the paused main looper's clock by ms and runs every message that comes due,
		// including timer ticks and the clicks that Game posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Rect bounds(View v) {
		// These are where layout put the view, unlike ViewWrapper's getters, which read what
		// AddView asked for.
		return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	}

	/** What the surface shows at one draw. */
	private static Bitmap draw(main m) {
		// Each call draws the surface afresh, so the tongue test counts its calls as draws.
		Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		m._game.acsf.getObject().draw(new Canvas(b));
		return b;
	}

	/** The bitmaps that one draw of the surface puts down, each with the places it goes to. */
	private static Map<Bitmap, List<Rect>> drawnBitmaps(main m) {
		final Map<Bitmap, List<Rect>> drawn = new HashMap<>();
		// Only the Rect-to-Rect drawBitmap is recorded, keyed by the Bitmap object, and other
		// drawing lands on a throwaway bitmap. Each place is copied because the game keeps moving
		// its tRects.
		m._game.acsf.getObject().draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				drawn.computeIfAbsent(bitmap, b -> new ArrayList<>()).add(new Rect(dst));
			}
		});
		return drawn;
	}

	private static Bitmap score(main m) {
		// This is the bitmap that the score is drawn into.
		return ((BitmapDrawable) m._score.pnl.getObject().getBackground()).getBitmap();
	}

	/** The tile colour of a digit's image. */
	private static int digit(main m, int d) {
		return m._score.bmp[d].getObject().getPixel(2, 2);
	}

	private static void touch(main m, int action, int x, int y) {
		// The event goes straight to the surface with down time and event time 0; the surface sits
		// at 0,0, so x and y are also screen points.
		m._game.acsf.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static boolean key(main m, int code) {
		// Calls onKeyDown directly: true means the game took the key, and false leaves it to the
		// system.
		return m.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	private static List<String> messages() {
		List<String> shown = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			shown.add(shadowOf((AlertDialog) d).getMessage().toString());
		return shown;
	}

	private static State state(MediaPlayerWrapper sound) throws Exception {
		// The stub keeps its MediaPlayer private, so the test reads it by reflection to get the
		// shadow's state.
		Field player = MediaPlayerWrapper.class.getDeclaredField("player");
		player.setAccessible(true);
		return shadowOf((MediaPlayer) player.get(sound)).getState();
	}

	/** The sounds are released, the activity finished and the process ended. */
	private static void assertExited(main m) throws Exception {
		// END is a player's state after release; ShadowProcess records killProcess instead of
		// ending the test JVM.
		assertEquals(State.END, state(main._mdp.click));
		assertEquals(State.END, state(main._mdp.splooge[0]));
		assertTrue(m.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}

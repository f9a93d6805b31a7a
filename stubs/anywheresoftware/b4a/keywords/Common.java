// Stand-in for the B4A runtime's Common: the keywords that main calls, on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * Maps B4A keywords onto Android calls: Msgbox2 goes through Msgbox.showModal, so it returns only
 * once the dialog closes; LoadBitmap reads the assets whatever dir is passed; DipToCurrent
 * multiplies by BALayout.deviceScale and truncates; ExitApplication finishes the current activity,
 * if any, before killing the process; and Rnd hands max minus min to Random.nextInt, which throws
 * unless max exceeds min.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;
	private static final Random random = new Random();

	public static class Colors {
		public static final int Transparent = Color.TRANSPARENT;

		public static int RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
		public static final int KEYCODE_VOLUME_DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;
		public static final int KEYCODE_VOLUME_UP = KeyEvent.KEYCODE_VOLUME_UP;
	}

	/** The values of Android's positive and neutral (Cancel) dialog buttons. */
	public static class DialogResponse {
		public static final int POSITIVE = AlertDialog.BUTTON_POSITIVE;
		public static final int CANCEL = AlertDialog.BUTTON_NEUTRAL;
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class File {
		/** The loaders read from the assets, the only folder that main names. */
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static class LayoutValues {
		public int Width;
		public int Height;

		@Override
		public String toString() {
			return Width + " x " + Height;
		}
	}

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	/** Shows a modal dialog with the buttons whose text is not empty; returns the answer, CANCEL if none. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		final int[] result = {DialogResponse.CANCEL};
		AlertDialog.OnClickListener answer = (dialog, which) -> result[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			b.setNegativeButton(negative, answer);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		Msgbox.showModal(b.create());
		return result[0];
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/** Finishes the current activity and ends the process. */
	public static void ExitApplication() {
		WeakReference<BA> current = BA.sharedProcessBA.activityBA;
		if (current != null && current.get() != null)
			current.get().activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
		CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
		bitmap.Initialize(dir, file);
		return bitmap;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues values = new LayoutValues();
		values.Width = dm.widthPixels;
		values.Height = dm.heightPixels;
		return values;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.deviceScale);
	}

	/** A random number from min, included, to max, excluded. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int Asc(char c) {
		return c;
	}

	public static boolean Not(boolean value) {
		return !value;
	}
}

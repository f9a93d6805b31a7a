// Stand-in for the B4A runtime's CanvasWrapper: draws on a bitmap that its view shows as background, seen once the
// view is invalidated; with the RectWrapper and BitmapWrapper that main draws with.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	private Canvas canvas;

	/** The bitmap takes the size that AddView gave the view. */
	public void Initialize(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	/** Sets every pixel to the colour; Transparent clears. */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap, src, dest, null);
	}

	public static class RectWrapper {
		private Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}

		public Rect getObject() {
			return rect;
		}

		public int getLeft() {
			return rect.left;
		}

		public void setLeft(int left) {
			rect.left = left;
		}

		public int getTop() {
			return rect.top;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public int getRight() {
			return rect.right;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public int getBottom() {
			return rect.bottom;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}

		public int getCenterX() {
			return rect.centerX();
		}

		public int getCenterY() {
			return rect.centerY();
		}
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		/** main loads its images from the assets alone. */
		public void Initialize(String dir, String file) throws IOException {
			try (InputStream in = BA.applicationContext.getAssets().open(file)) {
				bitmap = BitmapFactory.decodeStream(in);
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}
}

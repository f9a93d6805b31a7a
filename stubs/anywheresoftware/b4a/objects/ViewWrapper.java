// Stand-in for the B4A runtime's ViewWrapper: the view behind a B4A view object, and where AddView placed it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;

	public T getObject() {
		return view;
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	public void Invalidate() {
		view.invalidate();
	}

	// These read what AddView set, as main reads them before any layout pass.
	public int getLeft() {
		return ((BALayout.LayoutParams) view.getLayoutParams()).left;
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}
}

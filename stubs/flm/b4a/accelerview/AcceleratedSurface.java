// Stand-in for the Accelerated Surface library's AcceleratedSurface: a transparent view that raises
// <event>_draw with an AcceleratedCanvas at each draw and <event>_touch at each touch.
package flm.b4a.accelerview;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AcceleratedSurface extends ViewWrapper<View> {
	public void Initialize(final BA ba, String eventName, boolean hardwareAccelerated) {
		final String draw = eventName + "_draw", touch = eventName + "_touch";
		view = new View(ba.context) {
			@Override
			protected void onDraw(Canvas canvas) {
				ba.raiseEvent(AcceleratedSurface.this, draw, new AcceleratedCanvas(canvas));
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				ba.raiseEvent(AcceleratedSurface.this, touch, event.getAction(), (int) event.getX(), (int) event.getY(), event);
				return true;
			}
		};
		if (hardwareAccelerated)
			view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}
}

// Stand-in for the B4A runtime's ButtonWrapper: a Button whose click raises <event>_click.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName + "_click";
		view = new Button(ba.context);
		// Only Click is raised; B4A's Button also raises LongClick.
		view.setOnClickListener(v -> ba.raiseEvent(this, event));
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}
}

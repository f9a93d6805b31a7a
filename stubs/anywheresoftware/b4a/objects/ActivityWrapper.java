// Stand-in for the B4A runtime's ActivityWrapper: the activity's BALayout, as a panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String name) {
		view = ba.vg;
	}

	public void reinitializeForShell(BA ba, String name) {
		view = ba.vg;
	}
}

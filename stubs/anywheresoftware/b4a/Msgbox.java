// Stand-in for the B4A runtime's Msgbox: shows a dialog modally, running the main thread's messages until it
// closes.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog open;

	public static void showModal(Dialog dialog) {
		final boolean[] closed = {false};
		dialog.setOnDismissListener(d -> closed[0] = true);
		open = dialog;
		dialog.show();
		try {
			// A nested Looper.loop() could not be left; the hidden MessageQueue.next() hands out the messages.
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!closed[0]) {
				Message m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
			}
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open = null;
		}
	}

	public static void dismiss(boolean closeDialogs) {
		isDismissing = true;
		if (closeDialogs && open != null)
			open.dismiss();
	}
}

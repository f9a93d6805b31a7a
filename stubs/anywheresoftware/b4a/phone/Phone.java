// Stand-in for the B4A Phone library: stream volumes through AudioManager, and the browser's intent.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import anywheresoftware.b4a.BA;

/**
 * Uses the AudioManager of BA.applicationContext, so a BA must exist first; OpenBrowser only
 * builds an ACTION_VIEW intent.
 */
public class Phone {
	public static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;

	private static AudioManager audio() {
		return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public int GetVolume(int stream) {
		return audio().getStreamVolume(stream);
	}

	public int GetMaxVolume(int stream) {
		return audio().getStreamMaxVolume(stream);
	}

	public void SetVolume(int stream, int volume, boolean showUI) {
		audio().setStreamVolume(stream, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}

// Stand-in for the B4A runtime's MediaPlayerWrapper: an android.media.MediaPlayer on a sound from the assets.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize2(BA ba, String eventName) {
		// eventName is ignored, so no Complete event is raised, unlike B4A's MediaPlayer.
		player = new MediaPlayer();
	}

	/** main loads its sounds from the assets alone. */
	public void Load(String dir, String file) throws IOException {
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		player.prepare();
	}

	public void Play() {
		player.start();
	}

	public void Release() {
		player.release();
	}
}

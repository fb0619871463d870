/*
 * Watches one path for file creation and reports every CREATE event to
 * ScreenShotCaptureDetector.ScreenShotTaken.
 */
package net.talronia.screenshotcapturedetector;

import android.os.FileObserver;

public class TalroNiaFileObserver extends FileObserver {

	public TalroNiaFileObserver(String path) {
		super(path, FileObserver.CREATE);
	}

	@Override
	public void onEvent(int event, String path) {
		if ((event & FileObserver.CREATE) != 0) {
			ScreenShotCaptureDetector.ScreenShotTaken();
		}
	}
}

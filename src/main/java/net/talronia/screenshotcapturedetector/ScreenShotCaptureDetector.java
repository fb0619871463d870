/*
 * Watches the public Pictures/Screenshots folder and forwards screenshot events to Unity's
 * ScreenCaptureDetector object.
 */
package net.talronia.screenshotcapturedetector;

import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class ScreenShotCaptureDetector {

	private static TalroNiaFileObserver _fileObserver;
	
	public static void Initialize(){
		
		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File screenShotDir = new File(path, "Screenshots");
		
		_fileObserver = new TalroNiaFileObserver(screenShotDir.getPath());
		_fileObserver.startWatching();
	}
	
	public static void ScreenShotTaken(){
		// Unity resolves the object and method by name, so both must match the scene; the empty
		// argument carries no data.
		UnityPlayer.UnitySendMessage("ScreenCaptureDetector", "UserTookScreenShot", "");
	}
}

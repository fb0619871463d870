/*
 * Unity native activity that clears every notification this app has posted each time it returns to
 * the foreground.
 */
package net.talronia.application;

import android.app.NotificationManager;
import android.content.Context;

import com.unity3d.player.UnityPlayerNativeActivity;

public class TalroNiaNativeActivity extends UnityPlayerNativeActivity{

	protected void onResume() 
	{
		super.onResume();
		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	 	notificationManager.cancelAll();
	}
}

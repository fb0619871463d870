/*
 * GCM intent service that passes each push event (error, message, registration and unregistration)
 * to a Unity game object as a string. The target object and the sender ID are read from
 * MainActivity's static fields, so Unity must set them before Android creates this service.
 */
package net.talronia.skyvugcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.unity3d.player.UnityPlayer;

public class GCMIntentService extends GCMBaseIntentService {
	
	public GCMIntentService() {
		super(MainActivity.SendId);
	}
	
	private final String MESSAGE_PROPERTY = "message";
	private final String ON_ERROR_METHOD_NAME = "OnError";
	private final String ON_MESSAGE_METHOD_NAME = "OnMessage";
	private final String ON_REGISTERED_METHOD_NAME = "OnRegistered";
	private final String ON_UNREGISTERED_METHOD_NAME = "OnUnregistered";
	
	 @Override
	 protected void onError(Context context, String errorId) {
		  UnityPlayer.UnitySendMessage(MainActivity.GameObjectName, ON_ERROR_METHOD_NAME, errorId);
	 }
	
	 @Override
	 protected void onMessage(Context context, Intent intent) {
		  // Only the "message" extra of the push is forwarded; it is null if the sender did not
		  // include it.
		  String message = intent.getStringExtra(MESSAGE_PROPERTY);
		  UnityPlayer.UnitySendMessage(MainActivity.GameObjectName, ON_MESSAGE_METHOD_NAME, message);
	 }
	
	 @Override
	 protected void onRegistered(Context context, String registrationId) {
		  UnityPlayer.UnitySendMessage(MainActivity.GameObjectName, ON_REGISTERED_METHOD_NAME, registrationId);
	 }
	
	 @Override
	 protected void onUnregistered(Context context, String registrationId) {
		  UnityPlayer.UnitySendMessage(MainActivity.GameObjectName, ON_UNREGISTERED_METHOD_NAME, registrationId);
	 }

}

package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the GCM client library's service: dispatches each GCM intent to its callback. */
public abstract class GCMBaseIntentService extends IntentService {
	protected GCMBaseIntentService(String senderId) {
		super("GCMIntentService-" + senderId);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String registrationId = intent.getStringExtra("registration_id");
		if (GCMRegistrar.RECEIVE.equals(intent.getAction())) {
			onMessage(context, intent);
		} else if (registrationId != null) {
			GCMRegistrar.setRegistrationId(context, registrationId);
			onRegistered(context, registrationId);
		} else if (intent.hasExtra("unregistered")) {
			String oldId = GCMRegistrar.getRegistrationId(context);
			GCMRegistrar.setRegistrationId(context, "");
			onUnregistered(context, oldId);
		} else {
			// Every error goes straight to onError here, unlike the GCM library, which first
			// retries SERVICE_NOT_AVAILABLE with backoff.
			onError(context, intent.getStringExtra("error"));
		}
	}

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}

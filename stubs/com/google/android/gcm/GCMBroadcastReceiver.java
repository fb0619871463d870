package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the GCM client library's receiver: hands each GCM intent to the named service. */
public abstract class GCMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		// The service is started directly, unlike the GCM library, which takes a wake lock first.
		context.startService(new Intent(intent).setClassName(context, getGCMIntentServiceClassName(context)));
	}

	protected abstract String getGCMIntentServiceClassName(Context context);
}

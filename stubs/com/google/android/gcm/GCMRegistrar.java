package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/** Stand-in for the GCM client library's registrar; register also plays the device's push service. */
public final class GCMRegistrar {
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	public static void checkDevice(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gsf", 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new UnsupportedOperationException("Device does not have package " + e.getMessage());
		}
	}

	public static void checkManifest(Context context) {
		String packageName = context.getPackageName();
		try {
			context.getPackageManager().getPermissionInfo(packageName + ".permission.C2D_MESSAGE", 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + e.getMessage());
		}
		if (context.getPackageManager().queryBroadcastReceivers(new Intent(RECEIVE).setPackage(packageName), 0).isEmpty()) {
			throw new IllegalStateException("No receiver allowed to receive " + RECEIVE);
		}
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString("regId", "");
	}

	/**
	 * senderIds are ignored, and a REGISTRATION with a random UUID is broadcast at once. The GCM
	 * library instead asks the Google Services Framework and waits for its reply.
	 */
	public static void register(Context context, String... senderIds) {
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(context.getPackageName())
				.addCategory(context.getPackageName()).putExtra("registration_id", UUID.randomUUID().toString()));
	}

	static void setRegistrationId(Context context, String registrationId) {
		preferences(context).edit().putString("regId", registrationId).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}
}

package net.talronia.skyvugcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

//We need to subclass com.google.android.gcm.GCMBroadcastReceiver in order to
//override the getGCMIntentServiceClassName method.
public class TalroNiaBroadcastReceiver extends GCMBroadcastReceiver {
	
	/**
	 * This must match GCMIntentService's fully qualified name, or pushes will not reach that
	 * service.
	 */
	private final String GCM_INTENT_SERVICE_NAME = "net.talronia.skyvugcm.GCMIntentService";
	
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
	    return GCM_INTENT_SERVICE_NAME;
	}
}

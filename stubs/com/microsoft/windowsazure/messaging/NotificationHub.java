package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Azure Notification Hubs, client and service: keeps each id's tags in memory. */
public class NotificationHub {
	public static final Map<String, List<String>> REGISTRATIONS = new HashMap<>();

	/**
	 * All three arguments are ignored here, whereas the Azure client keeps them to reach the hub.
	 */
	public NotificationHub(String hubName, String entryPoint, Context context) {
	}

	public void register(String pnsHandle, String... tags) throws Exception {
		if (pnsHandle == null || pnsHandle.isEmpty()) {
			throw new IllegalArgumentException("pnsHandle");
		}
		REGISTRATIONS.put(pnsHandle, List.of(tags));
	}
}

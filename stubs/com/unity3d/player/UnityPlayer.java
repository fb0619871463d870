package com.unity3d.player;

import android.util.Log;

/** Stand-in for Unity's player: logs each message that the game would receive, tag "Unity". */
public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		// This only logs, whereas Unity calls the named GameObject's method.
		Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
	}
}

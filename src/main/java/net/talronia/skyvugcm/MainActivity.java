/*
 * Static bridge that Unity fills with configuration and then uses to register the device for GCM
 * pushes, enrol it with an Azure Notification Hub and post messages to the GCM HTTP send endpoint.
 * RegisterGCM must run before RegisterWithNotificationHubs, because it creates the hub and, when
 * an ID is already cached, sets RegistrationId.
 */
package net.talronia.skyvugcm;

import android.app.Activity;

import com.google.android.gcm.GCMRegistrar;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity {
	 public static String SendId;
	 public static String[] Tags;
	 public static String RegistrationId;
	 public static String GameObjectName;
	 public static String ApiKey;
	 public static String NotificationHubName;
	 public static String NotificationHubEntryPoint;
	 public static String GCMSendAddress = "https://android.googleapis.com/gcm/send";
	 private static final String ON_REGISTERED_METHOD_NAME = "OnRegistered";
	 private static NotificationHub _notificationHub;
	 
	 public static void RegisterWithNotificationHubs()
	 {
	     try 
	     {
	       // Failures are only printed, so callers get no signal that hub registration failed.
	       _notificationHub.register(RegistrationId, Tags);
	       System.out.println("-------Successfully registered with Hub");
	     } 
	     catch (Exception e) 
	     {
	       e.printStackTrace();
	     }
	 }
	 
	 public static void RegisterGCM(Activity activity)
	 {
	  _notificationHub = new NotificationHub(NotificationHubName, NotificationHubEntryPoint, activity);
	  GCMRegistrar.checkDevice(activity);
	  GCMRegistrar.checkManifest(activity);
	  String regId = GCMRegistrar.getRegistrationId(activity);
	  // An empty ID means no cached registration; the new ID then reaches Unity later through
	  // GCMIntentService.onRegistered instead of here.
	  if ("".equals(regId)) 
	  {
	   GCMRegistrar.register(activity, SendId);
	  } 
	  else 
	  {
	   RegistrationId = regId;
	   
	   UnityPlayer.UnitySendMessage(GameObjectName, ON_REGISTERED_METHOD_NAME, regId);
	  }
	 }
	
	
	 public static void SendMessageGCM(String message) throws ClientProtocolException, IOException
	 {
	  List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	  nvps.add(new BasicNameValuePair("registration_id", RegistrationId));
	  // A fixed collapse key lets GCM replace an undelivered earlier message with this one.
	  nvps.add(new BasicNameValuePair("collapse_key", "update"));
	  // The data. prefix makes GCM deliver the text as the "message" extra that
	  // GCMIntentService.onMessage reads.
	  nvps.add(new BasicNameValuePair("data.message", message));
	
	  HttpPost httppost = new HttpPost(GCMSendAddress);
	  httppost.addHeader("Content-Type","application/x-www-form-urlencoded;charset=UTF-8");
	  httppost.addHeader("Authorization", "key="+ApiKey);
	  httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
	
	  DefaultHttpClient httpClient = new DefaultHttpClient();
	  httpClient.execute(httppost);
	  httpClient.getConnectionManager().shutdown();
	 }
}

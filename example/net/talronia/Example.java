/*
 * A Robolectric run that stands in for Unity and walks through the app's features in order,
 * printing J-labelled results beside the I/Unity log lines. It covers notifications cleared at
 * start-up, locale, carrier name, screenshot detection, GCM registration, Notification Hubs
 * registration, and sending and receiving a push. The helpers are shared with JobsTest. deliver
 * pushes broadcasts through the GCM receiver and then runs every service they start.
 * installGoogleServices must run before RegisterGCM, and setFields must set MainActivity's static
 * fields before any GCM call.
 */
package net.talronia;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.android.gcm.GcmSendServer;
import com.microsoft.windowsazure.messaging.NotificationHub;

import java.io.File;
import java.util.Locale;

import net.talronia.application.TalroNiaNativeActivity;
import net.talronia.locale.TalroNiaLocale;
import net.talronia.screenshotcapturedetector.ScreenShotCaptureDetector;
import net.talronia.skyvugcm.MainActivity;
import net.talronia.telephony.TalroNiaTelephony;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The start, not a test: plays Unity's part under Robolectric; "I/Unity" lines are what Unity receives. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * Adding RECEIVE or REGISTRATION gives the action names. PUSH + "RECEIVE" equals
	 * GCMRegistrar.RECEIVE, which is the action GCMBaseIntentService sends to onMessage.
	 */
	public static final String PUSH = "com.google.android.c2dm.intent.";

	/**
	 * Robolectric only records startService, so this method starts each recorded service itself.
	 * It keeps going until the queue is empty. Called with no intents, it still handles broadcasts
	 * already sent, such as the one GCMRegistrar.register sends.
	 */
	public static void deliver(Intent... broadcasts) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent intent : broadcasts) {
			// The intent gets the same package and category that GCMRegistrar.register puts on its
			// broadcast.
			app.sendBroadcast(intent.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
		}
		ShadowLooper.idleMainLooper();
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null;) {
			// asSubclass throws ClassCastException if the started component is not a Service.
			Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(cls, service).create().startCommand(0, 1);
			// An IntentService handles its intent on its own worker looper, so every looper is
			// idled. Any service started there is picked up on the next pass.
			for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
		}
	}

	/**
	 * GCMRegistrar.checkDevice looks up this package name, so installing it stops that check from
	 * throwing.
	 */
	public static void installGoogleServices() {
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gsf);
	}

	public static void takeScreenshot() throws Exception {
		File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
		shots.mkdirs();
		// The folder exists before Initialize runs, and the file is created only afterwards.
		// TalroNiaFileObserver reacts to CREATE events alone.
		ScreenShotCaptureDetector.Initialize();
		new File(shots, "Screenshot_1.png").createNewFile();
		// The file event arrives asynchronously, so this waits up to 50 × 100 ms = 5 s for the
		// first Unity log. It returns quietly when that time runs out.
		for (int i = 0; i < 50 && ShadowLog.getLogsForTag("Unity").isEmpty(); i++) Thread.sleep(100);
	}

	/**
	 * These are statics, so they carry over between calls. Setting RegistrationId to null makes
	 * each run start unregistered.
	 */
	public static void setFields() {
		MainActivity.SendId = "123456789";
		MainActivity.GameObjectName = "PushManager";
		MainActivity.NotificationHubName = "talronia-hub";
		MainActivity.NotificationHubEntryPoint = "Endpoint=sb://talronia/";
		MainActivity.Tags = new String[] { "pt", "vip" };
		MainActivity.ApiKey = "AIzaExampleKey";
		MainActivity.RegistrationId = null;
	}

	@Test
	public void run() throws Exception {
		// Sending Robolectric's log to stdout is what prints the I/Unity lines.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		// Two notifications are posted before the activity is set up, so J1 shows how many survive
		// its start (JobsTest expects 0).
		for (int id = 1; id <= 2; id++) notifications.notify(id, new Notification.Builder(app, "game").build());
		installGoogleServices();
		Activity activity = Robolectric.buildActivity(TalroNiaNativeActivity.class).setup().get();
		System.out.println("J1 notifications left of 2: " + shadowOf(notifications).size());
		Locale.setDefault(new Locale("pt", "BR"));
		System.out.println("J2 pt_BR: " + TalroNiaLocale.GetCountryCode() + " " + TalroNiaLocale.GetLanguage());
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Vivo");
		// Without a context, getCarrierName gives "" (see JobsTest).
		TalroNiaTelephony.setContext(activity);
		System.out.println("J3 carrier: " + TalroNiaTelephony.getCarrierName() + "\nJ4 a screenshot is saved:");
		takeScreenshot();

		setFields();
		// start returns a URL with a free port chosen by the system, so SendMessageGCM posts to
		// this local server.
		MainActivity.GCMSendAddress = GcmSendServer.start();
		System.out.println("J5 RegisterGCM, first and second time:");
		// deliver() runs the REGISTRATION broadcast through the receiver and the service, which
		// stores the id. Per JobsTest, both calls then log the same OnRegistered(id).
		MainActivity.RegisterGCM(activity);
		deliver();
		MainActivity.RegisterGCM(activity);
		MainActivity.RegisterWithNotificationHubs();
		System.out.println("J7 hub: " + NotificationHub.REGISTRATIONS + "\nJ8 SendMessageGCM, then J6 it arrives:");
		MainActivity.SendMessageGCM("Your energy is full");
		// The RECEIVE intent ends in onMessage, which gives the J6 OnMessage line.
		deliver(new Intent(PUSH + "RECEIVE").putExtra("message", "Your energy is full"));
	}
}

/*
 * Robolectric tests of the features that Example walks through. Each test checks ShadowLog
 * messages, the count of notifications or NotificationHub.REGISTRATIONS. setUp resets
 * MainActivity's static fields before every test. The logs helper turns one tag's messages into a
 * list string to compare against.
 */
package net.talronia;

import static net.talronia.Example.PUSH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.gcm.GcmSendServer;
import com.microsoft.windowsazure.messaging.NotificationHub;

import java.util.Locale;

import net.talronia.application.TalroNiaNativeActivity;
import net.talronia.locale.TalroNiaLocale;
import net.talronia.skyvugcm.MainActivity;
import net.talronia.telephony.TalroNiaTelephony;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly set-up activity.
	 */
	private final Activity activity = Robolectric.buildActivity(TalroNiaNativeActivity.class).setup().get();

	@Before
	public void setUp() {
		Example.setFields();
	}

	private static String logs(String tag) {
		// Only the messages are kept, in "[a, b]" form; the tags and priorities are left out.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList().toString();
	}

	@Test
	public void resumeCancelsNotifications() {
		NotificationManager notifications = activity.getSystemService(NotificationManager.class);
		notifications.notify(1, new Notification.Builder(activity, "game").build());
		// Setting up a second activity leaves none of the posted notifications.
		Robolectric.buildActivity(TalroNiaNativeActivity.class).setup();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void localeGivesCountryAndLanguageOrEmpty() {
		Locale.setDefault(new Locale("pt", "BR"));
		assertEquals("BR pt", TalroNiaLocale.GetCountryCode() + " " + TalroNiaLocale.GetLanguage());
		Locale.setDefault(new Locale("pt"));
		// A locale with only a language, such as "pt", gives an empty country code.
		assertEquals("", TalroNiaLocale.GetCountryCode());
	}

	@Test
	public void carrierNameOnlyAfterSetContext() {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Vivo");
		// A null context makes getCarrierName give "" even though an operator is set.
		TalroNiaTelephony.setContext(null);
		assertEquals("", TalroNiaTelephony.getCarrierName());
		TalroNiaTelephony.setContext(activity);
		assertEquals("Vivo", TalroNiaTelephony.getCarrierName());
	}

	@Test
	public void newScreenshotReachesUnity() throws Exception {
		Example.takeScreenshot();
		// Exactly one Unity line is expected, so one new screenshot file gives one message.
		assertEquals("[ScreenCaptureDetector.UserTookScreenShot()]", logs("Unity"));
	}

	@Test
	public void registerGcmNeedsGoogleServicesThenRegistersOnceAndReusesTheId() throws Exception {
		// Before the gsf package is installed, the call throws UnsupportedOperationException, as
		// GCMRegistrar.checkDevice does when that package is missing.
		assertThrows(UnsupportedOperationException.class, () -> MainActivity.RegisterGCM(activity));
		Example.installGoogleServices();
		MainActivity.RegisterGCM(activity);
		Example.deliver();
		MainActivity.RegisterGCM(activity);
		// The id is read after both calls, so the check only holds if both lines carry the same
		// id.
		String registered = "PushManager.OnRegistered(" + MainActivity.RegistrationId + ")";
		assertEquals("[" + registered + ", " + registered + "]", logs("Unity"));
	}

	@Test
	public void pushIntentsReachUnity() throws Exception {
		// The error intent has no registration_id, so it goes to onError and r1 stays stored. The
		// unregistered intent then reports r1, because the service reads the stored id before
		// clearing it.
		Example.deliver(new Intent(PUSH + "REGISTRATION").putExtra("registration_id", "r1"),
				new Intent(PUSH + "RECEIVE").putExtra("message", "hi"),
				new Intent(PUSH + "REGISTRATION").putExtra("error", "E"),
				new Intent(PUSH + "REGISTRATION").putExtra("unregistered", "p"));
		assertEquals("[PushManager.OnRegistered(r1), PushManager.OnMessage(hi), PushManager.OnError(E), PushManager.OnUnregistered(r1)]",
				logs("Unity"));
	}

	@Test
	public void hubRegistersIdWithTagsAndOnlyPrintsErrors() {
		Example.installGoogleServices();
		MainActivity.RegisterGCM(activity);
		MainActivity.RegisterWithNotificationHubs();
		MainActivity.RegistrationId = "r1";
		MainActivity.RegisterWithNotificationHubs();
		assertEquals("{r1=[pt, vip]}", NotificationHub.REGISTRATIONS.toString());
	}

	@Test
	public void sendMessagePostsOneForm() throws Exception {
		MainActivity.GCMSendAddress = GcmSendServer.start();
		MainActivity.RegistrationId = "r1";
		MainActivity.SendMessageGCM("hi \u044f");
		// The key arrives in the Authorization header. The form is URL-encoded as UTF-8, so the
		// space becomes + and я (D1 8F) becomes %D1%8F.
		assertEquals("[POST key=AIzaExampleKey registration_id=r1&collapse_key=update&data.message=hi+%D1%8F]", logs("GcmSendServer"));
	}
}

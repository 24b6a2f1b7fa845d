/*
 * Robolectric tests of GCMIntentService callbacks: a pushed message should post one notification
 * titled with the app name, registering and unregistering should start GCMRegistrationService to
 * store or clear the id, and the package should declare and request the C2D_MESSAGE permission
 * with signature protection.
 */
package com.cyvolin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;

import com.dalbelio.Manifest;
import com.dalbelio.service.GCMRegistrationService;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private final GCMIntentService service = Robolectric.setupService(GCMIntentService.class);

	private static Intent push(String message, String timestamp) {
		return new Intent().putExtra("message", message).putExtra("timestamp", timestamp);
	}

	private SharedPreferences runRegistrationService() {
		// getNextStartedService removes and returns the intent the last callback started, so each
		// call runs that service with startId 1 and then reads back the preferences it wrote.
		Robolectric.buildService(GCMRegistrationService.class, shadowOf(service).getNextStartedService()).create().startCommand(0, 1);
		return service.getSharedPreferences(service.getPackageName(), 0);
	}

	@Test
	public void showsPushedMessageOnce() {
		service.onMessage(service, push("Hi", "1700000000"));
		// A repeated timestamp and then a null timestamp follow; the assertions expect
		// notification 0 still to hold the first push.
		service.onMessage(service, push("Again", "1700000000"));
		service.onMessage(service, push("Late", null));
		Notification n = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
		assertEquals(service.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Hi", n.extras.getString(Notification.EXTRA_TEXT));
		// 1700000000 seconds times 1000 gives 1700000000000 milliseconds.
		assertEquals(1700000000000L, n.when);
	}

	@Test
	public void keepsAndDropsRegistrationId() {
		service.onRegistered(service, "id");
		assertEquals("id", runRegistrationService().getString("registration_id", null));
		service.onUnregistered(service, "id");
		assertFalse(runRegistrationService().contains("registration_id"));
	}

	@Test
	public void declaresPushPermission() throws Exception {
		PackageInfo info = service.getPackageManager().getPackageInfo(service.getPackageName(), PackageManager.GET_PERMISSIONS);
		assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.permissions[0].protectionLevel);
		assertEquals(Manifest.permission.C2D_MESSAGE, info.requestedPermissions[0]);
	}
}

/*
 * Turns incoming GCM pushes into a status-bar notification and passes registration changes to
 * GCMRegistrationService. onMessage needs both a message and a timestamp extra. showNotification
 * then converts the timestamp to milliseconds and compares it with the last PushPayload stored on
 * the application object. If it differs, it stores a new payload and posts the notification.
 * onRegistered and onUnregistered send the id to the same service, marked by the "type" extra.
 */
package com.cyvolin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalbelio.MisterparkApplication;
import com.dalbelio.configuration.MisterparkConfiguration;
import com.dalbelio.service.GCMRegistrationService;
import com.dalbelio.service.PushPayload;
import com.dalbelio.service.ServiceUtils;
import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService{

	private ServiceUtils utils;
	
	/**
	 * Each push reuses this one fixed id, so a new notification replaces the previous one instead
	 * of stacking.
	 */
	private static final int NOTIFICATION_ID = 0;

	public static final String PREF_MESSAGE = "MobitlePushService.push_message";

	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onError(Context context, String errorId) {
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		String timestamp = intent.getStringExtra("timestamp");
		String link = intent.getStringExtra("link");
		// A push missing either extra is dropped without notice; link is optional and may be
		// passed on as null.
		if (message != null && timestamp != null)
		{
			showNotification(context, getString(R.string.app_name), message, timestamp, link);
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d("GCM_TEST", "registered!!");
		Intent service = new Intent(this, GCMRegistrationService.class);
		service.putExtra("type", "register");
		service.putExtra("value", registrationId);
		this.startService(service);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d("GCM_TEST", "unregistered!!");
		Intent service = new Intent(this, GCMRegistrationService.class);
		service.putExtra("type", "unregister");
		service.putExtra("value", registrationId);
		this.startService(service);
	}
	
	private void showNotification(Context context, String title, String msg, String timestamp, String link) 
	{
		// Example: timestamp "1500" gives when = 1500000 ms; a non-numeric timestamp makes
		// Long.parseLong throw before any payload is stored.
		Notification n = new Notification();
		// timestamp arrives in seconds
		long when = Long.parseLong(timestamp) * 1000L;
		Intent intent = new Intent(context.getPackageName());
		MisterparkConfiguration conf = MisterparkConfiguration.getInstance();
		
		// The payload is stored before the notification is built, so a later push with the same
		// when value is skipped.
		MisterparkApplication app = (MisterparkApplication) this.getApplication();
		// skip duplicates of the last delivered push
		if (app.getLastPushPayload() == null || app.getLastPushPayload().when != when)
		{
			Log.d("GCM_TEST", "push message: " + msg);
			app.setPushPayload(new PushPayload(conf.appId, title, msg, timestamp, link));
			
			
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0, so the
			// notification carries the current intent.
			PendingIntent pi = PendingIntent.getActivity(context, 0,
					intent,
	                PendingIntent.FLAG_CANCEL_CURRENT);
			n.flags |= Notification.FLAG_SHOW_LIGHTS;
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			n.defaults = Notification.DEFAULT_ALL;
			n.icon = R.drawable.appzone_icon;
			n.when = when;
			
			n.setLatestEventInfo(context, title, msg, pi);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(NOTIFICATION_ID, n);
		}		
	}
}

/*
 * Saves the value extra as registration_id in package-named private preferences for type register,
 * removes it for unregister, then stops itself.
 */
package com.dalbelio.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class GCMRegistrationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences.Editor prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
		String type = intent.getStringExtra("type");
		if ("register".equals(type))
			prefs.putString("registration_id", intent.getStringExtra("value"));
		else if ("unregister".equals(type))
			prefs.remove("registration_id");
		prefs.commit();
		stopSelf(startId);
		// The service is not recreated after being killed unless a new start intent is pending.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

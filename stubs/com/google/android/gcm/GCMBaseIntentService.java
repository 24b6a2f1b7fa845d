// Stand-in for GCM's client helper library, which no registry serves.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String senderId) {
		super(senderId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Unlike the GCM library, which requires the registration action, other intents route by
		// extras alone.
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()))
			onMessage(this, intent);
		else if (intent.hasExtra("registration_id"))
			onRegistered(this, intent.getStringExtra("registration_id"));
		else if (intent.hasExtra("unregistered"))
			onUnregistered(this, intent.getStringExtra("unregistered"));
		else if (intent.hasExtra("error"))
			onError(this, intent.getStringExtra("error"));
	}

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}

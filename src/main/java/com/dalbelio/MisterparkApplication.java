/*
 * Holds the last push payload for the whole app process; it stays null until setPushPayload is
 * called.
 */
package com.dalbelio;

import android.app.Application;

import com.dalbelio.service.PushPayload;

public class MisterparkApplication extends Application {

	private PushPayload lastPushPayload;

	public PushPayload getLastPushPayload() {
		return lastPushPayload;
	}

	public void setPushPayload(PushPayload payload) {
		lastPushPayload = payload;
	}
}

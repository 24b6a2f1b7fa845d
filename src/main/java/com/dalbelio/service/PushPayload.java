/*
 * Keeps only the timestamp, seconds times 1000; a null or non-numeric timestamp throws
 * NumberFormatException.
 */
package com.dalbelio.service;

public class PushPayload {

	public final long when;

	public PushPayload(String appId, String title, String message, String timestamp, String link) {
		when = Long.parseLong(timestamp) * 1000L;
	}
}

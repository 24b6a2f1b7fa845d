/*
 * Shares one eagerly created instance whose public appId field any caller may read or reassign.
 */
package com.dalbelio.configuration;

public class MisterparkConfiguration {

	private static final MisterparkConfiguration INSTANCE = new MisterparkConfiguration();

	public String appId = "com.cyvolin";

	public static MisterparkConfiguration getInstance() {
		return INSTANCE;
	}
}

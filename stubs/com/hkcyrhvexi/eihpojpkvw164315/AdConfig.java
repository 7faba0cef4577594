/*
 * Stand-in for the ad SDK's settings (see Main): only the ad type that the app asks for.
 */
package com.hkcyrhvexi.eihpojpkvw164315;

public class AdConfig {
	public enum AdType {
		overlay
	}
}

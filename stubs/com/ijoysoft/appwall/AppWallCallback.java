/*
 * Stand-in for the ad SDK's app-wall callback: told when the app wall has news under a key.
 */
package com.ijoysoft.appwall;

public interface AppWallCallback {

	void onUpdate(String key);
}

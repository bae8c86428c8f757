/*
 * Stand-in for the ad SDK's start-up loader: it is not rebuilt here, and init() does nothing.
 */
package startup.app.loader;

import android.content.Context;

public final class StartupLoader {

	public static void init(Context context) {
	}
}

package com.zaldaro.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app under Robolectric with a music folder from this machine on the device's
 * storage, and prints what the main screen shows.
 * mvn -q test-compile exec:java -Dexec.args=MUSIC_FOLDER
 */
public final class Start {

	public static void main(String[] args) {
		if (args.length != 1) {
			System.err.println("usage: mvn -q test-compile exec:java -Dexec.args=MUSIC_FOLDER");
			System.exit(2);
		}
		System.setProperty("start.music", args[0]);
		Result result = new JUnitCore().run(StartRun.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The player's progress timer would keep the JVM alive.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}

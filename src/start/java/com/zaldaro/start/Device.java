package com.zaldaro.start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Environment;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.model.dao.DBHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * The host's part under Robolectric, for the start and the tests: the device's storage, what its
 * media player and metadata reader know of each file, its equalizer's band range, and the system
 * that starts the activities and services the app asks for.
 */
public final class Device {

	/** The app's screens, the top one last. */
	private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	private static final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();

	/**
	 * The device's equalizer (robolectric.properties): band levels range over -1500..1500 mB where
	 * Robolectric's reports 0..0.
	 */
	@Implements(Equalizer.class)
	public static class BandRange extends ShadowEqualizer {

		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			return parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))
					? Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500),
							AudioEffect.shortToByteArray((short) 1500))))
					: super.getDefaultParameter(parameter);
		}
	}

	/**
	 * Copies the audio files below the folder into the device's storage, under Music/ and the
	 * folder's name, and tells the device each one's length.
	 */
	public static void copyMusic(File folder) throws IOException {
		File target = new File(Environment.getExternalStorageDirectory(), "Music/" + folder.getName());
		for (File file : (Iterable<File>) Files.walk(folder.toPath()).map(p -> p.toFile())::iterator) {
			File copy = new File(target, folder.toPath().relativize(file.toPath()).toString());
			if (file.isFile()) {
				copy.getParentFile().mkdirs();
				Files.copy(file.toPath(), copy.toPath());
				tell(copy, durationOf(file), null, null, null);
			}
		}
	}

	/**
	 * Writes a small song file under the device's storage and tells the device its length and
	 * tags (a null tag is left out).
	 */
	public static File addSong(String path, int durationMs, String title, String artist, String album)
			throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[16]);
		tell(file, durationMs, title, artist, album);
		return file;
	}

	private static void tell(File file, int durationMs, String title, String artist, String album) {
		String path = file.getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
		String[] tags = { title, artist, album };
		int[] keys = { MediaMetadataRetriever.METADATA_KEY_TITLE, MediaMetadataRetriever.METADATA_KEY_ARTIST,
				MediaMetadataRetriever.METADATA_KEY_ALBUM };
		for (int i = 0; i < keys.length; i++) {
			if (tags[i] != null) {
				ShadowMediaMetadataRetriever.addMetadata(path, keys[i], tags[i]);
			}
		}
	}

	/**
	 * The length the JVM reads from the file's header, else one estimated at 128 kbit/s.
	 */
	private static int durationOf(File file) {
		try {
			AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
			return (int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
		} catch (Exception e) {
			return (int) (file.length() / 16);
		}
	}

	/**
	 * Opens the manifest's launcher screen and plays the system through the welcome screen's
	 * delays until the main screen is up.
	 */
	public static Activity launch() throws Exception {
		reset();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		activities.add(Robolectric.buildActivity(cls, intent).setup());
		Class<?> main = Class.forName("com.zaldaro.activity.MainActivity");
		waitFor(() -> {
			advance(100);
			return get(main) != null;
		});
		return (Activity) get(main);
	}

	/**
	 * Plays the system: stops, starts and opens what the app asked for (the screen beneath a new one
	 * is paused) and closes finished screens (the one beneath comes back), idling the main looper
	 * between steps, until nothing is left to do.
	 */
	public static void run() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		while (true) {
			shadowOf(getMainLooper()).idle();
			Intent intent;
			ActivityController<? extends Activity> finished = null;
			for (ActivityController<? extends Activity> controller : activities) {
				if (controller.get().isFinishing()) {
					finished = controller;
				}
			}
			if (finished != null) {
				activities.remove(finished);
				finished.pause().stop().destroy();
				if (!activities.isEmpty() && !top().get().isFinishing()) {
					top().restart().resume();
				}
			} else if ((intent = app.getNextStoppedService()) != null) {
				ServiceController<? extends Service> controller = services.remove(classOf(intent));
				if (controller != null) {
					controller.destroy();
				}
			} else if ((intent = app.getNextStartedService()) != null) {
				ServiceController<? extends Service> controller = services.get(classOf(intent));
				if (controller == null) {
					controller = Robolectric.buildService(classOf(intent).asSubclass(Service.class), intent).create();
					services.put(classOf(intent), controller);
				}
				controller.withIntent(intent).startCommand(0, services.size());
			} else if ((intent = app.peekNextStartedActivity()) != null && intent.getComponent() != null) {
				// another app's screen (no component) is left for the test to answer
				app.getNextStartedActivity();
				if (!activities.isEmpty()) {
					top().pause().stop();
				}
				activities.add(Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup());
			} else {
				return;
			}
		}
	}

	private static ActivityController<? extends Activity> top() {
		return activities.get(activities.size() - 1);
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The running screen or service of that class, or null.
	 */
	public static <T> T get(Class<T> cls) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).get().getClass() == cls) {
				return cls.cast(activities.get(i).get());
			}
		}
		ServiceController<? extends Service> service = services.get(cls);
		return service == null ? null : cls.cast(service.get());
	}

	/**
	 * Moves the device's clock on and plays the system.
	 */
	public static void advance(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
		run();
	}

	/**
	 * Plays the system until the condition holds, giving the app's own threads time to run; fails
	 * after ten seconds.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			boolean met = condition.getAsBoolean();
			run();
			if (met) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * A new process: ends the services of the last run and sets the app's process-wide state
	 * back, as Robolectric makes a new application for each test but keeps the classes loaded.
	 */
	public static void reset() {
		for (ServiceController<? extends Service> controller : services.values()) {
			try {
				controller.destroy();
			} catch (RuntimeException e) {
				// the last run's environment is gone
			}
		}
		activities.clear();
		services.clear();
		MyApplication.dataLoaded = false;
		MyApplication.listType = MyApplication.listPosition = MyApplication.musicIndex = 0;
		MyApplication.playState = MyApplication.progress = 0;
		MyApplication.playMode = 1;
		MyApplication.player = null;
		for (int type = 0; type <= 4; type++) {
			MyApplication.getCategories(type).clear();
		}
		try {
			Field database = DBHelper.class.getDeclaredField("instance");
			database.setAccessible(true);
			database.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

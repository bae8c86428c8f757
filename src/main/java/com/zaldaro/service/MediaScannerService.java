package com.zaldaro.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.IBinder;

import com.zaldaro.bean.Music;
import com.zaldaro.model.dao.MusicDao;
import com.zaldaro.model.loader.DataLoader;
import com.zaldaro.util.BroadcastActions;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * Walks the device's storage for audio files, stores the new ones and reloads the lists,
 * broadcasting ACTION_SCAN_STATE: msgId 0 started, 1 each folder (scanPath), 2 done (count),
 * 3 lists reloaded.
 */
public class MediaScannerService extends Service {

	private static final String[] EXTENSIONS = { ".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".wma", ".amr" };

	/** Set while a scan runs; stopping the service ends the walk early. */
	public static volatile boolean scanning;

	private final MusicDao musicDao = new MusicDao();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!scanning) {
			scanning = true;
			new Thread() {
				@Override
				public void run() {
					send(new Intent().putExtra("msgId", 0));
					int count = scan(Environment.getExternalStorageDirectory());
					send(new Intent().putExtra("msgId", 2).putExtra("count", String.valueOf(count)));
					new DataLoader().load();
					send(new Intent().putExtra("msgId", 3));
					scanning = false;
					stopSelf();
				}
			}.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		scanning = false;
		super.onDestroy();
	}

	/**
	 * The audio files found below the folder; the ones not stored yet are added.
	 */
	private int scan(File folder) {
		File[] files = folder.listFiles();
		if (files == null || !scanning) {
			return 0;
		}
		send(new Intent().putExtra("msgId", 1).putExtra("scanPath", folder.getPath()));
		Arrays.sort(files);
		int count = 0;
		for (File file : files) {
			if (file.isDirectory()) {
				count += scan(file);
			} else if (isAudio(file.getName())) {
				count++;
				if (!musicDao.containsPath(file.getPath())) {
					musicDao.insert(read(file));
				}
			}
		}
		return count;
	}

	static boolean isAudio(String name) {
		String lower = name.toLowerCase(Locale.US);
		for (String extension : EXTENSIONS) {
			if (lower.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The song's tags where the file has them, else its name and "unknown".
	 */
	private Music read(File file) {
		Music music = new Music();
		music.setPath(file.getPath());
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(file.getPath());
			music.setTitle(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
			music.setArtist(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
			music.setAlbum(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			music.setDuration(duration == null ? 0 : Integer.parseInt(duration));
			retriever.release();
		} catch (Exception e) {
			// a file the retriever can't read keeps its name and unknown tags
		}
		String unknown = getString(R.string.unknown);
		if (music.getTitle() == null) {
			String name = file.getName();
			music.setTitle(name.substring(0, name.lastIndexOf('.')));
		}
		music.setArtist(music.getArtist() == null ? unknown : music.getArtist());
		music.setAlbum(music.getAlbum() == null ? unknown : music.getAlbum());
		return music;
	}

	private void send(Intent intent) {
		sendBroadcast(intent.setAction(BroadcastActions.ACTION_SCAN_STATE));
	}
}

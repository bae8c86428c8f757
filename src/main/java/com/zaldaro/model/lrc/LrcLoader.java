package com.zaldaro.model.lrc;

import android.os.Handler;
import android.os.Looper;

import com.zaldaro.bean.Music;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the .lrc file of the same name beside a song on its own thread, then tells the listener on
 * the main thread.
 */
public final class LrcLoader implements Runnable {

	/** The lyrics last handed to a listener (null when that song had none). */
	public static LrcInfo loaded;

	private final Music music;
	private final OnLrcLoadedListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean read;
	private LrcInfo lrc;

	private LrcLoader(Music music, OnLrcLoadedListener listener) {
		this.music = music;
		this.listener = listener;
	}

	public static void load(Music music, OnLrcLoadedListener listener) {
		new Thread(new LrcLoader(music, listener)).start();
	}

	// First run on the loading thread, second on the main thread.
	@Override
	public void run() {
		if (!read) {
			read = true;
			File file = new File(music.getPath().replaceFirst("\\.[^./]*$", "") + ".lrc");
			try {
				byte[] data = new byte[(int) file.length()];
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				try {
					in.readFully(data);
				} finally {
					in.close();
				}
				lrc = new LrcInfo(music.getId(), new String(data, "UTF-8"));
			} catch (IOException e) {
				// no lyrics file
			}
			handler.post(this);
		} else {
			loaded = lrc;
			listener.onLrcLoaded(music.getId(), lrc);
		}
	}
}

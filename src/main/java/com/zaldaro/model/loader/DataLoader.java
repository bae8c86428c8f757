/*
 * Reads every song once and builds all the category lists from it in memory: all music as one
 * category, then albums, artists and parent folders grouped by name. TreeMaps key the groups, so
 * each list comes out sorted by name, while songs inside keep the title order from
 * MusicDao.getAll. Playlists come from SongListDao. MyApplication's lists are cleared and refilled
 * in place, so anything holding those list objects sees the new contents.
 */
package com.zaldaro.model.loader;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.Music;
import com.zaldaro.bean.MusicCategory;
import com.zaldaro.model.dao.MusicDao;
import com.zaldaro.model.dao.SongListDao;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * Fills MyApplication's lists from the database: all music, albums, artists, folders and the
 * playlists.
 */
public final class DataLoader {

	public void load() {
		List<Music> musics = new MusicDao().getAll();
		MusicCategory allMusic = new MusicCategory(0, MyApplication.instance.getString(R.string.all_music));
		allMusic.getMusicList().addAll(musics);
		Map<String, MusicCategory> albums = new TreeMap<String, MusicCategory>();
		Map<String, MusicCategory> artists = new TreeMap<String, MusicCategory>();
		Map<String, MusicCategory> folders = new TreeMap<String, MusicCategory>();
		for (Music music : musics) {
			group(albums, music.getAlbum(), music);
			group(artists, music.getArtist(), music);
			group(folders, new File(music.getPath()).getParent(), music);
		}
		SongListDao songListDao = new SongListDao();
		List<MusicCategory> playlists = songListDao.getAll();
		// The first load makes the three fixed lists; list 0 is the favourites.
		if (playlists.isEmpty()) {
			for (int name : new int[] { R.string.my_favourite, R.string.fixed_list_2, R.string.fixed_list_3 }) {
				playlists.add(songListDao.create(MyApplication.instance.getString(name)));
			}
		}
		replace(MyApplication.categories, Collections.singletonList(allMusic));
		replace(MyApplication.albums, albums.values());
		replace(MyApplication.artists, artists.values());
		replace(MyApplication.folders, folders.values());
		replace(MyApplication.playlists, playlists);
	}

	private static void group(Map<String, MusicCategory> groups, String name, Music music) {
		// A category is made the first time a name is seen, with id 0 since it is not a playlist.
		MusicCategory category = groups.get(name);
		if (category == null) {
			category = new MusicCategory(0, name);
			groups.put(name, category);
		}
		category.addMusic(music);
	}

	private static void replace(List<MusicCategory> list, Collection<MusicCategory> values) {
		list.clear();
		list.addAll(values);
	}
}

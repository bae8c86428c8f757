package com.zaldaro.model.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class SkinLoader {

	/** The built-in skins' colours, also their names and uris. */
	public static final String[] BUILT_IN = { "#263238", "#1B5E20", "#4A148C", "#3E2723" };

	public static SkinItem newSkin(int type, String uri) {
		SkinItem skin = new SkinItem();
		skin.type = type;
		skin.name = uri;
		skin.uri = uri;
		return skin;
	}

	/**
	 * The skin chosen in the skin screen (stored by SkinActivity.applySkin), else the first
	 * built-in one.
	 */
	public static SkinItem getSelectedSkin(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("skinconfig", Context.MODE_PRIVATE);
		return newSkin(preferences.getInt("skin_type", 0), preferences.getString("skin_uri", BUILT_IN[0]));
	}

	/**
	 * A built-in skin's colour, or the picked image; null when the image can't be read.
	 */
	public Drawable loadDrawable(Context context, SkinItem skin) {
		if (skin.type == 0) {
			return new ColorDrawable(Color.parseColor(skin.uri));
		}
		try {
			InputStream in = context.getContentResolver().openInputStream(Uri.parse(skin.uri));
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
			} finally {
				in.close();
			}
		} catch (IOException | SecurityException e) {
			return null;
		}
	}
}

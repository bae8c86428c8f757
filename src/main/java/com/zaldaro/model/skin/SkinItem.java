package com.zaldaro.model.skin;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * One skin: a built-in colour (type 0) or a picked image (type 1); the uri is the colour or the
 * image's uri.
 */
public final class SkinItem {

	public int type;
	public String name;
	public String uri;
	/** The grid's preview. */
	public SoftReference<Drawable> drawableRef;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SkinItem)) {
			return false;
		}
		SkinItem skin = (SkinItem) o;
		return type == skin.type && name.equals(skin.name) && uri.equals(skin.uri);
	}

	@Override
	public int hashCode() {
		return (type * 31 + name.hashCode()) * 31 + uri.hashCode();
	}
}

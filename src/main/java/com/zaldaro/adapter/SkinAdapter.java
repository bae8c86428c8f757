/*
 * Supplies a grid of skin previews and keeps the user-added skins in the skinconfig
 * SharedPreferences under skin_uris, as one string joined by &&. The constructor loads a drawable
 * for each skin into a SoftReference, and getView reloads any that were collected. The item equal
 * to selectedSkin gets its checked view's visibility set differently from the rest. addSkin and
 * removeSkin change both the in-memory list and the stored string, and only items of type 1 are
 * written back.
 */
package com.zaldaro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

import com.zaldaro.model.skin.SkinItem;
import com.zaldaro.model.skin.SkinLoader;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public final class SkinAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private SkinItem selectedSkin;
    /**
     * The list is the caller's own object, so addSkin and removeSkin change it in place.
     */
    private ArrayList skins;
    private SkinLoader skinLoader;

    public SkinAdapter(Context context, ArrayList arraylist, SkinLoader skinloader, SkinItem selectedSkin) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedSkin = selectedSkin;
        skins = arraylist;
        skinLoader = skinloader;
        loadDrawables();
    }

    private void loadDrawables() {
        SkinItem skinitem;
        // The loop body takes each item and the update clause then stores a soft reference to its
        // loaded drawable, so each skin has a preview before the first getView; an empty list
        // loads nothing.
        for (Iterator iterator = skins.iterator(); iterator.hasNext(); skinitem.drawableRef = new SoftReference(skinLoader.loadDrawable(context, skinitem)))
            skinitem = (SkinItem) iterator.next();

    }

    /**
     * Adds a custom skin of type 1 whose name and uri are both the given uri. If an equal item is
     * already in the list, nothing is added or loaded, yet the new item still becomes selectedSkin
     * and the uri is still appended to the stored string.
     */
    public final SkinItem addSkin(String uri) {
        SkinItem skinitem;
        skinitem = new SkinItem();
        skinitem.type = 1;
        skinitem.name = uri;
        skinitem.uri = uri;
        if (!skins.contains(skinitem)) {
            skinitem.drawableRef = new SoftReference(skinLoader.loadDrawable(context, skinitem));
            skins.add(skinitem);
        }
        selectedSkin = skinitem;

        // Custom skin uris are stored as one "&&"-separated string
        SharedPreferences preferences = context.getSharedPreferences("skinconfig", Context.MODE_PRIVATE);
        String uris = preferences.getString("skin_uris", "");
        String joined;
        // No separator is added when the stored value is empty or already ends with &&: "" gives
        // "x", "a" gives "a&&x" and "a&&" gives "a&&x".
        if (!"".equals(uris) && !uris.endsWith("&&")) {
            joined = uris + "&&" + uri;
        } else {
            joined = uris + uri;
        }

        // commit writes the preference synchronously before returning.
        preferences.edit().putString("skin_uris", joined).commit();
        return skinitem;
    }

    /**
     * Removes by position, then rewrites skin_uris from every remaining type 1 item.
     */
    public final void removeSkin(int i) {
        skins.remove(i);

        String stored;
        StringBuilder stringbuilder;
        Iterator iterator;
        SkinItem skinitem;

        stringbuilder = new StringBuilder();
        stringbuilder.append("&&");

        // Rebuild the stored list from the remaining custom skins
        for (iterator = skins.iterator(); iterator.hasNext(); ) {
            skinitem = (SkinItem) iterator.next();
            if (skinitem.type == 1) {
                stringbuilder.append(skinitem.uri).append("&&");
            }
        }

        stored = stringbuilder.toString();
        // Only the trailing && is cut and the leading one stays: uris a and b give "&&a&&b", and
        // with no custom skins left the value is "&&", which has length 2 and is kept as is.
        // addSkin appends after a value ending in && without adding another separator.
        if (stored.length() > 2) {
            stored = stored.substring(0, stored.length() - 2);
        }

        context.getSharedPreferences("skinconfig", Context.MODE_PRIVATE).edit().putString("skin_uris", stored).commit();
        // Tells the grid to redraw with the shorter list.
        notifyDataSetChanged();
    }


    public final void setSelectedSkin(SkinItem skinitem) {
        selectedSkin = skinitem;
    }

    public final SkinItem getSkinAt(int i) {
        return (SkinItem) skins.get(i);
    }

    @Override
    public final int getCount() {
        return skins.size();
    }

    @Override
    public final Object getItem(int i) {
        return getSkinAt(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }


    @Override
    public final View getView(int pos, View view, ViewGroup view_group) {
        SkinHolder skinholder;
        // Rows are inflated once and reused; the SkinHolder in the tag keeps their two image
        // views, so findViewById runs only for new rows.
        if (view == null) {

            view = inflater.inflate(R.layout.grid_skin_item, null);

            skinholder = new SkinHolder(this);

            skinholder.previewView = view.findViewById(R.id.iv_skin);

            skinholder.checkedView = view.findViewById(R.id.iv_skin_checked);

            view.setTag(skinholder);

        } else {

            skinholder = (SkinHolder) view.getTag();
        }

        SkinItem skinitem = (SkinItem) skins.get(pos);

        ImageView imageview = skinholder.previewView;

        Drawable drawable;
        drawable = skinitem.drawableRef.get();

        // Reload the preview if the cached drawable was collected
        if (drawable == null) {

            drawable = skinLoader.loadDrawable(context, skinitem);
            // The reloaded drawable replaces the cleared reference, so later calls reuse it.
            skinitem.drawableRef = new SoftReference(drawable);

        }

        imageview.setImageDrawable(drawable);

        if (skinitem.equals(selectedSkin))

            skinholder.checkedView.setVisibility(1);

        else

            skinholder.checkedView.setVisibility(-1);

        return view;

    }


}

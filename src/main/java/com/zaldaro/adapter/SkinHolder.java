/*
 * Holds the preview and checked image views of one skin grid row, plus the adapter that made it.
 */
package com.zaldaro.adapter;

import android.widget.ImageView;

final class SkinHolder {

    ImageView checkedView;
    ImageView previewView;

    final SkinAdapter owner;
    SkinHolder(SkinAdapter skinadapter) {

        owner = skinadapter;

    }

}

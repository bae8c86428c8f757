/*
 * Lets the user choose, add and remove background skins. The grid lists the built-in colours and
 * then the picked images stored in the "skinconfig" preferences, skipping empty and repeated
 * entries. A tap, a context-menu apply or a newly picked image goes through applySkin, which
 * stores the choice where SkinLoader.getSelectedSkin reads it and repaints this screen; other
 * screens repaint in BaseActivity.onResume.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zaldaro.activity.base.BaseActivity;
import com.zaldaro.adapter.SkinAdapter;
import com.zaldaro.model.skin.SkinItem;
import com.zaldaro.model.skin.SkinLoader;

import java.util.ArrayList;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public class SkinActivity extends BaseActivity {

	SkinAdapter skinAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin);
		// the built-in skins, then the picked images stored as "a&&b"
		ArrayList<SkinItem> skins = new ArrayList<SkinItem>();
		for (String colour : SkinLoader.BUILT_IN) {
			skins.add(SkinLoader.newSkin(0, colour));
		}
		// An empty stored string splits to a single empty entry, which the length check below
		// skips.
		for (String uri : getSharedPreferences("skinconfig", MODE_PRIVATE).getString("skin_uris", "").split("&&")) {
			SkinItem skin = SkinLoader.newSkin(1, uri);
			// Drops empty entries and any uri already listed, going by SkinItem's equals.
			if (uri.length() > 0 && !skins.contains(skin)) {
				skins.add(skin);
			}
		}
		skinAdapter = new SkinAdapter(this, skins, new SkinLoader(), SkinLoader.getSelectedSkin(this));
		GridView grid = findViewById(R.id.skin_grid);
		grid.setAdapter(skinAdapter);
		grid.setOnItemClickListener(new SkinItemClickListener(this));
		grid.setOnCreateContextMenuListener(new SkinContextMenuListener(this));
		findViewById(R.id.skin_close).setOnClickListener(new SkinCloseClickListener(this));
		findViewById(R.id.skin_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 1; onActivityResult checks only the result and the data, not the
				// code.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
			}
		});
	}

	@Override
	protected View getLayoutView() {
		return findViewById(R.id.skin_layout);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int pos = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		// Item 0 applies the long-pressed skin and item 1 removes it; any other id does nothing.
		if (item.getItemId() == 0) {
			applySkin(skinAdapter.getSkinAt(pos));
		} else if (item.getItemId() == 1) {
			skinAdapter.removeSkin(pos);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one without a uri, changes nothing.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			applySkin(skinAdapter.addSkin(data.getData().toString()));
		}
	}

	/**
	 * Stores the skin for every screen (SkinLoader.getSelectedSkin) and paints this one.
	 */
	void applySkin(SkinItem skin) {
		// commit writes at once, so a screen resumed after this reads the new skin.
		getSharedPreferences("skinconfig", MODE_PRIVATE).edit().putInt("skin_type", skin.type)
				.putString("skin_uri", skin.uri).commit();
		skinAdapter.setSelectedSkin(skin);
		skinAdapter.notifyDataSetChanged();
		// Painted here because this screen's onResume, which would otherwise paint it, does not
		// run again while it stays shown.
		getLayoutView().setBackground(new SkinLoader().loadDrawable(this, skin));
	}
}

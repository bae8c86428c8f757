/*
 * Backs a ViewPager with a fixed list of views built beforehand. Each page is added to the
 * container when the pager asks for it and removed when the pager drops it. The view itself serves
 * as the page key, which isViewFromObject checks by identity.
 */
package com.zaldaro.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of a ViewPager, one view each.
 */
public final class PagesAdapter extends PagerAdapter {

	private final List<View> pages;

	public PagesAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

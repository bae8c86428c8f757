/*
 * Keeps the main screen's current page and its page indicators in step with the pager.
 */
package com.zaldaro.activity;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		this.activity.currentPage = position;
		int indicatorsNum = this.activity.pageViews.size();
		// The array holds 1 for the selected page and 0 elsewhere: with 3 pages and position 1 it
		// is {0, 1, 0}.
		int[] indicatorState = new int[indicatorsNum];
		for (int i = 0; i < indicatorsNum; i++) {
			if (i == this.activity.currentPage) {
				indicatorState[i] = 1;
			}
		}
		this.activity.updateIndicators(indicatorsNum, indicatorState);

	}

	/**
	 * Scroll offsets and state changes need no handling.
	 */
	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}

package com.zaldaro.activity;

import android.support.v4.view.bo;

final class MainPageChangeListener implements bo {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int position) {
		this.activity.currentPage = position;
		int indicatorsNum = this.activity.pageViews.size();
		// Each entry stays 0 except the current page, which is 1. With 3 pages on page 1 this
		// gives {0,1,0}.
		int[] indicatorState = new int[indicatorsNum];
		for (int i = 0; i < indicatorsNum; i++) {
			if (i == this.activity.currentPage) {
				indicatorState[i] = 1;
			}
		}
		this.activity.updateIndicators(indicatorsNum, indicatorState);

	}

	@Override
	public final void a(int position, float offset) {
	}

	@Override
	public final void b(int state) {
	}
}

/*
 * Stand-in for the support library's page-change listener under its shrunk name. The real
 * ViewPager (com.google.android:support-v4:r7) calls the interface it extends; each call is
 * handed on to the short names the app implements.
 */
package android.support.v4.view;

public interface bo extends ViewPager.OnPageChangeListener {

	void a(int position);

	void a(int position, float offset);

	void b(int state);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float offset, int offsetPixels) {
		a(position, offset);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}

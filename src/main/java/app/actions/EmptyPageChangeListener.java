/*
 * A ViewPager page-change listener whose three callbacks all do nothing, for places that need a
 * listener but no reaction.
 */
package app.actions;

public final class EmptyPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}

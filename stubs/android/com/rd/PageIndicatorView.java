/*
 * Stand-in for com.rd.PageIndicatorView of PageIndicatorView (com.romandanylyk:pageindicatorview),
 * which no registry reachable here serves. Written from the app's callers: the PDF viewer
 * (features/main/viewers/PDFViewerActivity and res/layout/activity_pdf_viewer.xml) sets the selected
 * and unselected colours and attaches it to the page ViewPager with setViewPager. It draws one dot
 * per page of the pager's adapter, the current page in the selected colour, and follows page
 * changes and adapter changes. The library's animations are left out: nothing asks for them.
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private static final float RADIUS_DP = 3f;
    private static final float PADDING_DP = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float padding;

    // The PDF viewer sets both from the palette; until then the current page is opaque white and
    // the others translucent white.
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.argb(0x66, 0xff, 0xff, 0xff);
    private int count;
    private int selection;

    @Nullable
    private ViewPager viewPager;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = RADIUS_DP * density;
        padding = PADDING_DP * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getSelection() {
        return selection;
    }

    /** Shows one dot per page of the pager and follows its current page; null detaches. */
    public void setViewPager(@Nullable ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            PagerAdapter old = viewPager.getAdapter();
            if (old != null) {
                old.unregisterDataSetObserver(adapterObserver);
            }
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(adapterObserver);
            }
        }
        updateCount();
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        selection = viewPager == null ? 0 : Math.max(0, Math.min(viewPager.getCurrentItem(), count - 1));
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = radius * 2;
        int width = (int) Math.ceil(count == 0 ? 0 : count * diameter + (count - 1) * padding)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(diameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float x = getPaddingLeft() + radius + i * (radius * 2 + padding);
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}

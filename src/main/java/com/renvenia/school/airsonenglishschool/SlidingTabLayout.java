/*
 * Tab strip for a ViewPager. setViewPager builds one tab per adapter page and listens to the
 * pager. Swipe progress moves the indicator and scrolls the strip, and a settled page marks its
 * tab as selected. TabStrip draws the line from the stored position and offset.
 * setDistributeEvenly only affects tabs built afterwards, so it must be called before
 * setViewPager.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip bound to a ViewPager: one TextView tab per page title, with an indicator line under
 * the current tab in the colour the TabColorizer gives. Tapping a tab switches the pager, and the
 * strip follows the pager when it is swiped.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    private boolean distributeEvenly;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets evenly weighted tabs stretch across the whole width when they fit on screen.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * When true, the tabs share the strip's width equally instead of taking their text's width.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Builds the tabs from the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager pager) {
        // Old tabs are removed before building from the new pager.
        tabStrip.removeAllViews();
        viewPager = pager;
        // With no pager or no adapter the strip is left empty.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.moveIndicator(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Scrolls to the current tab's left edge plus the swiped fraction of its
                    // width: left 200, width 100, offset 0.5 gives 250.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        // 16 dp in pixels; at density 2 that is 32 px of padding on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            if (distributeEvenly) {
                // Width 0 with weight 1 makes every tab take an equal share of the strip.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // Final copy so each click listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        // Highlights the pager's current page once the tabs exist.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Only the tab at position is marked selected, so selector-based text colours follow
            // the page.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        tabStrip.moveIndicator(position, 0f);
    }

    private static class TabStrip extends LinearLayout {
        TabColorizer colorizer;
        private int position;
        private float offset;
        private final Paint paint = new Paint();
        private final int thickness;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            // A 3 dp line, converted to pixels once.
            thickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void moveIndicator(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(position);
            if (tab == null) {
                return;
            }
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(position + 1);
            // Interpolates both edges: with offset 0.25, a current left of 0 and a next left of
            // 120, the line starts at 30.
            if (offset > 0f && next != null) {
                // Slide the line part of the way towards the next tab while the pager is dragged.
                left = (int) (left + offset * (next.getLeft() - left));
                right = (int) (right + offset * (next.getRight() - right));
            }
            // The colour comes from the current tab's position, or black with no colorizer; it is
            // not blended while sliding.
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(position) : Color.BLACK);
            // Drawn along the bottom of the strip, thickness pixels tall.
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}

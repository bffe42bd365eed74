/*
 * First-run guide built as a three-page ViewPager. Each page inflates a layout and uses one
 * drawable from guideImages as its background. The last page uses its own layout with a start
 * button, wired to GuideClickListener and given a press highlight. GuidePagerAdapter receives the
 * page views in display order. The activity also listens for page scrolls to track whether the
 * last page is showing.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.qihoo.quc.msec.R;
import com.qihoo360.accounts.ui.util.PressFeedback;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Three page images; the array length bounds goToPage and sets the last-page index at 2.
     */
    public static final int[] guideImages = { R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03 };
    private GuidePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Page views in the order they are shown; the adapter receives this list.
     */
    private List pageViews = new ArrayList();
    /**
     * True while the scroll position is the last page index, updated in onPageScrolled.
     */
    private boolean isLastPage = false;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        pageViews.add(createGuidePage(guideImages[0]));
        pageViews.add(createGuidePage(guideImages[1]));
        pageViews.add(createLastGuidePage(guideImages[2]));

        pagerAdapter = new GuidePagerAdapter(this, pageViews);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Out-of-range indexes are ignored; with three images, only 0 to 2 move the pager, so -1 or 3
     * do nothing.
     */
    private void goToPage(int index) {
        if (index >= 0 && index < guideImages.length) {
            viewPager.setCurrentItem(index);
        }
    }

    private View createGuidePage(int imageResId) {
        // Inflated with no parent; the adapter attaches each page to the pager.
        View view = LayoutInflater.from(this).inflate(R.layout.guide_layout, null);
        ((ImageView) view.findViewById(R.id.guide_img)).setBackgroundResource(imageResId);
        return view;
    }

    private View createLastGuidePage(int imageResId) {
        View view = LayoutInflater.from(this).inflate(R.layout.guide_last_layout, null);
        ((ImageView) view.findViewById(R.id.guide_img)).setBackgroundResource(imageResId);
        // Only the last page's start button gets a listener and the click-mask highlight.
        view.findViewById(R.id.guide_start).setOnClickListener(new GuideClickListener(this));
        PressFeedback.applyPressFeedback(
                view.findViewById(R.id.guide_start),
                getResources().getColor(R.color.qucmsec_click_mask));
        return view;
    }

    /**
     * The clicked view's tag must be an Integer page index, because it is unboxed and passed to
     * goToPage.
     */
    public void onClick(View view) {
        goToPage(((Integer) view.getTag()).intValue());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide_layout);
        initViews();
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * position is the page at the left edge of the scroll; with three images, isLastPage is true
     * only when it is 2.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position != guideImages.length - 1) {
            this.isLastPage = false;
        }
        if (position == guideImages.length - 1) {
            this.isLastPage = true;
        }
    }

    public void onPageSelected(int position) {
    }

}

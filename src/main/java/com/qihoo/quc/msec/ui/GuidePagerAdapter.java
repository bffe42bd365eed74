/*
 * Pager adapter for the guide, in which each list element is itself the View shown at that
 * position. instantiateItem adds that view to the ViewPager and returns the same object as the
 * page key. This is why isViewFromObject can compare by identity. destroyItem removes the view at
 * the given position.
 */
package com.qihoo.quc.msec.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 新手引导图ViewPager适配器
 */
class GuidePagerAdapter extends PagerAdapter{
    private List pages;
    
    final GuideActivity activity;
    
    public GuidePagerAdapter(GuideActivity activity,List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {  
        ((ViewPager) container).removeView((View) pages.get(position));  
        //移除view  
    }  

    @Override
    public int getCount() {
        // A null list is shown as zero pages.
        return pages != null ? pages.size():0;
    }

    @Override
    public Object instantiateItem(View container, int position) {  
        ((ViewPager) container).addView((View) pages.get(position), 0);
        //初始化view  
        return pages.get(position);
    }  
    
    @Override
    public boolean isViewFromObject(View view, Object object) {  
        return view == (object);  
        //判断是否由对象生成界面  
    }

}

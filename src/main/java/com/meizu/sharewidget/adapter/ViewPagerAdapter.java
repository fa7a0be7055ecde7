/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the page key, isViewFromObject matches by identity, and
 * destroyItem removes the view again, so positions must stay within the list.
 */
package com.meizu.sharewidget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import flyme.support.v4.view.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View>views;
    public ViewPagerAdapter(List<View>views){
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Feeds a fixed list of prebuilt ImageViews to a ViewPager, one page per list entry.
 * instantiateItem attaches the view at the requested position to the container and, if a listener
 * was given, makes a tap report that position; destroyItem detaches it again. Because each page
 * object is the view itself, isViewFromObject compares by identity, and POSITION_NONE makes every
 * page be rebuilt on notifyDataSetChanged.
 */
package com.pritator.mobileintegration.cycle.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritator.mobileintegration.cycle.listener.OnItemClickListener;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    // 循环条的取数据源
    private List<ImageView> views;
    private int index;
    private OnItemClickListener listener;

    public ViewPagerAdapter(List<ImageView> views, int index, OnItemClickListener listener){
        this.views = views;
        this.index = index;
        this.listener = listener;
    }

    public View addPage(ViewGroup container, final int position){

        // position must lie in 0 to views.size() - 1, or List.get throws; with three views,
        // position 2 returns the last one.
        final ImageView imageView = views.get(position); // 取出对应的
        if (listener != null){ // 为ImageView设点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the position of the tapped page.
                    listener.onItemClick(position, v);
                }
            });
        }
        // The same ImageView instance is reused each time, so it is dropped from this container
        // first in case it is still attached, and addView does not fail on a view that already has
        // a parent.
        container.removeView(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager destroy and re-instantiate all pages
        // whenever the data set changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      return addPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the ImageView itself as the page
        // key.
        return view == object;
    }
}

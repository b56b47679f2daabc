/*
 * Drives an image banner. setImages fills a ViewPager with the given ImageViews and builds one dot
 * per real page. onPageSelected maps each pager position back to a dot and, in loop mode,
 * redirects the placeholder pages at both ends to real pages. A BannerHandler and the
 * autoSwitchTask runnable advance the page every interval milliseconds. The views and handler only
 * exist after onCreateView, so setImages and startAutoPlay must come after it, and setLoop or
 * startAutoPlay must come before setImages because the loop flag decides how many dots are built.
 */
package com.pritator.mobileintegration.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.cycle.BaseViewPager;
import com.pritator.mobileintegration.cycle.BannerHandler;
import com.pritator.mobileintegration.cycle.listener.OnItemClickListener;
import com.pritator.mobileintegration.cycle.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private BaseViewPager viewPager;// 广告图片展示ViewPager
    /**
     * Holds every page view, including loop placeholders; its size drives the page count, the
     * modulo in the timer and the placeholder checks in onPageSelected.
     */
    private List<ImageView> indicators = new ArrayList<ImageView>();// 保存广告页图片
    /**
     * One dot view per real page; with loop on, the array is two shorter than indicators.
     */
    private ImageView[] images;
    private LinearLayout indicatorLayout;// “圆点”指示器布局
    private RelativeLayout contentLayout;

    private BannerHandler handler;
    private ViewPagerAdapter adapter;

    private int interval = 5000;// 页面切换间隔
    private OnItemClickListener listener;// 广告图片点击回调
    private int currentPosition = 0;// 轮换到第几页
    private boolean dragging = false;// 页面是否发生拖动，由于手势滑动
    private boolean loop = false;// 是否开启循环功能
    private boolean autoPlaying = false;// 是否自动轮播
    /**
     * Set on each automatic switch and whenever a swipe settles; autoSwitchTask switches only when
     * more than interval minus 500 ms have passed since this time.
     */
    private long lastSwitchTime = 0;// 上次页面切换时间，避免左右切换时增加多个任务，不能及时触发轮播
    /**
     * Message codes handled by the handler built in initHandler; the two must stay different.
     */
    private int switchMessage = 500;// 触发页面切换
    private int resumeMessage = 501;// 用户左右切换结束后重新开始广告页轮询

    private BaseViewPager lockablePager = null;

    /**
     * Builds fresh WRAP_CONTENT params, so any margins previously set on the dot row's layout
     * params are replaced.
     */
    public void layoutIndicatorCenter() {
        RelativeLayout.LayoutParams RelativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(RelativeParams);
    }

    /**
     * 设置滑动切换的时间间隔
     *
     * @param interval 时间
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 设置回调并加载数据
     *
     * @param imageUrls 图片视图
     * @param listener  事件回调
     */
    public void setImages(List<ImageView> imageUrls, OnItemClickListener listener) {
        setImages(imageUrls, listener, 0);
    }

    /**
     * In loop mode the list is expected to carry one placeholder at each end: with five views,
     * three dots are built, and a requested default of 2 passes the range check against 5 and
     * becomes pager item 3. An empty list only hides the content layout, leaving the previous
     * adapter in place.
     */
    public void setImages(List<ImageView> imageUrls, OnItemClickListener listener, int dafault) {
        this.listener = listener;
        // indicators is cleared and refilled rather than replaced, and the same list object is
        // handed to the new adapter below.
        indicators.clear();
        if (imageUrls.size() == 0) {// 没有要显示的数据，则隐藏viewPager和指示器布局
            contentLayout.setVisibility(View.GONE);
        } else {// 有要显示的广告信息，则显示viewPager和指示器布局
            contentLayout.setVisibility(View.VISIBLE);
            for (ImageView path : imageUrls) {
                indicators.add(path);
            }
            int pointCount = imageUrls.size();
            images = new ImageView[pointCount];
            if (loop) {
                images = new ImageView[pointCount - 2];
            }
            // 加载每一张指示器图片
            indicatorLayout.removeAllViews(); // 清除所有子View，防止再次进入时重复添加
            for (int index = 0; index < images.length; index++) {
                View vPoint = LayoutInflater.from(getActivity()).inflate(
                        R.layout.view_cycle_viewpager_indicator, null);
                images[index] = (ImageView) vPoint.findViewById(R.id.image_indicator);
                indicatorLayout.addView(vPoint);
            }
            // Receives whatever currentPosition was before this call; it is 0 on first load.
            adapter = new ViewPagerAdapter(indicators, currentPosition, this.listener);
            // Lights the first dot right away so a dot shows even before any page-selected
            // callback moves the highlight.
            selectIndicator(0);
            // Keeps up to three pages on each side of the current one attached, so nearby banner
            // images are not torn down and rebuilt while scrolling.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
            // Out-of-range defaults fall back to the first real page; the range check uses the
            // full list size, placeholders included.
            if (dafault < 0 || dafault >= imageUrls.size()) {
                dafault = 0;
            }
            if (loop) {// 如果循环播放，因为开头添加过一个占位图片，所以下标后移一位
                dafault = dafault + 1;
            }
            viewPager.setCurrentItem(dafault);// 启动页面时滚动到默认页
        }
    }


    /**
     * The argument is a dot index, not a pager position; every dot is reset first, and the
     * selected one is lit only when the index is below the dot count.
     */
    private void selectIndicator(int currentPosition) {// 选中第几个指示器
        for (ImageView image : images) {
            image.setBackgroundResource(R.drawable.ic_scroll_point);// 未选中状态
        }
        if (images.length > currentPosition) {
            images[currentPosition].setBackgroundResource(R.drawable.ic_scroll_point_pre);
        }
    }


    /**
     * 设置是否循环滚动
     *
     * @param loop 是否滚动的布尔值
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 开启自动播放
     *
     * @param autoPlay true or false
     */
    public void startAutoPlay(boolean autoPlay) {
        // The first switch is posted after one full interval. Passing false only clears the flag,
        // so an already posted task runs once more, sends nothing and is not reposted. The handler
        // comes from onCreateView, so this must be called after it.
        autoPlaying = autoPlay;
        loop = true;// 开启自动播放必须循环播放
        if (autoPlay) {
            handler.postDelayed(autoSwitchTask, interval);
        }
    }

    /**
     * 获取是否循环滚动
     *
     * @return 是否可以循环
     */
    public boolean isLoop() {
        return loop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_contet,
                null);
        viewPager = (BaseViewPager) view.findViewById(R.id.cycle_viewPager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
        contentLayout = (RelativeLayout) view.findViewById(R.id.layout_viewpager_content);
        initHandler();
        return view;
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending message and the posted autoSwitchTask, so no switch
        // runs against the destroyed views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initHandler() {// 初始化Handler
        // 创建Handler，处理页面切换
        handler = new BannerHandler(getActivity()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With no pages loaded, neither branch matches and nothing reposts the task, so
                // the timer chain ends.
                if (msg.what == switchMessage && indicators.size() != 0) {
                    if (!dragging) {// 如果用户不是正拖动ViewPager则自动切换滚动到下一页
                        int endIndex = indicators.size() + 1;
                        // Example in loop mode with 5 views: currentPosition 3 gives 4 % 5 = 4,
                        // the trailing placeholder. onPageSelected then sets currentPosition to 1,
                        // and the idle callback jumps there without animation. Without loop, the
                        // modulo wraps from the last page back to 0.
                        int nextPosition = (currentPosition + 1) % (indicators.size());// 循环切换到下一页
                        viewPager.setCurrentItem(nextPosition, true);
                        if (nextPosition == endIndex) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                    // Updated even when a drag skipped the switch, which pushes the next attempt a
                    // full interval away.
                    lastSwitchTime = System.currentTimeMillis();// 记录上次切换图片的时间
                    // Removing before posting keeps at most one pending task, so the switch and
                    // resume paths never stack timers.
                    handler.removeCallbacks(autoSwitchTask);
                    handler.postDelayed(autoSwitchTask, interval); // interval毫秒循环一次
                } else if (msg.what == resumeMessage && indicators.size() != 0) {
                    handler.removeCallbacks(autoSwitchTask);
                    handler.postDelayed(autoSwitchTask, interval);
                }
            }
        };
    }

    final Runnable autoSwitchTask = new Runnable() {

        @Override
        public void run() {
            // Returning without posting ends the self-rescheduling chain once the activity is gone
            // or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {// 页面结束，则停止定时任务
                return;
            }
            if (autoPlaying) {
                // Example with interval 5000: a swipe that settled 2000 ms ago gives 2000 < 4500,
                // so resumeMessage waits another interval. A task posted exactly one interval
                // after the last switch still passes, because of the 500 ms margin.
                if (System.currentTimeMillis() - lastSwitchTime > (interval - 500)) {
                    handler.sendEmptyMessage(switchMessage);
                } else {
                    handler.sendEmptyMessage(resumeMessage);
                }
            }
        }
    };

    /**
     * ViewPager页面滚动事件
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 正在拖动
            // While true, the handler skips the automatic switch but still reschedules.
            dragging = true;
        } else {// 滚动结束或开始滚动，允许自动切换
            if (state == ViewPager.SCROLL_STATE_IDLE) {// 滚动结束，重置切换时间
                if (lockablePager != null) {
                    lockablePager.setScrollable(true);
                }
                lastSwitchTime = System.currentTimeMillis();
                // After a swipe or switch settles, the pager is set to currentPosition without
                // animation. When onPageSelected has mapped a placeholder to a real page, this is
                // the jump that hides the wrap-around; otherwise the item is unchanged.
                viewPager.setCurrentItem(currentPosition, false);
            }
            // SETTLING also clears the flag, so only an active finger drag blocks automatic
            // switching.
            dragging = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // half is the last pager index, which is the trailing placeholder in loop mode. Example
        // with 5 views: position 0 becomes currentPosition 3 and dot 2; position 4 becomes 1 and
        // dot 0; position 2 stays 2 and lights dot 1. Without loop, the position is used directly
        // as the dot index.
        int half = indicators.size() - 1;// 最后一页
        currentPosition = position;
        if (loop) {
            if (position == 0) {// 到达头部占位页，跳到最后一张真实页
                position = half - 1;
                currentPosition = position;
            } else if (position == half) {// 到达尾部占位页，跳回第一张真实页
                position = 1;
                currentPosition = position;
            }
            position = currentPosition - 1;
        }
        selectIndicator(position);
    }
}

/*
 * Builds the work home tab, which has two parts: a looping banner carousel held in a child
 * fragment, and a grid of query entries loaded from array resources. onCreateView finds or adds
 * the banner fragment, fills the padded image list, then wires the grid. onResume later passes
 * that image list and the click listener to the banner and starts auto-play, again on every
 * resume. Each grid tap reads a stored login flag: a logged-in user tapping the first entry opens
 * the search screen, and a logged-out user is sent to the login screen.
 */
package com.pritator.mobileintegration.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ResourceUtils;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.user.HomeGridAdapter;
import com.pritator.mobileintegration.activity.user.UserLoginActivity;
import com.pritator.mobileintegration.activity.worker.CollectedSearchActivity;
import com.pritator.mobileintegration.cycle.BannerImageFactory;
import com.pritator.mobileintegration.cycle.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TabMainWorkHomeFragment extends Fragment {


    /**
     * BANNER图片控件
     */
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * BANNER循环播放的图片ID
     */
    private int[] scrollImageIds = new int[]{R.drawable.ic_scroll_01
            , R.drawable.ic_scroll_02
    };

    /**
     * banner Fragment
     */
    private CycleViewPagerFragment cycleViewPagerFragment;

    /**
     * 公共查询的GridView
     */
    private GridView gridView;


    /**
     * Looks the banner fragment up by tag before adding it, so a rebuilt view reuses the existing
     * child instead of putting a second one into the same container. It then rebuilds the image
     * list with one extra view at each end for wrap-around. With the two ids [A, B], the list
     * becomes [B, A, B, A], four entries; n ids give n + 2. An empty id array would throw at index
     * -1.
     */
    @SuppressLint("NewApi")
    private void setupCycleViewPager() {
        cycleViewPagerFragment = (CycleViewPagerFragment) getChildFragmentManager()
                .findFragmentByTag("CycleViewPagerFragment");
        if (cycleViewPagerFragment == null) {
            Log.i("AsyncHttpClient", "add new FragmentA !!");
            // The commit is scheduled, not run at once, but the field already holds the instance
            // that startCycleViewPager configures later in onResume.
            cycleViewPagerFragment = new CycleViewPagerFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_cycle_viewpager, cycleViewPagerFragment, "CycleViewPagerFragment")
                    .commit();
        } else {
            Log.i("AsyncHttpClient", "found existing FragmentA, no need to add it again !!");
        }

        // Clearing first keeps repeated onCreateView calls from growing the list on each pass.
        imageViews.clear();
        // 将最后一个ImageView添加进来
        imageViews.add(BannerImageFactory.createBannerView(getActivity(), scrollImageIds[scrollImageIds.length - 1]));
        for (int aScrollImageId : scrollImageIds) {
            imageViews.add(BannerImageFactory.createBannerView(getActivity(), aScrollImageId));
        }
        // 将第一个ImageView添加进来
        imageViews.add(BannerImageFactory.createBannerView(getActivity(), scrollImageIds[0]));

    }

    /**
     * 配置循环滚动控件属性
     */
    private void startCycleViewPager() {
        // 设置循环
        cycleViewPagerFragment.setLoop(true);
        // 设置图片资源
        cycleViewPagerFragment.setImages(imageViews, cycleItemClickListener);
        // 设置自动播放
        cycleViewPagerFragment.startAutoPlay(true);
        // 设置播放间隔时间
        cycleViewPagerFragment.setInterval(5 * 1000);
        // 居中显示
        cycleViewPagerFragment.layoutIndicatorCenter();
    }


    /**
     * 循环滚动控件点击监听
     */
    private OnItemClickListener cycleItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position, View v) {

            if (cycleViewPagerFragment.isLoop()) {
            }
        }
    };


    /**
     * 设置公共查询GRIDVIEW
     */
    private void setupGridView() {
        // Titles come from a string array and icons from a typed array of resource ids, so the two
        // arrays are expected to line up by index. The adapter is set only when at least one title
        // exists; the click listener is attached either way.
        String[] strId = getResources().getStringArray(R.array.work_qualification);
        int[] ids = ResourceUtils.getResourceIds(getActivity(), R.array.work_qualification_icons);
        if (strId.length > 0) {
            HomeGridAdapter adapter = new HomeGridAdapter(getActivity(), ids, strId);
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is read on every tap, so a login finished after this view was built
                // takes effect without rebuilding the grid.
                boolean login = PrefsUtils.getBoolean(getContext(), "login");
                if (login) {
                    // Only position 0 has a target. A logged-in tap on position 1 starts nothing,
                    // while a logged-out tap on any position opens the login screen.
                    switch (position) {
                        case 0:
                            startActivity(new Intent(getActivity(), CollectedSearchActivity.class));
                            break;
                    }
                } else {
                    getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
            }
        });
    }

    /**
     * setupGridView uses the gridView field, so it must run only after the view lookup has
     * assigned it; otherwise it would throw a NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_main_work_home, container, false);
        // 初始化循环滚动控件
        setupCycleViewPager();
        Logger.debug("每次都到这里来");
        gridView = (GridView) v.findViewById(R.id.gv_home_ss_card);
        setupGridView();
        return v;
    }

    /**
     * startCycleViewPager relies on cycleViewPagerFragment, which onCreateView always sets. On
     * each resume it sets looping, resends the images and listener, and restarts auto-play with a
     * 5000 ms interval.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开启循环滚动
        startCycleViewPager();
        Logger.debug("Fragment onResum到这里来");

    }

}

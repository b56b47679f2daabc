/*
 * Builds the home tab: a looping image banner at the top, a grid of card-service entries, and a
 * list of notices fetched from the server. onCreateView inflates the data-binding layout and runs
 * setup in a fixed order. First initCycleBanner finds or adds the child banner fragment, builds
 * the banner views and creates the notice adapter over newsList. The grid is wired next, and then
 * loadNotices fills that shared list. onResume hands the banner views to the child fragment and
 * starts auto-play each time the tab resumes. Grid taps other than the first need the "login"
 * preference flag, and the second entry chains a face-verification request into a record lookup
 * before opening certification.
 */
package com.pritator.mobileintegration.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ResourceUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.apply.SbGuidelinesActivity;
import com.pritator.mobileintegration.activity.ceritification.CeritificationRecordActivity;
import com.pritator.mobileintegration.activity.ceritification.StartCeritificationActivity;
import com.pritator.mobileintegration.activity.pay.PaySearchActivity;
import com.pritator.mobileintegration.activity.query.NewsActivity;
import com.pritator.mobileintegration.activity.query.SocialSecurityQueryActivity;
import com.pritator.mobileintegration.activity.service.CancelLossActivity;
import com.pritator.mobileintegration.activity.service.CardProgressActivity;
import com.pritator.mobileintegration.activity.service.TemporaryLossActivity;
import com.pritator.mobileintegration.activity.user.HomeGridAdapter;
import com.pritator.mobileintegration.activity.user.LoginActivity;
import com.pritator.mobileintegration.activity.user.UserLoginActivity;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetNoticeListBean;
import com.pritator.mobileintegration.bean.VerifyRecordBean;
import com.pritator.mobileintegration.bean.param.BaseParam;
import com.pritator.mobileintegration.cycle.BannerImageFactory;
import com.pritator.mobileintegration.cycle.listener.OnItemClickListener;
import com.pritator.mobileintegration.databinding.TabMainHomeFragmentBinding;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.param.GetVerifyRecordParam;
import com.pritator.mobileintegration.refresh.RefreshHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class TabMainHomeFragment extends Fragment {
    private TabMainHomeFragmentBinding binding;
    private GridView serviceGrid;

    private CycleViewPagerFragment cycleViewPagerFragment;
    /**
     * Views handed to the banner fragment; initCycleBanner clears and rebuilds this list from
     * bannerImageIds on every call, so it does not accumulate when the view is recreated.
     */
    private List<ImageView> bannerViews = new ArrayList<>();

    private GenericAdapter newsAdapter;
    /**
     * Backing list shared by newsAdapter and the notice click listener: loadNotices replaces its
     * contents in place, and a tapped row's position indexes straight into it, so the adapter and
     * the list must keep the same order.
     */
    private List<GetNoticeListBean> newsList = new ArrayList<>();

    /**
     * initCycleBanner reads the first and last entries of this array directly, so it must hold at
     * least one id; an empty array makes bannerImageIds[length - 1] throw.
     */
    private int[] bannerImageIds = new int[]{
            R.drawable.ic_scroll_01,
            R.drawable.ic_scroll_02,
    };


    /**
     * Must run after initCycleBanner has bound the adapter over newsList, because the row position
     * is used as an index into that list; detailUrl and newId are the extra keys under which the
     * notice's URL and id travel.
     */
    private void setNewsItemClickListener() {
        binding.infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("detailUrl", newsList.get(position).detailUrl);
                intent.putExtra("newId", newsList.get(position).id);
                startActivity(intent);
            }
        });
    }


    /**
     * Entry point used during view creation; loadNotices itself is public and can also be called
     * directly.
     */
    private void initNotices() {
        loadNotices();
    }

    private OnItemClickListener cycleItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, View imageView) {
            if (cycleViewPagerFragment.isLoop()) {
            }
        }
    };

    /**
     * Looks the banner child fragment up by tag before adding one, so a recreated view reuses the
     * fragment the child manager already holds instead of stacking a second copy in
     * R.id.fragment_cycle_viewpager.
     */
    @SuppressLint("NewApi")
    private void initCycleBanner() {
        // reuse the cycle viewpager fragment if it was already added
        cycleViewPagerFragment = (CycleViewPagerFragment) getChildFragmentManager().findFragmentByTag
                ("CycleViewPagerFragment");
        if (cycleViewPagerFragment == null) {
            Log.i("AsyncHttpClient", "add new FragmentA !!");
            cycleViewPagerFragment = new CycleViewPagerFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_cycle_viewpager,
                    cycleViewPagerFragment, "CycleViewPagerFragment").commit();
        } else {
            Log.i("AsyncHttpClient", "found existing FragmentA, no need to add it again !!");
        }
        bannerViews.clear();
        // Padded banner list: the last image goes first and the first image goes last, giving
        // length + 2 views; with the two drawables the order is 02, 01, 02, 01. configureCycle
        // turns loop mode on before passing this list.
        bannerViews.add(BannerImageFactory.createBannerView(getActivity(), bannerImageIds[bannerImageIds.length - 1]));
        for (int imgLocResId : bannerImageIds) {
            bannerViews.add(BannerImageFactory.createBannerView(getActivity(), imgLocResId));
        }
        bannerViews.add(BannerImageFactory.createBannerView(getActivity(), bannerImageIds[0]));
        // The notice list starts empty and a new adapter is bound before loadNotices runs; the
        // adapter must exist by then, because the success path calls notifyDataSetChanged on it.
        newsList.clear();
        newsAdapter = new GenericAdapter<>(getContext(), newsList, R.layout.item_home_news, 3);
        binding.infoListView.setAdapter(newsAdapter);
        // RefreshView attrs
        RefreshHelper.setupRefreshWithLoad(binding.refreshView, false, false, null);
    }

    /**
     * Called from onResume, after onCreateView has assigned cycleViewPagerFragment; loop mode is
     * set before setImages, the interval passed is 5000, and all of this repeats on each resume
     * with the same bannerViews list.
     */
    private void configureCycle() {
        cycleViewPagerFragment.setLoop(true);
        cycleViewPagerFragment.setImages(bannerViews, cycleItemListener);
        // 开始自动播放
        cycleViewPagerFragment.startAutoPlay(true);
        // 滚动间隔
        cycleViewPagerFragment.setInterval(5000);
        // 设置Indicator的位置
        cycleViewPagerFragment.layoutIndicatorCenter();
    }

    /**
     * Fills the grid from two resource arrays, the labels and their icon ids, and routes taps by
     * position.
     */
    private void initServiceGrid() {
        // Create an adapter to describe how the items are displayed
        String[] interfaceTexts = getResources()
                .getStringArray(R.array.home_ss_card_business);
        int[] interfaceImg = ResourceUtils.getResourceIds(getActivity(), R.array.home_ss_card_business_icons);
        // The adapter is only set when the labels array is non-empty; the click listener is
        // attached either way.
        if (interfaceTexts.length > 0) {
            HomeGridAdapter adapter = new HomeGridAdapter(getActivity(),
                    interfaceImg, interfaceTexts);
            // Set the adapter to bind the data to the GridView
            serviceGrid.setAdapter(adapter);
        }
        // Set the OnItemClickListener so we know when a user has pressed an item
        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 opens without any login check; every other position first reads the
                // boolean "login" preference.
                if (position == 0) {//社保办理指南
                    startActivity(new Intent(getActivity(), SbGuidelinesActivity.class));
                } else {//其余功能需要登录
                    // When logged in, positions 1 to 7 each map to one screen or action, and any
                    // position above 7 does nothing; a tap at position 3, for example, matches
                    // only the third if and opens CardProgressActivity.
                    boolean ifLogin = PrefsUtils.getBoolean(getContext(), "login");
                    if (ifLogin) {// 已登录
                        if (position == 3) {//制卡进度查询
                            startActivity(new Intent(getActivity(), CardProgressActivity.class));
                        }
                        if (position ==4) {//临时挂失
                            startActivity(new Intent(getActivity(), TemporaryLossActivity.class));
                        }
                        if (position ==5) {//解除挂失
                            startActivity(new Intent(getActivity(), CancelLossActivity.class));
                        }
                        if (position == 2) {//认证记录
                            startActivity(new Intent(getActivity(), CeritificationRecordActivity.class));
                        }
                        // Position 1 does not open a screen directly; it starts the request chain
                        // in startFaceVerification.
                        if (position==1) {
                            startFaceVerification();//先进行人脸识别验证
                        }
                        if (position == 6) {//参保信息查询
                            startActivity(new Intent(getActivity(), SocialSecurityQueryActivity.class));
                        }
                        //缴费查询
                        if (position == 7) {
                            startActivity(new Intent(getActivity(), PaySearchActivity.class));
                        }
                    } else {  // 未登录
                        // Not logged in: a null stored name sends the user to UserLoginActivity,
                        // otherwise to LoginActivity; TabMainMeFragment uses the same branch.
                        if (CryptoStore.getName(getContext()) == null) {
                            getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                        } else {
                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                }
            }
        });
    }

    /**
     * Second step after startFaceVerification succeeds: asks the server for records matching the
     * stored sfzh and xm with type "01" and verifyResult "1", then either opens
     * StartCeritificationActivity at once or asks first.
     */
    private void checkVerifyRecord() {
        GetVerifyRecordParam param = new GetVerifyRecordParam();
        param.sfzh = CryptoStore.getIdCard(getContext());
        param.xm = CryptoStore.getName(getContext());
        param.type = "01";
        param.verifyResult = "1";
        ApiManager.getInstance().queryVerifyRecords(param, new ProgressSubscriber(getContext(), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback receives an untyped Object that is cast to the nested reply type;
                // any other payload type throws ClassCastException here.
                ReplyBaseResultBean<ReplyListResultBean<List<VerifyRecordBean>>> result = (ReplyBaseResultBean<ReplyListResultBean<List<VerifyRecordBean>>>) data;
                if (result.isSuccess()) {
                    ReplyListResultBean<List<VerifyRecordBean>> recordData = result.data;
                    // A null or empty record list opens certification directly.
                    if (recordData.data == null || recordData.data.isEmpty()) {
                        startActivity(new Intent(getActivity(), StartCeritificationActivity.class));
                    } else {
                        List<VerifyRecordBean> records = recordData.data;
                        // When records exist, only the first record's verifyTime goes into the
                        // confirm dialog; the cancel listener is null, so cancelling starts
                        // nothing.
                        String verifyTime = records.get(0).verifyTime;
                        DialogUtils.showConfirmCancelDialog(getContext(), "您于" + verifyTime + "已认证通过，请确定是否重新认证",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(getActivity(), StartCeritificationActivity.class));
                                    }
                                },
                                null
                        );
                    }
                } else {
                    // A non-success reply also opens certification, the same as an empty record
                    // list.
                    startActivity(new Intent(getActivity(), StartCeritificationActivity.class));
                }
            }

            // Request failures show a toast.
            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(getContext(), "网络异常，请稍后重试");
            }
        }));
    }

    /**
     * First step of the position-1 flow: sends sfzh, xm and verifyType "01" read from CryptoStore;
     * only a success reply goes on to checkVerifyRecord, otherwise the server's message is shown
     * as a toast.
     */
    private void startFaceVerification() {
        FaceVerificationParam param = new FaceVerificationParam();
        param.sfzh = CryptoStore.getIdCard(getContext());
        param.xm = CryptoStore.getName(getContext());
        param.verifyType = "01";
        // ProgressSubscriber wraps the ResultCallback with the fragment's context; errors land in
        // onFailure, which shows the fixed network toast.
        ApiManager.getInstance().checkVerification(param, new ProgressSubscriber(getContext(), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean result = (ReplyBaseResultBean) data;
                if (result.isSuccess()) {
                    checkVerifyRecord();
                } else {
                    ToastUtils.show(getContext(), result.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(getContext(), "网络异常，请稍后重试");
            }
        }));
    }
    /**
     * Setup order matters: initCycleBanner creates and binds newsAdapter, which loadNotices (via
     * initNotices) and the notice click listener rely on, and serviceGrid must be looked up before
     * initServiceGrid uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tab_main_home_fragment, container, false);
        initCycleBanner();
        Logger.debug("每次都到这里来");

        serviceGrid = (GridView) binding.getRoot().findViewById(R.id.gv_home_ss_card);
        initServiceGrid();

        initNotices();

        setNewsItemClickListener();


        return binding.getRoot();
    }
    /**
     * Fetches notices with an empty BaseParam through a plain rx Subscriber with no progress
     * wrapper; replies arrive in onNext, and onResult is a helper on the anonymous subscriber, not
     * an override.
     */
    public void loadNotices(){
        BaseParam param = new BaseParam();
        ApiManager.getInstance().queryNoticeList(param, new Subscriber() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // Any error swaps the list area for the no-news layout; newsList is left as it
                // was.
                binding.refreshView.setVisibility(View.GONE);
                binding.noNewsLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNext(Object o) {
                onResult((ReplyBaseResultBean<ReplyListResultBean<List<GetNoticeListBean>>>) o);
            }

            public void onResult(ReplyBaseResultBean<ReplyListResultBean<List<GetNoticeListBean>>> listReplyBaseResultBean) {
                // A non-success reply changes nothing on screen. A success with items replaces
                // newsList in place, so the adapter bound in initCycleBanner sees them, and then
                // marks the refresh view load-complete; a success with an empty list shows the
                // no-news layout instead.
                if (listReplyBaseResultBean.isSuccess()) {
                    if (!listReplyBaseResultBean.data.data.isEmpty()) {
                        newsList.clear();
                        newsList.addAll(listReplyBaseResultBean.data.data);
                        newsAdapter.notifyDataSetChanged();
                        binding.refreshView.setLoadComplete(true);
                    }else {
                        binding.refreshView.setVisibility(View.GONE);
                        binding.noNewsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Banner configuration runs on every resume, not only after creation, so returning to the tab
     * calls startAutoPlay again.
     */
    @Override
    public void onResume() {
        super.onResume();

        configureCycle();
        Logger.debug("Fragment onResum到这里来");
    }

}

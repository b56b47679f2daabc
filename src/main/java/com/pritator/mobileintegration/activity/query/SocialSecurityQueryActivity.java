/*
 * Shows the stored user's social security records on two swipeable pages: basic insured
 * information, and a paged list of insurance types. initView inflates both pages, positions the
 * underline cursor and sets up the list with load-more paging. initData sends the basic-info
 * request and restarts the list from page 1. initListener then wires the tab labels and the
 * ViewPager. It must run after initView, because the page-change listener reads indicatorOffset
 * and lineWidth when it is built and the pager adapter reads the filled pages list.
 */
package com.pritator.mobileintegration.activity.query;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;
import com.google.gson.Gson;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.BasicInsuredInfoBean;
import com.pritator.mobileintegration.bean.IncureTypeListBean;
import com.pritator.mobileintegration.databinding.FragmentBaseInfoBinding;
import com.pritator.mobileintegration.databinding.FragmentIncureyypelistBinding;
import com.pritator.mobileintegration.databinding.SocialSecurityQueryBinding;
import com.pritator.mobileintegration.param.HangingParam;
import com.pritator.mobileintegration.param.IncureTypeListParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
*    社保信息查询
* */

public class SocialSecurityQueryActivity extends BaseActivity {

    /**
     * Binding for the activity layout, which holds the two tab labels, the cursor image and the
     * ViewPager.
     */
    private SocialSecurityQueryBinding binding;
    /**
     * ViewPager集合
     */
    private List<View> pages;
    /**
     * 顶部提示条偏移量
     */
    private int indicatorOffset = 0;
    /**
     * 当前顶部提示图片序号
     */
    private int currentIndex = 0;
    /**
     * Page 0 of the pager; queryBaseInfo switches it between baseInfoLayout and noDataView.
     */
    private FragmentBaseInfoBinding baseInfoBinding;
    /**
     * Page 1 of the pager; loadInsuranceList switches its list, title row, refresh view and
     * noDataView.
     */
    private FragmentIncureyypelistBinding listBinding;
    private GenericAdapter<IncureTypeListBean> listAdapter;
    /**
     * Handed to listAdapter at construction; resetList and loadInsuranceList change it in place
     * and then call notifyDataSetChanged, and item clicks read titles and urls from it by
     * position.
     */
    private List<IncureTypeListBean> dataList = new ArrayList<IncureTypeListBean>();     //保险类型数据
    private String name;
    private String idCardNo;
    /**
     * Only serialized once in initView; the JSON string taken then is what every item click sends,
     * so later changes to this object are not seen.
     */
    private HangingParam hangingParam;
    /**
     * Page number for the next list request: resetList sets it to 1, load-more adds one, and
     * onFailure takes one back but never below 1.
     */
    private int pageNo;
    /**
     * Pixel width of the cursor bitmap, used both for the starting offset and for the per-tab step
     * in TabPageChangeListener.
     */
    private int lineWidth;

    /**
     * No event messages are handled on this screen.
     */
    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("社保信息查询");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_social_security_query);

        LayoutInflater inflater = getLayoutInflater();
        // Both pages are inflated without a parent; TabPagerAdapter attaches and detaches them
        // from the pager itself.
        listBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_incureyypelist, null, false);
        baseInfoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_info, null, false);

        // Order sets the page index: 0 is basic info and 1 is the insurance list, matching the
        // indexes given to TabClickListener.
        pages = new ArrayList<>();
        pages.add(baseInfoBinding.getRoot());
        pages.add(listBinding.getRoot());

        // Stays hidden until a list request succeeds with a count of zero or reports no success.
        listBinding.noDataView.setVisibility(View.GONE);

        hangingParam = new HangingParam();
        name = CryptoStore.getName(context);
        idCardNo = CryptoStore.getIdCard(context);
        hangingParam.name = name;
        hangingParam.idCardNo = idCardNo;
        // Computed once here and reused in every item click as the insure_param extra.
        final String json = new Gson().toJson(hangingParam);

        //初始化Imageview宽度
        lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_line).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Centers the cursor under the first half of the screen; e.g. a 1080 px screen and a 200
        // px line give (540 - 200) / 2 = 170.
        indicatorOffset = (screenW / 2 - lineWidth) / 2;//计算提示条偏移量

        Matrix matrix = new Matrix();
        matrix.postTranslate(indicatorOffset, 0);
        // Moves the cursor image to the first tab's start before any page animation runs.
        binding.cursor.setImageMatrix(matrix);

        listAdapter = new GenericAdapter<IncureTypeListBean>(context, dataList,
                R.layout.item_incure_type_list_layout, 1) {
            @Override
            protected void onItemBound(View itemView, final int position) {
                TextView tv_read = (TextView) itemView.findViewById(R.id.tv_read);
                tv_read.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.debug("mDataList:" + dataList);
                        // Guards a click that arrives after resetList has cleared the list but
                        // before new data arrives.
                        if (dataList.isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent(SocialSecurityQueryActivity.this, InsuredWebViewActivity.class);
                        intent.putExtra("insure_position", position);
                        intent.putExtra("insure_param", json);
                        intent.putExtra("insure_title", dataList.get(position).title);
                        intent.putExtra("insure_url", dataList.get(position).url);
                        startActivity(intent);
                    }
                });
            }
        };
        listBinding.listView.setAdapter(listAdapter);


        XRefreshView refreshView = listBinding.refreshView;
        // Only load-more is enabled; onRefresh would reload both pages through initData.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveHeadWhenDisablePullRefresh(false);
        refreshView.setAutoRefresh(false);
        refreshView.setCustomFooterView(new NoMoreDataFooterView(this));
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; onFailure rolls it back so the same
                // page is asked for again.
                pageNo++;
                // Clears any earlier "no more data" state so the footer can load again.
                listBinding.refreshView.setLoadComplete(false);
                loadInsuranceList();
            }
        });
        //对ListView本身的滑动监听(和下拉刷新的监听同时存在)
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                Logger.info("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                Logger.info("onScroll");
            }
        });
    }

    @Override
    public void initData() {
        // Built from the same stored name and ID number as the list request, under the field names
        // xm and sfzh.
        IdNameParam queryParam = new IdNameParam();
        queryParam.xm = CryptoStore.getName(context);
        queryParam.sfzh = CryptoStore.getIdCard(context);
        queryBaseInfo(queryParam);
        // Runs right after queryBaseInfo, so both requests are in flight together.
        resetList();
    }

    private void queryBaseInfo(IdNameParam param) {
        // onNext casts each emitted object and hands it to handleResult; onCompleted does nothing.
        ApiManager.getInstance().queryBasicInsuredInfo(param, new Subscriber() {
            public void handleResult(ReplyBaseResultBean<BasicInsuredInfoBean> replyBaseResultBean) {
                // Concatenating a null data field gives the text "null", so this branch covers an
                // unsuccessful reply and a reply with no data.
                if ((!replyBaseResultBean.isSuccess()) || "null".equals("" + replyBaseResultBean.data)) {
                    //显示提示信息
                    baseInfoBinding.noDataView.setVisibility(View.VISIBLE);
                    baseInfoBinding.baseInfoLayout.setVisibility(View.GONE);
                    ToastUtils.show(context, replyBaseResultBean.message);
                } else {
                    // Hidden only when currently shown, so a first successful reply leaves the
                    // layout's default state untouched.
                    if (baseInfoBinding.noDataView.isShown()) {
                        baseInfoBinding.noDataView.setVisibility(View.GONE);
                    }
                    baseInfoBinding.baseInfoLayout.setVisibility(View.VISIBLE);
                    baseInfoBinding.setInsuredInfo(replyBaseResultBean.data);
                    // Sex is taken from the ID number in the reply, not from the stored one.
                    String sex = IdCardUtils.getSex(replyBaseResultBean.data.sfzh);
                    baseInfoBinding.sexLabelView.setText(sex);
                }

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the no-data view without a toast.
                baseInfoBinding.noDataView.setVisibility(View.VISIBLE);
                baseInfoBinding.baseInfoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Object o) {
                handleResult((ReplyBaseResultBean) o);
            }
        });
    }

    private void resetList() {
        pageNo = 1; // 初始Page
        dataList.clear(); // 清除数据
        // Refreshes at once so the old rows disappear while the first page loads.
        listAdapter.notifyDataSetChanged();
        // Re-arms load-more in case an earlier load had marked the list complete.
        listBinding.refreshView.setLoadComplete(false); // 重置Loadmore
        loadInsuranceList();
    }

    /**
     * 加载社保参保信息
     */
    private void loadInsuranceList() {
        IncureTypeListParam incureTypeListParam = new IncureTypeListParam();

        incureTypeListParam.xm = CryptoStore.getName(context);
        incureTypeListParam.sfzh = CryptoStore.getIdCard(context);
        incureTypeListParam.pageno = pageNo;

        ApiManager.getInstance().queryIncureTypeList(incureTypeListParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean listResult = (ReplyBaseResultBean) o;
                // Called on every reply to end any refresh animation.
                listBinding.refreshView.stopRefresh();

                if (listResult.isSuccess()) {
                    // count is the server's total across all pages; it is compared with the rows
                    // gathered so far.
                    int totalCount = ((ReplyListResultBean) listResult.data).count;
                    // A total of zero hides the whole list area, including the refresh view, and
                    // shows noDataView.
                    if (((ReplyListResultBean) listResult.data).count == 0) {
                        listBinding.listView.setVisibility(View.GONE);
                        listBinding.llTitle.setVisibility(View.GONE);
                        listBinding.refreshView.setVisibility(View.GONE);
                        listBinding.noDataView.setVisibility(View.VISIBLE);
                    } else {
                        listBinding.listView.setVisibility(View.VISIBLE);
                        listBinding.refreshView.setVisibility(View.VISIBLE);
                        listBinding.llTitle.setVisibility(View.VISIBLE);
                        // Appends this page's rows to those already loaded rather than replacing
                        // them.
                        dataList.addAll((Collection) ((ReplyListResultBean) listResult.data).data);
                        listAdapter.notifyDataSetChanged();

                        // E.g. a count of 25 with 10 rows per page: after pages 1 and 2 the size
                        // is 20, so stopLoadMore keeps paging open; page 3 brings it to 25 and
                        // setLoadComplete(true) stops further loads.
                        if (dataList.size() == totalCount) {
                            listBinding.refreshView.setLoadComplete(true);
                        } else {
                            listBinding.refreshView.stopLoadMore();
                        }
                    }
                } else {
                    listBinding.listView.setVisibility(View.GONE);
                    listBinding.llTitle.setVisibility(View.GONE);
                    listBinding.refreshView.setVisibility(View.GONE);
                    listBinding.noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Undoes the increment from onLoadMore; page 1 is left as is.
                if (pageNo > 1) {
                    pageNo--;
                }
                // On failure the list area is hidden but noDataView keeps whatever state it had.
                listBinding.listView.setVisibility(View.GONE);
                listBinding.llTitle.setVisibility(View.GONE);
                listBinding.refreshView.setVisibility(View.GONE);
                listBinding.refreshView.stopRefresh();
                listBinding.refreshView.stopLoadMore();
            }
        }));
    }


    @Override
    public void initListener() {
        // Indexes 0 and 1 match the order in which initView filled pages.
        binding.tvBaseInfo.setOnClickListener(new TabClickListener(0));
        binding.tvCbInfo.setOnClickListener(new TabClickListener(1));

        TabPagerAdapter adapter = new TabPagerAdapter(pages);
        binding.vPager.setAdapter(adapter);
        // The listener is built here, so its field initializer reads the cursor values computed in
        // initView.
        binding.vPager.setOnPageChangeListener(new TabPageChangeListener());
        binding.vPager.setCurrentItem(0);
        // Only the first tab is colored at start; the second keeps its layout color until a tab
        // changes.
        binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
    }


    /**
     * 点击标题更改事件监听事件
     */
    private class TabClickListener implements View.OnClickListener {

        /**
         * 选中View
         */
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // If the page actually changes, onPageSelected also runs and sets the same colors and
            // moves the cursor.
            binding.vPager.setCurrentItem(tabIndex);

            switch (tabIndex) {
                case 0: {
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                }
                case 1: {
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 定义页面改变事件监听事件
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Distance between cursor positions on neighboring tabs; with the 1080/200 example, 170 *
         * 2 + 200 = 540, half the screen.
         */
        int indicatorStartOffset = indicatorOffset * 2 + lineWidth;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {

            // Animates from the old tab's position to the new one before currentIndex is updated;
            // e.g. from 0 to 1 moves from 0 to 540 px past the matrix offset.
            Animation animation = new TranslateAnimation(indicatorStartOffset * currentIndex, indicatorStartOffset * position, 0, 0);
            currentIndex = position;
            // The animation does not move the view itself, so fill-after is what keeps the cursor
            // under the selected tab.
            animation.setFillAfter(true);
            animation.setDuration(400);
            binding.cursor.startAnimation(animation);

            switch (currentIndex) {
                case 0: {
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                }
                case 1: {
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * ViewPager适配器
     */
    private class TabPagerAdapter extends PagerAdapter {

        /**
         * 界面列表
         */
        private List<View> pages;


        public TabPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page views are kept in pages, so a removed view can be added again later by
            // instantiateItem.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}

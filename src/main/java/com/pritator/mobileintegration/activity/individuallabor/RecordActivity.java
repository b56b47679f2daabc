/*
 * Shows four paged record lists (hireApplies, jobApplies, jobReleases, hireReleases) in a
 * ViewPager, with four tab labels and a sliding underline cursor. initView builds the four page
 * bindings and one adapter per list. initData attaches the adapters. initListener wires the tabs,
 * the pager, item clicks and the scroll-to-top buttons, then moves to the starting page chosen
 * from the queryType extra. Each list fills lazily: selecting a page whose list is empty calls
 * loadApplies or loadReleases, which append one server page of ten rows and advance a per-list
 * page counter. A successful delete, or a return from an apply detail screen with result 1 or 2,
 * clears that list and reloads it from page 1.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.databinding.JobReleaseBinding;
import com.pritator.mobileintegration.databinding.LocationListBinding;
import com.pritator.mobileintegration.databinding.RecordBinding;
import com.pritator.mobileintegration.param.GetIneInfoListParam;
import com.pritator.mobileintegration.param.UpdateIneInfoParam;
import com.pritator.mobileintegration.param.UpdateWorkMsgParam;
import com.pritator.mobileintegration.refresh.RefreshHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup is split across the BaseActivity hooks. initView must run before initListener, because
 * initListener reads the page bindings, adapters and cursor geometry that initView creates.
 */
public class RecordActivity extends BaseActivity {
    private RecordBinding binding;
    /**
     * The two release bindings come from the same layout, and so do the two apply bindings. Which
     * binding backs which page is fixed only by the order in which initBindings fills pageViews.
     */
    private JobReleaseBinding jobReleaseBinding, hireReleaseBinding;
    private LocationListBinding jobApplyBinding, hireApplyBinding;

    /**
     * Each adapter is built over the list field of matching name. Code changes that list in place
     * and then calls notifyDataSetChanged, so the list objects must never be reassigned.
     */
    private GenericAdapter<GetIneInfoListBean> jobReleaseAdapter, hireReleaseAdapter, jobApplyAdapter, hireApplyAdapter;
    /**
     * The index is both the pager position and the tab index: 0 hireApply page, 1 jobApply page, 2
     * jobRelease page, 3 hireRelease page.
     */
    private List<View> pageViews;
    /**
     * tabOffset is the cursor's left margin in pixels inside one tab's quarter of the screen.
     * currentTab is the last selected page and the start point of the next cursor animation.
     * lineWidth is the cursor drawable's width. initialTab is the page to open first.
     */
    private int tabOffset = 0, currentTab = 0, lineWidth, initialTab;
    /**
     * These four lists are only ever appended to by the loaders or cleared before a reload from
     * page 1.
     */
    private List<GetIneInfoListBean> jobReleases = new ArrayList<>();
    private List<GetIneInfoListBean> hireReleases = new ArrayList<>();
    private List<GetIneInfoListBean> jobApplies = new ArrayList<>();
    private List<GetIneInfoListBean> hireApplies = new ArrayList<>();
    private String queryType;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("相关记录");
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        BaseApplication.addSecondaryActivity(this);
        // Maps the extra to a starting page: "0" opens page 3, "1" opens page 2, and any other
        // value opens page 0. With no extra, initialTab keeps its default of 0.
        queryType = getIntent().getStringExtra("queryType");
        if (queryType != null) {
            switch (queryType) {
                case "0":
                    initialTab = 3;
                    break;
                case "1":
                    initialTab = 2;
                    break;
                default:
                    initialTab = 0;
                    break;
            }
        }
        // The content view must exist before initBindings runs, because initBindings writes the
        // cursor's start matrix into binding.ivCursor.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_record);
        initBindings();
        // Each row's delete, body and apply controls act on jobReleases at the position the row
        // was bound with, and they use type "0".
        jobReleaseAdapter = new GenericAdapter<GetIneInfoListBean>(context, jobReleases, R.layout.item_job_record, 1) {
            @Override
            protected void onItemBound(final View view, final int position) {
                TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
                // Either of the two fixed wage labels is shown alone. Any other sal is followed by
                // its unit, so a sal of 200 with unit U shows as 200U.
                if ("完工结".equals(jobReleases.get(position).sal) || "面议".equals(jobReleases.get(position).sal)) {
                    tvMoney.setText(jobReleases.get(position).sal);
                } else {
                    tvMoney.setText(jobReleases.get(position).sal + jobReleases.get(position).salUnit);
                }
                TextView textView = (TextView) view.findViewById(R.id.location);
                textView.setText("期望区域：");
                // Confirming deletes the record by its ineCode and then closes the swipe menu. The
                // row view is cast to SwipeMenuLayout, so the item layout's root must be one.
                // Cancel has no listener.
                Button btnDelete = (Button) view.findViewById(R.id.btnDelete);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定删除此发布记录吗？",
                                R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // position was captured when the row was bound, but the
                                        // list is read again at click time.
                                        deleteRecord(jobReleases.get(position).ineCode, "0");
                                        ((SwipeMenuLayout) view).quickClose();
                                    }
                                }, null);

                    }
                });
                RelativeLayout rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the release detail screen with the row's ineCode as "id" and its
                        // recordId.
                        Intent intent = new Intent(RecordActivity.this, JobReleaseDetailActivity.class);
                        intent.putExtra("id", jobReleases.get(position).ineCode);
                        intent.putExtra("recordId", jobReleases.get(position).recordId);
                        startActivity(intent);
                    }
                });
                TextView tvApply = (TextView) view.findViewById(R.id.tv_apply);
                tvApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the apply request for this row with type "0". The list is not
                        // changed afterwards; only a toast shows the reply.
                        applyForRecord(jobReleases.get(position).ineCode, "0");
                    }
                });

            }
        };
        // Only formats the wage. Row clicks for this list are handled by the ListView item
        // listener in initListener.
        jobApplyAdapter = new GenericAdapter<GetIneInfoListBean>(context, jobApplies, R.layout.item_job_apply_record, 1) {
            @Override
            protected void onItemBound(View view, final int position) {
                TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
                if ("完工结".equals(jobApplies.get(position).sal) || "面议".equals(jobApplies.get(position).sal)) {
                    tvMoney.setText(jobApplies.get(position).sal);
                } else {
                    tvMoney.setText(jobApplies.get(position).sal + jobApplies.get(position).salUnit);
                }
            }
        };
        // Works like jobReleaseAdapter, but uses hireReleases, type "1" and
        // HireReleaseDetailActivity. It does not set the location label.
        hireReleaseAdapter = new GenericAdapter<GetIneInfoListBean>(context, hireReleases, R.layout.item_job_record, 1) {
            @Override
            protected void onItemBound(final View view, final int i) {
                TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
                if ("完工结".equals(hireReleases.get(i).sal) || "面议".equals(hireReleases.get(i).sal)) {
                    tvMoney.setText(hireReleases.get(i).sal);
                } else {
                    tvMoney.setText(hireReleases.get(i).sal + hireReleases.get(i).salUnit);
                }
                Button btnDelete = (Button) view.findViewById(R.id.btnDelete);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定删除此发布记录吗？",
                                R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteRecord(hireReleases.get(i).ineCode, "1");
                                        ((SwipeMenuLayout) view).quickClose();
                                    }
                                }, null);

                    }
                });
                RelativeLayout rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RecordActivity.this, HireReleaseDetailActivity.class);
                        intent.putExtra("id", hireReleases.get(i).ineCode);
                        intent.putExtra("recordId", hireReleases.get(i).recordId);
                        startActivity(intent);
                    }
                });
                TextView tvApply = (TextView) view.findViewById(R.id.tv_apply);
                tvApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        applyForRecord(hireReleases.get(i).ineCode, "1");
                    }
                });

            }

        };
        // Sets the location label and the wage for each hireApplies row. Row clicks are handled in
        // initListener.
        hireApplyAdapter = new

                GenericAdapter<GetIneInfoListBean>(context, hireApplies, R.layout.item_job_apply_record, 1) {
                    @Override
                    protected void onItemBound(View view, final int position) {
                        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
                        TextView textView = (TextView) view.findViewById(R.id.location);
                        textView.setText("期望区域：");
                        if ("完工结".equals(hireApplies.get(position).sal) || "面议".equals(hireApplies.get(position).sal)) {
                            tvMoney.setText(hireApplies.get(position).sal);
                        } else {
                            tvMoney.setText(hireApplies.get(position).sal + hireApplies.get(position).salUnit);
                        }

                    }
                };
        // The four load-more listeners are instance-field initializers. They already exist here
        // even though they are declared further down the class.
        RefreshHelper.

                setupRefresh(hireApplyBinding.xrvRefresh, false, hireApplyLoadMore);
        RefreshHelper.

                setupRefresh(hireReleaseBinding.xrvRefresh, false, hireReleaseLoadMore);
        RefreshHelper.

                setupRefresh(jobApplyBinding.xrvRefresh, false, jobApplyLoadMore);
        RefreshHelper.

                setupRefresh(jobReleaseBinding.xrvRefresh, false, jobReleaseLoadMore);

    }

    @Override
    public void initData() {
        // The release layout's list is lvJobRelease and the apply layout's list is lvLocation, so
        // each adapter goes to the id of its own layout.
        jobApplyBinding.lvLocation.setAdapter(jobApplyAdapter);
        hireApplyBinding.lvLocation.setAdapter(hireApplyAdapter);
        jobReleaseBinding.lvJobRelease.setAdapter(jobReleaseAdapter);
        hireReleaseBinding.lvJobRelease.setAdapter(hireReleaseAdapter);
    }

    @Override
    public void initListener() {
        // The argument is the page index that the tab selects; it matches the pageViews order.
        binding.tvFindJob.setOnClickListener(new TabClickListener(0));
        binding.tvJobJoin.setOnClickListener(new TabClickListener(1));
        binding.tvJobHire.setOnClickListener(new TabClickListener(2));
        binding.tvHireRelease.setOnClickListener(new TabClickListener(3));
        binding.vPager.setAdapter(new TabPagerAdapter(pageViews));
        // The listener must be set before setCurrentItem, so that a jump to page 2 or 3 reaches
        // onPageSelected. That call loads the page's list and animates the cursor to it.
        binding.vPager.setOnPageChangeListener(new PageChangeListener());
        // A limit of 4 covers all three other pages, so no page view is destroyed while swiping.
        // Lists keep their rows and scroll state.
        binding.vPager.setOffscreenPageLimit(4);
        // Selecting item 0 is no change from the pager's starting item, so no selection callback
        // fires for it. That is why the else branch below loads page 0 itself.
        binding.vPager.setCurrentItem(initialTab);
        // Only the starting tab is coloured here. The other labels keep their layout colour until
        // the first selection.
        if (initialTab == 3) {
            binding.tvHireRelease.setTextColor(getResources().getColor(R.color.bg_titlbar));
        } else if (initialTab == 2) {
            binding.tvJobHire.setTextColor(getResources().getColor(R.color.bg_titlbar));
        } else {
            // Covers initialTab 0, whose hireApplies list onPageSelected would otherwise not load.
            loadApplies("1");
            binding.tvFindJob.setTextColor(getResources().getColor(R.color.bg_titlbar));
        }
        // The release layout's bound click listener opens the publish screen for that kind of
        // record.
        jobReleaseBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewActivity(ReleaseInformationActivity.class);
            }
        });
        hireReleaseBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewActivity(HireReleaseInformationActivity.class);
            }
        });
        jobApplyBinding.lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with request code 1. onActivityResult reloads a list
                // when that screen returns result 1 or 2.
                Intent intent = new Intent(RecordActivity.this, JobRecordDetailActivity.class);
                intent.putExtra("id", jobApplies.get(position).ineCode);
                intent.putExtra("recordId", jobApplies.get(position).recordId);
                startActivityForResult(intent, 1);
            }
        });
        hireApplyBinding.lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the invitation screen with request code 1, passing the row's infoUrl as
                // well as its ids.
                Intent intent = new Intent(RecordActivity.this, InvitationRecordActivity.class);
                intent.putExtra("id", hireApplies.get(position).ineCode);
                intent.putExtra("infoUrl", hireApplies.get(position).infoUrl);
                intent.putExtra("recordId", hireApplies.get(position).recordId);
                startActivityForResult(intent, 1);
            }
        });
        // Each call pairs a page's refresh view with its own scroll-to-top label.
        bindScrollToTop(jobApplyBinding.xrvRefresh, jobApplyBinding.tvUp);
        bindScrollToTop(jobReleaseBinding.xrvRefresh, jobReleaseBinding.tvUp);
        bindScrollToTop(hireApplyBinding.xrvRefresh, hireApplyBinding.tvUp);
        bindScrollToTop(hireReleaseBinding.xrvRefresh, hireReleaseBinding.tvUp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 reloads jobApplies (type "0") and result 2 reloads hireApplies (type "1"). Any
        // other result leaves both lists alone.
        if (requestCode == 1) {
            if (resultCode == 1) {
                // The list is cleared and the page reset first because the loader appends rows and
                // compares the list size with the server count. Without the reset, rows would
                // repeat and the completion check would never match.
                jobApplies.clear();
                jobApplyAdapter.notifyDataSetChanged();
                jobApplyPage = 1;
                loadApplies("0");
            }
            if (resultCode == 2) {
                hireApplies.clear();
                hireApplyAdapter.notifyDataSetChanged();
                hireApplyPage = 1;
                loadApplies("1");
            }
        }
    }

    /**
     * Inflates the four page views, orders them into pageViews, and computes the cursor geometry
     * that PageChangeListener uses.
     */
    private void initBindings() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent and not attached, because TabPagerAdapter adds each root to the
        // pager itself.
        jobReleaseBinding = DataBindingUtil.inflate(inflater, R.layout.layout_job_release, null, false);
        hireReleaseBinding = DataBindingUtil.inflate(inflater, R.layout.layout_job_release, null, false);
        jobApplyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_location_list, null, false);
        hireApplyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_location_list, null, false);
        jobReleaseBinding.clickTarget.setText("发布求职信息");
        hireReleaseBinding.clickTarget.setText("发布招工信息");
        pageViews = new ArrayList<>();
        // This order fixes the page indexes used everywhere else: hireApply, jobApply, jobRelease,
        // hireRelease.
        pageViews.add(hireApplyBinding.getRoot());
        pageViews.add(jobApplyBinding.getRoot());
        pageViews.add(jobReleaseBinding.getRoot());
        pageViews.add(hireReleaseBinding.getRoot());
        // The cursor is the width of the line drawable, decoded here only to read that width.
        lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Centres the line in the first quarter of the screen. Example: 1080 px wide with a 120 px
        // line gives (270 - 120) / 2 = 75.
        tabOffset = (width / 4 - lineWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(tabOffset, 0);
        // Places the cursor at its page-0 spot. Later moves are TranslateAnimations measured from
        // this spot.
        binding.ivCursor.setImageMatrix(matrix);
    }

    /**
     * Moves the pager to the tab's page and highlights the label at once. When the page really
     * changes, onPageSelected also runs and loads that list if it is empty.
     */
    private class TabClickListener implements View.OnClickListener {
        /**
         * The tab and page index this label selects, 0 to 3; any other value moves the pager but
         * highlights nothing.
         */
        private int position = 0;

        public TabClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View view) {
            binding.vPager.setCurrentItem(position);
            switch (position) {
                case 0:
                    highlightTab(binding.tvFindJob, binding.tvHireRelease, binding.tvJobHire, binding.tvJobJoin);
                    break;
                case 1:
                    highlightTab(binding.tvJobJoin, binding.tvHireRelease, binding.tvJobHire, binding.tvFindJob);
                    break;
                case 2:
                    highlightTab(binding.tvJobHire, binding.tvHireRelease, binding.tvJobJoin, binding.tvFindJob);
                    break;
                case 3:
                    highlightTab(binding.tvHireRelease, binding.tvJobHire, binding.tvJobJoin, binding.tvFindJob);
                    break;
            }
        }
    }

    /**
     * The order of the three non-target labels does not matter; all of them are greyed before the
     * target is coloured.
     */
    private void highlightTab(TextView target, TextView tab2, TextView tab3, TextView tab4) {
        tab2.setTextColor(getResources().getColor(R.color.c_gray_02));
        tab3.setTextColor(getResources().getColor(R.color.c_gray_02));
        tab4.setTextColor(getResources().getColor(R.color.c_gray_02));
        target.setTextColor(getResources().getColor(R.color.bg_titlbar));
    }

    /**
     * Serves the prebuilt page views. Each view is its own page key, so isViewFromObject is an
     * identity check.
     */
    private class TabPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public TabPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added each time. destroyItem removes it again, because a
            // view can have only one parent.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance in pixels between the cursor spots of neighbouring tabs. With the example
         * numbers it is 75 * 2 + 120 = 270, a quarter of the screen. It is read once when the
         * listener is built, so initBindings must have run by then.
         */
        int one = tabOffset * 2 + lineWidth;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Animates from the old tab's spot to the new one. Example: going from tab 1 to tab 3
            // with one = 270 slides from 270 to 810.
            Animation animation = new TranslateAnimation(one * currentTab, one * position, 0, 0);
            // currentTab is updated only after the start point is taken from it, so the next
            // animation begins where this one ends.
            currentTab = position;
            // A TranslateAnimation does not move the view itself; fillAfter keeps the cursor drawn
            // at the end point.
            animation.setFillAfter(true);
            animation.setDuration(400);
            binding.ivCursor.startAnimation(animation);
            // Loads a list only when it is empty, so a page already loaded is not fetched again on
            // revisits. A list whose server count was 0 stays empty and is fetched again on every
            // visit.
            switch (currentTab) {
                case 0:
                    if (hireApplies.isEmpty()) {
                        loadApplies("1");
                    }
                    highlightTab(binding.tvFindJob, binding.tvJobJoin, binding.tvHireRelease, binding.tvJobHire);
                    break;
                case 1:
                    if (jobApplies.isEmpty()) {
                        loadApplies("0");
                    }
                    highlightTab(binding.tvJobJoin, binding.tvFindJob, binding.tvHireRelease, binding.tvJobHire);
                    break;
                case 2:
                    if (jobReleases.isEmpty()) {
                        loadReleases("0");
                    }
                    highlightTab(binding.tvJobHire, binding.tvFindJob, binding.tvHireRelease, binding.tvJobJoin);
                    break;
                case 3:
                    if (hireReleases.isEmpty()) {
                        loadReleases("1");
                    }
                    highlightTab(binding.tvHireRelease, binding.tvFindJob, binding.tvJobJoin, binding.tvJobHire);
                    break;
            }
        }
    }

    /**
     * Page numbers are 1-based. A load-more increments them, a failed load undoes that, and a
     * reload resets them to 1.
     */
    private int hireApplyPage = 1, hireReleasePage = 1, jobApplyPage = 1;

    XRefreshView.SimpleXRefreshListener hireApplyLoadMore = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onLoadMore(boolean isSilence) {
            super.onLoadMore(isSilence);
            // The page is advanced before the request. onFailure rolls it back, so the next
            // load-more asks for the same page again.
            hireApplyPage++;
            // Clears the completed state so the footer can load again while this page is in
            // flight.
            hireApplyBinding.xrvRefresh.setLoadComplete(false);
            loadApplies("1");
        }
    };
    XRefreshView.SimpleXRefreshListener jobApplyLoadMore = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onLoadMore(boolean isSilence) {
            super.onLoadMore(isSilence);
            jobApplyPage++;
            jobApplyBinding.xrvRefresh.setLoadComplete(false);
            loadApplies("0");
        }
    };

    /**
     * Type "1" uses hireApplyPage and fills hireApplies; any other value uses jobApplyPage and
     * fills jobApplies. The server receives the same value as its queryType.
     */
    private void loadApplies(final String type) {
        GetIneInfoListParam param = new GetIneInfoListParam();
        if ("1".equals(type)) {
            param.pageno = hireApplyPage;
        } else {
            param.pageno = jobApplyPage;
        }
        param.pagesize = 10;
        param.queryType = type;
        param.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryPersonalRecordList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The pull-refresh indicator of the matching page is stopped before the reply is
                // checked, so it stops on any successful call.
                if ("0".equals(type)) {
                    jobApplyBinding.xrvRefresh.stopRefresh();
                } else {
                    hireApplyBinding.xrvRefresh.stopRefresh();
                }
                ReplyBaseResultBean<com.pritator.tsb.network.bean.ReplyListResultBean<List<GetIneInfoListBean>>> beanReplyBaseResultBean = (ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>) result;
                if (beanReplyBaseResultBean.isSuccess()) {
                    // When the call failed or data.data is null, nothing is appended and the
                    // load-more state is left as it was.
                    if (beanReplyBaseResultBean.data.data != null) {
                        // count is the server's total across all pages, not the size of this page.
                        if (beanReplyBaseResultBean.data.count != 0) {
                            int count = beanReplyBaseResultBean.data.count;
                            if ("0".equals(type)) {
                                for (int i = 0; i < beanReplyBaseResultBean.data.data.size(); i++) {
                                    // Every row on the job side gets the same click state and
                                    // fixed label before it is appended.
                                    beanReplyBaseResultBean.data.data.get(i).isClickble = "2";
                                    beanReplyBaseResultBean.data.data.get(i).text = "已邀请";
                                }
                                jobApplies.addAll(beanReplyBaseResultBean.data.data);
                                jobApplyAdapter.notifyDataSetChanged();

                                // The footer is marked complete once all rows are held. Example:
                                // count 23 with pages of 10 reaches 10, then 20 (more to load),
                                // then 23 (complete).
                                if (jobApplies.size() == count) {
                                    jobApplyBinding.xrvRefresh.setLoadComplete(true);
                                } else {
                                    jobApplyBinding.xrvRefresh.stopLoadMore();
                                }
                            } else {
                                for (int i = 0; i < beanReplyBaseResultBean.data.data.size(); i++) {
                                    beanReplyBaseResultBean.data.data.get(i).isClickble = "2";
                                    beanReplyBaseResultBean.data.data.get(i).text = "已报名";
                                }
                                hireApplies.addAll(beanReplyBaseResultBean.data.data);
                                hireApplyAdapter.notifyDataSetChanged();
                                if (hireApplies.size() == count) {
                                    hireApplyBinding.xrvRefresh.setLoadComplete(true);
                                } else {
                                    hireApplyBinding.xrvRefresh.stopLoadMore();
                                }
                            }
                        } else {
                            // A total of 0 shows the page's empty placeholder and hides the
                            // refresh view.
                            if ("0".equals(type)) {
                                jobApplyBinding.rlNo.setVisibility(View.VISIBLE);
                                jobApplyBinding.xrvRefresh.setVisibility(View.GONE);
                            } else {
                                hireApplyBinding.rlNo.setVisibility(View.VISIBLE);
                                hireApplyBinding.xrvRefresh.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if ("0".equals(type)) {
                    // Only a load-more can have pushed the page above 1; page 1 stays 1, so a
                    // failed first load is retried as page 1.
                    if (jobApplyPage > 1) {
                        jobApplyPage--;
                    }
                    jobApplyBinding.xrvRefresh.stopRefresh();
                    jobApplyBinding.xrvRefresh.stopLoadMore();
                } else {
                    if (hireApplyPage > 1) {
                        hireApplyPage--;
                    }
                    hireApplyBinding.xrvRefresh.stopRefresh();
                    hireApplyBinding.xrvRefresh.stopLoadMore();
                }
            }
        }));
    }

    private int jobReleasePage = 1;
    /**
     * Same as the apply listeners, but for the release pages.
     */
    XRefreshView.SimpleXRefreshListener hireReleaseLoadMore = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onLoadMore(boolean isSilence) {
            super.onLoadMore(isSilence);
            hireReleasePage++;
            hireReleaseBinding.xrvRefresh.setLoadComplete(false);
            loadReleases("1");
        }
    };
    XRefreshView.SimpleXRefreshListener jobReleaseLoadMore = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onLoadMore(boolean isSilence) {
            super.onLoadMore(isSilence);
            jobReleasePage++;
            jobReleaseBinding.xrvRefresh.setLoadComplete(false);
            loadReleases("0");
        }
    };

    /**
     * Type "0" uses jobReleasePage and fills jobReleases; any other value uses hireReleasePage and
     * fills hireReleases. The server call is queryIneInfoListAlt with pages of ten.
     */
    private void loadReleases(final String type) {
        GetIneInfoListParam param = new GetIneInfoListParam();
        if ("0".equals(type)) {
            param.pageno = jobReleasePage;
        } else {
            param.pageno = hireReleasePage;
        }
        param.pagesize = 10;
        param.queryType = type;
        param.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryIneInfoListAlt(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if ("0".equals(type)) {
                    jobReleaseBinding.xrvRefresh.stopRefresh();
                } else {
                    hireReleaseBinding.xrvRefresh.stopRefresh();
                }
                ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>> beanReplyBaseResultBean = (ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>) result;
                if (beanReplyBaseResultBean.isSuccess()) {
                    // Unlike loadApplies, this checks the wrapper data rather than the row list
                    // data.data.
                    if (beanReplyBaseResultBean.data != null) {
                        if (beanReplyBaseResultBean.data.count != 0) {
                            for (int i = 0; i < beanReplyBaseResultBean.data.data.size(); i++) {
                                // Every release row gets the same click state and fixed label,
                                // whatever its type.
                                beanReplyBaseResultBean.data.data.get(i).isClickble = "1";
                                beanReplyBaseResultBean.data.data.get(i).text = "刷新";
                            }
                            int count = beanReplyBaseResultBean.data.count;
                            if ("0".equals(type)) {
                                jobReleases.addAll(beanReplyBaseResultBean.data.data);
                                jobReleaseAdapter.notifyDataSetChanged();
                                // The same count check as in loadApplies ends paging once the list
                                // size equals the server total.
                                if (jobReleases.size() == count) {
                                    jobReleaseBinding.xrvRefresh.setLoadComplete(true);
                                } else {
                                    jobReleaseBinding.xrvRefresh.stopLoadMore();
                                }
                            } else {
                                hireReleases.addAll(beanReplyBaseResultBean.data.data);
                                hireReleaseAdapter.notifyDataSetChanged();
                                if (hireReleases.size() == count) {
                                    hireReleaseBinding.xrvRefresh.setLoadComplete(true);
                                } else {
                                    hireReleaseBinding.xrvRefresh.stopLoadMore();
                                }
                            }
                        } else {
                            // A total of 0 swaps the page's refresh view for its empty
                            // placeholder.
                            if ("0".equals(type)) {
                                jobReleaseBinding.rlNo.setVisibility(View.VISIBLE);
                                jobReleaseBinding.xrvRefresh.setVisibility(View.GONE);
                            } else {
                                hireReleaseBinding.rlNo.setVisibility(View.VISIBLE);
                                hireReleaseBinding.xrvRefresh.setVisibility(View.GONE);
                            }
                        }

                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {
                if ("0".equals(type)) {
                    // Rolls back the page advanced by a failed load-more, never going below 1.
                    if (jobReleasePage > 1) {
                        jobReleasePage--;
                    }
                    jobReleaseBinding.xrvRefresh.stopRefresh();
                    jobReleaseBinding.xrvRefresh.stopLoadMore();
                } else {
                    if (hireReleasePage > 1) {
                        hireReleasePage--;
                    }
                    hireReleaseBinding.xrvRefresh.stopRefresh();
                    hireReleaseBinding.xrvRefresh.stopLoadMore();
                }
            }
        }));
    }

    /**
     * Sends the apply request with channel code "App", the record id and the type. The server
     * message is toasted whether the reply reports success or not; a failed call shows nothing.
     */
    private void applyForRecord(final String infoId, final String queryType) {
        UpdateIneInfoParam param = new UpdateIneInfoParam();
        param.channelcode = "App";
        param.infoId = infoId;
        param.queryType = queryType;
        ApiManager.getInstance().updateIneInfo(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    ToastUtils.show(context, replyBaseResultBean.message);
                } else {
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * Deletes the record of the given type. On success it toasts the message and reloads that
     * release list from page 1: type "1" reloads hireReleases, and any other value reloads
     * jobReleases.
     */
    private void deleteRecord(String id, final String type) {
        UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.infoId = id;
        param.queryType = type;
        ApiManager.getInstance().deleteWork(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    ToastUtils.show(context, replyBaseResultBean.message);
                    if ("1".equals(type)) {
                        // Clearing first matters because loadReleases appends and checks the size
                        // against the new total.
                        hireReleases.clear();
                        hireReleaseAdapter.notifyDataSetChanged();
                        hireReleasePage = 1;
                        loadReleases("1");
                    } else {
                        jobReleases.clear();
                        jobReleaseAdapter.notifyDataSetChanged();
                        jobReleasePage = 1;
                        loadReleases("0");
                    }

                } else {
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * Shows the label once the list has scrolled past its first row. Clicking the label scrolls
     * the page's own list back to the top.
     */
    private void bindScrollToTop(XRefreshView refreshView, final TextView scrollTop) {
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is 0 while the first row is still in view, so the label is
                // hidden there.
                if (firstVisibleItem > 0) {
                    scrollTop.setVisibility(View.VISIBLE);
                } else {
                    scrollTop.setVisibility(View.GONE);
                }
            }
        });
        scrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View.equals is an identity check, so only the page whose label was passed in
                // scrolls.
                if (scrollTop.equals(hireApplyBinding.tvUp)) {
                    hireApplyBinding.lvLocation.smoothScrollToPosition(0);
                }
                if (scrollTop.equals(hireReleaseBinding.tvUp)) {
                    hireReleaseBinding.lvJobRelease.smoothScrollToPosition(0);
                }
                if (scrollTop.equals(jobApplyBinding.tvUp)) {
                    jobApplyBinding.lvLocation.smoothScrollToPosition(0);
                }
                if (scrollTop.equals(jobReleaseBinding.tvUp)) {
                    jobReleaseBinding.lvJobRelease.smoothScrollToPosition(0);
                }
            }
        });
    }

}

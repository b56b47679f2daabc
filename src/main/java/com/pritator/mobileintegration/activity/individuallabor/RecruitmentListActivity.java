/*
 * Shows a paged list of job seekers (queryType "0") or posted positions (queryType "1"), narrowed
 * by three filter tabs: area, time or settlement method, and position. Choosing a filter stores it
 * in areaCode, selectedValue or positionCodes and calls initData. initData restarts at page 1 with
 * an empty jobList and calls loadJobList. Pull-up loading raises pageNo and appends the next page.
 * Each row's action button opens a phone-entry popup; applyForPosition submits it, marks the row
 * done and offers to dial the poster. The flags positionOpen, payWayOpen and popupDismissed are
 * shared by the tab click handler, dispatchTouchEvent and the popup callbacks.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.RecruitmentListBinding;
import com.pritator.mobileintegration.param.GetAreaParam;
import com.pritator.mobileintegration.param.GetIneInfoListParam;
import com.pritator.mobileintegration.param.PrepareWorkParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招聘列表,求职列表
 */
public class RecruitmentListActivity extends BaseActivity {

    /**
     * Created in initView by setting the layout; every view access goes through it, so no other
     * method may run before initView.
     */
    private RecruitmentListBinding binding;
    /**
     * Backing list of jobAdapter; the position an adapter or click listener receives indexes
     * straight into it. It is cleared whenever a new query starts and grows by one page per
     * successful load.
     */
    private List<GetIneInfoListBean> jobList = new ArrayList<>();
    private GenericAdapter jobAdapter;
    private GenericAdapter districtAdapter;

    /**
     * Read from the launching intent in initView; initTitleBar and initView call equals on it, so
     * the intent must carry this extra.
     */
    private String queryType; // "0"：求职人员列表，"1"：招聘岗位列表
    private CustomPopupWindow popupList; // 选择部分公用的popupwindow，根据判断显示不同的数据

    /**
     * areaLevel, selectedValue, areaCode and positionCodes are the filters that loadJobList sends;
     * selectedValue and positionCodes stay null until the user first picks from their tab.
     */
    String areaLevel; //区域等级
    String selectedValue; // 选择的时间或者结算方式
    String areaCode;
    String positionCodes; // 岗位数组
    /**
     * 1-based page number: initData resets it to 1, onLoadMore raises it, and a failed load lowers
     * it again when it is above 1.
     */
    private int pageNo;
    /**
     * Read once in initView; copied onto every bound row and passed to the detail screen.
     */
    private String phone; // 电话号
    /**
     * Replaced by a new popup on every action-button tap; applyForPosition dismisses whichever one
     * is current after a successful reply.
     */
    private CustomPopupWindow applyDialog;

    /**
     * Created lazily on the first position-tab tap and reused afterwards, so earlier checked
     * positions stay in it.
     */
    private PositionPopupWindow positionPopup; // 岗位popup

    private DoubleButtonDialog callDialog; //提示框
    /**
     * Measured in initTitleBar and added to the filter bar height to place the time or settlement
     * dropdown.
     */
    private int titleBarHeight;

    private int pendingCount = 0;
    private GenericAdapter cityAdapter; //街道列表adapter
    /**
     * Index in cities of the city the user last tapped; -1 until the first tap. The city
     * auto-selected after loading is tracked by cityAutoSelected instead.
     */
    private int selectedCityIndex = -1; //默认不选中
    private String cityName; // 二级地点
    /**
     * cities is filled by the city-level area load; districts is emptied and refilled on every
     * district-level load.
     */
    private List<GetPositionListBean> cities = new ArrayList<>();
    private List<GetPositionListBean> districts = new ArrayList<>();
    /**
     * True after the city list loads with its first entry marked selected; the first city tap
     * clears that mark and this flag.
     */
    private boolean cityAutoSelected;

    @Override
    public void handleEvent(EventMessage event) {

    }

    /**
     * The title follows queryType, and the "记录" action opens RecordActivity with the same
     * queryType.
     */
    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        if (queryType.equals("0")) {
            mTitleBar.setTitle("求职人员列表");
        } else {
            mTitleBar.setTitle("招聘岗位列表");
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.white));
        mTitleBar.addAction(new TitleBar.TitleBarAction("记录") {
            @Override
            public void performAction(View target) {
                Intent intent = new Intent(RecruitmentListActivity.this, RecordActivity.class);
                intent.putExtra("queryType", queryType);
                startActivity(intent);
            }
        });

        // Kept for showSelectPopup, which needs the title bar height to work out the dropdown
        // offset.
        titleBarHeight = mTitleBar.getHeight();
    }

    /**
     * These flags act as a small state machine: positionOpen or payWayOpen names the tab that last
     * opened its popup, and popupDismissed says whether that popup has since closed. A tab tap
     * closes its popup only while its flag is true and popupDismissed is false; otherwise it opens
     * it.
     */
    private boolean payWayOpen = false; //支付方式的状态
    private boolean positionOpen = false; //岗位的状态
    private boolean popupDismissed = true; //弹出框是否已关闭

    /**
     * On each ACTION_DOWN outside the open tab, marks the popup as dismissed, because an outside
     * touch closes it. Example: the position popup is open (positionOpen true, popupDismissed
     * false) and the user taps outside tvTabThree; popupDismissed becomes true, so the next tap on
     * that tab reopens the popup instead of closing it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getRawX();
            float y = ev.getRawY();
            // Raw coordinates are screen-relative, the same space getViewRect returns, so the
            // contains check compares like with like.
            if (positionOpen) {
                //在岗位的状态，点击外部就不在显示样式
                if (!getViewRect(binding.tvTabThree).contains(x, y)) {
                    popupDismissed = true;
                }
            }
            if (payWayOpen) {
                //已经是选中状态
                if (!getViewRect(binding.tvTabTwo).contains(x, y)) {
                    popupDismissed = true;
                }

            }


        }
        // The event is always passed on, so this method only records state and never consumes
        // touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        // Must be read before the queryType checks below and before any row is bound.
        queryType = getIntent().getStringExtra("queryType");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recruitment_list);
        //初始区域三级区域
        binding.tvTabOne.setText(PrefsUtils.getString(context, "distric"));
        // Rows are bound here; each bind recomputes isOpType from opType and isOwn, so any change
        // to a row's button state must also change opType to survive rebinding.
        jobAdapter = new GenericAdapter<GetIneInfoListBean>(context, jobList, R.layout.item_job_list, 1) {

            @Override
            protected void onItemBound(View itemView, final int position) {
                // 操作（报名）按钮
                final TextView applyView = (TextView) itemView.findViewById(R.id.tv_apply);
                // 期望工资
                TextView moneyView = (TextView) itemView.findViewById(R.id.tv_money);
                //工作地点和区域
                TextView locationView = (TextView) itemView.findViewById(R.id.location);

                // The same row layout serves both lists; only the location label differs, with
                // "期望区域：" for job seekers and "工作地点：" for positions.
                if ("0".equals(queryType)) {
                    locationView.setText("期望区域：");
                } else {
                    locationView.setText("工作地点：");
                }
                // 操作按钮文字
                applyView.setText(jobList.get(position).opType);
                // 期望工资显示 ( 后面拼接有金额 和 单位)
                if ("完工结".equals(jobList.get(position).sal) ||
                        "面议".equals(jobList.get(position).sal)) {
                    // "完工结" and "面议" are shown alone; any other sal value gets salUnit appended,
                    // so sal "150" with salUnit "X" shows "150X".
                    moneyView.setText(jobList.get(position).sal);
                } else {
                    moneyView.setText(jobList.get(position).sal + jobList.get(position).salUnit);
                }
                // 判断是否隐藏 报名 或者 邀请 按钮
                if ("我的".equals(jobList.get(position).isOwn)) {
                    // The user's own entries never get an action button, whatever their opType.
                    jobList.get(position).isOpType = false; // 自己发布的信息，没有报名或者邀请的状态
                } else {

                    // Only an opType of exactly "报名" or "邀请" shows the button; a done state such
                    // as "已报名" hides it.
                    if ("报名".equals(jobList.get(position).opType) ||
                            "邀请".equals(jobList.get(position).opType)) {
                        jobList.get(position).isOpType = true; // 显示报名或者邀请
                    } else {
                        jobList.get(position).isOpType = false; // 不显示
                    }
                }
                //手机号
                jobList.get(position).phone = phone;
                // 身份证号
                final String idCard = CryptoStore.getIdCard(RecruitmentListActivity.this.context);
                // idCard and name are read from CryptoStore on every bind and captured final for
                // the click listener below.
                final String name = CryptoStore.getName(RecruitmentListActivity.this.context);

                // Each tap builds a new popup for this row; position is captured, so the row is
                // looked up in jobList again when the user confirms.
                applyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For the positions list the popup uses its default layout; for the
                        // job-seeker list it uses dialog_job_recruitment. Both confirm listeners
                        // validate the number the same way.
                        if ("1".equals(queryType)) {
                            applyDialog = new CustomPopupWindow<>(RecruitmentListActivity.this, jobList.get(position),
                                    new CustomPopupWindow.OnConfirmClickListener() {
                                        /**
                                         * 确定之后，提交信息
                                         */
                                        @Override
                                        public void onConfirmClick(View view, EditText editText) {
                                            // An empty trimmed number or one PhoneUtils rejects
                                            // only shows a toast. This listener never dismisses
                                            // the popup, so the user can correct the number and
                                            // confirm again.
                                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                                ToastUtils.show(RecruitmentListActivity.this.context, "请先输入手机号码");
                                            } else if (!PhoneUtils.isValidPhone(editText.getText().toString().trim())) {
                                                ToastUtils.show(RecruitmentListActivity.this.context, "请输入正确的手机号码");
                                            } else {
                                                jobList.get(position).phone = editText.getText().toString()
                                                        .trim();
                                                // The button view is passed so a successful reply
                                                // can restyle it; ineCode is the id of the entry
                                                // being applied to or invited.
                                                applyForPosition(jobList.get(position), applyView, idCard, queryType,
                                                        jobList.get(position).ineCode, name, jobList.get(position).phone);
                                            }
                                        }
                                    });
                        } else {
                            applyDialog = new CustomPopupWindow<>(RecruitmentListActivity.this, R.layout.dialog_job_recruitment, jobList.get(position),
                                    new CustomPopupWindow.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View view, EditText editText) {
                                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                                ToastUtils.show(RecruitmentListActivity.this.context, "请先输入手机号码");
                                            } else if (!PhoneUtils.isValidPhone(editText.getText().toString().trim())) {
                                                ToastUtils.show(RecruitmentListActivity.this.context, "请输入正确的手机号码");
                                            } else {
                                                jobList.get(position).phone = editText.getText().toString()
                                                        .trim();
                                                applyForPosition(jobList.get(position), applyView, idCard, queryType,
                                                        jobList.get(position).ineCode, name, jobList.get(position).phone);
                                            }
                                        }
                                    });

                        }
                        // Anchored to the bottom centre of rl_recruitment.
                        applyDialog.showAtLocation((View) findView(R.id.rl_recruitment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    }
                });


            }
        };
        //初始化刷新框
        initRefreshView();
        // For the job-seeker list, tab two filters by time; for the positions list it keeps the
        // layout's label and filters by settlement method.
        if (queryType.equals("0")) {
            binding.tvAdd.setText("发布招工信息");
            // 招聘时间
            binding.tvTabTwo.setText("时间");
        } else {
            // 求职信息
            binding.tvAdd.setText("发布求职信息");
        }
        // 街道数据
        cityAdapter = new GenericAdapter<GetPositionListBean>(context,
                cities, R.layout.layout_address_item, 3) {
            @Override
            protected void onItemBound(View itemView, final int position) {
            }
        };
        // City list for the area panel; its rows are marked through each item's mIsSelected flag.
        binding.lvTown.setAdapter(cityAdapter);
        phone = CryptoStore.getPhone(context);
        //加载区域数据
        loadAreas(PrefsUtils.getString(context, "areaCode"), "city", -1);

        // The area load just above runs asynchronously, so the city and district lists fill after
        // this method returns.
        binding.lvRecruitment.setAdapter(jobAdapter);
        // Default query: district level with the saved area code. A district pick later changes
        // only areaCode; areaLevel stays "district".
        areaLevel = "district";
        areaCode = PrefsUtils.getString(context, "areaCode");

    }

    @Override
    public void initData() {
        // Starts a new query: page 1, empty list, load-more enabled again, then the first page.
        // Filter changes and pull-to-refresh both come through here.
        pageNo = 1; // 默认第一页
        jobList.clear();
        jobAdapter.notifyDataSetChanged();
        // Clears a previous "all loaded" state so the new query can page again.
        binding.xrvRefresh.setLoadComplete(false);
        loadJobList();
    }

    @Override
    public void initListener() {
        // item的点击事件
        binding.lvRecruitment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens JobRecordDetailActivity for the job-seeker list, otherwise
            // InvitationRecordActivity.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if ("0".equals(queryType)) {
                    intent = new Intent(RecruitmentListActivity.this, JobRecordDetailActivity.class);
                } else {
                    intent = new Intent(RecruitmentListActivity.this, InvitationRecordActivity.class);
                }
                intent.putExtra("queryType", queryType);
                // The entry extras are added only when the list holds data; position comes from
                // the tapped row.
                if (jobList.size() != 0) {
                    intent.putExtra("infoUrl", jobList.get(position).infoUrl);
                    intent.putExtra("id", jobList.get(position).ineCode);
                    intent.putExtra("queryType", queryType);
                    intent.putExtra("phone", phone);
                    intent.putExtra("isApply", "isApply");
                }
                startActivity(intent);
            }
        });
        // 街道数据item的点击
        binding.lvTown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Loads the tapped city's districts, passing position so the district list can put
            // that city first, then moves the selection mark to the tapped city.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                loadAreas(cities.get(position).areaCode, "district", position);//加载乡镇数据
                cityName = cities.get(position).areaName;
                // Removes the mark from the auto-selected first city. Example: the list loads with
                // city 0 marked; tapping city 2 unmarks city 0, then marks city 2 and sets
                // selectedCityIndex to 2. A later tap on city 0 marks it and unmarks city 2.
                if (cityAutoSelected) {
                    cities.get(0).mIsSelected = false;
                    cityAutoSelected = false;
                }

                // Tapping the already selected city leaves the marks alone but still reloads its
                // districts above.
                if (selectedCityIndex != position) {
                    cities.get(position).mIsSelected = true;
                    if (selectedCityIndex != -1) {
                        cities.get(selectedCityIndex).mIsSelected = false;
                    }
                    cityAdapter.notifyDataSetChanged();
                    selectedCityIndex = position;
                }
            }
        });
        //乡镇数据的点击
        binding.lvVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A district pick closes the area panel, shows the list again, resets tab one's style
            // and shows the district name on it, then reloads from page 1 with that district's
            // code.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                binding.rlLocation.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.xrvRefresh.setVisibility(View.VISIBLE);
                resetTabStyle(binding.tvTabOne);
                binding.tvTabOne.setText(districts.get(position).areaName);
                jobList.clear();
                areaCode = districts.get(position).areaCode;
                initData();
            }
        });

        // One listener serves every clickable view in the layout and dispatches on view id.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Position tab: closes the area panel, clears payWayOpen so the other tab's
                    // toggle state does not carry over, and highlights tab three.
                    case R.id.tv_position:
                        //岗位
                        if (binding.rlLocation.isShown()) binding.rlLocation.setVisibility(View.GONE);
                        payWayOpen = false;
                        //点击岗位，字体变蓝，三角符号变为选中样式
                        highlightTab(binding.tvTabThree, binding.tvTabOne, binding.tvTabTwo);
                        if (positionPopup == null) {
                            // The selection callback marks the popup dismissed, stores the codes
                            // and names, then reloads from page 1.
                            positionPopup = new PositionPopupWindow(RecruitmentListActivity.this, R.layout.pop_select_position, new PositionPopupWindow.OnPositionSelectedListener() {
                                @Override
                                public void onSelected(List<String> checkNames, List<String> checkCodes) {
                                    //选择岗位后重新查询
                                    popupDismissed = true;
                                    // Strips the brackets from List.toString. Example: codes A and
                                    // B give "[A, B]", then "A, B]", then "A, B". An empty list
                                    // gives "[]", then "]", then "".
                                    String data = checkCodes.toString().substring(1, checkCodes.toString().length());
                                    positionCodes = data.substring(0, data.length() - 1);
                                    if (checkNames.isEmpty()) {
                                        binding.tvTabThree.setText("岗位");
                                    } else {
                                        // Names are trimmed the same way in one step, so names X
                                        // and Y show as "X, Y".
                                        binding.tvTabThree.setText(checkNames.toString().substring(1, checkNames.toString().length() - 1));
                                    }
                                    jobList.clear();
                                    initData();
                                }
                            }, null);
                            // Restores tab three's normal style whenever the popup closes, however
                            // it was closed.
                            positionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    //设置字体颜色和箭头方向
                                    resetTabStyle(binding.tvTabThree);
                                }
                            });
                        }
                        //已经是选中状态
                        if (positionOpen && !popupDismissed) {
                            positionOpen = false;
                            popupDismissed = true;
                            positionPopup.dismiss();
                            //设置字体颜色和箭头方向
                            resetTabStyle(binding.tvTabThree);
                        } else {
                            positionOpen = true;
                            popupDismissed = false;
                            // Drops down under the filter bar.
                            positionPopup.showAsDropDown(binding.rlTop);


                        }

                        break;
                    // Area tab: highlights tab one, then toggles the area panel; closing the panel
                    // also resets the tab's style.
                    case R.id.tv_location:
                        //地址
                        //点击地址，字体变蓝，三角符号变为选中样式
                        highlightTab(binding.tvTabOne, binding.tvTabThree, binding.tvTabTwo);
                        if (binding.rlLocation.isShown()) {
                            resetTabStyle(binding.tvTabOne);
                            binding.rlLocation.setVisibility(View.GONE);
                        } else
                            binding.rlLocation.setVisibility(View.VISIBLE);
                        break;
                    // Time or settlement tab: closes the area panel and clears positionOpen before
                    // toggling its own popup.
                    case R.id.tv_pay_way:
                        //时间或者结算方式
                        if (binding.rlLocation.isShown()) {
                            binding.rlLocation.setVisibility(View.GONE);
                        }
                        positionOpen = false;
                        //字体变蓝，三角符号变为选中样式
                        highlightTab(binding.tvTabTwo, binding.tvTabOne, binding.tvTabThree);
                        //已经是选中状态
                        if (payWayOpen && !popupDismissed) {
                            payWayOpen = false;
                            popupDismissed = true;
                            popupList.dismiss();
                            resetTabStyle(binding.tvTabTwo);
                        } else {
                            payWayOpen = true;
                            popupDismissed = false;
                            // The job-seeker list offers time values, the positions list
                            // settlement methods; each pair of arrays is display text and matching
                            // codes.
                            if ("0".equals(queryType))
                                showSelectPopup(R.array.select_time_way, R.array.select_time_code_way, binding.tvTabTwo);
                            else
                                showSelectPopup(R.array.select_settlement_way, R.array.select_settlement_code_way, binding.tvTabTwo);
                        }
                        break;
                    case R.id.tv_up:
                        //listview滑动到顶部
                        binding.lvRecruitment.smoothScrollToPosition(0);
                        break;
                    case R.id.ll_add:
                        //跳转到发布页面
                        if (queryType.equals("1")) {
                            startNewActivity(ReleaseInformationActivity.class);

                        } else {
                            startNewActivity(HireReleaseInformationActivity.class);
                        }
                        break;
                }
            }
        });

        // listview滚动监听(显示快速滚动到顶部的按钮)
        binding.xrvRefresh.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first row has scrolled out of view.
                if (firstVisibleItem > 0) {
                    binding.tvTabFour.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTabFour.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 三个按钮点击效果的控制
     *
     * @param textView           当前选中项
     * @param grayTextView1      未选中项
     * @param grayTextView2      未选中项
     */
    private void highlightTab(TextView textView, TextView grayTextView1, TextView grayTextView2) {
        // Loads both arrow drawables and sets their bounds to intrinsic size, since
        // setCompoundDrawables draws a drawable only within its bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_work_triangle_normal);
        Drawable blueDrawable = getResources().getDrawable(R.drawable.ic_work_triangle_press);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        blueDrawable.setBounds(0, 0, blueDrawable.getIntrinsicWidth(), blueDrawable.getIntrinsicHeight());

        // The chosen tab turns blue with the pressed arrow, and the other two turn gray with the
        // normal arrow.
        textView.setTextColor(getResources().getColor(R.color.c_blue));
        grayTextView1.setTextColor(getResources().getColor(R.color.c_gray_02));
        grayTextView2.setTextColor(getResources().getColor(R.color.c_gray_02));

        textView.setCompoundDrawables(null, null, blueDrawable, null);
        grayTextView1.setCompoundDrawables(null, null, drawable, null);
        grayTextView2.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 重置按钮样式（颜色和三角形方向）
     *
     * @param textView 要重置的按钮
     */
    private void resetTabStyle(TextView textView) {
        // Restores one tab to gray text with the normal arrow, leaving the other tabs as they are.
        textView.setTextColor(getResources().getColor(R.color.c_gray_02));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_work_triangle_normal);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 显示时间或结算方式的下拉选择框
     *
     * @param showArray   待显示值列表
     * @param valuesArray 等值列表
     * @param v           点击view
     */
    private void showSelectPopup(int showArray, int valuesArray, final TextView v) {
        // The two arrays are matched by index: dataShows holds the labels shown, dataValues the
        // codes sent. Example: picking index 2 shows dataShows[2] on tab two and stores
        // dataValues[2] in selectedValue.
        final String[] dataShows = getResources().getStringArray(showArray);
        final String[] dataValues = getResources().getStringArray(valuesArray);
        // The popup is given the title bar plus filter bar height; a new popup is built on every
        // call.
        int height = this.titleBarHeight + binding.rlTop.getHeight();
        Logger.debug("height:" + height);
        popupList = new CustomPopupWindow<>(this, dataShows, height, R.layout.view_popwindow_top_layout, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // A pick marks the popup dismissed, writes its label to tab two, stores its code
                // and reloads from page 1.
                popupDismissed = true;
                binding.tvTabTwo.setText(dataShows[index]);
                //重新查询岗位列表
                jobList.clear();
                // 删除数据重新加载
                selectedValue = dataValues[index];
                initData();
            }
        });
        // This custom dismiss callback only updates the toggle flag; the PopupWindow dismiss
        // listener set below resets the tab's style.
        popupList.setDismissListener(new CustomPopupWindow.OnPopupDismissListener() {

            @Override
            public void onDismiss() {
                popupDismissed = true;
            }
        });

        //设置焦点控制，方便点击外部隐藏
        popupList.setFocusable(false);
        // Without focus and with outside touches allowed, an outside tap closes the popup while
        // the activity still receives the touch, which lets dispatchTouchEvent keep the toggle
        // flags in step.
        popupList.setOutsideTouchable(true);
        popupList.setTouchable(true);
        popupList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetTabStyle(v);
            }
        });
        // Drops down under the pay-way tab.
        popupList.showAsDropDown(findView(R.id.tv_pay_way));
    }

    /**
     * 获取view在屏幕上的区域
     */
    public RectF getViewRect(View v) {
        // Builds the view's rectangle in screen coordinates. Example: a view at (100, 300) that is
        // 200 by 80 gives RectF(100, 300, 300, 380).
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());

    }


    /**
     * 报名 或者 邀请
     */
    private void applyForPosition(final GetIneInfoListBean bean, final TextView view, String idCard, final String queryType, String infoId, String name, String phone) {
        // Sends the apply or invite request for one entry. On a successful reply it closes the
        // phone popup, disables and restyles the row's button, and offers to dial the entry's tel.
        // A failure or a non-success reply leaves the popup open and the row unchanged.
        PrepareWorkParam param = new PrepareWorkParam();
        param.sfzh = idCard;// 身份证号
        param.queryType = queryType; // 信息类型 0 招工 ，1 . 求职
        param.infoId = infoId; // 报名/邀请 信息id
        param.xm = name; // 姓名
        param.tel = phone; // 电话
        ApiManager.getInstance().prepareWorkAlt(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                ReplyBaseResultBean info = (ReplyBaseResultBean) t;
                if (info.isSuccess()) {
                    applyDialog.dismiss();
                    // Both isOpType and opType are changed so the button stays hidden when the row
                    // is bound again.
                    bean.isOpType = false;
                    view.setBackground(getResources().getDrawable(R.drawable.btn_white_bg_press));
                    view.setClickable(false);
                    // On the positions list this was an application, "已报名"; on the job-seeker list
                    // an invitation, "已邀请". The right button of the call dialog reads "continue"
                    // in the same sense.
                    if ("1".equals(queryType)) {
                        view.setText("已报名");
                        bean.opType = "已报名";
                        showCallDialog(info.message, "继续报名", bean.tel);
                    } else {
                        view.setText("已邀请");
                        bean.opType = "已邀请";
                        showCallDialog(info.message, "继续邀请", bean.tel);
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));

    }

    //加载区域列表
    private void loadAreas(String code, final String level, final int position) {
        // Requests the areas below a code at the given level ("city" or "district"). position is
        // the parent city's index in cities, used when that city is put at the top of its district
        // list.
        GetAreaParam param = new GetAreaParam();
        param.areaCode = code;
        param.areaLevel = level;
        // A district load builds a new adapter over the shared districts list and attaches it once
        // data arrives.
        if (level.equals("district")) {
            districtAdapter = new GenericAdapter<>(context, districts, R.layout.layout_sub_area_item, 3);
        }
        ApiManager.getInstance().queryAreaList(param, new Subscriber() {

            // A city result marks and names the first city, appends all cities, then loads that
            // city's districts at once, so the panel opens with both lists filled.
            public void onResult(ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>> info) {
                if (info.isSuccess() && info.data.data != null) {
                    if ("city".equals(level)) {
                        cityAutoSelected = true;
                        info.data.data.get(0).mIsSelected = true;
                        cityName = info.data.data.get(0).areaName;
                        // cities is appended to, not cleared; the only city-level load in this
                        // class is the one in initView.
                        cities.addAll(info.data.data);
                        cityAdapter.notifyDataSetChanged();
                        loadAreas(info.data.data.get(0).areaCode, "district", 0);
                    } else {
                        districts.clear();
                        Logger.debug("到这里来");
                        // The parent city is put first in its district list, so the whole city can
                        // be chosen like a district. Example: 5 districts show as 6 entries with
                        // the city first; a single district is shown alone, and an empty result
                        // shows only the city.
                        if (info.data.data.size() != 1) info.data.data.add(0, cities.get(position));
                        districts.addAll(info.data.data);
                        // Attaching the adapter again, rather than notifying it, makes the list
                        // show the districts just loaded.
                        binding.lvVillage.setAdapter(districtAdapter);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed area load only shows a toast; the lists keep whatever they held.
                ToastUtils.show(context, "区域数据加载失败");
            }

            @Override
            public void onNext(Object t) {
                // Every emission is cast to the area reply type and handled by onResult.
                onResult((ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>) t);
            }
        });


    }

    /**
     * 提示是否通知打电话
     */
    private void showCallDialog(String content, String rightText, final String tel) {
        // The left button closes the dialog and opens the dialer prefilled with tel, without
        // placing the call. The right button carries the caller's text and only closes the dialog.
        callDialog = new DoubleButtonDialog.Builder(this).setContent(content)
                .setLeftButton("直接拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callDialog != null) {
                            callDialog.cancel();
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        // Sets the new-task flag on the dial intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setRightButton(rightText, cancelListener)
                .create();
        callDialog.show();
    }

    /**
     * Shared close handler for the call dialog; it checks callDialog for null before cancelling
     * it.
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callDialog != null)
                callDialog.cancel();
        }
    };

    // 请求某一页的信息列表数据
    private void loadJobList() {
        // Builds the page query from the current filters; selectedValue is sent as workDate on the
        // job-seeker list and as accountMethod on the positions list.
        GetIneInfoListParam param = new GetIneInfoListParam();
        param.queryType = queryType; // 查询类型
        param.areaCode = areaCode; // 区域编号
        param.areaLevel = areaLevel; // 区域等级
        if ("0".equals(queryType)) {
            param.workDate = selectedValue;
        } else {
            param.accountMethod = selectedValue;
        }
        param.pCode = positionCodes; // 岗位编号
        param.sfzh = CryptoStore.getIdCard(context);
        param.pageno = pageNo; // 页码
        // Pages hold 10 records; the completion check below compares the accumulated list size,
        // not the page size.
        param.pagesize = 10; // 每页大小
        param.infoType = "ine"; // 信息类型
        ApiManager.getInstance().queryIneInfoList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                // Ends the pull-to-refresh animation for any reply, success or not.
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>> info =
                        (ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>) t;
                if (info.isSuccess() && info.data != null) {
                    // count is the total number of records for the query. Each page is appended,
                    // and paging ends when the list size reaches it. Example: with count 23, pages
                    // 1 and 2 leave 10 and 20 rows and only stop the footer; page 3 brings 23 and
                    // marks loading complete.
                    if (info.data.count != 0) {
                        binding.rlNoNews.setVisibility(View.GONE);
                        binding.lvRecruitment.setVisibility(View.VISIBLE);
                        binding.xrvRefresh.setVisibility(View.VISIBLE);
                        int recordCount = info.data.count;
                        jobList.addAll(info.data.data);
                        jobAdapter.notifyDataSetChanged();
                        if (jobList.size() == recordCount) {
                            binding.xrvRefresh.setLoadComplete(true);
                        } else {
                            binding.xrvRefresh.stopLoadMore();
                        }
                    } else {
                        // A zero total shows the empty view in place of the list.
                        binding.rlNoNews.setVisibility(View.VISIBLE);
                        binding.lvRecruitment.setVisibility(View.GONE);
                        binding.xrvRefresh.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success reply hides the list and shows the server's message.
                    binding.lvRecruitment.setVisibility(View.GONE);
                    binding.xrvRefresh.setVisibility(View.GONE);
                    ToastUtils.show(context, info.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Rolls back the page raised by onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (pageNo > 1) pageNo--;
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();
            }
        }));
    }

    // 初始化刷新控件
    private void initRefreshView() {
        // Both pull-down refresh and pull-up load are enabled; automatic refresh is off, so the
        // first page comes from initData.
        XRefreshView refreshView = binding.xrvRefresh;

        //可以下拉刷新
        refreshView.setPullRefreshEnable(true);
        //可以上拉加载更多
        refreshView.setPullLoadEnable(true);

        // 当 pullRefreshEnable 和 pullLoadEnable 都为 false 的时候，是否要移动header 和 footer，防止header 和footer
        // 遮挡住 itemView
        refreshView.setMoveHeadWhenDisablePullRefresh(false);

        // 设置 自动 下拉刷新
        refreshView.setAutoRefresh(false);

        // 设置 自定义 尾部View
        refreshView.setCustomFooterView(new NoMoreDataFooterView(RecruitmentListActivity.this));

        // 设置刷新和加载监听
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // A pull-down restarts the query from page 1.
            @Override
            public void onRefresh(boolean isSilence) {
                //刷新从新请求数据
                initData();
            }

            // Raises the page first, because loadJobList reads pageNo, and re-enables loading so
            // the footer can request more.
            @Override
            public void onLoadMore(boolean isSilence) {
                // 页码加一
                pageNo++;
                binding.xrvRefresh.setLoadComplete(false);
                // 加载下一页的数据
                loadJobList();
            }
        });
    }

    /**
     * When event.what is 1, event.str is an entry's ineCode. Each matching row is turned into the
     * done state, with isOwn cleared and opType changed so that rebinding also hides its button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    @Override
    public void onEventMainThread(EventMessage event) {
        if (event.what == 1) {
            Logger.debug("1");
            for (GetIneInfoListBean bean : jobList) {
                Logger.debug("2");
                Logger.debug(event.str);
                if (bean.ineCode.equals(event.str)) {
                    Logger.debug("3");
                    // On the job-seeker list the done state is "已邀请", on the positions list "已报名",
                    // matching what applyForPosition sets.
                    if ("0".equals(queryType)) {
                        Logger.debug("4"); // 邀请
                        bean.isOwn = "";
                        bean.opType = "已邀请";
                        bean.isOpType = false;
                    } else {
                        bean.isOwn = "";
                        bean.isOpType = false;
                        bean.opType = "已报名";
                    }
                    // The list is redrawn once for each matching row.
                    jobAdapter.notifyDataSetChanged();
                }
            }
        }
    }


}

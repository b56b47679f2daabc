/*
 * Shows a paged list of trainings for the stored user, lets the user filter it by profession, date
 * and grade, and registers the user for a training with a phone number. The filter options arrive
 * from loadConditions into conditions. setupFilters turns them into three checkbox grids whose
 * ticks fill the selected lists, and confirming sends copies of those lists to loadTrainings.
 * Every list request goes through loadTrainings, which appends each page to trainList; on a
 * filtered first page it first drops the old rows, keeps the filters in the page lists for later
 * pages and closes the filter panel. isSelecting records whether the filter panel is open and
 * decides which of these happens, so it must stay in step with the panel's visibility.
 */
package com.pritator.mobileintegration.activity.training;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.adapter.PositionAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.SelectConditionBean;
import com.pritator.mobileintegration.bean.SelectMessageListBean;
import com.pritator.mobileintegration.databinding.TrainInformationBinding;
import com.pritator.mobileintegration.param.AddApplyParam;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.param.SelectMessageListParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 培训信息列表
 */
public class TrainInformationActivity extends BaseActivity {

    private TrainInformationBinding binding;
    private GenericAdapter trainAdapter;
    private PositionAdapter professionAdapter;
    private PositionAdapter dateAdapter;
    private PositionAdapter gradeAdapter;

    private String phone;
    private CustomPopupWindow phoneDialog;
    /**
     * Page being requested, starting at 1. It is raised before a load-more request and lowered
     * again when that request fails or returns nothing, so after such a failure it names the last
     * page received.
     */
    private int pageNo;
    private DoubleButtonDialog messageDialog;
    /**
     * The title-bar filter icon, captured when it is clicked; later code swaps its image between
     * the open and closed filter states.
     */
    private ImageView selectIcon;
    /**
     * Rows shown by the list adapter, which holds this same list, so it is only cleared and filled
     * in place and never reassigned.
     */
    private List<SelectMessageListBean> trainList = new ArrayList<>();
    /**
     * Filter options; holds a freshly built bean until loadConditions replaces it with the
     * server's options.
     */
    private SelectConditionBean conditions = new SelectConditionBean();

    /**
     * True while the filter panel is open; a successful load checks it to tell a filter confirm
     * apart from a refresh or load-more.
     */
    private boolean isSelecting = false;
    /**
     * Labels of the ticked checkboxes in each grid, kept up to date by the listeners built in
     * setupFilters.
     */
    private List<String> selectedProfessions = new ArrayList<>();
    private List<String> selectedGrades = new ArrayList<>();
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Filters of the list currently shown, used when further pages are loaded. Null when the list
     * is unfiltered.
     */
    private List<String> pageProfessions;
    private List<String> pageDates;
    private List<String> pageGrades;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("培训信息");
        titleBar.addAction(new TitleBar.TitleBarIconAction(R.drawable.ic_train_select) {
            @Override
            public void performAction(View v) {
                // Keep the clicked view so that loadTrainings and onBackClick can reset the icon
                // later.
                selectIcon = (ImageView) v;
                Logger.debug("isSelect为：" + isSelecting);
                if (!isSelecting) {
                    Logger.debug("到这里来1");
                    isSelecting = true;
                    binding.xrvRefresh.setVisibility(View.GONE);
                    binding.rlNoNews.setVisibility(View.GONE);
                    binding.svContent.setVisibility(View.VISIBLE);
                    binding.llBottom.setVisibility(View.VISIBLE);
                    selectIcon.setImageResource(R.drawable.ic_select_close);
                    // The grids are rebuilt from conditions only when nothing is ticked; skipping
                    // the rebuild leaves the grids showing the earlier ticks that the selected
                    // lists still hold.
                    if (selectedProfessions.isEmpty() &&
                            selectedGrades.isEmpty() &&
                            selectedDates.isEmpty()) {
                        setupFilters(conditions);
                    }
                } else {
                    Logger.debug("到这里来2");
                    isSelecting = false;
                    selectIcon.setImageResource(R.drawable.ic_train_select);
                    // Closing the panel without a new search brings the no-data view back if the
                    // list holds nothing.
                    if (trainList.isEmpty()) {
                        binding.rlNoNews.setVisibility(View.VISIBLE);
                    }
                    binding.xrvRefresh.setVisibility(View.VISIBLE);
                    binding.svContent.setVisibility(View.GONE);
                    binding.llBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onBackClick() {
        // The bottom buttons are visible only while the filter panel is open, so back closes the
        // panel the same way the title icon does instead of leaving the screen.
        if (binding.llBottom.isShown()) {
            isSelecting = false;
            selectIcon.setImageResource(R.drawable.ic_train_select);
            if (trainList.isEmpty()) {
                binding.rlNoNews.setVisibility(View.VISIBLE);
            }
            binding.xrvRefresh.setVisibility(View.VISIBLE);
            binding.svContent.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_train_information);
        // Each bound row gets the stored name, ID number and current phone written into its bean,
        // so the registration popup receives a bean that already holds them.
        trainAdapter = new GenericAdapter<SelectMessageListBean>(this, trainList, R.layout.item_training_information_layout, 1) {
            @Override
            protected void onItemBound(View view, final int position) {
                trainList.get(position).xm = CryptoStore.getName(context);
                trainList.get(position).sfzh = CryptoStore.getIdCard(context);
                trainList.get(position).phone = phone;
                final TextView registerView = view.findViewById(R.id.tv_registration);
                registerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //显示dialog输入手机号
                        phoneDialog = new CustomPopupWindow<>(TrainInformationActivity.this, trainList.get(position), new CustomPopupWindow.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view, EditText editText) {
                                // The trimmed text must be non-empty and pass
                                // PhoneUtils.isValidPhone before it is saved on the row's bean and
                                // used for registration; otherwise a toast asks again and the
                                // popup stays open.
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    ToastUtils.show(context, "请先输入手机号码");
                                } else if (!PhoneUtils.isValidPhone(editText.getText().toString().trim())) {
                                    ToastUtils.show(context, "请输入正确的手机号码");
                                } else {
                                    trainList.get(position).phone = editText.getText().toString().trim();
                                    applyRegistration(trainList.get(position), registerView);
                                }
                            }
                        });
                        phoneDialog.showAtLocation((View) findView(R.id.ll_train), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
            }
        };
        binding.lvTrain.setAdapter(trainAdapter);

        final XRefreshView xRefreshView = binding.xrvRefresh;
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setCustomFooterView(new NoMoreDataFooterView(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down refresh drops any filter and starts again from page 1 with no filters.
                initData();
            }

            @Override
            public void onLoadMore(boolean isUp) {
                // The next page is requested with the filters of the list currently shown.
                pageNo++;
                // Clear any earlier all-loaded state before asking for the next page.
                binding.xrvRefresh.setLoadComplete(false);
                loadTrainings(pageProfessions, pageDates, pageGrades);
            }
        });

        // Saved phone, used as the default on each row and passed on to the detail screen.
        phone = CryptoStore.getPhone(context);

        //加载选择框对应的选项
        loadConditions();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        reloadTrainings();
    }

    @Override
    public void initListener() {
        binding.lvTrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TrainInformationActivity.this, TrainDetailActivity.class);
                // The detail screen receives the row's trainId and the saved phone.
                intent.putExtra("trainId", trainList.get(position).trainId);
                intent.putExtra("phone",phone);
                startActivity(intent);
            }
        });

        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_reset:
                        // Reset empties all three selections and rebuilds the grids from
                        // conditions to match the now empty lists.
                        selectedProfessions.clear();
                        selectedDates.clear();
                        selectedGrades.clear();
                        setupFilters(conditions);
                        break;
                    case R.id.btn_comfir:
                        // Confirm restarts from page 1. Copies are passed so that later ticks in
                        // the grids do not change the filters kept for paging. trainList is not
                        // cleared here; loadTrainings clears it only when a non-empty result
                        // arrives, so an empty result leaves the current list in place.
                        pageNo = 1;
                        loadTrainings(new ArrayList<>(selectedProfessions), new ArrayList<>(selectedDates), new ArrayList<>(selectedGrades));
                        break;
                }

            }
        });
    }

    /**
     * Builds one checkbox grid for each filter kind from the given conditions and replaces the
     * three adapters. Each box adds its label to the matching selected list when ticked and
     * removes one copy of it when unticked, so the lists hold label text, not positions.
     */
    private void setupFilters(final SelectConditionBean conditions) {
        professionAdapter = new PositionAdapter(context, conditions.profession) {
            @Override
            protected void bindView(View convertView, final PositionHolder holder, final int position) {
                holder.checkBox.setText(conditions.profession.get(position));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedProfessions.add(holder.checkBox.getText().toString());
                            Logger.debug("profession为：" + selectedProfessions.toString());
                        } else {
                            selectedProfessions.remove(holder.checkBox.getText().toString());
                            Logger.debug("profession1为：" + selectedProfessions.toString());
                        }
                    }
                });
            }
        };

        dateAdapter = new PositionAdapter(context, conditions.date) {
            @Override
            protected void bindView(View convertView, final PositionHolder holder, int position) {
                holder.checkBox.setText(conditions.date.get(position));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedDates.add(holder.checkBox.getText().toString());
                        } else {
                            selectedDates.remove(holder.checkBox.getText().toString());
                        }
                    }
                });
            }
        };

        gradeAdapter = new PositionAdapter(context, conditions.grade) {
            @Override
            protected void bindView(View convertView, final PositionHolder holder, int position) {
                holder.checkBox.setText(conditions.grade.get(position));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedGrades.add(holder.checkBox.getText().toString());
                        } else {
                            selectedGrades.remove(holder.checkBox.getText().toString());
                        }
                    }
                });
            }
        };

        binding.gridView1.setAdapter(professionAdapter);
        binding.gridView2.setAdapter(dateAdapter);
        binding.gridView3.setAdapter(gradeAdapter);
    }

    /**
     * Registers the stored user for the bean's training with the phone already saved on the bean,
     * sent with channel code App. On success the row is marked as registered in both the bean and
     * the given button, which is disabled; the phone popup is closed and the server message is
     * shown in a dialog. When the server rejects the request, its message is shown as a toast and
     * the popup stays open.
     */
    private void applyRegistration(final SelectMessageListBean bean, final TextView textView) {
        AddApplyParam param = new AddApplyParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.channelcode = "App";
        param.trainId = bean.trainId;
        param.phone = bean.phone;
        ApiManager.getInstance().submitAddApply(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                if (resultBean.isSuccess()) {
                    bean.isApply = "已报名";
                    textView.setText("已报名");
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_white_bg_press));
                    textView.setClickable(false);
                    phoneDialog.dismiss();
                    //弹出报名成功的dialog
                    showRegisteredDialog(resultBean.message);
                } else {
                    ToastUtils.showWithIcon(context, resultBean.message, Toast.LENGTH_SHORT, getResources().getDrawable(R.drawable.ic_tip));
                }
            }
        }));
    }

    /**
     * Closes the registration dialog and stays on this screen.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (messageDialog != null) {
                messageDialog.cancel();
            }
        }
    };

    /**
     * Closes the registration dialog and opens the registration record list.
     */
    private View.OnClickListener recordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (messageDialog != null) {
                messageDialog.cancel();
            }
            startNewActivity(TrainRecordActivity.class);
        }
    };

    /**
     * Shows the server's message with one button for the record list and one for staying here; the
     * dialog is kept in messageDialog so that both listeners can cancel it.
     */
    private void showRegisteredDialog(String content) {
        messageDialog = new DoubleButtonDialog.Builder(this).setContent(content)
                .setLeftButton("查看记录", recordListener)
                .setRightButton("继续报名", cancelListener)
                .create();
        messageDialog.show();
    }

    /**
     * Requests page pageNo, 10 rows long, of the stored user's trainings with the given filters,
     * where null or empty lists mean no filter. A non-empty page is appended to trainList, and
     * once trainList holds count rows the footer shows that all data is loaded: with count 23,
     * pages of 10, 10 and 3 bring the list to 23 on page 3. A failed or empty reply for a later
     * page lowers pageNo back to the last page received.
     */
    private void loadTrainings(final List<String> profession, List<String> date, List<String> grade) {
        SelectMessageListParam param = new SelectMessageListParam();
        param.pageno = pageNo;
        param.pagesize = 10L;
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.profession = profession;
        param.date = date;
        param.grade = grade;
        ApiManager.getInstance().queryMessageList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onFailure(Throwable e) {
                if (pageNo > 1) {
                    pageNo--;
                }
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();
            }

            @Override
            public void onSuccess(Object data) {
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                // A reply counts as data only when it succeeded and its page is not empty.
                if (resultBean.isSuccess() && !((List) ((ReplyListResultBean) resultBean.data).data).isEmpty()) {
                    // A filter confirm arrives with the panel open: the old rows are dropped, the
                    // filters are kept for load-more, the panel is closed and pull-down refresh is
                    // switched off.
                    if (isSelecting) {
                        trainList.clear();
                        pageProfessions = profession;
                        pageDates = date;
                        pageGrades = grade;
                        binding.llBottom.setVisibility(View.GONE);
                        binding.svContent.setVisibility(View.GONE);
                        binding.xrvRefresh.setLoadComplete(false);
                        binding.xrvRefresh.setPullRefreshEnable(false);
                        isSelecting = false;
                        selectIcon.setImageResource(R.drawable.ic_train_select);
                    }
                    binding.lvTrain.setVisibility(View.VISIBLE);
                    binding.xrvRefresh.setVisibility(View.VISIBLE);
                    binding.rlNoNews.setVisibility(View.GONE);
                    // count is the total across all pages, compared below with the number of rows
                    // held so far.
                    int len = ((ReplyListResultBean) resultBean.data).count;
                    trainList.addAll((Collection) ((ReplyListResultBean) resultBean.data).data);
                    trainAdapter.notifyDataSetChanged();
                    if (trainList.size() == len) {
                        binding.xrvRefresh.setLoadComplete(true);
                    } else {
                        binding.xrvRefresh.stopLoadMore();
                    }
                } else if (pageNo > 1) {
                    pageNo--;
                    binding.xrvRefresh.stopLoadMore();
                } else {
                    // no filter given (null or empty) means the plain list itself is empty
                    if ((profession == null || profession.isEmpty())
                            && (grade == null || grade.isEmpty())
                            && (date == null || date.isEmpty())) {
                        binding.lvTrain.setVisibility(View.GONE);
                        binding.xrvRefresh.setVisibility(View.GONE);
                        binding.rlNoNews.setVisibility(View.VISIBLE);
                    } else {
                        // With filters set, the panel stays open and isSelecting stays true, so
                        // the user can change the ticks and confirm again.
                        DialogUtils.showConfirmDialog(context, "暂无数据，请重新进行筛选",null );
                    }
                }
            }
        }));
    }

    /**
     * Fetches the filter options. They are kept only when the reply succeeds and its date list is
     * not empty; otherwise the server message is shown as a toast, and a network error leaves
     * conditions as it was.
     */
    private void loadConditions() {
        FaceVerificationParam param = new FaceVerificationParam();
        ApiManager.getInstance().querySelectCondition(param, new Subscriber<ReplyBaseResultBean<SelectConditionBean>>() {
            @Override
            public void onNext(ReplyBaseResultBean<SelectConditionBean> result) {
                if (result.isSuccess() && result.data.date.size() != 0) {
                    conditions = result.data;
                } else {
                    ToastUtils.show(context, result.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Starts the unfiltered list over: page 1, no rows, no kept filters, and load-more re-enabled
     * before the first request.
     */
    private void reloadTrainings() {
        pageNo = 1;
        trainList.clear();
        trainAdapter.notifyDataSetChanged();
        pageProfessions = pageDates = pageGrades = null;
        binding.xrvRefresh.setLoadComplete(false);
        loadTrainings(null, null, null);
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Message 1 from the detail screen carries a Long train id in obj; other screens post
        // message 1 with a string, which is skipped. Every matching row is marked, not just the first.
        if (event.what == 1 && event.obj instanceof Long) {
            for (SelectMessageListBean trainListBean : trainList) {
                if (trainListBean.trainId == ((Long) event.obj).longValue()) {
                    trainListBean.isApply = "已报名";
                    // Each matching row is marked, and the adapter redraws so the row shows its
                    // registered state.
                    trainAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}

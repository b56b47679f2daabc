/*
 * Shows a paged job list that the user can filter, search, narrow by city and apply to. The filter
 * fields (areaId, keyword and the code lists) hold the current query: the three filter popups, the
 * title-bar search and the city picker write to them, then call initData. initData clears the
 * list, resets to page one and calls loadJobList, which sends every field as one request and
 * appends the returned page. Pull-to-refresh goes through initData; load-more bumps pageNo and
 * calls loadJobList directly. The expand flags and the shared popupClosed flag, which
 * dispatchTouchEvent also writes, decide whether a tab tap opens or closes its popup.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.individuallabor.PositionPopupWindow;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetJobListBean;
import com.pritator.mobileintegration.cityselect.CitySelectActivity;
import com.pritator.mobileintegration.databinding.JobInforBinding;
import com.pritator.mobileintegration.param.GetJobListParam;
import com.pritator.mobileintegration.param.UpdateWorkMsgParam;
import com.pritator.mobileintegration.refresh.RefreshHelper;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.mobileintegration.widget.FilterPopupWindow;
import com.pritator.mobileintegration.widget.JobFilterPopup;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

//职位信息列表
public class JobInforActivity extends BaseActivity {
	/**
	 * Set in initView and read by nearly every other method, so it is null until the content view
	 * has been bound there.
	 */
	private JobInforBinding binding;
	private ClearEditText searchEdit;
	/**
	 * Both the city action and cityView are created only when a saved "city" preference exists;
	 * otherwise they stay null.
	 */
	private TitleBar.TitleBarAction cityTitle;
	private TextView cityView;
	/**
	 * One Intent is reused for every search tap, and its "searchPosition" extra is overwritten
	 * each time.
	 */
	private Intent searchIntent;//搜索职位意图
	private PositionPopupWindow positionPopup;// 筛选窗口
	private FilterPopupWindow salaryPopup;// 筛选窗口
	private JobFilterPopup morePopup;// 筛选窗口

	/**
	 * Each expand flag marks the tab whose popup was last opened; selecting a tab clears the other
	 * two, so at most one is true.
	 */
	private boolean positionExpanded = false;//默认收起
	private boolean salaryExpanded = false;//默认收起
	private boolean moreExpanded = false;//默认收起
	/**
	 * Shared by all three tabs. It is set true by a touch outside the open tab, by a filter
	 * confirm, or by a close toggle. A tab tap closes only when its flag is set and this is false;
	 * otherwise it opens. Example: open Position, tap elsewhere (popupClosed becomes true), then
	 * tap Position again: it reopens instead of closing.
	 */
	private boolean popupClosed = true;//弹窗是否已关闭的标志位 默认为true

	/**
	 * The query fields below are null until their screen or popup first sets them, and loadJobList
	 * copies them into each request.
	 */
	private String areaId;
	private List<String> industryList;//行业list集合(接口需要)
	private List<String> salaryList;//薪资list集合(接口需要)
	private String keyword;//关键字(接口需要)
	private List<String> educationList;//学历(接口需要)
	private List<String> jobPropertyList;//岗位性质(接口需要)
	private List<String> workingSeniorityList;//工作经验(接口需要)
	private String updateTime;//发布时间(接口需要)
	/**
	 * One-based. initData resets it to 1, and onLoadMore increments it before fetching the next
	 * page.
	 */
	private int pageNo = 1;
	/**
	 * The item binder and the item click read rows from this list by position, so it is cleared
	 * and appended in place, never reassigned.
	 */
	private List<GetJobListBean> jobList = new ArrayList<>();
	private GenericAdapter<GetJobListBean> adapter;


	/**
	 * 重置查询条件的箭头到黑色
	 */
	private void resetSortArrow(TextView tab) {
		// Bounds must be set because setCompoundDrawables draws nothing for a drawable without
		// bounds; the intrinsic size is used.
		tab.setTextColor(getResources().getColor(R.color.c_gray_02));
		Drawable drawable = getResources().getDrawable(R.drawable.ic_work_triangle_normal);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		tab.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 改变查询条件的箭头颜色为蓝色
	 */
	private void highlightSortArrow(TextView active, TextView inactive1, TextView inactive2) {
		// One inactive drawable instance is shared by both inactive tabs; bounds are set for the
		// same reason as in resetSortArrow.
		Drawable inactiveDrawable = getResources().getDrawable(R.drawable.ic_work_triangle_normal);
		Drawable activeDrawable = getResources().getDrawable(R.drawable.ic_work_triangle_press);
		inactiveDrawable.setBounds(0, 0, inactiveDrawable.getIntrinsicWidth(), inactiveDrawable.getIntrinsicHeight());
		activeDrawable.setBounds(0, 0, activeDrawable.getIntrinsicWidth(), activeDrawable.getIntrinsicHeight());

		active.setTextColor(getResources().getColor(R.color.c_blue));
		inactive1.setTextColor(getResources().getColor(R.color.c_gray_02));
		inactive2.setTextColor(getResources().getColor(R.color.c_gray_02));

		active.setCompoundDrawables(null, null, activeDrawable, null);
		inactive1.setCompoundDrawables(null, null, inactiveDrawable, null);
		inactive2.setCompoundDrawables(null, null, inactiveDrawable, null);
	}

	/**
	 * Sends the job id and the stored ID card number. On success, the button becomes a disabled
	 * "已申请" state and the bean's applyType is changed in memory.
	 */
	private void applyForJob(final TextView applyView, final GetJobListBean getJobListBean) {
		UpdateWorkMsgParam updateWorkMsgParam = new UpdateWorkMsgParam();
		updateWorkMsgParam.jobId = getJobListBean.id;
		updateWorkMsgParam.sfzh = CryptoStore.getIdCard(context);
		ApiManager.getInstance().applyJob(updateWorkMsgParam, new ProgressSubscriber<>(context, new ResultCallback() {
			@Override
			public void onSuccess(Object data) {
				ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) data;
				//申请记录数据返回
				if (replyBaseResultBean.isSuccess()) {
					applyView.setText("已申请");
					getJobListBean.applyType = "已申请";
					applyView.setBackground(getResources().getDrawable(R.drawable.btn_white_bg_press));
					applyView.setClickable(false);
					ToastUtils.show(context, replyBaseResultBean.message);

				} else if ("简历未创建".equals(replyBaseResultBean.message) || "简历未完善".equals(replyBaseResultBean.message)) {
					DialogUtils.showDialogIfActive(null, "您的简历未完善哦，请完善后再来投递吧！",
							R.string.complete_resume,
							R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									startNewActivity(PersonalResumeActivity.class);
								}
							}, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}, JobInforActivity.this);
				} else {
					showToast(replyBaseResultBean.message);
				}
			}

			@Override
			public void onFailure(Throwable e) {
			}
		}));
	}

	/**
	 * 获取职位列表
	 */
	private void loadJobList() {
		// Builds the request from pageNo and the current filter fields, so a filter change must
		// update its field before this runs.
		GetJobListParam searchParam = new GetJobListParam();
		searchParam.pageno = pageNo;
		searchParam.sfzh = CryptoStore.getIdCard(context);
		searchParam.areaId = areaId;
		searchParam.industryList = industryList;
		searchParam.name = keyword;
		searchParam.salary = salaryList;
		searchParam.updateTime = updateTime;
		searchParam.educationList = educationList;
		searchParam.jobPropertyList = jobPropertyList;
		searchParam.workingSeniorityList = workingSeniorityList;
		ApiManager.getInstance().queryJobListAlt(searchParam, new ProgressSubscriber(context, new ResultCallback() {
			@Override
			public void onSuccess(Object data) {
				// Stops the pull-to-refresh spinner first, whatever the outcome.
				binding.xRefreshView.stopRefresh();
				ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>> replyBaseResultBean = (ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>) data;
				if (replyBaseResultBean.isSuccess()) {
					// count is compared with the accumulated list size below, so it is the total
					// across pages; zero swaps the list for the empty view.
					if (replyBaseResultBean.data.count == 0) {
						binding.xRefreshView.setVisibility(View.GONE);
						binding.rlNoNews.setVisibility(View.VISIBLE);
						ToastUtils.show(context, replyBaseResultBean.message);
					} else {
						binding.xRefreshView.setVisibility(View.VISIBLE);
						binding.rlNoNews.setVisibility(View.GONE);
						jobList.addAll(replyBaseResultBean.data.data);
						adapter.notifyDataSetChanged();
						// Example: with count 25 and pages of 10, pages one and two end with
						// stopLoadMore, and page three brings the size to 25, which disables
						// further loading.
						if (jobList.size() == replyBaseResultBean.data.count) {//所有数据都加载完毕
							binding.xRefreshView.setLoadComplete(true);
						} else {//本轮数据加载完毕
							binding.xRefreshView.stopLoadMore();
						}
					}
				} else {
					binding.xRefreshView.stopLoadMore();
					ToastUtils.show(context, replyBaseResultBean.message);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				// A failed request disables load-more until initData re-enables it with
				// setLoadComplete(false).
				binding.xRefreshView.stopRefresh();
				binding.xRefreshView.setLoadComplete(true);
			}
		}));
	}

	/**
	 * Returns the view's bounds in screen coordinates, matching getRawX/getRawY. Example: a 50x30
	 * view at (100, 200) gives RectF(100, 200, 150, 230).
	 */
	public RectF getViewRectOnScreen(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
	}

	@Override
	public void handleEvent(EventMessage event) {

	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		// The search field cannot take focus on touch, so a tap runs the click listener and opens
		// the search screen instead of editing in place.
		final View titleView = getLayoutInflater().inflate(R.layout.layout_editext, null, false);
		searchEdit = (ClearEditText) titleView.findViewById(R.id.et_hospital);
		searchEdit.setFocusableInTouchMode(false);
		searchEdit.setHint("搜索职位");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(lp);
		titleBar.setCustomTitle(titleView);
		titleBar.setActionTextColor(getResources().getColor(R.color.white));
		searchEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current text to the search screen with request code 1; the chosen
				// keyword comes back under result code 2.
				searchIntent.putExtra("searchPosition", searchEdit.getText().toString().trim());
				startActivityForResult(searchIntent, 1);
			}
		});

		// The city action is added only when a city is saved. Its tap opens CitySelectActivity,
		// whose result (code 3) updates the label and areaId.
		if (PrefsUtils.getString(context, "city") != null) {
			cityTitle = new TitleBar.TitleBarAction(PrefsUtils.getString(context, "city")) {
				@Override
				public void performAction(View view) {
					Intent intent = new Intent(JobInforActivity.this, CitySelectActivity.class);
					startActivityForResult(intent, 1);
				}
			};
			titleBar.addAction(cityTitle);
			cityView = (TextView) titleBar.getViewByAction(cityTitle);
			// Bounds are required here for the same setCompoundDrawables reason as in
			// resetSortArrow.
			Drawable drawable = getResources().getDrawable(R.drawable.ic_white_triangle);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			cityView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//判断是否点击在筛选按钮外，点击在外面，标记弹窗已关闭
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Only ACTION_DOWN is checked, using raw screen coordinates. A press outside the open
			// tab marks the popup as closed, and the event is then always passed on to super.
			float x = ev.getRawX();
			float y = ev.getRawY();
			if (positionExpanded && !getViewRectOnScreen(binding.tvFirst).contains(x, y)) {
				popupClosed = true;
			}
			if (salaryExpanded && !getViewRectOnScreen(binding.tvSecond).contains(x, y)) {
				popupClosed = true;
			}
			if (moreExpanded && !getViewRectOnScreen(binding.tvThird).contains(x, y)) {
				popupClosed = true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void initView() {
		// DataBindingUtil.setContentView sets the layout and returns the generated binding.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_job_infor);// 绑定布局
		// Pull-to-refresh restarts from page one through initData; load-more increments pageNo and
		// fetches the next page.
		RefreshHelper.setupRefresh(binding.xRefreshView, true, new XRefreshView.SimpleXRefreshListener() {
									@Override
									public void onRefresh(boolean isSilence) {
										initData();
									}
									@Override
									public void onLoadMore(boolean isSilence) {
										pageNo++;
										loadJobList();
									}
								});
		adapter = new GenericAdapter<GetJobListBean>(context, jobList, R.layout.item_job_inforlayout, 3) {

			@Override
			protected void onItemBound(View convertView, final int position) {
				final TextView tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
				final TextView tv_select = (TextView) convertView.findViewById(R.id.tv_select);
				TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				tv_time.setText(jobList.get(position).updateTime);
				final TextView tv_apply = (TextView) convertView.findViewById(R.id.tv_apply);
				tv_apply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						applyForJob(tv_apply, jobList.get(position));
					}
				});
				// Example: salaryMin 3000 and salaryMax 5000 give "3000-5000元/月".
				tv_salary.setText(jobList.get(position).salaryMin + "-" + jobList.get(position).salaryMax + "元/月");
				tv_select.setText(jobList.get(position).areaIdName + "         " + jobList.get(position).educationName + "          " + jobList.get(position).workingSeniorityName);
			}
		};
		binding.listView.setAdapter(adapter);
		// Created here because the search click in the title bar needs it.
		searchIntent = new Intent(this, SearchPositionActivity.class);
	}
	@Override
	public void initData() {
		// Clears the list and notifies the adapter so old rows vanish before the new page arrives.
		// Re-enables load-more, which a last page or a failure may have disabled.
		jobList.clear();
		adapter.notifyDataSetChanged();
		pageNo = 1;
		binding.xRefreshView.setLoadComplete(false);
		loadJobList();
	}
	@Override
	public void initListener() {

		// Opens the job detail with the row's id, using request code 1; result code 1 from any
		// screen reloads the list.
		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(JobInforActivity.this, JobFairDetailActivity.class);
				intent.putExtra("id", jobList.get(position).id);
				startActivityForResult(intent, 1);
			}
		});


		// One listener serves the filter tabs and the scroll-to-top view, switching on the clicked
		// view's id.
		binding.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.tv_position:
						salaryExpanded = false;
						moreExpanded = false;
						//箭头颜色改变，其他两个重置
						highlightSortArrow(binding.tvFirst, binding.tvSecond, binding.tvThird);
						//判断 职位 弹窗存在与否
						if (positionPopup == null) {
							positionPopup = new PositionPopupWindow(JobInforActivity.this, R.layout.pop_select_position, new PositionPopupWindow.OnPositionSelectedListener() {
								@Override
								public void onSelected(List<String> labels, List<String> codes) {
									popupClosed = true;
									if (labels.isEmpty()) {
										binding.tvFirst.setText("职位");
									} else {
										// List.toString gives "[A, B]"; stripping the first and
										// last characters leaves "A, B" as the tab label.
										binding.tvFirst.setText(labels.toString().substring(1, labels.toString().length() - 1));
									}
									industryList = codes;
									initData();
								}
							}, "jobFair");
							//设置弹窗消失的监听，如果窗口关闭，变为黑色箭头
							positionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
									resetSortArrow(binding.tvFirst);
								}
							});
						}
						//下拉是否打开
						if (positionExpanded && !popupClosed) {
							positionExpanded = false;//状态更改
							popupClosed = true;
							positionPopup.dismiss();//关闭下拉框
							resetSortArrow(binding.tvFirst);
						} else {
							positionExpanded = true;//状态更改
							popupClosed = false;
							positionPopup.showAsDropDown(binding.rlContent);//打开下拉框
						}
						break;
					case R.id.tv_salary:
						positionExpanded = false;
						moreExpanded = false;
						//箭头颜色改变，其他两个重置
						highlightSortArrow(binding.tvSecond, binding.tvFirst, binding.tvThird);
						//判断 薪资 集合存在与否
						if (salaryPopup == null) {

							salaryPopup = new FilterPopupWindow(JobInforActivity.this, R.layout.pop_select_salary, new FilterPopupWindow.OnFilterConfirmListener() {
								@Override
								public void onFilter(List<String> codes, List<String> labels) {
									popupClosed = true;
									// This label falls back to "薪资" when no codes are selected;
									// the labels are used only for display.
									if (codes.isEmpty()) {
										binding.tvSecond.setText("薪资");
									} else {
										binding.tvSecond.setText(labels.toString().substring(1, labels.toString().length() - 1));
									}
									salaryList = codes;
									initData();
								}
							});
							//设置弹窗消失的监听，如果窗口关闭，变为黑色箭头
							salaryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
									resetSortArrow(binding.tvSecond);
								}
							});
						}
						//下拉是否打开
						if (salaryExpanded && !popupClosed) {
							salaryExpanded = false;//状态更改
							popupClosed = true;
							salaryPopup.dismiss();//关闭下拉框
							resetSortArrow(binding.tvSecond);
						} else {
							salaryExpanded = true;//状态更改
							popupClosed = false;
							salaryPopup.showAsDropDown(binding.rlContent);//打开下拉框
						}
						break;
					case R.id.tv_more:
						salaryExpanded = false;
						positionExpanded = false;
						//箭头颜色改变，其他两个重置
						highlightSortArrow(binding.tvThird, binding.tvFirst, binding.tvSecond);
						//判断 更多 弹窗存在与否
						if (morePopup == null) {

							morePopup = new JobFilterPopup(JobInforActivity.this, R.layout.pop_select_more, new JobFilterPopup.OnFilterConfirmListener() {

								@Override
								public void onConfirm(List<String> dateType, List<String> workExperience, List<String> degree, List<String> placeType) {
									popupClosed = true;
									// The label shows "已筛选" if any of the four lists has an entry;
									// it returns to "更多" only when all four are empty.
									if (dateType.isEmpty() && workExperience.isEmpty() && degree.isEmpty() && placeType.isEmpty()) {
										binding.tvThird.setText("更多");
									} else {
										binding.tvThird.setText("已筛选");
									}
									// Only the first date choice is used; with none, updateTime is
									// set to null. Both branches assign the other three lists the
									// same way.
									if (dateType.size() > 0) {
										updateTime = dateType.get(0);
										educationList = degree;
										jobPropertyList = placeType;
										workingSeniorityList = workExperience;
										initData();
									} else {
										updateTime = null;
										educationList = degree;
										jobPropertyList = placeType;
										workingSeniorityList = workExperience;
										initData();
									}
								}
							});
							//设置弹窗消失的监听，如果窗口关闭，变为黑色箭头
							morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
									resetSortArrow(binding.tvThird);
								}
							});
						}
						//下拉是否打开
						if (moreExpanded && !popupClosed) {
							moreExpanded = false;//状态更改
							popupClosed = true;
							morePopup.dismiss();//关闭下拉框
							resetSortArrow(binding.tvThird);
						} else {
							moreExpanded = true;//状态更改
							popupClosed = false;
							morePopup.showAsDropDown(binding.rlContent);//打开下拉框
						}
						break;
					case R.id.tv_up:
						// Scrolls the list back to its first row.
						binding.listView.smoothScrollToPosition(0);
						break;
				}
			}
		});
		binding.xRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// tvFourth is shown once the first row has scrolled off the top, and hidden again
				// at the top.
				if (firstVisibleItem > 0) {
					binding.tvFourth.setVisibility(View.VISIBLE);
				} else {
					binding.tvFourth.setVisibility(View.GONE);
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every screen here is started with request code 1, so this switches on resultCode. Code 1
		// reloads, 2 applies a search keyword, and 3 applies a city.
		switch (resultCode) {
			case 1:
				initData();
				break;
			case 2:
				if (data != null) {
					// The returned "position" text is shown in the search field and stored as the
					// keyword sent with the next request.
					searchEdit.setText(data.getStringExtra("position"));
					keyword = data.getStringExtra("position");
					initData();
				}
				break;
			case 3:
				if (data != null) {
					// The city name goes on the title action, and its code becomes the areaId
					// filter.
					String city = data.getStringExtra("city");
					areaId = data.getStringExtra("cityCode");
					cityView.setText(city);
					initData();
				}
				break;
		}
	}
}

/*
 * Runs a form for publishing a job-seeking entry: the user picks a position, settlement method,
 * wage, phone, area and optional labels, and each pick is written both to a visible field and to
 * one shared GetIneInfoListBean. Code values (settlement method, eating, living, education,
 * experience, position and area codes) go into the bean as soon as a popup item or child-activity
 * result arrives, while the display texts are copied from the views only when the confirm button
 * passes validation. The settlement method drives the wage step: it fixes the unit label, chooses
 * which string array fills the wage grid when the wage field gains focus, and forces the wage to
 * "面议" for the two methods that take no amount. Position and area are chosen in separate
 * activities, all started with request code 1, and onActivityResult tells their answers apart by
 * result code.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.FindInformationBinding;
import com.pritator.mobileintegration.widget.CustomPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one form's state across popups, the wage grid and child activities; nothing is submitted
 * here, the filled bean is handed to JobReleaseConfirmActivity.
 */
public class ReleaseInformationActivity extends BaseActivity {
	private FindInformationBinding binding;
	private GenericAdapter gridAdapter;
	//gridView显示的工资选项
	private List<String> gridItems = new ArrayList<>();

	/**
	 * Created in initView; codes are filled piecemeal by popups and onActivityResult, names are
	 * filled at confirm time.
	 */
	private GetIneInfoListBean releaseInfo;
	/**
	 * Last position selection, sent back to SelectPositionActivity so it can start from the
	 * earlier picks; all three stay null until the first result with result code 1.
	 */
	private List<GetPositionListBean> positionList;
	private ArrayList<String> positionNames;
	private ArrayList<String> positionCodes;
	/**
	 * Index of the highlighted wage-grid cell, -1 for none; every settlement-method change resets
	 * it because the grid will be refilled from a different array.
	 */
	private int selectedIndex = -1;


	@Override
	public void handleEvent(EventMessage event) {

	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setTitle("发布求职信息");
	}

	@Override
	public void initView() {
		BaseApplication.addActivity(this);
		BaseApplication.addSecondaryActivity(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_find_information);
		// Marks each required field's label with a colored asterisk; these are the fields checked
		// on confirm.
		binding.tvPosition.setText(Html.fromHtml("<font color='#ff8500'>*  </font>期望岗位："));
		binding.tvPayWay.setText(Html.fromHtml("<font color='#ff8500'>*  </font>结算方式："));
		binding.tvWage.setText(Html.fromHtml("<font color='#ff8500'>*  </font>工资："));
		binding.tvTel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>手机号码："));
		binding.tvArea.setText(Html.fromHtml("<font color='#ff8500'>*  </font>期望区域："));
		// A fresh bean per activity instance, so nothing carries over from an earlier form.
		releaseInfo = new GetIneInfoListBean();
	}

	@Override
	public void initData() {

	}

	/**
	 *初始化gridView
	 */
	private void initGridAdapter() {
		// A new adapter is built each time the grid is refilled; onItemBound reapplies the
		// highlight so cells drawn again still reflect selectedIndex.
		gridAdapter = new GenericAdapter<String>(
				context, gridItems, R.layout.adapter_gridview_wege_item, 3) {
			@Override
			protected void onItemBound(View itemView, int position) {
				if (selectedIndex == position) {
					highlightTrainItem(itemView);
				} else {
					resetTrainItem(itemView);
				}
			}
		};
		binding.gvGrades.setAdapter(gridAdapter);

		binding.gvGrades.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A click is handled if it hits a different cell, or the same cell while the wage
				// field is empty; clicking the already selected cell with a wage present does
				// nothing.
				if (selectedIndex != position || TextUtils.isEmpty(binding.etNameField.getText().toString())) {
					highlightTrainItem(parent.getChildAt(position));
					// Only the previously highlighted cell is reset, and only when it differs from
					// the new one.
					if (selectedIndex != -1 && selectedIndex != position) {
						resetTrainItem(parent.getChildAt(selectedIndex));
					}
					selectedIndex = position;
					binding.etNameField.setText(gridItems.get(position));
					// The unit is filled only when still blank, e.g. with "日结" shown as the method
					// the label becomes "元/日"; a unit already set by the method popup is left as
					// is.
					if ("".equals(binding.tvPerson.getText().toString())) {
						switch (binding.tvEatHint.getText().toString()) {
							case "时结":
								binding.tvPerson.setText("元/时");
								break;
							case "日结":
								binding.tvPerson.setText("元/日");
								break;
							case "月结":
								binding.tvPerson.setText("元/月");
								break;
							default:
								break;
						}
					}
					//选择面议时，工资标准网格后不显示单位
					if ("面议".equals(gridItems.get(position))) {
						binding.tvPerson.setText("");
					}
					// The grid closes after every accepted pick; the text change above has already
					// run the wage watcher.
					binding.gvGrades.setVisibility(View.GONE);

				}
			}

		});

	}

	@Override
	public void initListener() {

		//初始化输入框
		initInputText(binding.etMark);
		// All three fields share one watcher factory that branches on which field it was given.
		initInputText(binding.etTel);
		initInputText(binding.etNameField);
		// Gaining focus on the wage field opens the grid for the current settlement method; with
		// no method chosen it shows a toast and drops focus, and for "完工结算" or "不限" it just drops
		// focus, since the method popup has already put "面议" in the field.
		binding.etNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (TextUtils.isEmpty(binding.tvEatHint.getText().toString().trim())) {
						ToastUtils.show(context, "请先选择结算方式");
						binding.etNameField.clearFocus();
					} else if ("日结".equals(binding.tvEatHint.getText().toString())) {
						showGridView(R.array.select_setpay_day);
					} else if ("月结".equals(binding.tvEatHint.getText().toString())) {
						showGridView(R.array.select_setpay_month);
					} else if ("时结".equals(binding.tvEatHint.getText().toString())) {
						showGridView(R.array.select_setpay_hour);
					} else if ("完工结算".equals(binding.tvEatHint.getText().toString())) {
						binding.etNameField.clearFocus();
					} else if ("不限".equals(binding.tvEatHint.getText().toString())) {
						binding.etNameField.clearFocus();
					}

				}
			}
		});


		// One listener serves every clickable view through its id; most branches first hide the
		// wage grid so it does not stay open under the popup or next screen.
		binding.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.tv_education:
						gvGradeseGone();
						showPopUpWindow(R.array.select_education, R.array.select_education_code, binding.tvLabelTwo);
						break;
					case R.id.tv_year:
						gvGradeseGone();
						showPopUpWindow(R.array.select_year, R.array.select_year_code, binding.tvSexLabel);
						break;
					case R.id.tv_position:
						gvGradeseGone();
						Intent intent = new Intent(ReleaseInformationActivity.this, SelectPositionActivity.class);
						// Passes back the previous selection so the picker can restore it; on the
						// first visit these extras are null.
						intent.putExtra("positionList", (Serializable) positionList);
						intent.putStringArrayListExtra("position", positionNames);
						intent.putStringArrayListExtra("positionCode", positionCodes);
						// All child activities use request code 1; onActivityResult separates them
						// by result code.
						startActivityForResult(intent, 1);
						break;
					case R.id.tv_pay_way:
						gvGradeseGone();
						showCheckUpWindow(R.array.select_setpay_way, binding.tvEatHint);
						break;
					case R.id.btn_temporary_confirm:
						// Checks run in a fixed order (position, method, wage, phone present,
						// phone format, area) and only the first failure is reported; an invalid
						// phone is also cleared.
						if (TextUtils.isEmpty(binding.tvDirection.getText().toString())) {
							ToastUtils.show(context, "请先选择期望岗位");
						} else if (TextUtils.isEmpty(binding.tvEatHint.getText().toString())) {
							ToastUtils.show(context, "请先选择结算方式");
						} else if (TextUtils.isEmpty(binding.etNameField.getText().toString())) {
							ToastUtils.show(context, "请先选择或输入工资");
						} else if (TextUtils.isEmpty(binding.etTel.getText().toString())) {
							ToastUtils.show(context, "请先输入手机号码");
						} else if (!PhoneUtils.isValidPhone(binding.etTel.getText().toString())) {
							ToastUtils.show(context, "请输入正确的手机号码");
							binding.etTel.setText("");
						} else if (TextUtils.isEmpty(binding.tvTelLabel.getText().toString())) {
							ToastUtils.show(context, "请先选择期望区域");
						} else if (!PhoneUtils.isValidPhone(binding.etTel.getText().toString())) {
							ToastUtils.show(context, "请输入正确的手机号");
						} else {
							// Display names are copied from the views here; the matching codes
							// were stored earlier by the popups and onActivityResult.
							releaseInfo.positionName = binding.tvDirection.getText().toString().trim();
							releaseInfo.sal = binding.etNameField.getText().toString().trim();
							releaseInfo.tel = binding.etTel.getText().toString().trim();
							releaseInfo.area = binding.tvTelLabel.getText().toString().trim();
							releaseInfo.address = binding.etAreaDetail.getText().toString().trim();
							releaseInfo.eatWayName = binding.tvLabelOne.getText().toString().trim();
							releaseInfo.liveWayName = binding.tvLabelFour.getText().toString().trim();
							releaseInfo.educationName = binding.tvLabelTwo.getText().toString().trim();
							releaseInfo.isWorkedName = binding.tvLabelThree.getText().toString().trim();
							releaseInfo.salUnit = binding.tvPerson.getText().toString().trim();
							// Years of experience are required only when experience is "有"; the
							// break leaves the switch without opening the confirm screen.
							if ("有".equals(binding.tvLabelThree.getText().toString().trim())) {
								if (TextUtils.isEmpty(binding.tvSexLabel.getText().toString().trim())) {
									ToastUtils.show(context, "请选择经验年数");
									break;
								} else {
									releaseInfo.years = binding.tvSexLabel.getText().toString().trim();
								}
							} else {
								// Cleared so a years value from an earlier "有" choice is not
								// submitted.
								releaseInfo.years = null;
							}
							releaseInfo.remark = binding.etMark.getText().toString().trim();
							Intent intent1 = new Intent(ReleaseInformationActivity.this, JobReleaseConfirmActivity.class);
							intent1.putExtra("IneinfoBean", releaseInfo);
							startActivityForResult(intent1, 1);
						}
						break;
					case R.id.tv_area:
						// Area result comes back with result code 2 under the same request code 1.
						Intent intent2 = new Intent(ReleaseInformationActivity.this, SelectAddressActivity.class);
						startActivityForResult(intent2, 1);
						break;
					case R.id.tv_eat:
						gvGradeseGone();
						showPopUpWindow(R.array.select_eat, R.array.select_eat_code, binding.tvLabelOne);
						break;
					case R.id.tv_live:
						gvGradeseGone();
						showPopUpWindow(R.array.select_live, R.array.select_live_code, binding.tvLabelFour);
						break;
					case R.id.tv_experience:
						gvGradeseGone();
						showCheckUpWindow(R.array.select_experience, R.array.select_experience_code, binding.tvLabelThree);
						break;
					default:
						break;
				}
			}
		});


	}

	/**
	 * 监听输入框内容：备注字数、工资格式及手机号校验
	 *
	 * @param editText 被监听的输入框
	 */
	private void initInputText(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The field is identified by reference, so each branch applies to exactly one of
				// the three inputs.
				if (editText.equals(binding.etMark)) {
					// Shows a live counter up to 300 characters; longer text only triggers a toast
					// and is not cut here.
					if (s.length() <= 300) {
						binding.tvNum.setText(s.length() + "/300字符");
					} else {
						ToastUtils.show(context, "只能输入300个字");
					}
				} else if (editText.equals(binding.etNameField)) {
					// An emptied wage field reopens the grid, unless no method is set or the
					// method is one that forces "面议".
					if (s.length() <= 0
							&& !TextUtils.isEmpty(binding.tvEatHint.getText().toString())
							&& !"完工结算".equals(binding.tvEatHint.getText().toString())
							&& !"不限".equals(binding.tvEatHint.getText().toString())) {
						binding.gvGrades.setVisibility(View.VISIBLE);
					} else {
						binding.gvGrades.setVisibility(View.GONE);
						//工资最多保留一位小数
						if (s.toString().contains(".")) {
							int dotIndex = s.toString().indexOf(".");
							if (s.toString().substring(dotIndex + 1).length() > 1) {
								binding.etNameField.setText(s.subSequence(0, s.length() - 1));
								binding.etNameField.setSelection(binding.etNameField.getText().length());
							}
						}
					}
				} else if (editText.equals(binding.etTel) && s.length() == 11
						&& !PhoneUtils.isValidPhone(s.toString())) {
					ToastUtils.show(context, "请输入正确的手机号码");
					editText.setText("");
				}
			}
		});
	}

	/**
	 * 显示弹出结算方式（单选）
	 *
	 * @param items    单选项
	 * @param tvLabrel 显示所选项的控件
	 */
	private void showCheckUpWindow(int items, final TextView tvLabrel) {
		final String[] options = getResources().getStringArray(items);
		CustomPopupWindow popupWindow = new CustomPopupWindow(this, options,
				getResources().getColor(R.color.c_golden), false, new CustomPopupWindow.OnItemSelectListener() {
			@Override
			public void onItemSelected(int position) {
				tvLabrel.setText(options[position]);
				releaseInfo.accountMethodName = options[position];
				// Maps each method to its code (日结 0, 月结 1, 时结 2, 完工结算 3, 不限 5) and resets the
				// grid selection because the wage options change with the method.
				switch (options[position]){
					case "不限":
						selectedIndex=-1;
						binding.tvPerson.setText("");
						// Setting the text runs the wage watcher, and a non-empty value there
						// hides the grid.
						binding.etNameField.setText("面议");
						releaseInfo.accountMethod="5";
						break;
					case "日结":
						selectedIndex=-1;
						// The unit is shown unless the wage is "面议", which takes no unit.
						if(!"面议".equals(binding.etNameField.getText().toString())){
							binding.tvPerson.setText("元/日");
						}else {
							binding.tvPerson.setText("");
						}
						releaseInfo.accountMethod="0";
						if("完工结算".equals(binding.etNameField.getText().toString())){
							binding.etNameField.setText("");
						}
						break;
					case "月结":
						selectedIndex=-1;
						if(!"面议".equals(binding.etNameField.getText().toString())){
							binding.tvPerson.setText("元/月");
						}else {
							binding.tvPerson.setText("");
						}
						releaseInfo.accountMethod="1";
						if("完工结算".equals(binding.etNameField.getText().toString())){
							binding.etNameField.setText("");
						}
						break;
					case "时结":
						selectedIndex=-1;
						if(!"面议".equals(binding.etNameField.getText().toString())){
							binding.tvPerson.setText("元/时");
						}else {
							binding.tvPerson.setText("");
						}
						releaseInfo.accountMethod="2";
						if("完工结算".equals(binding.etNameField.getText().toString())){
							binding.etNameField.setText("");
						}
						break;
					case "完工结算":
						selectedIndex=-1;
						binding.tvPerson.setText("");
						releaseInfo.accountMethod="3";
                        binding.etNameField.setText("面议");
						break;
				}

			}
		});
		// Every popup in this class is anchored to the pay-way view and shown at the bottom centre
		// of the screen.
		popupWindow.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	/**
	 * 显示弹出labrel（单选）
	 * 选择“有”时显示经验年数
	 *
	 * @param items    单选项
	 * @param codes    单选项对应的编号
	 * @param tvLabrel 显示所选项的控件
	 */
	private void showCheckUpWindow(int items, int codes, final TextView tvLabrel) {
		final String[] options = getResources().getStringArray(items);
		final String[] optionCodes = getResources().getStringArray(codes);
		CustomPopupWindow popupWindow = new CustomPopupWindow(this, options, getResources().getColor(R.color.c_golden), false,
				new CustomPopupWindow.OnItemSelectListener() {
					@Override
					public void onItemSelected(int position) {
						// Stores the experience code and shows the years row, its label and
						// divider only for "有"; confirm reads the years label only in that case.
						tvLabrel.setText(options[position]);
						releaseInfo.isWorked = optionCodes[position];
                        if("有".equals(options[position])){
	                        binding.tvSexLabel.setVisibility(View.VISIBLE);
	                        binding.tvYear.setVisibility(View.VISIBLE);
	                        binding.viewDivider11.setVisibility(View.VISIBLE);
                        }else {
	                        binding.tvSexLabel.setVisibility(View.GONE);
	                        binding.tvYear.setVisibility(View.GONE);
	                        binding.viewDivider11.setVisibility(View.GONE);
                        }
					}
				});
		popupWindow.showAtLocation((View) findView(com.pritator.mobileintegration.R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 显示弹出labrel（单选）
	 *
	 * @param items    单选项
	 * @param codes    单选项对应的编号
	 * @param tvLabrel 显示所选项的控件
	 */
	private void showPopUpWindow(int items, int codes, final TextView tvLabrel) {
		final String[] options = getResources().getStringArray(items);
		final String[] optionCodes = getResources().getStringArray(codes);
		CustomPopupWindow popupWindow = new CustomPopupWindow(this, options, getResources().getColor(R.color.c_golden), false,
				new CustomPopupWindow.OnItemSelectListener() {
					@Override
					public void onItemSelected(int position) {
						// The label passed in decides which code field is set; for the years label
						// none of the branches match, so only its text is kept and years is copied
						// at confirm.
						tvLabrel.setText(options[position]);
						if (tvLabrel.equals(binding.tvLabelOne)) {
							releaseInfo.eatWay = optionCodes[position];
						}

						if (tvLabrel.equals(binding.tvLabelFour)) {
							releaseInfo.liveWay = optionCodes[position];
						}
						if (tvLabrel.equals(binding.tvLabelTwo)) {
							releaseInfo.education = optionCodes[position];
						}
					}
				});
		popupWindow.showAtLocation((View) findView(com.pritator.mobileintegration.R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}



	/**
	 * 高亮网格项
	 *
	 * @param itemView 被选中高亮的项
	 */
	private void highlightTrainItem(View itemView) {
		// highlightTrainItem and resetTrainItem are a pair that toggle a cell's background and
		// text color between pressed and normal.
		TextView train = (TextView) itemView.findViewById(R.id.tv_train);
		train.setBackgroundResource(R.drawable.btn_fe_press);
		train.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
	}

	/**
	 * 重置网格项
	 *
	 * @param itemView 要重置的项
	 */
	private void resetTrainItem(View itemView) {
		TextView train = (TextView) itemView.findViewById(R.id.tv_train);
		train.setBackgroundResource(R.drawable.btn_fe_normal);
		train.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_black_04));
	}

	/**
	 * 设置工资选项网格，并显示
	 *
	 * @param items 工资选项
	 */
	private void showGridView(int items) {
		// Cleared and refilled before the new adapter is built, so the grid holds only the current
		// method's options.
		gridItems.clear();
		String[] wageOptions = getResources().getStringArray(items);
		Collections.addAll(gridItems, wageOptions);
		initGridAdapter();
		binding.gvGrades.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏工资选项网格
	 */
	private void gvGradeseGone() {
		// Hides the grid only when it is showing, so the other branches can call this without
		// checking first.
		if (binding.gvGrades.getVisibility() == View.VISIBLE) {
			binding.gvGrades.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//resultCode 1: 岗位选择结果；2: 区域选择结果
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is shared by the position and area pickers; results with any other result
		// code are ignored.
		if (requestCode == 1) {
			switch (resultCode) {
				case 1: {
					if (data != null) {
						positionList = (List<GetPositionListBean>) data.getSerializableExtra("positionList");
						positionNames = data.getStringArrayListExtra("position");
						positionCodes = data.getStringArrayListExtra("positionCode");
						// Strips the brackets from List.toString: "[A, B]" becomes "A, B]" and
						// then "A, B"; the codes are joined the same way, separated by ", ".
						String trim = positionNames.toString().substring(1, positionNames.toString().length());
						String s = trim.substring(0, trim.length() - 1);
						String pcodes = positionCodes.toString().substring(1, positionCodes.toString().length());
						String codes = pcodes.substring(0, pcodes.length() - 1);
						binding.tvDirection.setText(s);
						releaseInfo.positionCode = codes;
						Logger.debug("positionCode" + codes);
					}
				}
				break;
				case 2: {
					if (data != null) {
						String area = data.getStringExtra("area");
						String areaCodes = data.getStringExtra("areaCode");
						// The area name is shown in tvTelLabel, which confirm later copies into
						// releaseInfo.area; only the code is stored now.
						binding.tvTelLabel.setText(area);
						releaseInfo.areaCode = areaCodes;
					}
				}
				break;
				default:
					break;
			}

		}


	}
}

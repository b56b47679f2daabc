/*
 * Edits the basic information of a job-fair record. Name, sex and age come from locally stored
 * identity data. Education, work years, phone, email and city are entered here and sent through
 * ApiManager.updateBasicMsg under the record id from the "id" extra. The avatar follows a separate
 * flow: the photo popup starts camera or album picking, and onActivityResult routes request codes
 * 0 and 1 into a crop that returns as request code 2. The cropped image is then scaled, compressed
 * and uploaded alone. updateBasicInfo tells the two uploads apart by whether a bitmap is passed.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.ImageUtils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.ActivityBasicInfoBinding;
import com.pritator.mobileintegration.bean.BasicMsgBean;
import com.pritator.mobileintegration.cityselect.CitySelectActivity;
import com.pritator.mobileintegration.refresh.ImagePicker;
import com.pritator.mobileintegration.param.UpdateBasicMsgParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.io.File;
import java.io.IOException;

public class BasicInfoActivity extends BaseActivity {
	private ActivityBasicInfoBinding binding;
	/**
	 * Prefilled record from the "basicBean" extra. initData binds it only when the extra is
	 * present.
	 */
	private BasicMsgBean basicMsg;
	/**
	 * Avatar picker popup, created lazily on the first avatar tap and reused afterwards.
	 */
	private PopupWindow popupWindow;
	/**
	 * Record id from the "id" extra, sent as UpdateBasicMsgParam.id on every save.
	 */
	private String recordId;
	/**
	 * Both codes are set only by showOptionPicker from the key arrays, so they stay null until the
	 * user picks on this screen.
	 */
	private String educationCode; //最高学历
	private String workYearCode;//工作年限
	/**
	 * Stored phone number copied into the phone field by initData. The value sent on save is read
	 * back from the field.
	 */
	private String phone;

	@Override
	public void handleEvent(EventMessage msg) {
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setTitle("基本信息");
	}

	@Override
	public void initView() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_basic_info);
		recordId = getIntent().getStringExtra("id");
		basicMsg = (BasicMsgBean) getIntent().getSerializableExtra("basicBean");
		// Age and sex are worked out by IdCardUtils from the stored ID card number. The age is
		// turned into text by appending an empty string.
		String idCard = CryptoStore.getIdCard(context);
		binding.nameValue.setText(CryptoStore.getName(context));
		binding.ageValue.setText(IdCardUtils.getAge(idCard) + "");
		binding.sexValue.setText(IdCardUtils.getSex(idCard));

		// An avatar bitmap cached by the application replaces the placeholder image. The same
		// cache is recycled in onDestroy.
		if (BaseApplication.getInstance().getCachedBitmap() != null) {
			binding.basicFaceImage.setImageBitmap(BaseApplication.getInstance().getCachedBitmap());
			binding.imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		if (basicMsg != null) {
			binding.setBasicMsg(basicMsg);
		}
		//注意下面是从存在本地的信息中取到的手机号码
		phone = CryptoStore.getPhone(context);
		binding.phoneEdit.setText(phone);
	}

	@Override
	public void initListener() {
		binding.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.rl: //头像点击事件
						// The first tap creates the popup and later taps only dismiss it.
						// showAtLocation then runs in both cases, so each tap ends with the popup
						// shown at the bottom of the window.
						togglePhotoPopup();
						popupWindow.showAtLocation(getWindow().getDecorView(), Gravity
								.BOTTOM, 0, 0);
						break;
					case R.id.tv_education: //最高学历
						showOptionPicker(R.array.select_hightest_education,
								R.array.select_hightest_education_num,
								binding.educationText);
						break;
					case R.id.tv_year: //工作年限
						showOptionPicker(R.array.select_work_year, R.array
										.select_work_year_num,
								binding.workingSeniorityText);
						break;
					case R.id.tv_city: //选择城市
						Intent intent = new Intent(BasicInfoActivity.this, CitySelectActivity
								.class);
						// The chosen city is recognised in onActivityResult by result code 3, not
						// by this request code 4.
						startActivityForResult(intent, 4);
						break;
					case R.id.btn_temporary_confirm:
						// Checks run in this order and return at the first failure, so one tap
						// shows at most one toast. The order is education, work years, phone
						// present, phone valid, email present, email valid, city.
						if (TextUtils.isEmpty(binding.educationText.getText()
								.toString())) {
							ToastUtils.show(context, "请选择最高学历");
							return;
						}

						if (TextUtils.isEmpty(binding.workingSeniorityText.getText()
								.toString())) {
							ToastUtils.show(context, "请选择工作年限");
							return;
						}

						if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
							ToastUtils.show(context, "请输入手机号码");
							return;
						}

						if (!PhoneUtils.isValidPhone(binding.phoneEdit.getText().toString())) {
							ToastUtils.show(context, "请输入正确的手机号");
							return;
						}

						if (TextUtils.isEmpty(binding.emailEdit.getText().toString())) {
							ToastUtils.show(context, "请输入邮箱");
							return;
						}

						if (!PhoneUtils.isEmail(binding.emailEdit.getText().toString())) {
							ToastUtils.show(context, "您输入的邮箱格式不正确");
							return;
						}

						if (TextUtils.isEmpty(binding.addressText.getText().toString())) {
							ToastUtils.show(context, "请选择您所在的城市");
							return;
						}
						// Passing no bitmap makes updateBasicInfo send the text fields rather than
						// a picture.
						updateBasicInfo(null, null);
						break;
				}
			}
		});
	}


	/*************
	 * 选择最高学历，工作年限
	 *******************/
	private void showOptionPicker(int valuesArrayId, int keysArrayId, final TextView textView) {

		// values and keys are parallel resource arrays. The picked position indexes both, so they
		// must hold the same number of entries in the same order.
		final String[] values = getResources().getStringArray(valuesArrayId);
		final String[] keys = getResources().getStringArray(keysArrayId);

		CustomPopupWindow<String> popupWindow = new CustomPopupWindow<>(this, values,
				getResources().getColor(R.color.c_golden), false, new CustomPopupWindow
				.OnItemSelectListener() {
			@Override
			public void onItemSelected(int position) {
				textView.setText(values[position]);
				// The target TextView tells which code to set, so one picker serves both education
				// and work years.
				if (textView.equals(binding.educationText)) {
					educationCode = keys[position];
				}
				if (textView.equals(binding.workingSeniorityText)) {
					workYearCode = keys[position];
				}
			}
		});
		// The picker is anchored to ll_basic at bottom centre. This local popupWindow shadows the
		// photo popup field.
		popupWindow.showAtLocation((View) findView(R.id.ll_basic), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/******************* 修改基本信息 ******************************/
	private void updateBasicInfo(String imgBase64, final Bitmap bitmap) {
		// One request serves both save modes, and id, name and sex are sent in each.
		UpdateBasicMsgParam param = new UpdateBasicMsgParam();
		param.id = recordId;
		param.name = binding.nameValue.getText().toString().trim();
		String sex = binding.sexValue.getText().toString().trim();
		// "女" sends "2", and any other text, including an empty one, sends "1".
		if ("女".equals(sex)) {
			param.sex = "2";
		} else {
			param.sex = "1";
		}
		// A null bitmap means a text save with the chosen codes and trimmed field values, and no
		// picture. A non-null bitmap sends only the Base64 picture besides id, name and sex.
		if (bitmap == null) {
			param.education = educationCode;
			param.workingSeniority = workYearCode;
			param.phone = binding.phoneEdit.getText().toString().trim();
			param.email = binding.emailEdit.getText().toString().trim();
			param.address = binding.addressText.getText().toString().trim();
		} else {
			param.picture = imgBase64;
		}
		ApiManager.getInstance().updateBasicMsg(param, new ProgressSubscriber(context, new ResultCallback() {
			@Override
			public void onSuccess(Object object) {
				// The reply is cast to ReplyBaseResultBean, and its message is toasted whether or
				// not isSuccess holds.
				ReplyBaseResultBean result = (ReplyBaseResultBean) object;
				if (result.isSuccess()) {
					ToastUtils.show(context, result.message);
					// After a successful photo save, the new bitmap replaces the placeholder and
					// the screen stays open. After a text save, result code 1 goes back to the
					// caller and the activity finishes.
					if (bitmap != null) {
						binding.imageView.setVisibility(View.GONE);
						binding.basicFaceImage.setImageBitmap(bitmap);
					} else {
						setResult(1);
						finish();
					}
				} else {
					ToastUtils.show(context, result.message);
				}
			}

			@Override
			public void onFailure(Throwable e) {

			}
		}));

	}

	/**********************
	 * 获取所选城市以及个人头像
	 *****************************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 3) {
			// Result code 3 is checked before and apart from the request-code switch, so data must
			// carry the "city" extra whenever that code is returned.
			binding.addressText.setText(data.getStringExtra("city"));
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0: // 相机
					// The camera image is read from ImagePicker's imageFile and sent to a 200 by
					// 250 crop whose result returns under request code 2.
					ImagePicker.getInstance().cropImage(context, Uri.fromFile(ImagePicker.getInstance().imageFile), 200, 250, 2);
					break;
				case 1: // 相册
					// The album returns the picked image as data's Uri, which is cropped the same
					// way.
					Uri newUri = data.getData();
					ImagePicker.getInstance().cropImage(context, newUri, 200, 250, 2);
					break;
				case 2:                       //剪裁
					// Case 2 reads the cropped image back from the same imageFile and scales it to
					// 200 by 250. If scaling yields null, nothing is uploaded.
					if (ImagePicker.getInstance().imageFile != null) {
						Bitmap originBitmap = ImagePicker.getInstance().getBitmapFromUri(context, Uri.fromFile(ImagePicker
								.getInstance().imageFile));
						Bitmap bitmap = ImageUtils.scaleBitmap(originBitmap, 200f, 250f);

						if (bitmap != null) {
							// 保存临时文件到本地,压缩maxKb大小
							String fileName = "image" + System.currentTimeMillis() + ".png";
							// The file name carries the current time in milliseconds, so each
							// compression writes a new file in the app's private files directory.
							String filePath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
							try {
								// 35 * 4 is 140. An IOException is only printed, and the fallback
								// below still uploads the scaled bitmap.
								ImageUtils.compressToFile(bitmap, filePath, 35 * 4);
							} catch (IOException e) {
								e.printStackTrace();
							}

							// 获取本地缓存文件
							File tempFile = new File(filePath);

							// 上传到服务器
							Bitmap compressed = tempFile.exists() ? ImagePicker.getInstance().getBitmapFromUri(context, Uri.fromFile(tempFile)) : null;
							// The upload prefers the image decoded back from the compressed file.
							// It falls back to the scaled bitmap when the file is missing or
							// cannot be decoded.
							Bitmap uploadBitmap = compressed != null ? compressed : bitmap;
							updateBasicInfo(BitmapBase64Utils.bitmapToBase64(uploadBitmap), uploadBitmap);

						}
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void togglePhotoPopup() {
		// A first call only creates the popup. Later calls dismiss the existing one, which the
		// caller then shows again.
		if (popupWindow == null) {
			createPhotoPopup();
		} else {
			popupWindow.dismiss();
		}
	}

	private void createPhotoPopup() {
		final View contentView = LayoutInflater.from(context).inflate(R.layout
				.popupwindow_image_update, null);
		Logger.debug("创建PopupWindow");
		// -1 for both sizes is MATCH_PARENT, so the popup covers the whole window.
		popupWindow = new PopupWindow(contentView, -1, -1);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setBackgroundDrawable(new ColorDrawable());

		popupWindow.setAnimationStyle(R.style.style_pop_up_window2);

		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch released above the top of ll_image_update dismisses the popup. Returning
				// true consumes every touch on the content view.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					float Top = contentView.findViewById(R.id.ll_image_update).getTop();
					if (event.getY() < Top) {
						popupWindow.dismiss();
					}
				}
				return true;
			}
		});

		// 拍照
		contentView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each option dismisses the popup before starting ImagePicker. The picked image
				// comes back through onActivityResult, which treats request code 0 as camera and 1
				// as album.
				popupWindow.dismiss();
				ImagePicker.getInstance().takePhoto(context);
			}
		});
		// 从相册选择
		contentView.findViewById(R.id.tv_native_photo).setOnClickListener(new View
				.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				ImagePicker.getInstance().selectFromAlbum(context);

			}
		});

		// 取消
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cached bitmap shown in initView is recycled once this screen is destroyed, so it
		// must not be drawn afterwards.
		BaseApplication.getInstance().recycleCachedBitmap();
	}
}

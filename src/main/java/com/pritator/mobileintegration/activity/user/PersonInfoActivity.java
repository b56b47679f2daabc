/*
 * Shows and edits the signed-in person's profile. On start it queries account info keyed by the id
 * number held in CryptoStore, binds the first record into the data-binding layout and caches the
 * avatar. Tapping the photo opens a bottom popup whose camera and album choices hand off to
 * ImagePicker. Their results come back through onActivityResult, which crops to 800 by 800, scales
 * the picture and uploads it as Base64. The address and company rows open edit screens with the
 * current text, and UserInfoBean events update those two rows in place. The binding field is set
 * in initView, before initData or initListener use it.
 */
package com.pritator.mobileintegration.activity.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.ImageUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.StatusBarUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.UserInfoBinding;
import com.pritator.mobileintegration.bean.AccountInfoBean;
import com.pritator.mobileintegration.bean.AccountInfoParam;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.refresh.ImagePicker;
import com.pritator.mobileintegration.param.SaveAccountInfoParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import rx.Subscriber;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends BaseActivity {

    /**
     * Set once in initView, and every later method reaches views through it, so it is null until
     * setContentView has run.
     */
    private UserInfoBinding binding;
    /**
     * Built lazily on the first photo tap and reused after that; null means the popup has never
     * been created.
     */
    private PopupWindow popupWindow;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    /**
     * When the stored iswork_login flag is true the bar switches to a light scheme: black title,
     * white background, the work back icon and a gray divider. Otherwise only the title is set.
     */
    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("个人信息");
        if(PrefsUtils.getBoolean(context,"iswork_login")){
            titleBar.setTitleColor(getResources().getColor(R.color.c_black));
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
            titleBar.setLeftImageResource(R.drawable.ic_back_work);
            titleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
        }
    }

    @Override
    protected boolean isStatusBarImmersive() {
        // Immersive unless the iswork_login flag is true and setStatusBarDarkMode returns 0.
        // Because of the short-circuit, dark mode is only attempted when the flag is true.
        return !(PrefsUtils.getBoolean(context,"iswork_login") && StatusBarUtils.setStatusBarDarkMode(this) == 0);
    }

    @Override
    public void initView() {
        binding = (UserInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_user_info);
    }

    @Override
    public void initData() {
        loadAccountInfo();
    }

    @Override
    public void initListener() {

        // One listener serves every clickable view in the layout, dispatched by view id; ids not
        // listed here are ignored.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_user_info_photo:
                        // The first tap builds the popup. Later taps dismiss the existing one, and
                        // the next line shows it again, so every tap ends with the popup visible
                        // at the bottom.
                        togglePopup();
                        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        break;
                    case R.id.rl_user_info_communication:
                        Intent intentCommunication = new Intent(PersonInfoActivity.this, ChangeCommunicationActivity.class);
                        // The edit screen gets the value currently shown in the bound TextView as
                        // its starting text, not the value from the account bean.
                        intentCommunication.putExtra("communication", binding.tvAddress.getText().toString());
                        startActivity(intentCommunication);
                        break;
                    case R.id.rl_user_info_company:
                        Intent intentCompany = new Intent(PersonInfoActivity.this, ChangeCompanyActivity.class);
                        intentCompany.putExtra("company", binding.tvCompany.getText().toString());
                        startActivity(intentCompany);
                        break;
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or crops return a code other than RESULT_OK and are ignored here, though
        // the superclass still sees them below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Camera branch: the photo sits in the picker's imageFile, so that file is
                    // cropped. The last argument is 2, the same value the crop-result branch below
                    // switches on.
                    ImagePicker.getInstance().cropImage(context, Uri.fromFile(ImagePicker.getInstance().imageFile), 800, 800, 2);
                    break;
                case 1:
                    // Album branch: the chosen image's URI comes from data, which must be non-null
                    // here.
                    ImagePicker.getInstance().cropImage(context, data.getData(), 800, 800, 2);
                    break;
                case 2:
                    // Crop-result branch: the cropped image is read back from the picker's shared
                    // imageFile, and nothing happens if that file was never set.
                    if (ImagePicker.getInstance().imageFile != null) {
                        Bitmap bitmap = ImagePicker.getInstance().getBitmapFromUri(context, Uri.fromFile(ImagePicker.getInstance().imageFile));
                        // Scaled to fit 800 by 800 before saving and uploading; a null result from
                        // decoding or scaling skips both steps.
                        Bitmap scaledBitmap = ImageUtils.scaleBitmap(bitmap, 800, 800);


                        if (scaledBitmap != null) {
                                // The current millisecond count gives each saved copy a distinct
                                // name in the app's private files directory.
                                String fileName = "image" + System.currentTimeMillis() + ".png";
                                String filePath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
                                try {
                                    // A write failure only prints the stack trace, because the
                                    // upload below sends the in-memory bitmap, not this file.
                                    ImageUtils.compressToFile(scaledBitmap,filePath,140);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            File file = new File(filePath);
                            uploadAvatar(scaledBitmap);
                        }

                    }
                    break;
            }
        }

        // Forwarded for every result, OK or not, so the base class still handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the avatar as a Base64 string in a save-account request keyed by the stored id number,
     * with channel code App. The displayed avatar and the cached userPic copy change only after
     * the server reports success, so a rejected upload leaves the old picture in place.
     */
    private void uploadAvatar(Bitmap bitmap) {
        SaveAccountInfoParam param = new SaveAccountInfoParam();
        param.channelcode = "App";
        param.pic = BitmapBase64Utils.bitmapToBase64(bitmap);
        param.accountId = CryptoStore.getIdCard(context);
        ApiManager.getInstance().saveAccountInfo(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                final ReplyBaseResultBean res = (ReplyBaseResultBean) result;
                if (res.isSuccess()) {
                    ToastUtils.show(context, "修改成功");
                    binding.ivAvatar.setImageBitmap(bitmap);
                    BitmapBase64Utils.saveBitmap(bitmap, "userPic");
                } else {
                    // On rejection the server's message text is shown.
                    ToastUtils.show(context, res.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * 请求参保人信息
     */
    private void loadAccountInfo() {
        // Uses a bare Subscriber, so onCompleted and onError do nothing and only onNext reaches
        // the UI.
        AccountInfoParam param = new AccountInfoParam();
        param.accountId = CryptoStore.getIdCard(context);
        param.channelcode = "App";
        ApiManager.getInstance().queryAccountInfo(param, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The untyped result is cast to the nested reply shape; a value of any other type
                // throws ClassCastException here.
                handleAccountInfo((ReplyBaseResultBean<ReplyListResultBean<List<AccountInfoBean>>>) o);
            }

            public void handleAccountInfo(ReplyBaseResultBean<ReplyListResultBean<List<AccountInfoBean>>> response) {
                // Only the first record in the inner list is used. The list must hold at least one
                // record, since get(0) throws on an empty list.
                AccountInfoBean bean = response.data.data.get(0);
                // The id number is normalized first so that getSex reads the normalized form. The
                // derived sex then overwrites whatever the server sent.
                bean.sfzh = IdCardUtils.normalizeIdNumber(bean.sfzh);
                bean.sex = IdCardUtils.getSex(bean.sfzh);

                // The phone is persisted through CryptoStore on every successful load, before the
                // bean is bound.
                CryptoStore.savePhone(PersonInfoActivity.this.context, bean.phone);//保存手机号

                binding.setAccountInfo(bean);

                // Without a picture the avatar view keeps what it already shows, and the userPic
                // cache is left as it was.
                if (bean.pic != null) {
                    binding.ivAvatar.setImageBitmap(BitmapBase64Utils.base64ToBitmap(bean.pic));
                    BitmapBase64Utils.saveBitmap(BitmapBase64Utils.base64ToBitmap(bean.pic), "userPic");
                }

            }
        });
    }

    /**
     * Only creates or dismisses the popup; showing it is left to the caller, which calls
     * showAtLocation right afterwards.
     */
    private void togglePopup() {
        if (popupWindow == null) {
            showPopup();
        } else {
            popupWindow.dismiss();
        }
    }

    private void showPopup() {
        // Inflated with a null parent because the PopupWindow supplies its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_image_update, null);
        Logger.debug("创建PopupWindow");
        // The full-screen size lets the whole area above the sheet catch touches, so a tap there
        // can dismiss the popup.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside the focusable and outside-touchable flags so that
        // outside touches and back presses can dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.style_pop_up_window2);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up. A release above the top edge of ll_image_update,
                // measured in the full-screen view, counts as a tap on the empty area and
                // dismisses the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float y = view.findViewById(R.id.ll_image_update).getTop();
                    if (event.getY() < y) {
                        popupWindow.dismiss();
                    }
                }
                // Every touch is consumed so none reaches the activity beneath.
                return true;
            }
        });
        /* 拍照 */
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissed before launching the picker, so the popup is gone when the result
                // comes back to onActivityResult.
                popupWindow.dismiss();
                ImagePicker.getInstance().takePhoto(context);
            }
        });

        /* 从相册选择头像 */
        view.findViewById(R.id.tv_native_photo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ImagePicker.getInstance().selectFromAlbum(context);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread because it writes to views. A null field leaves that row's current
     * text, so one event may update just the address or just the company.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiver(UserInfoBean msg) {
        if (null != msg.address) {
            binding.tvAddress.setText(msg.address);
        }

        if (null != msg.company) {
            binding.tvCompany.setText(msg.company);
        }
    }
}

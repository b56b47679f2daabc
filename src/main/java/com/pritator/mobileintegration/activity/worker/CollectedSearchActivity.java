/*
 * Provides a search screen that takes a name and an ID number, shows the matching person's details
 * and face-collection status, and starts the camera flow. A search click reads both fields into
 * the name and idNumber fields, validates them, hides the keyboard and fires two independent
 * requests. queryPersonInfo fills the detail panel and photo, and queryCollectStatus fills the
 * status text, collection time and action button label. The rebuild button passes the stored name
 * and ID to TakePhotoActivity, and onRestart repeats both queries with those stored values so the
 * screen refreshes when it comes back into view.
 */
package com.pritator.mobileintegration.activity.worker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritator.base.BaseActivity;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.StatusBarUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.FaceCollectedBinding;
import com.pritator.mobileintegration.bean.QueryCollectInfoBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.List;

public class CollectedSearchActivity extends BaseActivity{

    /**
     * Generated binding for activity_face_collected; initView must create it before initListener
     * or any query callback touches it.
     */
    private FaceCollectedBinding binding;

    private ClearEditText nameEdit;
    private ClearEditText idNumberEdit;

    /**
     * Set on every search click, including one that fails validation, and reused later by the
     * rebuild button and onRestart rather than the current field text.
     */
    private String name;
    private String idNumber;

    /**
     * Detail panel that starts hidden and is hidden again whenever the person lookup fails or
     * returns a non-success reply.
     */
    private RelativeLayout infoLayout;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("人脸信息采集");
        titleBar.setTitleColor(getResources().getColor(R.color.c_black));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setLeftImageResource(R.drawable.ic_back_work);
        titleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
    }

    @Override
    protected boolean isStatusBarImmersive() {
        // Immersive only when StatusBarUtils reports a nonzero result from switching the status
        // bar to dark mode.
        return StatusBarUtils.setStatusBarDarkMode(this)!=0;


    }

    @Override
    public void initView() {
        binding=DataBindingUtil.setContentView(this,R.layout.activity_face_collected);
        nameEdit = binding.etName;
        idNumberEdit = binding.etIdCard;

        // Fetched by view id rather than through the binding, and hidden so no empty details show
        // before the first search.
        infoLayout = (RelativeLayout)findViewById(R.id.rl_info);
        infoLayout.setVisibility(View.GONE);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_search:
                         // Both values are stored before validation, so a rejected click still
                         // overwrites what the rebuild button and onRestart will use.
                         name = nameEdit.getText().toString();
                         idNumber= idNumberEdit.getText().toString();
                        hideInputMethod(binding.etIdCard);
                        hideInputMethod(binding.etName);
                        // The ID number is checked first, so with both fields empty only the ID
                        // prompt appears. Whitespace-only text is not empty to TextUtils.isEmpty
                        // and passes.
                        if (TextUtils.isEmpty(idNumber)){
                            ToastUtils.show(context,"请输入身份证号");
                            break;
                        }
                        if (TextUtils.isEmpty(name)){
                            ToastUtils.show(context,"请输入姓名");
                            break;
                        }
                        // The two requests go out back to back without waiting on each other, so
                        // their callbacks may complete in either order.
                        queryPersonInfo(name,idNumber);

                        queryCollectStatus(name,idNumber);
                        break;
                    case R.id.tv_rebuild:

                        Intent intent = new Intent(CollectedSearchActivity.this, TakePhotoActivity.class);
                        intent.putExtra("collect_name",name);
                        intent.putExtra("collect_sfzh",idNumber);
                        intent.putExtra("last_activity_photo","collect_photo");
                        // On Marshmallow or later the photo screen opens only when
                        // requestPermissions returns true; otherwise this click does nothing
                        // further. 321 is the request code passed with the permission request.
                        if (PermissionUtils.isMarshmallowOrLater()) {
                            //请求拍照权限
                            boolean result = PermissionUtils.requestPermissions(CollectedSearchActivity.this, PermissionUtils.cameraPermissions, 321);
                            if (result) {
                                //已授权

                                startActivity(intent);
                            }
                        } else {
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reruns both lookups with the stored search values each time the activity restarts, for
        // example after the camera screen closes.
        queryPersonInfo(name,idNumber);
        queryCollectStatus(name,idNumber);
    }


    private void queryPersonInfo(String name,String idNumber){


        IdNameParam param = new IdNameParam(name,idNumber);
        ApiManager.getInstance().queryTreatPersonInfo(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {



                Logger.debug("解析成功");
                // The callback receives Object, so the reply is cast to the standard wrapper
                // holding a list of TreatPersonInfoBean; only the first element is ever displayed.
                ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>> bean = (ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>>) result;
                if (bean.isSuccess()){
                    // A null or empty list leaves the panel as it was.
                    if (bean.data.data!=null && !bean.data.data.isEmpty()){
                        //显示人脸信息view人脸信息的赋值
                        infoLayout.setVisibility(View.VISIBLE);
                        binding.includedSearch.setTreatPersonInfo(bean.data.data.get(0));
                        // An empty or missing photo string shows the default face image instead of
                        // decoding Base64.
                        if (!TextUtils.isEmpty(bean.data.data.get(0).personPicPhoto)){
                            Bitmap bitmap = BitmapBase64Utils.base64ToBitmap(bean.data.data.get(0).personPicPhoto);
                            binding.includedSearch.iconView.setImageBitmap(bitmap);
                        }else{

                            binding.includedSearch.iconView.setImageResource(R.drawable.ic_face_collection_default);
                        }
                    }

                }else {
                    // A non-success reply hides the panel and shows the server's message as a
                    // toast.
                    infoLayout.setVisibility(View.GONE);
                    showToast(bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A request error hides the panel without any message.
                infoLayout.setVisibility(View.GONE);
            }
        }));


    }

    /**
     * Sets status text and color, collection time and button label from the first collection
     * record found for this name and ID.
     */
    private void queryCollectStatus(String name, String idNumber){

        FaceVerificationParam param = new FaceVerificationParam();
        param.xm = name;
        param.sfzh = idNumber;
        param.colType = "01";
        ApiManager.getInstance().queryCollectInfo(param, new ProgressSubscriber(context,false, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                ReplyBaseResultBean<ReplyListResultBean<List<QueryCollectInfoBean>>> bean = (ReplyBaseResultBean<ReplyListResultBean<List<QueryCollectInfoBean>>>) result;
                // Success with at least one record means a record exists. Its time is shown, and
                // the button offers a rebuild.
                if (bean.isSuccess() && bean.data.data!=null && !bean.data.data.isEmpty()){
                    //采集信息查询成功了
                    String time = bean.data.data.get(0).collecttime;

                    binding.includedSearch.collectTimeValue.setText(time);
                    binding.includedSearch.statusView.setTextColor(getResources().getColor(R.color.darkorange));
                    binding.includedSearch.statusView.setText("已建模");
                    binding.includedSearch.detailButton.setText("重新建模");
                }else{
                    binding.includedSearch.statusView.setTextColor(getResources().getColor(R.color.red));
                    binding.includedSearch.statusView.setText("未建模");
                    binding.includedSearch.detailButton.setText("开始建模");
                    binding.includedSearch.collectTimeValue.setText("");

                }

            }

            @Override
            public void onFailure(Throwable e) {
                // A request error blanks the status and time but leaves the button label and
                // status color from the previous result.
                binding.includedSearch.statusView.setText("");
                binding.includedSearch.collectTimeValue.setText("");
            }
        }));


    }

}

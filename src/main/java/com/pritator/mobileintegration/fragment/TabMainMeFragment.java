/*
 * Shows the profile tab: a header with the user's photo, name and ID number, and rows that open
 * the screens named in their click cases. onCreateView inflates the layout, looks up all views and
 * points each row at this fragment's onClick. Each resume rereads the "login" and "iswork_login"
 * preferences and the stored "user_info" object, then reapplies row visibility and the header.
 * Most rows open their screen only when the "login" flag is set. Otherwise they route to one of
 * two login screens, chosen by whether CryptoStore holds a name.
 */
package com.pritator.mobileintegration.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.PrefsUtils;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.hospital.BalanceMedicalActivity;
import com.pritator.mobileintegration.activity.hospital.RegistrationRecordActivity;
import com.pritator.mobileintegration.activity.intelligence.IntelligenceActivity;
import com.pritator.mobileintegration.activity.jobfair.PersonalResumeActivity;
import com.pritator.mobileintegration.activity.jobfair.PositionApplyRecordActivity;
import com.pritator.mobileintegration.activity.jobfair.PositionCollectRecordActivity;
import com.pritator.mobileintegration.activity.training.TrainRecordActivity;
import com.pritator.mobileintegration.activity.user.ActivitySystemHelp;
import com.pritator.mobileintegration.activity.user.ChangePhoneActivity;
import com.pritator.mobileintegration.activity.user.ChangePwdActivity;
import com.pritator.mobileintegration.activity.user.LoginActivity;
import com.pritator.mobileintegration.activity.user.PersonInfoActivity;
import com.pritator.mobileintegration.activity.user.UserLoginActivity;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.refresh.ObjectFileStore;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.mobileintegration.widget.RoundImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心（我 的）
 */

public class TabMainMeFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    private RoundImageView photoImage;//头像图片
    private TextView nameText;//姓名
    private TextView idNumText;//身份证号码
    private TextView phoneText;//手机号码
    private LinearLayout loginNameLayout;//姓名登录区域
    private RelativeLayout resumeLayout;//职业求职简历
    private RelativeLayout jobApplyLayout;//职位申请记录
    private RelativeLayout jobCollectLayout;//职位收藏记录
    private RelativeLayout topLayout;//顶部背景区域
    private RelativeLayout changePwdLayout;//修改密码
    private RelativeLayout changePhoneLayout;//修改手机号
    private RelativeLayout balanceMedicalLayout;//医保余额
    private RelativeLayout registrationRecordLayout;//挂号记录
    private RelativeLayout systemHelpLayout;//系统帮助
    private RelativeLayout trainRecordLayout;//培训记录
    private RelativeLayout hotline12333Layout;//12333智能服务
    /**
     * Captured in initViews before a work login swaps in bg_worker_me, so that onResume can put
     * the layout's original background back when the flag is off.
     */
    private Drawable defaultTopBackground;//顶部默认背景

    /**
     * Set only by onResume: true once the login flag is on and user_info was read, false when the
     * flag is off, and left unchanged when the flag is on but no user_info object is found. The
     * photo and name clicks use this field instead of rereading the preference.
     */
    private boolean loggedIn = false;


    /**
     * Must run before setClickListeners and before onResume touches the views, since every view
     * field is assigned here from rootView.
     */
    private void initViews() {
        photoImage = (RoundImageView) rootView.findViewById(R.id.iv_me_photo);
        nameText = (TextView) rootView.findViewById(R.id.tv_me_name_login);
        idNumText = (TextView) rootView.findViewById(R.id.tv_me_id_num);
        phoneText = (TextView) rootView.findViewById(R.id.tv_me_phone);
        loginNameLayout = (LinearLayout) rootView.findViewById(R.id.ll_me_name_login);
        resumeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_resume);
        jobApplyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_job_apply);
        jobCollectLayout = (RelativeLayout) rootView.findViewById(R.id.rl_job_collect_record);
        changePwdLayout = (RelativeLayout) rootView.findViewById(R.id.rl_me_change_pwd);
        changePhoneLayout = (RelativeLayout) rootView.findViewById(R.id.rl_me_change_phone);
        balanceMedicalLayout = (RelativeLayout) rootView.findViewById(R.id.rl_me_balance_medical);
        systemHelpLayout= (RelativeLayout) rootView.findViewById(R.id.rl_me_system_siting);
        registrationRecordLayout= (RelativeLayout) rootView.findViewById(R.id.rl_me_registration_record);
        topLayout= (RelativeLayout) rootView.findViewById(R.id.ll_tab_me_top);
        trainRecordLayout= (RelativeLayout) rootView.findViewById(R.id.rl_me_train_record);
        hotline12333Layout= (RelativeLayout) rootView.findViewById(R.id.rl_me_12333);
        boolean isWorkLogin = PrefsUtils.getBoolean(getContext(), "iswork_login");
        defaultTopBackground = topLayout.getBackground();
        // With the work-login flag set, eight rows are hidden and the header gets bg_worker_me;
        // without it, only the medical balance and registration rows are made visible, and the
        // others keep whatever visibility the layout gives them.
        if (isWorkLogin){//如果是职业登录
            balanceMedicalLayout.setVisibility(View.GONE);
            registrationRecordLayout.setVisibility(View.GONE);
            trainRecordLayout.setVisibility(View.GONE);
            hotline12333Layout.setVisibility(View.GONE);
            topLayout.setBackground(getResources().getDrawable(R.drawable.bg_worker_me));
            resumeLayout.setVisibility(View.GONE);
            jobApplyLayout.setVisibility(View.GONE);
            jobCollectLayout.setVisibility(View.GONE);
        }else {
            balanceMedicalLayout.setVisibility(View.VISIBLE);
            registrationRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every clickable view shares this fragment as its listener, and onClick tells them apart by
     * view id; only the twelve views listed here are wired.
     */
    private void setClickListeners() {
        photoImage.setOnClickListener(this);
        loginNameLayout.setOnClickListener(this);
        resumeLayout.setOnClickListener(this);
        jobCollectLayout.setOnClickListener(this);
        jobApplyLayout.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
        changePhoneLayout.setOnClickListener(this);
        systemHelpLayout.setOnClickListener(this);
        registrationRecordLayout.setOnClickListener(this);
        balanceMedicalLayout.setOnClickListener(this);
        trainRecordLayout.setOnClickListener(this);
        hotline12333Layout.setOnClickListener(this);
    }

    private void initData() {
    }


    /**
     * Dispatches by view id. Gated rows follow one pattern: read "login" from PrefsUtils at click
     * time and open the row's screen if it is true. Otherwise they open UserLoginActivity when
     * CryptoStore has no name and LoginActivity when it has one. For example, tapping the password
     * row while logged out with a stored name opens LoginActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_me_photo:
            case R.id.ll_me_name_login:
                // Photo and name share one branch and follow the loggedIn field from the last
                // onResume rather than the preference.
                if (loggedIn) {
                    getActivity().startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_resume:
                boolean ifLogin = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin) {
                    getActivity().startActivity(new Intent(getActivity(), PersonalResumeActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_job_apply:
                boolean ifLogin1 = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin1) {
                    getActivity().startActivity(new Intent(getActivity(), PositionApplyRecordActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_job_collect_record:
                boolean ifLogin2 = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin2) {
                    getActivity().startActivity(new Intent(getActivity(), PositionCollectRecordActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_me_train_record://培训记录
                boolean ifLogin3 = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin3) {
                    getActivity().startActivity(new Intent(getActivity(), TrainRecordActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_me_balance_medical:
                boolean ifLogin4 = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin4) {
                    getActivity().startActivity(new Intent(getActivity(), BalanceMedicalActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_me_registration_record:
                boolean ifLogin5 = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin5) {
                    getActivity().startActivity(new Intent(getActivity(), RegistrationRecordActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_me_12333:
                // Opens IntelligenceActivity only when PermissionUtils.requestPermissions returns
                // true for the storage permissions with request code 2; this row has no login
                // check.
                if (PermissionUtils.requestPermissions(getActivity(), PermissionUtils.storagePermissions, 2)) {
                    Context context = getContext();
                    Intent intent = new Intent(getActivity(), IntelligenceActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.rl_me_change_pwd:
                boolean ifLogin6 = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin6) {
                    getActivity().startActivity(new Intent(getActivity(), ChangePwdActivity.class));
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_me_change_phone:
                boolean ifLogin7 = PrefsUtils.getBoolean(getContext(), "login");
                // 判断是否登录
                if (ifLogin7) {
                    // Started from the fragment with request code 0, so the result is delivered to
                    // this fragment rather than to the activity.
                    startActivityForResult(new Intent(getActivity(), ChangePhoneActivity.class),0);
                } else {
                    if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_me_system_siting:
                // The help row opens without any login check.
                getActivity().startActivity(new Intent(getActivity(), ActivitySystemHelp.class));
                break;
        }
    }

    /**
     * Builds the view in the needed order: inflate, find the views, attach listeners, then
     * initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_main_me_fragment, container, false);
        initViews();
        setClickListeners();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes the header and the row visibility on every resume, so a login made on another
     * screen shows when the tab comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The preference, not the loggedIn field, decides the branch here; loggedIn is derived
        // from it below.
        boolean login = PrefsUtils.getBoolean(getContext(), "login");
        if (login) {
            // Reads the stored object under "user_info"; if it is null, the visibility, name and
            // ID are left as they were and loggedIn is not changed, though the photo is still
            // loaded.
            UserInfoBean userInfo = (UserInfoBean) ObjectFileStore.readObject(getActivity(), "user_info");
            if (userInfo != null) {
                boolean isWorkLogin = PrefsUtils.getBoolean(getContext(), "iswork_login");
                // The rows and the background that initViews sets are re-applied here.
                if (isWorkLogin) {
                    balanceMedicalLayout.setVisibility(View.GONE);
                    registrationRecordLayout.setVisibility(View.GONE);
                    trainRecordLayout.setVisibility(View.GONE);
                    hotline12333Layout.setVisibility(View.GONE);
                    topLayout.setBackground(getResources().getDrawable(R.drawable.bg_worker_me));
                    resumeLayout.setVisibility(View.GONE);
                    jobApplyLayout.setVisibility(View.GONE);
                    jobCollectLayout.setVisibility(View.GONE);
                } else {
                    balanceMedicalLayout.setVisibility(View.VISIBLE);
                    registrationRecordLayout.setVisibility(View.VISIBLE);
                    trainRecordLayout.setVisibility(View.VISIBLE);
                    hotline12333Layout.setVisibility(View.VISIBLE);
                    topLayout.setBackground(defaultTopBackground);
                    resumeLayout.setVisibility(View.VISIBLE);
                    jobApplyLayout.setVisibility(View.VISIBLE);
                    jobCollectLayout.setVisibility(View.VISIBLE);
                }
                loggedIn = true;
                nameText.setText(userInfo.accountName);
                idNumText.setVisibility(View.VISIBLE);
                // The ID number is passed through IdCardUtils.maskIdCard before display rather
                // than being shown as stored.
                String idNumber = IdCardUtils.maskIdCard(userInfo.sfzh);
                idNumText.setText(idNumber);
            }
            // The photo is read from a fixed file in the DCIM folder of external storage; when
            // getBitmap returns null, the current image is kept.
            String path = Environment.getExternalStorageDirectory() + "/DCIM/userPic.jpg";
            if (BitmapBase64Utils.getBitmap(path) != null){
                photoImage.setImageBitmap(BitmapBase64Utils.getBitmap(path));
            }
        } else {
            // Logged out: the header goes back to the login prompt, the ID line is hidden, the
            // phone text is cleared and the default photo is set, and loggedIn becomes false so
            // that header taps lead to a login screen.
            loggedIn = false;
            nameText.setText(R.string.please_click_login);
            idNumText.setVisibility(View.GONE);
            phoneText.setText("");
            photoImage.setImageResource(R.drawable.ic_me_normal_photo);
        }
    }
}

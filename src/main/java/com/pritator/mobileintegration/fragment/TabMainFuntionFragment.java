/*
 * Builds the function-module tab from four GridViews. Each grid is filled from a pair of label and
 * icon array resources and gets a click listener that maps the grid position to an activity. Apart
 * from a few open entries, each click first checks the stored "login" flag. A user who is not
 * logged in goes to UserLoginActivity when no name is stored, or to LoginActivity when one is.
 * Some entries start their activity only after PermissionUtils.requestPermissions returns true,
 * each with its own request code. One social security card entry runs two chained network calls
 * before a certification screen opens.
 */
package com.pritator.mobileintegration.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ResourceUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.apply.SbGuidelinesActivity;
import com.pritator.mobileintegration.activity.ceritification.CeritificationRecordActivity;
import com.pritator.mobileintegration.activity.ceritification.StartCeritificationActivity;
import com.pritator.mobileintegration.activity.demo.AuthenticationActivity;
import com.pritator.mobileintegration.activity.demo.FaceCeritificationActiviy;
import com.pritator.mobileintegration.activity.demo.PhotoStandardActivity;
import com.pritator.mobileintegration.activity.demo.TakeIdCardPicActivity;
import com.pritator.mobileintegration.activity.demo.VoiceCeritificationActiviy;
import com.pritator.mobileintegration.activity.hospital.BalanceMedicalActivity;
import com.pritator.mobileintegration.activity.hospital.RegistrationRecordActivity;
import com.pritator.mobileintegration.activity.hospital.SelectHospitalActivity;
import com.pritator.mobileintegration.activity.individuallabor.IndividualLaborActivity;
import com.pritator.mobileintegration.activity.intelligence.IntelligenceActivity;
import com.pritator.mobileintegration.activity.jobfair.JobFairActivity;
import com.pritator.mobileintegration.activity.jobfair.JobInforActivity;
import com.pritator.mobileintegration.activity.jobfair.PersonalResumeActivity;
import com.pritator.mobileintegration.activity.jobfair.PositionApplyRecordActivity;
import com.pritator.mobileintegration.activity.jobfair.PositionCollectRecordActivity;
import com.pritator.mobileintegration.activity.location.BranchActivity;
import com.pritator.mobileintegration.activity.pay.PaySearchActivity;
import com.pritator.mobileintegration.activity.query.PersonInsuranceActivity;
import com.pritator.mobileintegration.activity.query.SocialSecurityQueryActivity;
import com.pritator.mobileintegration.activity.service.CancelLossActivity;
import com.pritator.mobileintegration.activity.service.CardProgressActivity;
import com.pritator.mobileintegration.activity.service.TemporaryLossActivity;
import com.pritator.mobileintegration.activity.training.TrainInformationActivity;
import com.pritator.mobileintegration.activity.user.HomeGridAdapter;
import com.pritator.mobileintegration.activity.user.LoginActivity;
import com.pritator.mobileintegration.activity.user.UserLoginActivity;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.VerifyRecordBean;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.param.GetVerifyRecordParam;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;
import com.solvodor.facedetectlib.XSPicturecompareActivity;

import java.util.List;

public class TabMainFuntionFragment extends Fragment {
    private View rootView;
    private GridView ssCardGrid;
    private GridView hospitalGrid;
    private GridView qualificationGrid;
    private GridView yunGrid;
    private TextView ssCardText;

    /**
     * Labels and icons come from paired array resources, so grid position N is the Nth entry of
     * both. Reordering either array must be matched in the position branches below. The adapter is
     * only set when there are labels, but the click listener is attached either way.
     */
    private void setupSsCardGrid() {
        String[] strings = getResources().getStringArray(R.array.funtion_ss_card_business);
        int[] imageres = ResourceUtils.getResourceIds(getActivity(), R.array.funtion_ss_card_business_icons);
        if (strings.length > 0) {
            HomeGridAdapter homeGridAdapter = new HomeGridAdapter(getActivity(), imageres, strings);
            ssCardGrid.setAdapter(homeGridAdapter);
        }
        ssCardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the guidelines screen without any login check; every other
                // position in this grid needs the login flag.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), SbGuidelinesActivity.class));
                } else {
                    // The branches are independent if statements, so a logged-in click on a
                    // position with no branch does nothing.
                    if (PrefsUtils.getBoolean(getContext(), "login")) {
                        if (position == 1) {//卡进度查询
                            startActivity(new Intent(getActivity(), CardProgressActivity.class));
                        }
                        if (position == 2) {//临时挂失
                            startActivity(new Intent(getActivity(), TemporaryLossActivity.class));
                        }
                        if (position == 3) {//解除挂失
                            startActivity(new Intent(getActivity(), CancelLossActivity.class));
                        }
                        if (position == 4) {//缴费查询
                            startActivity(new Intent(getActivity(), PaySearchActivity.class));
                        }
                        if (position == 5) {//社会保障卡查询
                            startActivity(new Intent(getActivity(), SocialSecurityQueryActivity.class));
                        }

                        if (position == 6) {
                            // Unlike the others, this position starts a network chain instead of
                            // an activity: checkVerification first, then checkVerifyRecord on
                            // success.
                            startFaceVerification();
                        }

                        if (position == 7) {
                            startActivity(new Intent(getActivity(), CeritificationRecordActivity.class));
                        }

                        if (position == 8) {
                            startActivity(new Intent(getActivity(), BalanceMedicalActivity.class));
                        }

                        if (position == 9) {
                            startActivity(new Intent(getActivity(), PersonInsuranceActivity.class));
                        }

                    } else if (CryptoStore.getName(getContext()) == null) {
                        // The flag is off and no name is stored, so the user is sent to
                        // UserLoginActivity; when a name is stored, LoginActivity opens instead.
                        // The same split is repeated in each grid below.
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Unlike the social security card grid, every position here needs the login flag, with no open
     * entry.
     */
    private void setupQualificationGrid() {
        String[] strings = getResources().getStringArray(R.array.home_qualification);
        int[] imageres = ResourceUtils.getResourceIds(getActivity(), R.array.home_qualification_icons);
        if (strings.length > 0) {
            HomeGridAdapter homeGridAdapter = new HomeGridAdapter(getActivity(), imageres, strings);
            qualificationGrid.setAdapter(homeGridAdapter);
        }
        qualificationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PrefsUtils.getBoolean(getContext(), "login")) {
                    if (position == 0) {//培训信息
                        startActivity(new Intent(getActivity(), TrainInformationActivity.class));

                    }

                    if (position == 1) {//就业信息
                        startActivity(new Intent(getActivity(), JobInforActivity.class));

                    }
                    if (position == 2) {//零工
                        // Uses location permissions with request code 3; when requestPermissions
                        // returns false, nothing is started from here.
                        if (PermissionUtils.requestPermissions(getActivity(), PermissionUtils.locationPermissions, 3)) {
                            startActivity(new Intent(getActivity(), IndividualLaborActivity.class));
                        }
                    }
                    if (position == 3) {//招聘会
                        startActivity(new Intent(getActivity(), JobFairActivity.class));
                    }
                    if (position == 4) {//个人简历
                        startActivity(new Intent(getActivity(), PersonalResumeActivity.class));
                    }
                    if (position == 5) {//职位收藏记录
                        startActivity(new Intent(getActivity(), PositionCollectRecordActivity.class));
                    }
                    if (position == 6) {//职位投递记录
                        startActivity(new Intent(getActivity(), PositionApplyRecordActivity.class));
                    }


                } else if (CryptoStore.getName(getContext()) == null) {
                    getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

    }

    /**
     * Grid positions follow the funtion_hospital array order.
     */
    private void setupHospitalGrid() {
        String[] strings = getResources().getStringArray(R.array.funtion_hospital);
        int[] imageres = ResourceUtils.getResourceIds(getActivity(), R.array.funtion_hospital_icons);
        if (strings.length > 0) {
            HomeGridAdapter homeGridAdapter = new HomeGridAdapter(getActivity(), imageres, strings);
            hospitalGrid.setAdapter(homeGridAdapter);
        }
        hospitalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 skips the login check and depends only on storage permissions, with
                // request code 2.
                if (position == 2) {
                    if (PermissionUtils.requestPermissions(getActivity(), PermissionUtils.storagePermissions, 2)) {
                        getContext().startActivity(new Intent(getActivity(), IntelligenceActivity.class));
                    }
                } else {
                    if (PrefsUtils.getBoolean(getContext(), "login")) {
                        if (position == 0) {//选择医院
                            getActivity().startActivity(new Intent(getActivity(), SelectHospitalActivity.class));
                        }
                        if (position == 1) {//挂号记录
                            getActivity().startActivity(new Intent(getActivity(), RegistrationRecordActivity.class));
                        }
                        if (position == 3) {//分支机构
                            // Location permissions again, with request code 1, distinct from the
                            // code 3 used by the qualification grid.
                            if (PermissionUtils.requestPermissions(getActivity(), PermissionUtils.locationPermissions, 1)) {
                                getContext().startActivity(new Intent(getActivity(), BranchActivity.class));
                            }
                        }
                    } else if (CryptoStore.getName(getContext()) == null) {
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Every position needs the login flag; positions past 5 do nothing.
     */
    private void setupYunGrid() {
        String[] strings = getResources().getStringArray(R.array.funtion_yun);
        int[] imageres = ResourceUtils.getResourceIds(getActivity(), R.array.funtion_yun_icons);
        if (strings.length > 0) {
            HomeGridAdapter homeGridAdapter = new HomeGridAdapter(getActivity(), imageres, strings);
            yunGrid.setAdapter(homeGridAdapter);
        }
        yunGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PrefsUtils.getBoolean(getContext(), "login")) {


                    if (position == 0) {//脸部认证
                        getActivity().startActivity(new Intent(getActivity(), FaceCeritificationActiviy.class));
                    }
                    if (position == 1) {//拍摄身份证
                        getActivity().startActivity(new Intent(getActivity(), TakeIdCardPicActivity.class));
                    }
                    if (position == 2) {//照片标准
                        getActivity().startActivity(new Intent(getActivity(), PhotoStandardActivity.class));
                    }
                    if (position == 3) {//证件校验模拟认证
                        getActivity().startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                    }
                    if (position == 4) {//声纹认证，未授权时由MainActivity的权限结果5打开
                        if (PermissionUtils.requestPermissions(getActivity(), PermissionUtils.storagePermissions, 5)) {
                            getActivity().startActivity(new Intent(getActivity(), VoiceCeritificationActiviy.class));
                        }
                    }
                    if (position == 5) {//人脸比对
                        getActivity().startActivity(new Intent(getActivity(), XSPicturecompareActivity.class));
                    }
                } else if (CryptoStore.getName(getContext()) == null) {
                    getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    /**
     * Looks up earlier verification records for the stored ID number and name, with type "01" and
     * verifyResult "1". If any exist, the user must confirm before certifying again; otherwise
     * StartCeritificationActivity opens directly.
     */
    private void checkVerifyRecord() {
        GetVerifyRecordParam param = new GetVerifyRecordParam();
        param.sfzh = CryptoStore.getIdCard(getContext());
        param.xm = CryptoStore.getName(getContext());
        param.type = "01";
        param.verifyResult = "1";
        ApiManager.getInstance().queryVerifyRecords(param, new ProgressSubscriber(getContext(), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The reply must be a ReplyBaseResultBean whose data is a ReplyListResultBean
                // holding VerifyRecordBean items; any other shape fails these casts with a
                // ClassCastException.
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) o;
                if (replyBaseResultBean.isSuccess()) {
                    List records = (List) ((ReplyListResultBean) replyBaseResultBean.data).data;
                    // A successful reply with a null or empty list opens StartCeritificationActivity directly.
                    if (records != null && !records.isEmpty()) {
                        // Only the first record's verifyTime is shown, so the order the server
                        // returns decides which time the user sees.
                        String time = ((VerifyRecordBean) records.get(0)).verifyTime;
                        // The message text is built around that time. The confirm button opens the
                        // certification screen, and the cancel listener is null, so no code here
                        // runs on cancel.
                        DialogUtils.showConfirmCancelDialog(getContext()
                                , "\u60a8\u4e8e" + time + "\u5df2\u8ba4\u8bc1\u901a\u8fc7\uff0c\u8bf7\u786e\u5b9a\u662f\u5426\u91cd\u65b0\u8ba4\u8bc1"
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(getActivity(), StartCeritificationActivity.class));
                                    }
                                }, null);
                    } else {
                        startActivity(new Intent(getActivity(), StartCeritificationActivity.class));
                    }
                } else {
                    // An unsuccessful reply is treated like having no records and opens the
                    // certification screen instead of showing an error.
                    startActivity(new Intent(getActivity(), StartCeritificationActivity.class));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A transport failure only shows a toast; no screen is opened.
                ToastUtils.show(getContext(), "网络异常，请稍后重试");
            }
        }));
    }


    /**
     * Sends the stored ID number and name with verifyType "01". If the server says no, its message
     * is shown and the record lookup never starts.
     */
    private void startFaceVerification() {
        FaceVerificationParam faceVerificationParam = new FaceVerificationParam();
        faceVerificationParam.sfzh = CryptoStore.getIdCard(getContext());
        faceVerificationParam.xm = CryptoStore.getName(getContext());
        faceVerificationParam.verifyType = "01";
        ApiManager.getInstance().checkVerification(faceVerificationParam, new ProgressSubscriber(getContext(), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) o;
                if (replyBaseResultBean.isSuccess()) {
                    checkVerifyRecord();
                } else {
                    ToastUtils.show(getContext(), replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(getContext(), "网络异常，请稍后重试");
            }
        }));
    }


    /**
     * Reads rootView, so it must run after the layout is inflated; the title text and colours are
     * fixed here.
     */
    protected void initTitleBar() {
        TitleBar mTitleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        mTitleBar.setImmersive(true);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.bg_titlbar));

        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setSubTitleColor(Color.WHITE);
        mTitleBar.setTitle("\u529f\u80fd\u6a21\u5757");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.tab_main_funtion_fragment, container, false);
        ssCardGrid = (GridView) rootView.findViewById(R.id.gv_home_ss_card);
        qualificationGrid = (GridView) rootView.findViewById(R.id.gv_home_qualification);
        hospitalGrid = (GridView) rootView.findViewById(R.id.gv_funtion_hospito);
        yunGrid = (GridView) rootView.findViewById(R.id.gv_funtion_yun);
        ssCardText = (TextView) rootView.findViewById(R.id.tv_ss_card);
        // rootView and the grid fields are assigned first, because the title bar and grid setup
        // methods read them.
        initTitleBar();
        setupQualificationGrid();
        setupHospitalGrid();
        setupSsCardGrid();
        setupYunGrid();
        return rootView;
    }
}

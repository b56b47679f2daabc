/*
 * Main tabbed screen. The "iswork_login" preference picks one of two pagers: work home plus me, or
 * home, function and me. selectTab and the page-change listeners keep tab highlighting in step
 * with the pager. They also run the floating-window service only while the home tab is showing and
 * the overlay permission has been granted. The screen takes a one-shot location fix and stores its
 * area fields in preferences. EventBus subscribers handle exit, numbered messages and
 * ApplyCardParam events, and onRequestPermissionsResult dispatches on the request code.
 */
package com.pritator.mobileintegration;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.mobileintegration.activity.demo.VoiceCeritificationActiviy;
import com.pritator.mobileintegration.activity.individuallabor.IndividualLaborActivity;
import com.pritator.mobileintegration.activity.intelligence.IntelligenceActivity;
import com.pritator.mobileintegration.activity.location.BranchActivity;
import com.pritator.mobileintegration.adapter.TabFragmentPagerAdapter;
import com.pritator.mobileintegration.permission.OverlayPermission;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.refresh.FaceVerifyUploader;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.mobileintegration.refresh.SignInManager;
import com.pritator.mobileintegration.refresh.UpdateChecker;
import com.pritator.mobileintegration.fragment.TabMainFuntionFragment;
import com.pritator.mobileintegration.fragment.TabMainHomeFragment;
import com.pritator.mobileintegration.fragment.TabMainMeFragment;
import com.pritator.mobileintegration.fragment.TabMainWorkHomeFragment;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.service.FloatingService;
import com.pritator.mobileintegration.service.SignInService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout homeTab;
    private LinearLayout meTab;
    private ImageView homeIcon;
    private ImageView meIcon;
    private TextView homeLabel;
    private TextView meLabel;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private Fragment homeFragment;
    private Fragment workHomeFragment;
    private Fragment functionFragment;
    private Fragment meFragment;
    private ImageView functionIcon;
    private TextView functionLabel;
    private LinearLayout functionTab;
    private TabFragmentPagerAdapter pagerAdapter;
    private String currentAddress;
    /**
     * Counter that lets the 1001 message trigger loadNotices only once for the life of this
     * activity.
     */
    private int signInHandled = 0;
    private Intent signInIntent = null;
    private Intent floatingIntent;
    /**
     * Becomes true only in startFloatingService after the overlay permission is granted, and false
     * again when a work login rebuilds the tabs. Every start and stop of floatingIntent checks it
     * first.
     */
    private boolean floatingServiceEnabled;
    /**
     * Set to true when a login event rebuilds the tabs for a non-work account.
     */
    private boolean loginPending;
    /**
     * 悬浮窗是否被暂停
     */
    private boolean floatingServiceSuspended;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // An address is stored only when errorCode is 0 and the address is non-null. The four
            // preference keys, including "distric", are written exactly as spelled.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    currentAddress = location.getAddress();
                    if (currentAddress != null) {
                        Logger.debug("myLocation:" + currentAddress);
                        PrefsUtils.putString(MainActivity.this.getApplicationContext(), "areaCode", location.getAdCode());
                        PrefsUtils.putString(MainActivity.this.getApplicationContext(), "city", location.getCity());
                        PrefsUtils.putString(MainActivity.this.getApplicationContext(), "cityCode", location.getCityCode());
                        PrefsUtils.putString(MainActivity.this.getApplicationContext(), "distric", location.getDistrict());

                    }
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    ToastUtils.show(MainActivity.this.getApplicationContext(), "定位失败，原因：" + location.getErrorInfo());
                }
            }
        }
    };
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always treated as outside the 2000 ms window.
     */
    private long lastBackPressTime;

    /**
     * 切换tab
     *
     * @param index 要切换的index
     */
    private void selectTab(int index) {
        // Clears every highlight first so that exactly one tab ends up shown as selected.
        resetTabIcons();
        switch (index) {
            case 0:
                //切换到首页，启动悬浮窗
                if (floatingServiceEnabled) {
                    // The service is started before the suspended flag is cleared. In the other
                    // cases the flag is set before the service is stopped. Either way the flag
                    // matches what is on screen.
                    startService(floatingIntent);
                }
                floatingServiceSuspended = false;
                homeIcon.setImageResource(R.drawable.ic_tab_main_home_press);
                homeLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                break;
            case 1:
                //切换到服务界面，暂停悬浮窗
                floatingServiceSuspended = true;
                if (floatingServiceEnabled) {
                    stopService(floatingIntent);
                }
                functionIcon.setImageResource(R.drawable.ic_tab_funtion_press);
                functionLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                break;
            case 2:
                //切换到我的界面，暂停悬浮窗
                floatingServiceSuspended = true;
                if (floatingServiceEnabled) {
                    stopService(floatingIntent);
                }
                meIcon.setImageResource(R.drawable.ic_tab_main_me_press);
                meLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                break;
        }
        // Moving the pager also fires onPageSelected, which repeats the highlight and service
        // handling for that index.
        viewPager.setCurrentItem(index);
    }

    /**
     * 注销对象在eventBus中的注册信息，例如MainActivity
     *
     * @param object 需要注销的对象
     */
    public static void unregisterEventBus(Object object) {
        EventBus.getDefault().unregister(object);
    }

    /**
     * Creates new fragment instances on every call, including the calls made later from receiverl.
     * In login mode the pager has 2 pages (work home, me). Otherwise it has 3 pages (home,
     * function, me).
     */
    private void setupTabs(boolean login) {
        fragments = new ArrayList<Fragment>();
        homeFragment = new TabMainHomeFragment();
        functionFragment = new TabMainFuntionFragment();
        meFragment = new TabMainMeFragment();
        workHomeFragment = new TabMainWorkHomeFragment();
        if (login) {
            fragments.add(workHomeFragment);
            fragments.add(meFragment);
            pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            // Removes the listener added by an earlier setupTabs call, so that repeated calls do
            // not stack listeners that would each run on every page change.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    int currentItem = viewPager.getCurrentItem();
                    Logger.debug("当前currentItem:" + currentItem + "当前position:" + position);
                    //恢复所有tab的图标
                    resetTabIcons();
                    // With two pages, position 1 is the me page, so case 1 here highlights the me
                    // tab rather than the function tab. No floating-service handling happens in
                    // this layout.
                    switch (currentItem) {
                        case 0:
                            homeIcon.setImageResource(R.drawable.ic_tab_main_home_press);
                            homeLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                            break;
                        case 1:
                            meIcon.setImageResource(R.drawable.ic_tab_main_me_press);
                            meLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            fragments.add(homeFragment);
            fragments.add(functionFragment);
            fragments.add(meFragment);
            //初始化pagerAdapter
            pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Handles swipes. It mirrors selectTab, so the floating window follows the
                    // page whether the user taps a tab or swipes.
                    int currentItem = viewPager.getCurrentItem();
                    Logger.debug("当前currentItem:" + currentItem + "当前position:" + position);
                    //恢复所有tab的图标
                    resetTabIcons();
                    switch (currentItem) {
                        case 0:
                            //切换到首页，启动悬浮窗
                            if (floatingServiceEnabled) {
                                startService(floatingIntent);
                            }
                            floatingServiceSuspended = false;
                            homeIcon.setImageResource(R.drawable.ic_tab_main_home_press);
                            homeLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                            break;
                        case 1:
                            //切换到服务界面，暂停悬浮窗
                            floatingServiceSuspended = true;
                            if (floatingServiceEnabled) {
                                stopService(floatingIntent);
                            }
                            functionIcon.setImageResource(R.drawable.ic_tab_funtion_press);
                            functionLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                            break;
                        case 2:
                            //切换到我的界面，暂停悬浮窗
                            floatingServiceSuspended = true;
                            if (floatingServiceEnabled) {
                                stopService(floatingIntent);
                            }
                            meIcon.setImageResource(R.drawable.ic_tab_main_me_press);
                            meLabel.setTextColor(getResources().getColor(R.color.bg_titlbar));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
        // The adapter is set after the listener, so the listener is already in place for the pages
        // the adapter brings in.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Forces the home highlight and the floating-service state, because setCurrentItem(0) may
        // not fire onPageSelected when the pager is already at page 0.
        selectTab(0);
    }

    /**
     * 注册eventBus，使其可以接受eventMessage
     *
     * @param object 需要注册的对象
     */
    public static void registerEventBus(Object object) {
        EventBus.getDefault().register(object);
    }

    public static boolean isAtLeastKitKat() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastLollipop() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupStatusBar() {


        // KitKat only gets a translucent status bar. Lollipop and later get a transparent bar with
        // the layout drawn behind it. Earlier versions are left unchanged.
        if (isAtLeastKitKat() && !isAtLeastLollipop()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (isAtLeastLollipop()) {
            Window window = getWindow();
            //移除半透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar
            // without the layout jumping when system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //添加状态栏可绘制标志
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //指定状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.tab_main_viewpager);
        homeTab = (LinearLayout) findViewById(R.id.tab_main_home);
        meTab = (LinearLayout) findViewById(R.id.tab_main_me);
        functionTab = (LinearLayout) findViewById(R.id.tab_main_funtion);
        homeIcon = (ImageView) findViewById(R.id.iv_tab_main_home);
        meIcon = (ImageView) findViewById(R.id.iv_tab_main_me);
        functionIcon = (ImageView) findViewById(R.id.iv_tab_main_funtion);
        homeLabel = (TextView) findViewById(R.id.tv_tab_main_home);
        meLabel = (TextView) findViewById(R.id.tv_tab_main_me);
        functionLabel = (TextView) findViewById(R.id.tv_tab_main_funtion);

        //初始化首页图标为选中状态
        homeIcon.setImageResource(R.drawable.ic_tab_main_home_press);

        // The same preference is read again in onResume and receiverl, so the tab layout and the
        // floating-window decision always follow its current value.
        boolean isWokeLogin = PrefsUtils.getBoolean(getApplicationContext(), "iswork_login");
        if (isWokeLogin) {
            functionTab.setVisibility(View.GONE);
            setupTabs(true);
        } else {
            functionTab.setVisibility(View.VISIBLE);
            setupTabs(false);
        }

    }

    //  将所有的icon置换为未选中的状态
    private void resetTabIcons() {
        homeIcon.setImageResource(R.drawable.ic_tab_main_home_normal);
        homeLabel.setTextColor(getResources().getColor(R.color.c_black_01));
        meIcon.setImageResource(R.drawable.ic_tab_main_me_normal);
        meLabel.setTextColor(getResources().getColor(R.color.c_black_01));
        functionIcon.setImageResource(R.drawable.ic_tab_funtion_normal);
        functionLabel.setTextColor(getResources().getColor(R.color.c_black_01));
    }

    @Override
    public void onClick(View v) {
        // Maps each tab view id to a pager index: home to 0, function to 1, me to 2.
        switch (v.getId()) {
            case R.id.tab_main_home:
                //切换首页
                selectTab(0);
                break;

            case R.id.tab_main_funtion:
                //切换到办事服务页面
                selectTab(1);
                break;

            case R.id.tab_main_me:
                //切换我的
                selectTab(2);
                break;
            default:
                break;
        }
    }

    private void bindClickListeners() {
        homeTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        functionTab.setOnClickListener(this);
    }

    /**
     * 初始化定位组件
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 生成标准的AMapLocationOption对象
     *
     * @return 定位选项对象
     */
    private AMapLocationClientOption createLocationOption() {
        // Asks for one high-accuracy fix with an address, a 30000 ms network timeout, Wi-Fi
        // scanning and the location cache enabled, without waiting for GPS first.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it changes the protocol for every location client in
        // the process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        return locationOption;
    }

    //设置定位好后自动停止定位
    private void startLocation() {
        // Applies the option again before each start, so that the one-shot setting is in force for
        // this request.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 启动悬浮窗服务
     */
    public void startFloatingService() {
        // When the permission is missing, only the request is made and floatingServiceEnabled
        // stays false. Since onResume calls this method, the request repeats on each resume until
        // the permission is granted.
        if (!OverlayPermission.isGranted()) {
            OverlayPermission.request(MainActivity.this);
        } else {
            floatingServiceEnabled = true;
            if (!floatingServiceSuspended) {
                startService(floatingIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupTabs always adds new tab fragments, so the old ones are not restored next to them.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Registered before anything else in onCreate so that events posted during setup are
        // delivered to this activity.
        registerEventBus(this);
        floatingIntent = new Intent(this, FloatingService.class);
        // Both intents are created before any code that may start or stop the services they name.
        signInIntent = new Intent(this, SignInService.class);
        //开启服务，开启signinServce
        startService(signInIntent);
        setContentView(R.layout.activity_main);
        //检查版本
        UpdateChecker.getInstance().checkUpdate(this);
        //初始化状态栏
        setupStatusBar();
        //初始化控件
        initViews();
        //绑定onClick
        bindClickListeners();
        // The result of requestPermissions gates the location steps. When it returns false, case 4
        // of onRequestPermissionsResult runs the same two steps after the user answers.
        if (PermissionUtils.requestPermissions(this, PermissionUtils.locationPermissions, 4)) {
            initLocation();
            startLocation();
        }

        // SignInManager receives this activity when it starts its network listener.
        SignInManager.getInstance().startNetworkListener(this);

    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that no event handler runs while the activity is being torn down.
        unregisterEventBus(this);
        if (null != signInIntent) {
            stopService(signInIntent);
        }
        // The client is stopped, destroyed and set to null, so the non-null check keeps a second
        // destroy from running.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
        Logger.debug("调用了destroy方法");
    }

    /**
     * 接收关闭事件，为true时关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExit(Boolean b) {
        // Any Boolean posted on the default EventBus reaches this method, and only true closes the
        // screen.
        if (b) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        Log.d("devuser", "收到信息");
        // Checks three what values: 1001 (logged as a sign-in success), 1005 and 1006. Any other
        // value is ignored.
        if (message.what == 1001) {
            Log.d("devuser", "签到成功！");
            // isAdded is false for homeFragment in the work-login layout, because that fragment is
            // created but never put into the pager.
            if (homeFragment != null && homeFragment.isAdded() && signInHandled == 0) {
                signInHandled++;
                ((TabMainHomeFragment) homeFragment).loadNotices();
            }
        } else if (message.what == 1005) {
            //恢复悬浮窗
            selectTab(0);
        } else if (message.what == 1006) {
            // For 1006, message.obj must hold a FaceVerificationParam, or the cast throws a
            // ClassCastException.
            FaceVerificationParam faceVerificationParam = (FaceVerificationParam) message.obj;
            FaceVerifyUploader.getInstance().uploadVerifyResult(faceVerificationParam, true);
            selectTab(0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. For example, a press at 10,000 ms shows the
            // toast, and a press at 11,500 ms is 1,500 ms later, so it exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                if (floatingServiceEnabled) {
                    stopService(floatingIntent);
                }
                this.finish();
                // System.exit ends the whole process after finish, so any other activities and the
                // sign-in service stop with it.
                System.exit(0);
            }
            // The back key is consumed on both paths, so the default back behaviour never runs on
            // this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The floating window is stopped whenever this screen leaves the foreground. onResume
        // decides whether it comes back.
        if (floatingServiceEnabled) {
            stopService(floatingIntent);
        }
        super.onPause();
        Logger.debug("关闭悬浮窗");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code leads to one target: 1 opens BranchActivity, 2 opens
        // IntelligenceActivity, 3 opens IndividualLaborActivity, 4 starts location, 5 opens
        // VoiceCeritificationActiviy, and 119 downloads the update. A denial shows a toast.
        switch (requestCode) {

            case 1:

                if (PermissionUtils.isPermissionGranted(MainActivity.this, permissions, grantResults)) {
                    Intent intent = new Intent(MainActivity.this, BranchActivity.class);
                    startActivity(intent);

                } else {

                    ToastUtils.show(MainActivity.this, "定位权限被拒绝，请到设置 应用权限管理打开该权限");

                }

                break;
            case 2:
                if (PermissionUtils.isPermissionGranted(MainActivity.this, permissions, grantResults)) {
//读写权限被允许
                    Intent intentGo = new Intent(MainActivity.this, IntelligenceActivity.class);
                    startActivity(intentGo);
                } else {
                    ToastUtils.show(MainActivity.this, "文件读写权限被拒绝，请到设置 应用权限管理打开该权限");
                }
                break;
            case 3:
                if (PermissionUtils.isPermissionGranted(MainActivity.this, permissions, grantResults)) {
                    Intent intentGo = new Intent(MainActivity.this, IndividualLaborActivity.class);
                    startActivity(intentGo);
                } else {
                    ToastUtils.show(MainActivity.this, "定位权限被拒绝，请到设置 应用权限管理打开该权限");
                }
                break;
            case 4:
                if (PermissionUtils.isPermissionGranted(MainActivity.this, permissions, grantResults)) {
//定位权限被允许
                    initLocation();
                    startLocation();
                } else {
                    ToastUtils.show(MainActivity.this, "定位权限被拒绝，请到设置 应用权限管理打开该权限");
                }
                break;
            case 5:
                if (PermissionUtils.isPermissionGranted(MainActivity.this, permissions, grantResults)) {
//读写权限被允许
                    Intent intentGo = new Intent(MainActivity.this, VoiceCeritificationActiviy.class);
                    startActivity(intentGo);
                } else {
                    ToastUtils.show(MainActivity.this, "文件读写权限被拒绝，请到设置 应用权限管理打开该权限");
                }
                break;
            case 119:
                if (PermissionUtils.isPermissionGranted(MainActivity.this, permissions, grantResults)) {
//文件读写权限被允许
                    UpdateChecker.getInstance().downloadApk(this, UpdateChecker.updateInfo);
                } else {
                    ToastUtils.show(MainActivity.this, "文件读写权限被拒绝，请到设置 应用权限管理打开该权限");
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug("到onRestart了" + BaseApplication.restartLogged);
    }

    @Override
    protected void onResume() {
        // In work-login mode the service is stopped but floatingServiceEnabled is left unchanged.
        boolean isWorkLogin = PrefsUtils.getBoolean(getApplicationContext(), "iswork_login");
        if (!isWorkLogin) {
            startFloatingService();
        } else {
            if (floatingServiceEnabled) {
                stopService(floatingIntent);
            }
        }
        super.onResume();
    }

    /**
     * 接收卡片申请相关的事件
     *
     * @param event 卡片申请相关的代理对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverl(ApplyCardParam event) {
        // Event fields are compared as strings. For example, domicile "true" leads to the storage
        // request with code 2, and xm "isLogin" rebuilds the tabs.
        if (("true").equals(event.domicile)) {
            // IntelligenceActivity opens here only when the call returns true. Otherwise case 2 of
            // onRequestPermissionsResult opens it after the user answers.
            if (PermissionUtils.requestPermissions(MainActivity.this, PermissionUtils.storagePermissions, 2)) {
                Intent intent = new Intent(MainActivity.this, IntelligenceActivity.class);
                startActivity(intent);
            }
        }
        if ("isLogin".equals(event.xm)) {
            if (PrefsUtils.getBoolean(getApplicationContext(), "iswork_login")) {
                functionTab.setVisibility(View.GONE);
                if (floatingServiceEnabled) {
                    stopService(floatingIntent);
                }
                // Clearing the flag keeps onResume and the tab handlers from stopping or starting
                // the window later in the work layout.
                floatingServiceEnabled = false;
                setupTabs(true);
            } else {
                functionTab.setVisibility(View.VISIBLE);
                loginPending = true;
                setupTabs(false);

            }
        }
    }
}

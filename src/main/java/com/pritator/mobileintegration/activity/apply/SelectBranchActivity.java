/*
 * Lets the user pick a branch near their position or a searched place, shown both as a list page
 * and as a map page, and posts the chosen branch as an event before closing. initView builds the
 * pages and starts a one-shot location fix; the location callback stores address extras on
 * searchIntent and calls requestBranches. A successful reply appends to latLngs and branches,
 * which are kept index-aligned, then redraws the markers and refreshes the list adapter. The
 * search field opens SearchLocationActivity with searchIntent, and coordinates coming back through
 * onNewIntent clear both lists and query again. The tab texts, the sliding cursor and the pager
 * are kept in step by TabClickListener and TabPageChangeListener.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetBranchBean;
import com.pritator.mobileintegration.databinding.LayoutLocationMapBinding;
import com.pritator.mobileintegration.databinding.LocationListNewBinding;
import com.pritator.mobileintegration.databinding.SelectBranchBinding;
import com.pritator.mobileintegration.param.GetBranchParam;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.tsb.network.loading2.LoadingHandler;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择网点，提供列表和地图两种视图
 */
public class SelectBranchActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    private SelectBranchBinding activityBinding;
    /**
     * Holds the list page at index 0 and the map page at index 1, matching the tab indexes used by
     * the click listeners and the page-change colors.
     */
    private List<View> pageViews;
    private LocationListNewBinding listBinding;
    private LayoutLocationMapBinding mapBinding;
    /**
     * Pixel width of the ic_blue_line bitmap; it feeds both the cursor's starting offset and the
     * per-tab animation step.
     */
    private int lineWidth;
    private String myAddress;
    private ClearEditText searchEditText;
    /**
     * Created once in initViews and reused; the location callback and each search tap add extras
     * to the same Intent.
     */
    private Intent searchIntent;
    private GenericAdapter<GetBranchBean> branchAdapter;
    /**
     * Always grows and is cleared together with latLngs, so index i in one list describes the same
     * branch as index i in the other.
     */
    private List<GetBranchBean> branches = new ArrayList<>();
    /**
     * Left margin that centres the cursor under the first tab; see initViews for the arithmetic.
     */
    private int indicatorOffset = 0;
    /**
     * The last selected page, used as the start point of the next cursor animation.
     */
    private int currentPage = 0;
    /**
     * Set only from the extras in onNewIntent.
     */
    private double latitude;
    private double longitude;
    /**
     * Created in initView and set to null by the first dismissProgressDialog, so later show or
     * dismiss calls do nothing.
     */
    private LoadingHandler loadingHandler;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private AMap aMap = null;
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Rebuilt by updateMarkers; element 0 is the marker that carries the visible info window.
     */
    private List<Marker> markers;
    private List<MarkerOptions> markerOptions = new ArrayList<>();
    /**
     * The shaded circle drawn around the first result.
     */
    private Circle radiusCircle;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_branch);
        BaseApplication.addActivity(this);
        LayoutInflater inflater = getLayoutInflater();

        // Both pages are inflated without a parent so TabPagerAdapter can attach and detach them
        // itself.
        listBinding = DataBindingUtil.inflate(inflater, R.layout.layout_location_list_new, null, false);
        mapBinding = DataBindingUtil.inflate(inflater, R.layout.layout_location_map, null, false);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapBinding.mapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapBinding.mapView.getMap();
            // Marker bubbles come from BranchInfoWindowAdapter instead of the map's default
            // window.
            aMap.setInfoWindowAdapter(new BranchInfoWindowAdapter());
            // Fixed zoom level applied before any result arrives; later camera moves in
            // updateMarkers change only the centre.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//设置缩放大小
            aMap.getUiSettings().setZoomControlsEnabled(false);//设置默认缩放控件是否显示
        }
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar mTitlebar) {
        View view = getLayoutInflater().inflate(R.layout.layout_editext,null,false);
        // The search field is a custom view placed in the title bar; its click listener is
        // attached later in initListener.
        searchEditText = (ClearEditText) view.findViewById(R.id.et_hospital);
        // With focus in touch mode disabled, a tap on the field is delivered as a click that opens
        // the search screen instead of editing text in place.
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.setHint("输入位置搜索");
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTitlebar.setCustomTitle(view);
        mTitlebar.setActionTextColor(getResources().getColor(R.color.white));
        mTitlebar.addAction(new TitleBar.TitleBarAction("搜索") {
            @Override
            public void performAction(View view) {
                // The trimmed text is passed along only when it is not empty.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())){
                    searchIntent.putExtra("searchAddress", searchEditText.getText().toString().trim());
                }
                startActivity(searchIntent);
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        if (loadingHandler != null) {
            // Sends message code 2 and drops the handler, so the dialog is dismissed once and
            // later calls become no-ops.
            loadingHandler.obtainMessage(2).sendToTarget();
            loadingHandler = null;
        }
    }

    @Override
    public void showDefaultProgressDialog() {
        if (loadingHandler != null) {
            // Sends message code 1; does nothing once dismissProgressDialog has cleared the
            // handler.
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void initView() {
        // Must exist before startLocating calls showDefaultProgressDialog.
        loadingHandler = new LoadingHandler(context, null, true, null, false);

        // initViews has to come first because it creates searchIntent and branchAdapter, which the
        // location callback and requestBranches use.
        initViews();
        initLocationClient();
        startLocating();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Tab 0 is the list page and tab 1 the map page.
        activityBinding.tvBaseInfo.setOnClickListener(new TabClickListener(0));
        activityBinding.tvCbInfo.setOnClickListener(new TabClickListener(1));

        // Relies on initViews having already filled pageViews.
        activityBinding.vPager.setAdapter(new TabPagerAdapter(pageViews));
        activityBinding.vPager.setOnPageChangeListener(new TabPageChangeListener());
        activityBinding.vPager.setCurrentItem(0);
        // Colors the first tab for the starting page the same way TabPageChangeListener does for
        // later pages.
        activityBinding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())){
                    searchIntent.putExtra("searchAddress", searchEditText.getText().toString().trim());
                }
                startActivity(searchIntent);
            }
        });

        listBinding.lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows this same branches list, so the clicked position indexes the
                // right bean; it is posted as an event and the screen closes.
                BaseActivity.postEvent(branches.get(position));
                finish();
            }
        });
        mapBinding.mapInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map page's bound branch is the first result or the last marker clicked;
                // without one the screen still closes with nothing posted.
                if (mapBinding.getBranch() != null) {
                    BaseActivity.postEvent(mapBinding.getBranch());
                }
                finish();
            }
        });
    }

    /**
     * 销毁当前activity时执行mapView.onDestroy()，销毁地图
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the activity, and the location client is stopped and
        // released so no more callbacks arrive.
        mapBinding.mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            if (!marker.getPosition().equals(markers.get(0).getPosition())) {
                marker.setInfoWindowEnable(false);
            }
            Logger.debug("latLng为：" + marker.getPosition().longitude + "  " + marker.getPosition().latitude);
            for (int j = 0; j < branches.size(); j++) {
                // Double.parseDouble throws NumberFormatException when a coordinate string is not
                // numeric.
                LatLng latLng = new LatLng(Double.parseDouble(branches.get(j).latitude),Double.parseDouble(branches.get(j).longitude));
                if (marker.getOptions().getPosition().equals(latLng)) {
                    Logger.debug("j为：" + j + "latLng为：" + latLng.longitude + "  " + latLng.latitude);
                    mapBinding.setBranch(branches.get(j));
                    break;
                }
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the search screen brings this activity back with new coordinates; missing
        // extras default to 0.
        aMap.clear();
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        searchEditText.setText(intent.getStringExtra("search_location"));
        // Both lists are emptied because requestBranches only appends, and old entries would
        // otherwise mix with the new results.
        branches.clear();
        latLngs.clear();
        requestBranches(latitude,longitude);
        Logger.debug("onNewIntent");
    }

    /**
     * 定位结果回调
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // The progress dialog is closed whether the fix succeeded or failed.
            dismissProgressDialog();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    myAddress = amapLocation.getAddress();
                    // A null address only skips the search extras; branches are still requested
                    // for the fix coordinates.
                    if (myAddress != null) {
                        Logger.debug("myLocation:" + myAddress);
                        // Province and city are joined with no separator.
                        String address = amapLocation.getProvince() + amapLocation.getCity();
                        searchIntent.putExtra("address", address);
                        searchIntent.putExtra("myLocation", myAddress);
                        searchIntent.putExtra("longitude", amapLocation.getLongitude());
                        searchIntent.putExtra("latitude", amapLocation.getLatitude());
                    }
                    requestBranches(amapLocation.getLatitude(), amapLocation.getLongitude());
                } else {
                    // A non-zero error code is shown to the user and logged, and no branch request
                    // is made.
                    ToastUtils.show(context , "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        mapBinding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapBinding.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapBinding.mapView.onSaveInstanceState(outState);
    }

    /**
     * 根据自定义内容显示气泡信息
     */
    class BranchInfoWindowAdapter implements AMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            // A new view is inflated on every call and no marker data is bound to it; returning a
            // view here means getInfoContents is not used.
            View view = getLayoutInflater().inflate(R.layout.layout_recently_infowindow, null);
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * 根据经纬度查询网点
     */
    private void requestBranches(double Latitude, double Longitude) {

        // Request for branches around the given point, with a page size of 100 and the token held
        // by BaseApplication.
        GetBranchParam param = new GetBranchParam();
        param.tokenid = BaseApplication.requestTokenId;
        param.deviceid = "1234";
        param.latitude = Latitude;
        param.longitude = Longitude;
        param.channelcode = "App";
        param.pagesize = 100;
        ApiManager.getInstance().queryBranchList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast; the callback is assumed to deliver this nested reply type.
                ReplyBaseResultBean<ReplyListResultBean<List<GetBranchBean>>> resultBean = (ReplyBaseResultBean<ReplyListResultBean<List<GetBranchBean>>>) o;
                if (resultBean.isSuccess() && resultBean.data != null) {
                    Logger.debug("解析成功");
                    // One LatLng per bean, in reply order, so latLngs stays index-aligned with the
                    // beans added to branches below.
                    for (int i = 0; i < resultBean.data.data.size(); i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(resultBean.data.data.get(i).latitude), Double.parseDouble(resultBean.data.data.get(i).longitude));
                        latLngs.add(latLng);
                    }
                    branches.addAll(resultBean.data.data);
                    // Markers are redrawn from the full lists before the list page is refreshed.
                    updateMarkers();
                    branchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));
    }

    /**
     * 初始化定位
     */
    private void initLocationClient() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // Kept in a field so startLocating can apply it again before starting.
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 创建LocationOption
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(false);
        // 设置网络请求超时时间
        locationOption.setHttpTimeOut(30000);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(true);
        // 设置是否获取最近的高精度定位结果
        locationOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it applies at class level rather than to this option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); // 设置定位协议

        // 设置是否使用设备传感器
        locationOption.setSensorEnable(false);

        // 设置是否开启WIFI扫描
        locationOption.setWifiScan(true);
        // 开启缓存机制
        locationOption.setLocationCacheEnable(true);
        return locationOption;
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // The dialog is shown after the request starts and is dismissed by the location callback;
        // with once-location set, only one callback is expected.
        showDefaultProgressDialog();
    }

    private void updateMarkers() {
        // Clearing removes earlier markers and the circle; the click listener is then registered
        // again.
        aMap.clear();
        aMap.setOnMarkerClickListener(this);
        ArrayList<MarkerOptions> options = new ArrayList<>();
        markers = new ArrayList<>();

        // With three results, index 0 moves the camera, draws a 200-metre circle, is added right
        // away with the ic_map_marker icon, has its info window shown and becomes the map page's
        // branch. Indexes 1 and 2 only get the point icon and are added in one batch below.
        for (int i = 0; i < latLngs.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            if (i == 0) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngs.get(i)));  // 移动到指定位置
                radiusCircle = aMap.addCircle(new CircleOptions().center(latLngs.get(i))
                        .radius(200)//半径
                        .strokeColor(Color.argb(20, 254, 75, 77))  //设置描边的颜色
                        .strokeWidth(20)  //描边宽度
                        .fillColor(Color.argb(80, 254, 75, 77)));   // 填充颜色

                markerOption.position(latLngs.get(i)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker)));
                // Relies on branches and latLngs sharing indexes.
                mapBinding.setBranch(branches.get(i));
                final Marker marker = aMap.addMarker(markerOption);
                marker.showInfoWindow();//设置默认显示一个infowinfow
                markers.add(marker);
            } else {
                markerOption.position(latLngs.get(i)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_location_point)));
            }
            options.add(markerOption);
        }
        // The false argument tells the map not to move the camera to fit the batch, so the camera
        // stays on the first result.
        markers.addAll(aMap.addMarkers(options, false));     //添加多个Marker
    }

    private void initViews() {
        pageViews = new ArrayList<View>();
        pageViews.add(listBinding.getRoot());
        pageViews.add(mapBinding.getRoot());

        // The bitmap is decoded only to read its width.
        lineWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_blue_line).getWidth();

        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 获取分辨率宽度
        // Example: a 1080-pixel screen with a 100-pixel line gives (540 - 100) / 2 = 220, which
        // centres the line in the left half.
        indicatorOffset = ((screenWidth / 2 - lineWidth) / 2);
        Matrix matrix = new Matrix();
        matrix.postTranslate(indicatorOffset, 0);
        activityBinding.cursor.setImageMatrix(matrix);

        // The adapter wraps the branches list itself, so in-place appends appear after
        // notifyDataSetChanged.
        branchAdapter = new GenericAdapter<>(context, branches, R.layout.item_location_list, 1);
        listBinding.lvLocation.setAdapter(branchAdapter);
        // Target of both search triggers; it gathers extras from the location fix and from the
        // search text.
        searchIntent = new Intent(this, SearchLocationActivity.class);
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed when the listener is built in initListener, after initViews has set both
         * values; with the numbers above, 220 * 2 + 100 = 540, which is half the screen and so the
         * distance between tab centres.
         */
        int tabStep = indicatorOffset * 2 + lineWidth;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moving from page 0 to page 1 animates the cursor from 0 to 540 pixels; fill-after
            // keeps it at the end position.
            Animation animation = new TranslateAnimation(tabStep * currentPage, tabStep * position, 0, 0);
            currentPage = position;
            animation.setFillAfter(true);
            animation.setDuration(400);
            activityBinding.cursor.startAnimation(animation);

            // The selected tab uses the title-bar color and the other one gray.
            switch (currentPage) {
                case 0:
                    activityBinding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    activityBinding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                case 1:
                    activityBinding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    activityBinding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
                default:
                    break;
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Selecting the item also fires onPageSelected, which moves the cursor; the coloring
            // below is the same as that listener applies.
            activityBinding.vPager.setCurrentItem(tabIndex);
            switch (tabIndex) {
                case 0:
                    activityBinding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    activityBinding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                case 1:
                    activityBinding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    activityBinding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
                default:
                    break;
            }
        }
    }

    private class TabPagerAdapter extends PagerAdapter {
        /**
         * The same list the activity built, shared rather than copied.
         */
        private List<View> pageViews = null;

        public TabPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is also its own key object, returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Detaching the view lets instantiateItem add it again later, since a view can belong
            // to only one parent.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}

/*
 * Shows service branches near the user's position, or near a searched place, as a list page and an
 * AMap map page inside a two-tab ViewPager, and hands a chosen branch to an external navigation
 * app. On start, initView builds both pages and the list adapter, then runs a one-shot AMap
 * location request. The location listener fills the search intent from the fix and calls
 * queryBranches, whose success callback appends to the shared branchList and latLngs lists and
 * draws them with addMarkers. A search result arriving through onNewIntent clears those lists and
 * runs the same query for the searched point. The activity forwards its own lifecycle calls to the
 * map view, and marker clicks change which branch the map page's bound panel shows.
 */
package com.pritator.mobileintegration.activity.location;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PackageUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetBranchBean;
import com.pritator.mobileintegration.databinding.LayoutLocationMappBinding;
import com.pritator.mobileintegration.databinding.LayoutLvBottomBinding;
import com.pritator.mobileintegration.databinding.LocationListTwoBinding;
import com.pritator.mobileintegration.databinding.SelectBranchBinding;
import com.pritator.mobileintegration.param.GetBranchParam;
import com.pritator.mobileintegration.refresh.CoordinateConverter;
import com.pritator.mobileintegration.refresh.CoordinatePoint;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;
import com.pritator.tsb.network.loading2.LoadingHandler;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts both pages and also acts as the marker click listener, which addMarkers registers on the
 * map.
 */
public class BranchActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    private SelectBranchBinding binding;
    private LocationListTwoBinding locationListBinding;
    private LayoutLocationMappBinding mapBinding;
    private LayoutLvBottomBinding footerBinding;

    private List<View> pageViews;
    /**
     * Left margin in pixels that places the tab cursor under the first tab; setupViews sets it,
     * and TabPageChangeListener reads it once when it is built.
     */
    private int offset = 0;
    /**
     * Index of the page the cursor sits under; onPageSelected animates from this value to the new
     * page and then updates it.
     */
    private int currentIndex = 0;
    /**
     * Pixel width of the cursor bitmap, measured in setupViews.
     */
    private int lineWidth;
    /**
     * 加载进度条
     */
    private LoadingHandler loadingHandler;
    private ClearEditText searchEdit;
    /**
     * Branches shown by both pages. The list adapter holds this same list object, so it is only
     * changed in place and then followed by notifyDataSetChanged.
     */
    private List<GetBranchBean> branchList = new ArrayList<>();
    private GenericAdapter<GetBranchBean> branchAdapter;
    /**
     * Intent for SearchLocationActivity, created in setupViews. The location listener and the
     * search field add extras to it before it is started.
     */
    private Intent searchIntent;
    private String myLocation;
    private Circle locationCircle;

    /**
     * 地图区域
     */
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * 实例化地图控制器
     */
    private AMap aMap = null;
    /**
     * Branch positions kept in the same index order as branchList, because both are appended from
     * the same reply; addMarkers treats index 0 as the highlighted branch.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private List<MarkerOptions> markerOptions = new ArrayList<>();
    /**
     * Markers from the last addMarkers call. When any branch exists, element 0 is the highlighted
     * first-branch marker, and onMarkerClick relies on that.
     */
    private List<Marker> markers;
    private double searchLongitude;
    private double searchLatitude;
    private Double myLongitude;
    private Double myLatitude;
    private String myAddress;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_branch);
        BaseApplication.addActivity(this);
        LayoutInflater inflater = getLayoutInflater();
        // The list and map pages are inflated without a parent here, so setupViews can later hand
        // their roots to the pager.
        locationListBinding = DataBindingUtil.inflate(inflater, R.layout.layout_location_list_two, null, false);
        mapBinding = DataBindingUtil.inflate(inflater, R.layout.layout_location_mapp, null, false);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapBinding.mapView.onCreate(savedInstanceState);
        // The map controller is only available after mapView.onCreate. It is configured once with
        // the shared info-window adapter, zoom level 14 and no zoom buttons.
        if (aMap == null) {
            aMap = mapBinding.mapView.getMap();
            aMap.setInfoWindowAdapter(new MarkerInfoAdapter());
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
        }
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.layout_editext, null, false);
        searchEdit = (ClearEditText) customView.findViewById(R.id.et_hospital);
        // Tapping the field should open the search screen instead of typing, so the field cannot
        // take focus on touch; its click listener in initListener starts searchIntent.
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setHint("输入位置搜索");
        customView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.setCustomTitle(customView);
        // Adds a text action to the title bar that does the same as tapping the search field.
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.addAction(new TitleBar.TitleBarAction("搜索") {

            @Override
            public void performAction(View view) {
                // A trimmed, non-empty query is passed on as searchAddress; otherwise the intent
                // starts with the extras it already carries. searchIntent is created in
                // setupViews, so it exists before any click.
                if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    searchIntent.putExtra("searchAddress", searchEdit.getText().toString().trim());
                }
                startActivity(searchIntent);
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        // Posts message 2 to the loading handler and drops the reference. The dialog is therefore
        // dismissed at most once, and later show or dismiss calls do nothing until initView
        // creates a new handler.
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(2).sendToTarget();
            loadingHandler = null;
        }
    }

    @Override
    public void showDefaultProgressDialog() {
        // Works only while the handler from initView is still held, that is, before the first
        // dismiss.
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void initView() {
        // The handler must exist before startLocation calls showDefaultProgressDialog. setupViews
        // runs before the location request because the listener writes into searchIntent.
        loadingHandler = new LoadingHandler(context, null, true, null, false);
        setupViews();
        initLocation();
        startLocation();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The tab views map to pager indices 0 (list) and 1 (map), matching the order in which
        // setupViews adds the pages.
        binding.tvBaseInfo.setOnClickListener(new TabClickListener(0));
        binding.tvCbInfo.setOnClickListener(new TabClickListener(1));

        // TabPageChangeListener computes its step when it is constructed here, so setupViews must
        // already have set offset and lineWidth; otherwise the step stays 0.
        binding.vPager.setAdapter(new TabPagerAdapter(pageViews));
        binding.vPager.setOnPageChangeListener(new TabPageChangeListener());
        binding.vPager.setCurrentItem(0);
        // Tab 0 is coloured directly to match the first page shown.
        binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
        searchEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    searchIntent.putExtra("searchAddress", searchEdit.getText().toString().trim());
                }
                startActivity(searchIntent);
            }
        });
        mapBinding.navigationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mapBinding.contractionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Expands or collapses the map panel's transit text. Checked allows up to 100
                // lines with the collapse label and icon; unchecked forces one line. setBounds is
                // needed because setCompoundDrawables draws nothing for a drawable without bounds.
                Resources res = getResources();
                if (b) {
                    mapBinding.stationText.setMaxLines(100);
                    mapBinding.contractionCheckBox.setText("收起");
                    Drawable drawable = res.getDrawable(R.drawable.ic_close_naw);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mapBinding.contractionCheckBox.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mapBinding.stationText.setLines(1);
                    mapBinding.contractionCheckBox.setText("展开");
                    Drawable drawable = res.getDrawable(R.drawable.ic_open_naw);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mapBinding.contractionCheckBox.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });

        mapBinding.navigationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the branch currently bound to the map panel, so addMarkers or
                // onMarkerClick must already have bound one. Its coordinate strings must parse as
                // doubles, or parseDouble throws NumberFormatException.
                final String address = mapBinding.getBranch().address;
                final Double longitude = Double.parseDouble(mapBinding.getBranch().longitude);
                final Double latitude = Double.parseDouble(mapBinding.getBranch().latitude);
                // Popup items in order: three map apps, then cancel. The id of the clicked view
                // decides which app's URI is built.
                final String[] stringItems = {"腾讯地图", "百度地图", "高德地图", "取消"};
                CustomPopupWindow menuWindow = new CustomPopupWindow(BranchActivity.this, stringItems, new CustomPopupWindow.OnShareItemClickListener() {
                    @Override
                    public void onShareClick(View v) {
                        // For each app: if its package is installed, a route or map URI is opened
                        // carrying the encoded address and latitude,longitude; otherwise
                        // DownLoadActivity opens titled with that app's label. Cancel falls
                        // through to default and does nothing.
                        switch (v.getId()) {
                            case R.id.tv_tecent:
                                if (PackageUtils.isPackageInstalled(context, "com.tencent.map")) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + String.valueOf(latitude) + "," + String.valueOf(longitude)));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(BranchActivity.this, DownLoadActivity.class);
                                    intent.putExtra("title", "腾讯地图");
                                    startActivity(intent);
                                }
                                break;
                            case R.id.tv_baidu:
                                if (PackageUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(address) + "|latlng:" + String.valueOf(latitude) + "," + String.valueOf(longitude) + "&mode=transit&sy=3&index=0&target=1"));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(BranchActivity.this, DownLoadActivity.class);
                                    intent.putExtra("title", "百度地图");
                                    startActivity(intent);
                                }
                                break;
                            case R.id.tv_gaode:
                                if (PackageUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
                                    Intent intent = null;
                                    try {
                                        // Intent.getIntent parses the URI string; if parsing
                                        // throws, the stack trace is printed and nothing is
                                        // started.
                                        intent = Intent.getIntent("androidamap://viewMap?sourceApplication=人社一体化&poiname=" + Uri.encode(address) + "&lat=" + String.valueOf(latitude) + "&lon=" + String.valueOf(longitude) + "&dev=0");
                                        startActivity(intent);
                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(BranchActivity.this, DownLoadActivity.class);
                                    intent.putExtra("title", "高德地图");
                                    startActivity(intent);
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
                // The popup is anchored to the bottom centre of the activity's root view.
                View rootView = binding.getRoot();
                //设置弹窗的布局显示
                menuWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The map view and the location client are torn down after the base class; the client is
        // stopped before it is destroyed.
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapBinding.mapView.onDestroy();
        // The client is null only if initView never ran, since initLocation is the only place it
        // is created.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Every marker gets the same window, freshly inflated from one fixed layout; no marker data is
     * written into it, and getInfoContents supplies nothing.
     */
    class MarkerInfoAdapter implements AMap.InfoWindowAdapter {

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return getLayoutInflater().inflate(R.layout.layout_recently_infowindow, null);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            // Only the first marker keeps its info window; any other clicked marker has it
            // disabled before the map's own handling runs.
            if (!marker.getPosition().equals(markers.get(0).getPosition())) {
                marker.setInfoWindowEnable(false);
            }
            Logger.debug("latLng为：" + marker.getPosition().longitude + "  " + marker.getPosition().latitude);
            // Finds the branch by rebuilding each branch's LatLng from its strings and comparing
            // it exactly with the marker's position. For example, a marker at (30.5, 114.3)
            // matches the branch whose strings parse to those same doubles. The first match is
            // bound to the panel with its transit text; with no match the panel stays unchanged.
            for (int j = 0; j < branchList.size(); j++) {
                LatLng latLng = new LatLng(Double.parseDouble(branchList.get(j).latitude), Double.parseDouble(branchList.get(j).longitude));
                if (marker.getOptions().getPosition().equals(latLng)) {
                    Logger.debug("j为：" + j + "latLng为：" + latLng.longitude + "  " + latLng.latitude);
                    mapBinding.setBranch(branchList.get(j));
                    String traffic = "公交 ：<font color='#4e4e4e'>" + branchList.get(j).traffic + "</font>";
                    mapBinding.stationText.setText(Html.fromHtml(traffic));
                    break;
                }
            }
        }
        // Returning false keeps the map's default marker-click behaviour.
        return false;
    }

    /**
     * Moves the pager to its fixed page and recolours the two tab labels: the chosen tab gets the
     * title-bar colour and the other turns gray. Indices other than 0 or 1 only move the pager.
     */
    private class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View arg0) {
            binding.vPager.setCurrentItem(tabIndex);

            switch (tabIndex) {
                case 0:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                case 1:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
                default:
                    break;
            }

        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Cursor shift per page in pixels, fixed at construction as offset*2 + lineWidth, which
         * comes to about half the screen width. With a 1080 px screen and a 120 px line, offset is
         * (540 - 120) / 2 = 210, so step is 540.
         */
        int step = offset * 2 + lineWidth;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Slides the cursor from the old page's slot to the new one; with the numbers above,
            // page 0 to 1 moves x from 0 to 540. currentIndex is updated only after the animation
            // is built because the start point reads the old value, and fillAfter keeps the cursor
            // where the animation ends.
            Animation animation = new TranslateAnimation(step * currentIndex, step * position, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(400);
            binding.cursor.startAnimation(animation);
            // Uses the same recolouring as TabClickListener, so swiping and tapping leave the
            // labels in the same state.
            switch (currentIndex) {
                case 0:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                case 1:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
                default:
                    break;
            }
        }

    }

    private void setupViews() {

        // The order of pages added here defines the pager indices the tabs use: list at 0, map at
        // 1.
        pageViews = new ArrayList<View>();
        //加载自定义布局
        pageViews.add(locationListBinding.getRoot());
        pageViews.add(mapBinding.getRoot());
        /**
         * 初始化动画
         */
        Bitmap m = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_line);
        // The bitmap is decoded only to measure the cursor's width.
        lineWidth = m.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        // Centres the cursor inside the left half of the screen: half the width minus the line,
        // with the remainder split evenly on both sides.
        offset = (displayWidth / 2 - lineWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        binding.cursor.setImageMatrix(matrix);// 设置动画初始位置
        //定位列表
        branchAdapter = new GenericAdapter<GetBranchBean>(context, branchList, R.layout.item_location_list_new, 1) {


            // Binds row i of branchList: it wires the navigation popup to that branch's address
            // and coordinates, shows its transit text and restores its expanded state. Coordinates
            // are parsed at bind time, so an unparsable string throws while the row is drawn.
            @Override
            protected void onItemBound(View view, int i) {
                TextView station = (TextView) view.findViewById(R.id.station);
                TextView navigation = (TextView) view.findViewById(R.id.tv_navigation);
                final GetBranchBean branch = branchList.get(i);
                final String address = branch.address;
                final Double longitude = Double.parseDouble(branch.longitude);
                final Double latitude = Double.parseDouble(branch.latitude);
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String[] stringItems = {"腾讯地图", "百度地图", "高德地图", "取消"};
                        CustomPopupWindow menuWindow = new CustomPopupWindow(BranchActivity.this, stringItems, new CustomPopupWindow.OnShareItemClickListener() {
                            @Override
                            public void onShareClick(View v) {
                                // Same three-app dispatch as the map page's popup, using the
                                // address and coordinates captured for this row.
                                switch (v.getId()) {
                                    case R.id.tv_tecent:
                                        if (PackageUtils.isPackageInstalled(BranchActivity.this.context, "com.tencent.map")) {
                                            Intent intent = new Intent();
                                            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + String.valueOf(latitude) + "," + String.valueOf(longitude)));
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(BranchActivity.this, DownLoadActivity.class);
                                            intent.putExtra("title", "腾讯地图");
                                            startActivity(intent);
                                        }
                                        break;
                                    case R.id.tv_baidu:
                                        if (PackageUtils.isPackageInstalled(BranchActivity.this.context, "com.baidu.BaiduMap")) {
                                            // For this app the stored coordinates go through
                                            // CoordinateConverter.wgsToGcj, and the converted
                                            // latitude,longitude are put into the URI.
                                            CoordinatePoint point = new CoordinatePoint(longitude, latitude);
                                            CoordinatePoint mapPoint = CoordinateConverter.wgsToGcj(point);

                                            Intent intent = new Intent();
                                            intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(address) + "|latlng:" + mapPoint.getLatitude() + "," + mapPoint.getLongitude() + "&mode=transit&sy=3&index=0&target=1"));
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(BranchActivity.this, DownLoadActivity.class);
                                            intent.putExtra("title", "百度地图");
                                            startActivity(intent);
                                        }
                                        break;
                                    case R.id.tv_gaode:
                                        if (PackageUtils.isPackageInstalled(BranchActivity.this.context, "com.autonavi.minimap")) {
                                            Intent intent = null;
                                            try {
                                                intent = Intent.getIntent("androidamap://viewMap?sourceApplication=人社一体化&poiname=" + Uri.encode(address) + "&lat=" + String.valueOf(latitude) + "&lon=" + String.valueOf(longitude) + "&dev=0");
                                                startActivity(intent);
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Intent intent = new Intent(BranchActivity.this, DownLoadActivity.class);
                                            intent.putExtra("title", "高德地图");
                                            startActivity(intent);
                                        }
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });
                        View rootView = binding.getRoot();
                        //设置弹窗的布局显示
                        menuWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
                String traffic = "公交 ：<font color='#4e4e4e'>" + branch.traffic + " </font>";
                station.setText(Html.fromHtml(traffic));
                CheckBox tv = (CheckBox) view.findViewById(R.id.tv_contraction);
                // The old listener is removed before setChecked because a recycled row's listener
                // still refers to its previous branch and would overwrite that branch's flag.
                tv.setOnCheckedChangeListener(null);
                tv.setChecked(branch.mIsUnfold);
                // Storing the flag on the bean keeps each row's state through view recycling;
                // notifyDataSetChanged rebinds the rows, so applyUnfold redraws them.
                tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        branch.mIsUnfold = b;
                        notifyDataSetChanged();
                    }
                });
                applyUnfold(branch.mIsUnfold, station, tv);
            }

            // Same expand and collapse styling as the map panel's check box: up to 100 lines with
            // the collapse icon when unfolded, one line with the expand icon otherwise.
            private void applyUnfold(boolean isUnfold, TextView textView, CheckBox checkBox) {
                Resources res = BranchActivity.this.getResources();
                if (isUnfold) {
                    textView.setMaxLines(100);
                    checkBox.setText("收起");
                    Drawable drawable = res.getDrawable(R.drawable.ic_close_naw);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    checkBox.setCompoundDrawables(null, null, drawable, null);
                } else {
                    textView.setLines(1);
                    checkBox.setText("展开");
                    Drawable drawable = res.getDrawable(R.drawable.ic_open_naw);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    checkBox.setCompoundDrawables(null, null, drawable, null);
                }

            }
        };
        locationListBinding.lvLocation.setAdapter(branchAdapter);
        footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_lv_bottom, null, false);
        locationListBinding.lvLocation.addFooterView(footerBinding.getRoot());
        // searchIntent is created here, last; the title-bar action, the search field and the
        // location listener all assume it exists.
        searchIntent = new Intent(this, SearchLocationActivity.class);
    }

    /**
     * Pages are prebuilt views that live as long as the activity. instantiateItem attaches the
     * view at a position and returns that view as its own key, destroyItem detaches it, and
     * isViewFromObject compares by identity.
     */
    private class TabPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public TabPagerAdapter(List<View> views) {
            this.pageViews = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    /**
     * 根据经纬度，将对应营业厅的标记添加到地图上
     */

    private void addMarkers() {
        // Rebuilds every marker from latLngs. It clears the map, then gives index 0 a centred
        // camera, a 200 m circle, its own icon, a shown info window and the map panel's binding,
        // and adds the rest in one batch with a second icon. latLngs and branchList must share
        // index order; with an empty list nothing is drawn and markers stays empty.
        aMap.clear();
        aMap.setOnMarkerClickListener(this);
        ArrayList<MarkerOptions> options = new ArrayList<>();
        // A fresh list on each call; the first marker is added before the batch, so it is always
        // at index 0.
        markers = new ArrayList<>();
        for (int i = 0; i < latLngs.size(); i++) {
            MarkerOptions options1 = new MarkerOptions();
            if (i == 0) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                        latLngs.get(i)));
                // The circle radius is in metres; fill and stroke use one colour with different
                // alpha.
                locationCircle = aMap.addCircle(new CircleOptions().center(
                        latLngs.get(i))
                        .radius(200)
                        .strokeColor(Color.argb(20, 254, 75, 77))
                        .strokeWidth(20)
                        .fillColor(Color.argb(80, 254, 75, 77)));

                options1.position(latLngs.get(i))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker)));
                // Binding index 0 here gives the navigation button a branch before any marker is
                // clicked.
                mapBinding.setBranch(branchList.get(i));
                String traffic = "公交 ：<font color='#4e4e4e'>" + branchList.get(i).traffic + "</font>";

                mapBinding.stationText.setText(Html.fromHtml(traffic));
                Marker marker = aMap.addMarker(options1);
                // Only the first marker shows its info window when the map loads.
                marker.showInfoWindow();
                markers.add(marker);
            } else {
                options1.position(latLngs.get(i))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_location_point)));
                // Markers after the first are only collected here and created together after the
                // loop; the false flag passed to addMarkers there leaves the camera on the first
                // branch.
                options.add(options1);
            }


        }
        //创建标记
        markers.addAll(aMap.addMarkers(options, false));


    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            // The dialog is dismissed on every callback, including a failed or null location.
            dismissProgressDialog();
            if (null != location) {
                //errInfo是错误信息，详见错误码表。
                if (location.getErrorCode() == 0) {
                    // setNeedAddress(true) asks for an address with the fix. Only when it is
                    // non-null are the own-position fields and the search intent extras filled,
                    // with address built from province plus city.
                    myLocation = location.getAddress();
                    if (myLocation != null) {
                        Logger.debug("myLocation:" + myLocation);
                        String address = location.getProvince() + location.getCity();
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();
                        myAddress = location.getAddress();
                        searchIntent.putExtra("address", address);
                        searchIntent.putExtra("myLocation", myLocation);
                        searchIntent.putExtra("longitude", location.getLongitude());
                        searchIntent.putExtra("latitude", location.getLatitude());
                    }
                    // Branches are queried for any successful fix, even one without an address.
                    queryBranches(location.getLatitude(), location.getLongitude());

                } else {
                    //定位失败
                    ToastUtils.show(context, "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    // Errors are both shown and logged; nothing retries, since the client was set
                    // up for a single fix.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * 查询附近营业厅
     */
    private void queryBranches(double latitude, double longitude) {
        // Sends one request for up to 100 branches around the given point. The reply's items are
        // appended rather than replacing the old ones, so callers wanting a fresh result clear
        // branchList and latLngs first, as onNewIntent does.
        GetBranchParam param = new GetBranchParam();
        param.tokenid = BaseApplication.requestTokenId;
        param.deviceid = "1234";
        param.latitude = latitude;
        param.longitude = longitude;
        param.channelcode = "App";
        param.pagesize = 100;
        param.servicesCode = "all";
        ApiManager.getInstance().queryBranchList(param, new ProgressSubscriber(context, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                // The unchecked cast relies on queryBranchList delivering this reply type to the
                // callback.
                ReplyBaseResultBean<ReplyListResultBean<List<GetBranchBean>>> replyBean = (ReplyBaseResultBean<ReplyListResultBean<List<GetBranchBean>>>) result;
                if (replyBean.isSuccess() && replyBean.data != null) {
                    //解析成功
                    Logger.debug("解析成功");
                    // latLngs is filled before branchList is extended, so both grow in the same
                    // order. A malformed coordinate string throws NumberFormatException before
                    // branchList changes.
                    for (int i = 0; i < replyBean.data.data.size(); i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(replyBean.data.data.get(i).latitude), Double.parseDouble(replyBean.data.data.get(i).longitude));
                        latLngs.add(latLng);
                    }
                    branchList.addAll(replyBean.data.data);
                    // Markers are drawn first, then the list page is refreshed from the same
                    // shared list.
                    addMarkers();
                    branchAdapter.notifyDataSetChanged();

                } else {
                    // On an unsuccessful or empty reply, the server message is shown and both
                    // lists stay as they were.
                    ToastUtils.show(context, replyBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));

    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // The option object is kept in a field so startLocation can apply it again.
        locationOption = createLocationOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        // Configures a single high-accuracy fix with address lookup, which the listener's
        // getAddress needs, plus a 30 s network timeout, Wi-Fi scanning and cached results.
        // setLocationProtocol is static, so it applies to every client in the process.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // The dialog is shown after the start call, and the listener's dismiss closes it.
        showDefaultProgressDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a returned search: it clears the map and both lists, then queries around the
        // passed point. Missing coordinates default to 0, and the field shows the search_location
        // text.
        aMap.clear();
        searchLongitude = intent.getDoubleExtra("longitude", 0);

        searchLatitude = intent.getDoubleExtra("latitude", 0);
        searchEdit.setText(intent.getStringExtra("search_location"));
        branchList.clear();
        latLngs.clear();
        queryBranches(searchLatitude, searchLongitude);
        Logger.debug("onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapBinding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapBinding.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapBinding.mapView.onSaveInstanceState(outState);
    }
}

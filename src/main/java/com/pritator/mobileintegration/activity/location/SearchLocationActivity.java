/*
 * Lets the user type a place or pick one from history, then geocodes the "address" extra joined
 * with that text through the AMap GeocodeSearch service. The first matching coordinates are then
 * passed to BranchActivity. Search history is kept in an object file in the app's files directory.
 * initData loads it into historyList for the list, each search appends to it, and the per-item and
 * clear-all actions remove from it. Geocoding is asynchronous: geocodeAddress only sends the
 * query, and the result comes back in onGeocodeSearched, which initView registers as the listener.
 */
package com.pritator.mobileintegration.activity.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.FileUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.StringUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.databinding.LayoutLvBottomBinding;
import com.pritator.mobileintegration.databinding.SearchBranchBinding;
import com.pritator.mobileintegration.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索位置界面：只用于转经纬度
 */
public class SearchLocationActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private SearchBranchBinding binding;

    private List<String> historyList = new ArrayList<>();
    private GenericAdapter<String> historyAdapter;
    private LayoutLvBottomBinding footerBinding;
    private ClearEditText searchEdit;
    private GeocodeSearch geocodeSearch;
    /**
     * 当前位置
     */
    private String myLocation;
    /**
     * These are the caller's coordinates, defaulting to 0.0 when the extra is absent. Tapping the
     * current-location row forwards them unchanged.
     */
    private double longitude;
    private double latitude;
    /**
     * 搜索地址
     */
    private String searchAddress;
    /**
     * This prefix is prepended to every geocoding query, so typing "A" with address "B" queries
     * "BA".
     */
    private String address;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar tb) {
        //界面搜索titlebar
        LayoutInflater inflater = getLayoutInflater();
        // The custom search box replaces the plain title. The footer binding is inflated here
        // because initData attaches it and the delete handler hides it.
        View view = inflater.inflate(R.layout.layout_editext, null, false);
        footerBinding = DataBindingUtil.inflate(inflater, R.layout.layout_lv_bottom, null, false);
        searchEdit = view.findViewById(R.id.et_hospital);
        // When searchAddress was passed in, the box is pre-filled and the cursor moved to the end.
        // The hint is shown only when that extra is absent.
        if (searchAddress != null) {
            searchEdit.setText(searchAddress);
            searchEdit.setSelection(searchAddress.length());
        } else {
            searchEdit.setHint("输入位置搜索");  //设置hint
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tb.setCustomTitle(view);
        tb.setActionTextColor(getResources().getColor(R.color.white));
        tb.addAction(new TitleBar.TitleBarAction("搜索") {
            @Override
            public void performAction(View view) {
                // Blank or whitespace-only input only shows a toast, and nothing is saved or
                // queried.
                if (!StringUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    // History records the trimmed text, while the query uses the untrimmed text
                    // after the address prefix.
                    FileUtils.saveRecentItem(context, "serchlocationfile.obj", searchEdit.getText().toString().trim(), 21);   //保存搜索历史接口
                    Logger.debug(address+searchEdit.getText().toString());
                    geocodeAddress(address+searchEdit.getText().toString());
                } else {
                    ToastUtils.show(context, "请输入搜索内容");
                }
            }
        });
    }

    @Override
    public void initView() {
        myLocation = getIntent().getStringExtra("myLocation");
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        address=getIntent().getStringExtra("address");
        searchAddress = getIntent().getStringExtra("searchAddress");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_branch);
        //初始化geocodeSearch
        geocodeSearch = new GeocodeSearch(this);
        //设置回调监听
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void initData() {
        // This replaces the empty list created at field initialisation. The same historyList is
        // what the adapter is built from and what the delete handler changes.
        historyList = FileUtils.readObjectList(context, "serchlocationfile.obj"); //读对象
        historyAdapter = new GenericAdapter<String>(context, historyList, R.layout.layout_search_hospital_item, 3) {
            @Override
            protected void onItemBound(View view, final int position) {
                final TextView textDelete = view.findViewById(R.id.tv_delete);
                TextView textHospital = view.findViewById(R.id.tv_search_hospital);
                textDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //单个删除
                        DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定要删除该历史搜索？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The entry is removed from the file first and then from the
                                // in-memory list by position, so both drop the same item. Once the
                                // last entry is gone, the footer is hidden.
                                Logger.debug("item为：" + historyList.get(position));
                                FileUtils.removeFromObjectList(context, "serchlocationfile.obj", historyList.get(position));
                                historyList.remove(position);
                                historyAdapter.notifyDataSetChanged();
                                if (historyList.isEmpty()) {
                                    footerBinding.getRoot().setVisibility(View.GONE);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                });
                textHospital.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a history entry fills the box, saves the entry again, and
                        // geocodes it with the same address prefix as the search action.
                        searchEdit.setText(historyList.get(position));
                        FileUtils.saveRecentItem(context, "serchlocationfile.obj", searchEdit.getText().toString().trim(), 21);   //保存搜索历史接口
                        geocodeAddress(address+historyList.get(position));
                    }
                });
            }
        };
        binding.lvSearchHospital.setAdapter(historyAdapter);
        if (!historyList.isEmpty()) {
            // The footer is added only when history exists at load time.
            binding.lvSearchHospital.addFooterView(footerBinding.getRoot());
        }
    }

    @Override
    public void initListener() {
        binding.tvMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This skips geocoding and hands the caller's own coordinates and the current
                // search text straight to BranchActivity.
                Intent intent = new Intent(SearchLocationActivity.this, BranchActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("search_location", searchEdit.getText().toString().trim());
                startActivity(intent);
            }
        });

        binding.tvClear.setOnClickListener(new View.OnClickListener() {  //清除搜索历史
            @Override
            public void onClick(View v) {
                //判断文件中是否有数据
                List<String> savedList = FileUtils.readObjectList(context, "serchlocationfile.obj");
                if (!savedList.isEmpty()) {
                    DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定要清空历史搜索吗？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The whole history file is deleted, and the list view is hidden
                            // whether or not the delete reported success.
                            Boolean isSuccess = FileUtils.deleteFile(context.getFilesDir() + File.separator + "serchlocationfile.obj");
                            if (isSuccess) {
                                ToastUtils.show(context, "清空成功");
                            }
                            binding.lvSearchHospital.setVisibility(View.GONE);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else {
                    ToastUtils.show(context, "暂无搜索记录");
                }
            }
        });

    }

    /**
     * 响应地理编码，异步
     */
    private void geocodeAddress(String address) {
        GeocodeQuery query = new GeocodeQuery(address, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        // The call returns at once, and the outcome arrives later in onGeocodeSearched on this
        // activity.
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /** 地理编码查询回调 */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Logger.debug("result,rcode为：" + result + ";" + rCode);
        // 1000 为成功
        if (rCode == 1000) {
            // Only the first candidate is used. A null result or an empty candidate list is
            // reported as an address that cannot be converted.
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                Logger.debug("经纬度为：" + address.getLatLonPoint().getLatitude() + address.getLatLonPoint().getLongitude());
                Intent intent = new Intent(this, BranchActivity.class);
                // BranchActivity receives the geocoded coordinates and the current search text
                // under the same keys the current-location shortcut uses.
                intent.putExtra("longitude", address.getLatLonPoint().getLongitude());
                intent.putExtra("latitude", address.getLatLonPoint().getLatitude());
                intent.putExtra("search_location", searchEdit.getText().toString().trim());
                startActivity(intent);
            } else {
                ToastUtils.show(context, "输入位置有误，无法转换为经纬度，请核实！");
            }
        }
        else{
            // Any code other than success shows a generic failure toast and then a second toast
            // with the raw code.
            ToastUtils.show(context, "经纬度转换失败，请重新输入！");
            Toast.makeText(getApplicationContext(), rCode + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 逆地理编码查询回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //经纬度转地址
    }


}

/*
 * Lets the user enter a place name or pick one from a saved search history, then turns it into
 * coordinates and opens SelectBranchActivity with them. initView reads the intent extras, sets the
 * content binding and registers this class as the GeocodeSearch listener. initTitleBar puts a
 * search field and a search action into the title bar, and initData fills the history list from
 * the file "serchlocationfile.obj". Searching, tapping a history row, deleting a row and clearing
 * all share that file and mHistoryList. Each search is sent asynchronously through geocodeAddress,
 * and its result comes back in onGeocodeSearched.
 */
package com.pritator.mobileintegration.activity.apply;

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
import com.pritator.mobileintegration.databinding.LayoutLvBottomBinding;
import com.pritator.mobileintegration.databinding.SearchBranchBinding;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：网点位置搜索界面
 */
public class SearchLocationActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {


    /**
     * Created in initTitleBar. Its trimmed text is the history entry that gets saved and the
     * "search_location" extra passed to SelectBranchActivity.
     */
    private ClearEditText mEtHospital;
    /**
     * 地理编码
     */
    private GeocodeSearch mGeocodeSearch;

    /**
     * 搜索历史记录
     */
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * Rows are bound to mHistoryList, so any code that changes that list must call
     * notifyDataSetChanged on this adapter.
     */
    private GenericAdapter<String> mHistoryAdapter;
    private SearchBranchBinding binding;
    /**
     * Footer under the history list. It is added in initData only when history exists, and hidden
     * once the last row is deleted.
     */
    private LayoutLvBottomBinding bindingFoot;
    /**
     * Optional text from the starting intent, used to pre-fill the search field.
     */
    private String searchAddress;
    private String mLocation;
    //经纬度
    private double mLongitude;
    /**
     * Taken from the intent and defaulting to 0 when the extra is missing. The "my location"
     * button forwards them as they are, without geocoding.
     */
    private double mLatitude;
    //搜索时拼接在输入内容前的地址
    private String mAddress;


    /**
     * Ignores every event.
     */
    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        LayoutInflater inflater = getLayoutInflater();
        // The view is inflated without a parent, so its layout params are set by hand further down
        // before it goes into the title bar.
        View middlerlayout = inflater.inflate(R.layout.layout_editext, null, false);
        // initData and the delete callbacks read bindingFoot, so it must be inflated before they
        // use it.
        bindingFoot = (LayoutLvBottomBinding) DataBindingUtil.inflate(inflater, R.layout.layout_lv_bottom, null, false);
        mEtHospital = (ClearEditText) middlerlayout.findViewById(R.id.et_hospital);
        // searchAddress is set in initView. The field is pre-filled only if that value was already
        // read; otherwise only a hint is shown.
        if (searchAddress != null) {
            mEtHospital.setText(searchAddress);
            // Puts the cursor after the pre-filled text.
            mEtHospital.setSelection(searchAddress.length());
        } else {
            mEtHospital.setHint("输入位置搜索");
        }
        middlerlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleBar.setCustomTitle(middlerlayout);
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.addAction(new TitleBar.TitleBarAction("搜索") {
            @Override
            public void performAction(View view) {
                // Rejects empty or whitespace-only input with a toast, and sends no query.
                if (!StringUtils.isEmpty(mEtHospital.getText().toString().trim())) {
                    // The trimmed text is saved before the query runs, so the entry stays in
                    // history even if geocoding later fails.
                    FileUtils.saveRecentItem(SearchLocationActivity.this.context, "serchlocationfile.obj", mEtHospital.getText().toString().trim(), 21);
                    Logger.debug(mAddress+mEtHospital.getText().toString());
                    // The query is mAddress followed by the untrimmed field text. For example, a
                    // prefix "CityA" with input "Park" is sent as "CityAPark", but only "Park" is
                    // stored in history.
                    geocodeAddress(mAddress+mEtHospital.getText().toString());
                } else {
                    ToastUtils.show(SearchLocationActivity.this.context, "请输入搜索内容");
                }
            }

        });


    }

    @Override
    public void initView() {
        // All extras are read before the content view is set, so initTitleBar and the click
        // handlers can rely on them.
        mLocation = getIntent().getStringExtra("myLocation");
        mLongitude = getIntent().getDoubleExtra("longitude", 0);
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mAddress=getIntent().getStringExtra("address");
        searchAddress = getIntent().getStringExtra("searchAddress");
        // binding must exist before initData and initListener, which attach the adapter and click
        // handlers to its views.
        binding = (SearchBranchBinding) DataBindingUtil.setContentView(this, R.layout.activity_search_branch);
        // Without this registration, the asynchronous geocode results would never reach
        // onGeocodeSearched.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void initData() {
        // Replaces the empty list created at field declaration. The adapter is given this same
        // list object, so later removals show up in it.
        mHistoryList = FileUtils.readObjectList(context, "serchlocationfile.obj");
        mHistoryAdapter = new GenericAdapter<String>(context, mHistoryList, R.layout.layout_search_hospital_item, 3) {
            @Override
            protected void onItemBound(View convertView, final int position) {
                TextView deleteTextView = (TextView) convertView.findViewById(R.id.tv_delete);
                TextView searchHospitalTextView = (TextView) convertView.findViewById(R.id.tv_search_hospital);

                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showTitleTwoButtonDialog(SearchLocationActivity.this.context, "", SearchLocationActivity.this.getResources().getColor(R.color.red), "确定要删除该历史搜索？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug("item为：" + mHistoryList.get(position));
                                // The entry is removed from the file first, then from the
                                // in-memory list, and the adapter is refreshed afterwards so the
                                // rows match the list.
                                FileUtils.removeFromObjectList(SearchLocationActivity.this.context, "serchlocationfile.obj", mHistoryList.get(position));
                                mHistoryList.remove(position);
                                mHistoryAdapter.notifyDataSetChanged();
                                // Once the last entry is gone, the footer is hidden because there
                                // is nothing left to clear.
                                if (mHistoryList.isEmpty()) {
                                    bindingFoot.getRoot().setVisibility(View.GONE);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消
                            }
                        });
                    }
                });

                searchHospitalTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row puts its text in the field and saves it again, then
                        // geocodes it with the same mAddress prefix as a typed search.
                        mEtHospital.setText(mHistoryList.get(position));
                        FileUtils.saveRecentItem(SearchLocationActivity.this.context, "serchlocationfile.obj", mEtHospital.getText().toString().trim(), 21);
                        geocodeAddress(mAddress+mHistoryList.get(position));
                    }
                });
            }
        };

        // 显示历史搜索数据
        binding.lvSearchHospital.setAdapter(mHistoryAdapter);
        // The footer is added only when history existed at load time, so an empty history shows no
        // footer.
        if (!mHistoryList.isEmpty()) {
            binding.lvSearchHospital.addFooterView(bindingFoot.getRoot());

        }
    }

    @Override
    public void initListener() {
        // 我的位置
        binding.tvMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the branch screen with the coordinates received from the intent, together
                // with whatever is currently typed.
                Intent intent = new Intent(SearchLocationActivity.this, SelectBranchActivity.class);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("search_location", mEtHospital.getText().toString().trim());
                startActivity(intent);
            }
        });

        // 清空
        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the file rather than mHistoryList to decide whether anything needs
                // clearing.
                List<String> storedList = FileUtils.readObjectList(context, "serchlocationfile.obj");
                if (!storedList.isEmpty()) {
                    DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定要清空历史搜索吗？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the whole history file. The toast appears only if the delete
                            // reports success.
                            Boolean flag = FileUtils.deleteFile(context.getFilesDir() + File.separator + "serchlocationfile.obj");
                            if (flag) {
                                ToastUtils.show(context, "清空成功");
                            }
                            // The list is hidden whether or not the delete succeeded, and
                            // mHistoryList itself is left unchanged.
                            binding.lvSearchHospital.setVisibility(View.GONE);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 取消
                        }
                    });

                } else {
                    ToastUtils.show(context, "暂无搜索记录");
                }
            }
        });
    }

    /**
     * 地址编码
     *
     * @param address 输入位置
     */
    private void geocodeAddress(String address) {
        // GeocodeQuery(地址, 城市)
        GeocodeQuery geocodeQuery = new GeocodeQuery(address, "");
        // Returns at once. The outcome arrives later in onGeocodeSearched, on the listener
        // registered in initView.
        mGeocodeSearch.getFromLocationNameAsyn(geocodeQuery); // 异步查询
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        Logger.debug("result,rcode为："+geocodeResult+";"+i);
        if (i == 1000) { // 返回编码成功
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used; any other candidates are ignored.
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                Logger.debug("经纬度为：" + geocodeAddress.getLatLonPoint().getLatitude() + geocodeAddress.getLatLonPoint().getLongitude());
                Intent intent = new Intent(this, SelectBranchActivity.class);
                intent.putExtra("longitude", geocodeAddress.getLatLonPoint().getLongitude());
                intent.putExtra("latitude", geocodeAddress.getLatLonPoint().getLatitude());
                // The extra carries the current field text, not the prefixed query that was
                // geocoded.
                intent.putExtra("search_location", mEtHospital.getText().toString().trim());
                startActivity(intent);
            } else { // 输入结果有误时Toast
                ToastUtils.show(context, "输入位置有误，无法转换为经纬度，请核实！");
            }
        } else { // 返回错误
            ToastUtils.show(context, "经纬度转换失败，请重新输入！");
            // A second toast shows the raw result code next to the user-facing message.
            Toast.makeText(getApplicationContext(), "" + i, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reverse geocoding is never requested, so nothing is handled here.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

}

/*
 * Lets the user pick a district in two steps: cities are loaded from the server for the area code
 * stored in preferences, then the districts of a chosen city are loaded, and the
 * city-plus-district name and district code go back to the caller. initData starts loadAreas at
 * "city" level. On success it marks the first city and at once chains a district load for it, so
 * the right-hand list fills without a tap. Tapping a city reloads districts and moves the
 * highlight. Tapping a district builds the address, sets the result and finishes. The lists and
 * selection fields are shared by both click listeners and the network callback.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.SelectAddressBinding;
import com.pritator.mobileintegration.param.GetAreaParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {

    /**
     * Backs cityAdapter by reference; filled once by the city-level response and never cleared.
     */
    private List<GetPositionListBean> cityList = new ArrayList<>();
    /**
     * Cleared and refilled by each district-level response; districtAdapter wraps this same
     * instance.
     */
    private List<GetPositionListBean> districtList = new ArrayList<>();

    private List<GetPositionListBean> isCheckCityList = new ArrayList<>();


    private GenericAdapter<GetPositionListBean> cityAdapter;
    private GenericAdapter<GetPositionListBean> districtAdapter;
    private SelectAddressBinding binding;
    //地级市
    private String cityName;
    /**
     * Built when a district is tapped and sent back as the "area" extra.
     */
    private String fullAddress;
    //标记提前选择默认地址
    private boolean citySelected;
    /**
     * Position of the city the user last tapped, or -1 before any tap. The default mark put on
     * item 0 by the first load is tracked by citySelected instead.
     */
    private int selectedIndex = -1;
    private int initialIndex = 0;
    private ArrayList<String> names = new ArrayList<>();

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择区域");
    }


    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_address);
        // The adapter holds cityList itself, so addAll followed by notifyDataSetChanged is enough
        // to show the loaded cities.
        cityAdapter = new GenericAdapter<GetPositionListBean>(context, cityList, R
                .layout.layout_address_item, 3) {

            @Override
            protected void onItemBound(View view, final int position) {

            }

        };
        binding.lvSectionParent.setAdapter(cityAdapter);

    }

    @Override
    public void initData() {
        // The stored code is sent as the parent code of the city-level query.
        String areaCode = PrefsUtils.getString(context, "areaCode");
        loadAreas(areaCode, "city");
    }

    @Override
    public void initListener() {
        binding.lvSectionParent.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int
                    position, long l) {
                // Districts are requested before the highlight changes. The reply arrives later
                // and replaces districtList, so a quick second tap can let an earlier reply
                // overwrite the list.
                loadAreas(cityList.get(position).areaCode, "district");
                cityName = cityList.get(position).areaName;
                // Clears the default mark from the first load once, on the first tap. Example:
                // after loading, item 0 is marked and selectedIndex is -1. Tapping item 2 unmarks
                // item 0 here, then marks item 2 below and sets selectedIndex to 2. Tapping item 0
                // first unmarks it here and re-marks it below, because -1 != 0.
                if (citySelected) {
                    cityList.get(0).mIsSelected = false;
                    citySelected = false;
                }
                // Re-tapping the current city skips the redraw, but its districts are still
                // reloaded above.
                if (selectedIndex != position) {
                    cityList.get(position).mIsSelected = true;
                    if (selectedIndex != -1) {
                        cityList.get(selectedIndex).mIsSelected = false;
                    }
                    cityAdapter.notifyDataSetChanged();
                    selectedIndex = position;

                }
            }
        });

        binding.lvSectionChild.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int
                    position, long l) {
                // For "市辖区" the placeholder city name is not prepended, and the district name alone
                // becomes the address.
                if (!"市辖区".equals(cityName)) {
                    // City and district names are joined with no separator.
                    fullAddress = cityName + districtList.get(position).areaName;
                } else {
                    fullAddress = districtList.get(position).areaName;
                }
                Logger.debug("town" + fullAddress);
                Intent intent = new Intent(SelectAddressActivity.this,
                        ReleaseInformationActivity.class);
                intent.putExtra("area", fullAddress);
                intent.putExtra("areaCode", districtList.get(position).areaCode);
                // The caller reads "area" and "areaCode". areaCode is always the district's code,
                // even when area holds only the district name.
                setResult(2, intent);
                finish();

            }

        });

    }

    /**
     * 获取地区
     */
    private void loadAreas(final String areaCode, final String level) {
        // level is either "city" or "district"; the callback branches on it to decide which list
        // the reply fills.
        GetAreaParam param = new GetAreaParam();
        param.areaCode = areaCode;
        param.areaLevel = level;

        // A fresh adapter over the same districtList is made before each district request. It is
        // attached to lvSectionChild only when the reply succeeds.
        if (level.equals("district")) {
            districtAdapter = new GenericAdapter<>(context, districtList,
                    R.layout.layout_subaddress_item, 3);
        }
        ApiManager.getInstance().queryAreaList(param, new ProgressSubscriber(context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        @SuppressWarnings("unchecked")
                        ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>
                                replyBaseResultBean =
                                (ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>) o;

                        // An unsuccessful reply or null data leaves every list and field
                        // unchanged.
                        if (replyBaseResultBean.isSuccess() && replyBaseResultBean.data
                                .data != null) {
                            if ("city".equals(level)) {
                                // With no cities, nothing is marked and no district load is
                                // chained.
                                if (replyBaseResultBean.data.data.isEmpty()) {
                                    return;
                                }
                                citySelected = true;
                                // The first city is marked before it is added so its row renders
                                // highlighted. cityName is set so that a district tapped before
                                // any city tap still gets a name.
                                replyBaseResultBean.data.data.get(0).mIsSelected = true;
                                //地级市第一个子类（区县级）的名字
                                cityName = replyBaseResultBean.data.data.get(0).areaName;
                                cityList.addAll(replyBaseResultBean.data.data);
                                cityAdapter.notifyDataSetChanged();
                                loadAreas(replyBaseResultBean.data.data.get(0).areaCode,
                                        "district");
                            } else {
                                districtList.clear();
                                Logger.debug("到这里来");
                                districtList.addAll(replyBaseResultBean.data.data);
                                // Re-setting the adapter makes the list show the refilled
                                // districtList through the newest adapter.
                                binding.lvSectionChild.setAdapter(districtAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only a failed city load shows the dialog and closes the screen. A failed
                        // district load leaves the previous districts shown.
                        if ("city".equals(level)) {
                            DialogUtils.showIconButtonDialog(SelectAddressActivity.this,
                                    getString(R.string.tip_network_error), R.drawable
                                            .ic_failure_dialog, "返回", new DialogInterface
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int
                                                which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                        }
                    }
                }, false));

    }

}

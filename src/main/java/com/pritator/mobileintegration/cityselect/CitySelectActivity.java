/*
 * Screen for picking a city, returned to the caller with result code 3 and the extras "city" and
 * "cityCode". initView reads the saved city name from preferences and requests the city lists. On
 * success the full list becomes sorted CityItem rows under a header holding the saved city and a
 * grid of hot cities, and the side bar gets the letters found. Tapping the saved city, a hot city
 * or a list row finishes the activity with that name and code, while dragging on the side bar
 * scrolls the list to the first city of the touched letter.
 */
package com.pritator.mobileintegration.cityselect;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetCityBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.bean.param.BaseParam;
import com.pritator.mobileintegration.databinding.ActivityCitySelectBinding;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySelectActivity extends BaseActivity {
    private List<CityItem> cityItems;
    private CityListAdapter cityAdapter;
    /**
     * Hot-city names for the grid, filled in the same order as hotCities so one grid position
     * indexes both lists.
     */
    private ArrayList<String> hotCityNames = new ArrayList<>();
    private String currentCity;  //默认城市
    /**
     * Set only when a hot city's name equals the saved city; read when the header's city is
     * tapped.
     */
    private String currentCityCode;  //默认城市编码
    private List<GetPositionListBean> hotCities = new ArrayList<>();
    private List<GetPositionListBean> allCities = new ArrayList<>();
    private ActivityCitySelectBinding binding;
    private HotCityAdapter hotCityAdapter;




    /**
     * Builds one CityItem per server city, taking the upper-cased first pinyin character of its
     * name as the letter, e.g. a name whose pinyin is "beijing" gets "B". A first character
     * outside A-Z leaves the letter unset and adds nothing to the index. The distinct letters,
     * sorted, replace the side bar's default alphabet.
     */
    private List<CityItem> toCityItems(List<GetPositionListBean> ary_country) {
        List<CityItem> train = new ArrayList<CityItem>();
        ArrayList<String> letterList = new ArrayList<String>();
        String temp;
        for (int i = 0; i < ary_country.size(); i++) {
            CityItem c = new CityItem();
            c.setName(ary_country.get(i).name);
            c.setCode(ary_country.get(i).code);
            //获取城市名称拼音的首字母
            temp = PinyinUtil.toPinyin(ary_country.get(i).name).substring(0, 1).toUpperCase();
            if (temp.matches("[A-Z]")) {
                c.setLetter(temp.toUpperCase());

                if (!letterList.contains(temp)) {
                    letterList.add(temp);
                }
            }
            train.add(c);
        }

        Collections.sort(letterList);

        binding.sideBar.setIndexText(letterList);

        return train;
    }

    private void setupList() {
        // Sorting must come first because the adapter finds section heads by scanning for the
        // first row of each letter, which assumes rows of one letter are adjacent.
        Collections.sort(cityItems, new CityComparator());
        cityAdapter = new CityListAdapter(this, cityItems) {
            @Override
            protected void bindItem(View convertView, final int position) {
                //设置每个条目的点击事件，跳到选中的城市
                final TextView nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //传递已选择的城市名字到首页
                        Intent intent = new Intent();
                        intent.putExtra("city", nameView.getText().toString().trim());
                        // position here is the adapter position, which excludes the list header,
                        // so it indexes cityItems directly.
                        intent.putExtra("cityCode", cityItems.get(position).code);
                        Logger.debug("选择的城市为：" + cityItems.get(position).name);
                        Logger.debug("选择的城市编码为：" + cityItems.get(position).code);
                        setResult(3, intent);
                        finish();

                    }
                });

            }
        };

        // Building the header creates hotCityAdapter, which loadCities notifies right after this
        // method returns.
        binding.lvCountry.addHeaderView(createHeaderView());
        binding.lvCountry.setAdapter(cityAdapter);
    }

    // 创建头部View
    private View createHeaderView() {
        View header = getLayoutInflater().inflate(
                R.layout.layout_city_headview, null);
        GridView hotCitys = (GridView) header.findViewById(R.id.gv_hot_city);
        /**把默认城市及其编码传过来一起给首页*/
        final TextView cityNameView = (TextView) header.findViewById(R.id.btn_city_name);
        // currentCity comes from preferences in initView, so the header shows the saved city even
        // before its code is known.
        cityNameView.setText(currentCity);  //设置默认城市的名字
        cityNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //传递已选择的城市名字到首页
                Intent intent = new Intent();
                intent.putExtra("city", cityNameView.getText().toString().trim());
                // The field is read at tap time, so a code assigned later in loadCities is still
                // sent.
                intent.putExtra("cityCode", currentCityCode);
                setResult(3, intent);
                finish();

            }
        });
        // The grid starts with the still-empty hotCityNames list; loadCities fills it and notifies
        // the adapter.
        hotCityAdapter = new HotCityAdapter(getApplicationContext(), R.layout.gv_item_city, hotCityNames) {
            @Override
            protected void bindItem(View convertView, final int position) {
                //设置每个条目的点击事件，跳到选中的城市
                final TextView cityView = (TextView) convertView.findViewById(R.id.tv_city);
                cityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //传递已选择的城市名字到首页
                        Intent intent = new Intent();
                        intent.putExtra("city", cityView.getText().toString().trim());
                        intent.putExtra("cityCode", hotCities.get(position).code);
                        setResult(3, intent);
                        finish();
                    }
                });
            }
        };
        hotCitys.setAdapter(hotCityAdapter);
        return header;
    }

    private void loadCities() {
        BaseParam baseParam = new BaseParam();
        ApiManager.getInstance().queryCity(baseParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) result;
                if (resultBean.isSuccess()) {
                    allCities = ((GetCityBean) resultBean.data).allCitys; //原始数据大写字母的所有城市列表
                    hotCities = ((GetCityBean) resultBean.data).redCityVo; //原始数据可供默认的城市列表
                    //allCities 转成无country的cityItems
                    cityItems = toCityItems(((GetCityBean) resultBean.data).allCitys);
                    // Must run before the loop below, because hotCityAdapter is created while
                    // building the header.
                    setupList();

                    //如果是网络返回的数据，建议列表适配器在数据加载后再初始化（即此方法内部）
                    for (int i = 0; i < ((GetCityBean) resultBean.data).redCityVo.size(); i++) {
                        hotCityNames.add(((GetCityBean) resultBean.data).redCityVo.get(i).name);
                        // Matching the saved city name against the hot cities is the only place
                        // currentCityCode gets a value.
                        if (((GetCityBean) resultBean.data).redCityVo.get(i).name.equals(PrefsUtils.getString(context, "city"))) {
                             currentCityCode = ((GetCityBean) resultBean.data).redCityVo.get(i).code;
                        }

                    }

                    // The grid adapter wraps hotCityNames itself, so it only needs to be told the
                    // list grew.
                    hotCityAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }));
    }


    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择城市");
    }

    @Override
    public void initView() {
        currentCity = PrefsUtils.getString(context, "city");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_select);
        // Connects the enlarged letter view that the side bar shows while it is being touched.
        binding.sideBar.setTextView(binding.tvDialog);

        loadCities();  //选择城市接口
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetter(String s) {
                // 城市列表尚未加载时不处理
                if (cityAdapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    binding.lvCountry.setSelection(position+1); //加头位置+1正好首字母开头的城市
                }
            }
        });
    }
}

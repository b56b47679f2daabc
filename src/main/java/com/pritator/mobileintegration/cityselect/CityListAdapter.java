/*
 * ListView adapter for the alphabetical city list that also answers section lookups for letter
 * jumps. Each row shows its city name and, only on the first row of each letter, a header with
 * that letter. Whether a row is first is found by comparing its position with the first position
 * its section has. Subclasses add behaviour through bindItem, which runs after the texts are set.
 */
package com.pritator.mobileintegration.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<CityItem> cities = null;

    public CityListAdapter(Context context, List<CityItem> cities) {
        this.context = context;
        this.cities = cities;
    }

    protected void bindItem(View convertView, int position) {
        // 供子类重写绑定组件使用
    }

    @Override
    public int getCount() {
        // Assumes the list given to the constructor is not null.
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityItem mContent = cities.get(position);
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_city_name);
            view.setTag(viewHolder);
            viewHolder.categoryView = (TextView) view.findViewById(R.id.tv_catagory);
        } else {
            //convertView不为null，直接使用
            view = convertView;
            // Recycled rows reuse the ViewHolder stored in the tag, avoiding repeated findViewById
            // calls.
            viewHolder = (ViewHolder) view.getTag();
        }

        // 根据position获取分类的首字母
        int section = getSectionForPosition(position); //返回指定位置的首字母
        // With letters A, A, B the section at position 1 is 'A' (65), whose first position is 0,
        // so its header is hidden; position 2 maps to 'B', first found at 2, so its header is
        // shown.
        if (position == getPositionForSection(section)) { //判断是否为该字母首次出现的位置
            viewHolder.categoryView.setVisibility(View.VISIBLE);
            viewHolder.categoryView.setText(mContent.getLetter()); //字母
        } else {
            viewHolder.categoryView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(this.cities.get(position).getName());
        bindItem(view, position);


        return view;
    }


    @Override
    public int getPositionForSection(int section) {
        // Linear scan returning the first row whose upper-cased letter has the character code
        // section, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getLetter(); //获取城市名字母
            char firstChar = sortStr.toUpperCase().charAt(0);  //A
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return cities.get(position).getLetter().charAt(0);  //首字母
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    final static class ViewHolder {

        TextView categoryView;
        TextView nameView;
    }
}

/*
 * Grid adapter for hot-city names that inflates the given layout, writes the name into its tv_city
 * view and lets subclasses attach behaviour in bindItem.
 */
package com.pritator.mobileintegration.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

import java.util.List;

public class HotCityAdapter extends ArrayAdapter<String> {
    private int layoutId;

    public HotCityAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.layoutId = textViewResourceId;
    }

    protected void bindItem(View convertView, int position) {
        // 供子类重写绑定组件使用
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            // The cast requires the layout's root to be a LinearLayout; recycled views are reused
            // as they are.
            layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(this.layoutId, null);
        } else {
            layout = (LinearLayout)convertView;
        }
        TextView tv_city = (TextView)layout.findViewById(R.id.tv_city);
        tv_city.setText(getItem(position));
        // Runs after the text is set, so overrides can read the shown name.
        bindItem(layout, position);

        return layout;
    }
}

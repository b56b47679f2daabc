/*
 * Lists GradesBean entries as pay popup rows, showing each grade's name and its amount with the
 * yuan sign in parentheses. Rows are recycled through a PayHolder kept in the view tag.
 */
package com.pritator.mobileintegration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GradesBean;

import java.util.List;

/**
 * 支付弹窗适配器
 */

public class PayAdapter extends BaseAdapter {

    private Context context;
    private List<GradesBean> grades;

    public PayAdapter(Context context, List<GradesBean> grades) {
        this.context = context;
        this.grades = grades;
    }

    @Override
    public int getCount() {
        return grades == null ? 0 : grades.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields an empty string instead of an item; getCount reports 0 in that case.
        return grades == null ? "" : grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayHolder holder = null;
        if (convertView == null) {
            holder = new PayHolder();
            // Inflated without a parent, so the layout parameters on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_popwindow_pay_item, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_select_content);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_select_text);
            convertView.setTag(holder);
        } else {
            holder = (PayHolder) convertView.getTag();
        }
        // For a gradeAmount of 50 the amount text reads " ( 50元 ) ". With an empty or null list
        // the row keeps whatever text it had.
        if (grades != null && grades.size() > 0) {
            holder.nameView.setText(grades.get(position).gradeName);
            holder.amountView.setText(" ( " + grades.get(position).gradeAmount + "元 ) ");
        }
        return convertView;
    }

    private class PayHolder {
        public TextView nameView;
        public TextView amountView;
    }
}

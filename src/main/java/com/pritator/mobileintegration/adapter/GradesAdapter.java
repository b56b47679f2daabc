/*
 * Shows GradesBean items as grid rows with a name text and an amount text. getView creates or
 * reuses the row and its GradesHolder, and subclasses fill the views in bindView, which this
 * abstract class leaves open.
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
 * 用于显示等级的Adapter
 */

public abstract class GradesAdapter extends BaseAdapter {

    private List<GradesBean> gradeList;

    private Context context;

    public GradesAdapter(Context context, List<GradesBean> gradeList) {
        this.context = context;
        this.gradeList = gradeList;
    }

    @Override
    public int getCount() {
        return gradeList == null ? 0 : gradeList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields an empty string instead of an item; getCount reports 0 in that case.
        return gradeList == null ? "" : gradeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradesHolder holder = null;
        if (convertView == null) {
            holder = new GradesHolder();
            // Inflated without a parent, so the layout parameters on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_grades_item, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_grades_name);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_grades_amount);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (GradesHolder) convertView.getTag();
        }
        bindView(convertView, holder, position);
        return convertView;
    }

    /**
     * Runs for new and recycled rows alike; a recycled row still shows the previous item's text
     * until bindView sets it.
     */
    protected abstract void bindView(View convertView, GradesHolder holder, int i);

    /**
     * Public fields let subclasses reach the views from bindView.
     */
    public class GradesHolder {
        public TextView nameView;
        public TextView amountView;

        protected GradesHolder() {
        }
    }
}

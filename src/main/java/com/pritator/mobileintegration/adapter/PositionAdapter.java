/*
 * Shows position names as grid rows that each hold one checkbox. getView prepares the row and its
 * holder, and the abstract bindView lets subclasses fill the checkbox for each position.
 */
package com.pritator.mobileintegration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pritator.mobileintegration.R;

import java.util.List;

/**
 * 位置适配器
 */

public abstract class PositionAdapter extends BaseAdapter {

    private Context context;
    private List<String> positions;

    public PositionAdapter(Context context, List<String> positions) {
        this.context = context;
        this.positions = positions;
    }

    @Override
    public int getCount() {
        return positions == null ? 0 : positions.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields an empty string; getCount reports 0 in that case.
        return positions == null ? "" : positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionHolder holder = null;
        if (convertView == null) {
            holder = new PositionHolder();
            // Inflated without a parent, so the layout parameters on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_position_item, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_train);
            convertView.setTag(holder);
        } else {
            holder = (PositionHolder) convertView.getTag();
        }
        bindView(convertView, holder, position);
        return convertView;
    }

    /**
     * Runs for new and recycled rows alike; a recycled checkbox keeps its previous text and
     * checked state until this sets them.
     */
    protected abstract void bindView(View convertView, PositionHolder holder, int position);

    /**
     * Public fields let subclasses reach the checkbox from bindView.
     */
    public class PositionHolder {
        public CheckBox checkBox;

        protected PositionHolder() {
        }
    }
}

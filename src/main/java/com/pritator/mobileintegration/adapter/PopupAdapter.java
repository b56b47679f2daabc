/*
 * Shows an array of strings as popup rows with one text each. Rows are reused through a holder
 * tag, and onItemBound is called after each bind.
 */
package com.pritator.mobileintegration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * 弹出框适配器
 */
public class PopupAdapter extends BaseAdapter {

    private Context context;
    private String[] options;

    public PopupAdapter(Context context, String[] options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.length;
    }

    @Override
    public Object getItem(int position) {
        // A null array yields an empty string; getCount reports 0 in that case.
        return options == null ? "" : options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupHolder holder = null;
        if (convertView == null) {
            holder = new PopupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_popwindow_item, null, false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_select_content);
            convertView.setTag(holder);
        } else {
            holder = (PopupHolder) convertView.getTag();
        }
        // With a null or empty array, a reused row keeps its old text.
        if (options != null && options.length > 0) {
            holder.textView.setText(options[position]);
        }
        // Runs for new and recycled rows alike, after the text is set.
        onItemBound(convertView, position);
        return convertView;
    }

    /**
     * Does nothing by default; subclasses override it to style or wire a row.
     */
    protected void onItemBound(View view, int postion) {

    }

    private class PopupHolder {
        public TextView textView;
    }
}

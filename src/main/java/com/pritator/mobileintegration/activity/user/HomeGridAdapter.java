/*
 * Supplies a grid view with one cell per label, each showing the icon and text found at the same
 * position in two parallel arrays. Cells are recycled through a view holder stored in each view's
 * tag.
 */
package com.pritator.mobileintegration.activity.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * GridView的适配器
 */
public class HomeGridAdapter extends BaseAdapter {
    /**
     * Parallel to labels: icons[i] is the drawable resource shown with labels[i], so it needs at
     * least as many entries as labels.
     */
    private int[] icons;
    private String[] labels;
    private Context context;

    public HomeGridAdapter(Context context, int[] icons, String[] labels) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The count follows labels alone, so a null labels array gives an empty grid.
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels == null ? "" : labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_gv_item, null, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_home_gv_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_home_gv_name);
            // Keeping the holder in the tag lets a recycled view skip both findViewById lookups on
            // later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (labels != null) {
            holder.icon.setImageResource(icons[position]);
            holder.name.setText(labels[position]);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView icon;
        private TextView name;
    }
}

/*
 * Feeds an expandable list with two levels: each ServiceBankBean in the list is a group, and its
 * childBanks list supplies that group's children. Group rows show the bank name with the pressed
 * icon and blue text while expanded, or the normal icon and dark text while collapsed. Child rows
 * show the child bank's name. Both kinds of row are recycled through holder objects kept in the
 * view tag.
 */
package com.pritator.mobileintegration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.ServiceBankBean;

import java.util.List;

/**
 * 可扩展ListView的适配器
 */

public class ServiceBankAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ServiceBankBean> banks;

    public ServiceBankAdapter(Context context, List<ServiceBankBean> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public int getGroupCount() {
        return banks == null ? 0 : banks.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null bank list or a null childBanks list both give 0 children.
        return banks == null ? 0 : banks.get(groupPosition).childBanks == null ? 0 : banks.get(groupPosition).childBanks.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's childBanks list, not the ServiceBankBean itself, and null when there
        // is no bank list.
        return banks == null ? null : banks.get(groupPosition).childBanks;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when either the bank list or the group's childBanks is null.
        return banks == null ? null : banks.get(groupPosition).childBanks == null ? null : banks.get(groupPosition).childBanks.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            // Inflated against the parent without attaching, so the layout parameters on the row's
            // XML root are applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_service_bank_group, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_service_bank_group);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_group_bank_select);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        if (banks != null) {
            ServiceBankBean bean = banks.get(groupPosition);
            if (bean != null) {
                holder.nameView.setText(bean.bankName);
                // The expanded state is read on every call, so the icon and color follow each
                // expand and collapse as the row is redrawn.
                if (isExpanded) {
                    holder.selectIcon.setImageResource(R.drawable.ic_selector_press);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.c_blue_01));
                } else {
                    holder.selectIcon.setImageResource(R.drawable.ic_selector_normal);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.c_black_03));
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_service_bank_child, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_child_bank_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        if (banks != null) {
            // Children come straight from the group bean; a null childBanks list or a null child
            // leaves the reused row's old name.
            List<ServiceBankBean> childBanks = banks.get(groupPosition).childBanks;
            if (childBanks != null) {
                ServiceBankBean bean = childBanks.get(childPosition);
                if (bean != null) {
                    holder.nameView.setText(bean.bankName);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, which lets the list deliver child clicks.
        return true;
    }

    private class GroupHolder {
        TextView nameView;
        ImageView selectIcon;
    }

    private class ChildHolder {
        TextView nameView;
    }
}

/*
 * Binds each list item to a data-binding layout. getView inflates the layout for new rows or
 * reuses the binding of a recycled row, sets the item into the layout variable with the given id,
 * and then lets subclasses adjust the row through onItemBound.
 */
package com.pritator.mobileintegration.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 自定义的适配器
 */

public class GenericAdapter<T> extends BaseAdapter {
    /**
     * 数据源
     */
    private List<T> items;
    /**
     * 布局ID
     */
    private int layoutId;
    /**
     * 布局内声明的VariableID
     */
    private int variableId;

    private Context context;


    /**
     * layoutId must be a data-binding layout that declares the variable variableId; otherwise
     * setVariable does not apply the item.
     */
    public GenericAdapter(Context context, List<T> items, int layoutId, int variableId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this has no null check, so positions must stay below getCount.
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding = null;
        if (convertView == null) {
            //  convertView为空,加载布局并获取对应的ViewDataBinding
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        } else {
            //  convertView可用,获取其已绑定的ViewDataBinding
            binding = DataBindingUtil.getBinding(convertView);
        }
        // 将变量绑定对应的数据实体类
        binding.setVariable(variableId, items.get(position));

        View view = binding.getRoot();
        // This hook runs after every bind, for new and recycled rows alike, and does nothing by
        // default.
        onItemBound(view, position);
        return view;
    }

    protected void onItemBound(View view, int postion) {

    }

}

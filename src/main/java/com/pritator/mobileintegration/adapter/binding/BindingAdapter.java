/*
 * Generic RecyclerView adapter that shows every item of a list with one data-binding layout.
 * createBindingViewHolder inflates layoutId through DataBindingUtil and keeps the binding in a
 * BindingViewHolder. bindHolder then puts the item into binding variable variableId, attaches the
 * optional click listener, runs the bindItem hook and flushes the bindings. viewType is never
 * consulted, so all rows share the same layout.
 */
package com.pritator.mobileintegration.adapter.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * DataBinding适配器基类
 */
public class BindingAdapter<T,K extends ViewDataBinding>extends RecyclerView.Adapter{

    protected int layoutId;
    protected int variableId;
    protected List<T> items;
    protected ItemClickListener listener;

    public BindingAdapter(List<T> items, int layoutId, int variableId){
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public interface ItemClickListener {
        void onItemClick(ViewDataBinding binding, int position);
        void onItemLongClick(ViewDataBinding binding, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createBindingViewHolder.
        bindHolder((BindingViewHolder<K>) holder, position);
    }

    /**
     * 重写此方法对指定的布局进行处理
     */
    public void bindItem(K binding, T item, int position){
    }

    public void bindHolder(final BindingViewHolder<K> holder, final int position) {

        final T item = items.get(position);
        holder.getBinding().setVariable(variableId,item);

        // Rows bound before setOnItemClickListener is called get no click handlers until they are
        // bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.getBinding(), position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.getBinding(), position);
                    // Returning false leaves the long press unconsumed, so the view may also
                    // report a normal click afterwards.
                    return false;
                }
            });
        }

        bindItem(holder.getBinding(), item, position);
        // Applies the variable now instead of on the next frame, so the row shows the new item
        // before it is drawn.
        holder.getBinding().executePendingBindings();  //强制执行
    }

    public BindingViewHolder<K> createBindingViewHolder(ViewGroup parent, int viewType) {
        K binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        BindingViewHolder<K> holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }
}

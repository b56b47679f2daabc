/*
 * RecyclerView holder that carries the data-binding object of its row beside the root view;
 * setBinding must run before getBinding, which otherwise returns null.
 */
package com.pritator.mobileintegration.adapter.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * DataBinding基类BindingViewHolder
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private T binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}

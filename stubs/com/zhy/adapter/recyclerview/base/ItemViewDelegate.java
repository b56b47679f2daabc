// Replacement of zhy base-rvadapter 3.x ItemViewDelegate (library not served here): one row type
// of a MultiItemTypeAdapter. Written from our callers and the library's public API.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    /** The layout of this row type. */
    int getItemViewLayoutId();

    /** Whether the item at position is shown with this row type. */
    boolean isForViewType(T item, int position);

    /** Fills the row's views from the item. */
    void convert(ViewHolder holder, T t, int position);
}

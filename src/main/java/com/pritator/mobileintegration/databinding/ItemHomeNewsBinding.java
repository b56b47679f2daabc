/*
 * Binds one news row, copying a notice bean's title and publish time into two text views.
 * setNotice(), or setVariable() with id 3, stores the bean in noticeList, marks bit 1 under the
 * lock and requests a rebind. executeBindings() later takes the bits and, when bit 1 or bit 2 is
 * set, writes both texts. hasPendingBindings() reports true from construction until a pass has run
 * with no setter call since.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetNoticeListBean;

/**
 * Dirty bits: 1 = notice, 2 = full rebind set by invalidateAll(). Title and publish time are bound. The image
 * is not.
 */
public class ItemHomeNewsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageView;
    private GetNoticeListBean noticeList;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    private final TextView publishTimeView;
    public final TextView titleView;

    static {
        // The image in slot 3 is only looked up by id, and executeBindings() never sets it.
        sViewsWithIds.put(R.id.image_1, 3);
    }

    public ItemHomeNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The array has four slots: 0 is the root, 1 the title, 2 the publish time, and 3 the
        // image from the id map.
        Object[] objs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) objs[3];
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.publishTimeView = (TextView) objs[2];
        this.publishTimeView.setTag(null);
        this.titleView = (TextView) objs[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemHomeNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise RuntimeException is thrown.
        if ("layout/item_home_news_0".equals(view.getTag())) {
            return new ItemHomeNewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setNotice(GetNoticeListBean notice) {
        this.noticeList = notice;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 3 is the number that setVariable() maps back to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case 3:
                setNotice((GetNoticeListBean) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so there is never a field change to handle,
        // and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the shared flags inside the lock keeps a setNotice() that arrives during the
            // pass from being dropped.
            this.dirtyFlags = 0;
        }
        String titleGetNoticeListBean = null;
        String publishTimeGetNoticeListBean = null;
        GetNoticeListBean noticeList = this.noticeList;
        // Mask 3 joins bit 1 from setNotice() and bit 2 from invalidateAll(). A null notice leaves
        // the title and time null, and both views are written with null.
        if ((dirtyFlags & 3) != 0 && noticeList != null) {
            titleGetNoticeListBean = noticeList.title;
            publishTimeGetNoticeListBean = noticeList.publishTime;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.publishTimeView, publishTimeGetNoticeListBean);
            TextViewBindingAdapter.setText(this.titleView, titleGetNoticeListBean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public void invalidateAll() {
        // Overwrites the flags with 2. Because every check uses mask 3, this still refreshes both
        // texts on the next pass.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}

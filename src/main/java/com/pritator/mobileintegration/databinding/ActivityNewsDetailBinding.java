/*
 * Gives a news-detail screen typed access to a title, author, divider, empty-state text and a
 * scroll view holding the content text, all found once by id. The constructor reads a seven-slot
 * array, with the root layout at slot 0 and ids numbered 1 to 6. No variables are bound, so a
 * binding pass only clears the dirty flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class ActivityNewsDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    public final ScrollView scrollView;
    public final TextView tvAuthor;
    public final TextView tvContent;
    public final TextView tvEmpty;
    /**
     * Typed as plain View, so it holds whatever view carries R.id.tv_line without a narrower cast.
     */
    public final View viewLine;
    public final TextView tvTitle;

    public ActivityNewsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // Seven slots: the root at 0 and ids 1 to 6 from the table below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; the id-located views keep theirs.
        rootLayout.setTag(null);
        scrollView = (ScrollView) bindings[5];
        tvAuthor = (TextView) bindings[2];
        tvContent = (TextView) bindings[6];
        tvEmpty = (TextView) bindings[4];
        viewLine = (View) bindings[3];
        tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a pending full rebind, which hasPendingBindings reports until the pass runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The empty switch makes every variable id return false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are zeroed under the lock; no view is updated because nothing is bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_author, 2);
        sViewsWithIds.put(R.id.tv_line, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
    }
    public static ActivityNewsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view tagged for any other layout, or untagged, causes a RuntimeException.
        if (!"layout/activity_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsDetailBinding(bindingComponent, view);
    }

}

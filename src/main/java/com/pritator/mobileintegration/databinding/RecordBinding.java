/*
 * Binds a layout with a title row of four TextViews, a cursor ImageView and a NoScrollViewPager
 * under a RelativeLayout root. Every child view is located by id at slots 1 to 8. The class has no
 * variables, so the only state is one dirty bit that invalidateAll raises and executeBindings
 * clears. hasPendingBindings is true only between those two calls.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.NoScrollViewPager;

public class RecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivCursor;
    public final LinearLayout llBody;
    public final LinearLayout llTitle;
    private long mDirtyFlags;
    private final RelativeLayout mRootView;
    public final TextView tvFindJob;
    public final TextView tvHireRelease;
    public final TextView tvJobHire;
    public final TextView tvJobJoin;
    public final NoScrollViewPager vPager;

    static {
        // The array must exist before the puts that follow in this same block, so it is created
        // here rather than declared with an initializer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        // The bodylayout id fills slot 2, which becomes llBody, and the cursor id fills slot 7,
        // which becomes ivCursor.
        sViewsWithIds.put(R.id.bodylayout, 2);
        sViewsWithIds.put(R.id.tv_find_job, 3);
        sViewsWithIds.put(R.id.tv_job_join, 4);
        sViewsWithIds.put(R.id.tv_job_hire, 5);
        sViewsWithIds.put(R.id.tv_hire_release, 6);
        sViewsWithIds.put(R.id.cursor, 7);
        sViewsWithIds.put(R.id.vPager, 8);
    }

    public RecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Nine slots: the root at 0 and the eight id-located views at 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llBody = (LinearLayout) bindings[2];
        this.ivCursor = (ImageView) bindings[7];
        this.llTitle = (LinearLayout) bindings[1];
        this.mRootView = (RelativeLayout) bindings[0];
        // The root is the only view cleared, because no slot comes from a binding tag.
        this.mRootView.setTag(null);
        this.tvFindJob = (TextView) bindings[3];
        this.tvHireRelease = (TextView) bindings[6];
        this.tvJobHire = (TextView) bindings[5];
        this.tvJobJoin = (TextView) bindings[4];
        this.vPager = (NoScrollViewPager) bindings[8];
        setRootTag(root);
        // The flags go from -1 to 1, and a pass is requested that merely resets them.
        invalidateAll();
    }

    public static RecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag test rejects views from other layouts and untagged views with an exception.
        if ("layout/activity_record_0".equals(view.getTag())) {
            return new RecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound. This only resets the flags that invalidateAll set.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only while invalidateAll's bit waits for executeBindings.
            boolean hasPending = this.mDirtyFlags != 0;
            return hasPending;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}

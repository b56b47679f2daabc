/*
 * Attaches one click listener to four text views of a job information layout that also holds a
 * refreshable list and an empty-state panel. setClickListener, or setVariable with id 6, stores
 * the listener, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the object lock and, when bit 0x1 or the invalidation bit 0x2 is set, attaches the
 * listener to all four views. The list, refresh view and empty-state views are only looked up and
 * exposed as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

/**
 * 招聘信息
 */
public class JobInforBinding extends ViewDataBinding {

    /**
     * The layout has no includes, so mapBindings receives null for the include table.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 10 are found by resource id. Slots 0 to 4 are found through binding tags, and
        // those tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.xrv_refresh, 6);
        sViewsWithIds.put(R.id.lv, 7);
        sViewsWithIds.put(R.id.rl_no, 8);
        sViewsWithIds.put(R.id.iv_no_news, 9);
        sViewsWithIds.put(R.id.tv_no_news, 10);
    }

    public final ImageView ivNoNews;
    public final ListView listView;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlNoNews;
    public final TextView tvThird;
    public final TextView tvNoNews;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvFourth;
    public final XRefreshView xRefreshView;
    private View.OnClickListener clickListener;
    /**
     * Bits: 0x1 listener, 0x2 invalidation. The field starts with all bits set until invalidateAll
     * sets 0x2 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public JobInforBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[9];
        this.listView = (ListView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlContent = (RelativeLayout) bindings[5];
        this.rlNoNews = (RelativeLayout) bindings[8];
        this.tvThird = (TextView) bindings[3];
        this.tvThird.setTag(null);
        this.tvNoNews = (TextView) bindings[10];
        this.tvFirst = (TextView) bindings[1];
        this.tvFirst.setTag(null);
        this.tvSecond = (TextView) bindings[2];
        this.tvSecond.setTag(null);
        this.tvFourth = (TextView) bindings[4];
        this.tvFourth.setTag(null);
        this.xRefreshView = (XRefreshView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static JobInforBinding bind(View view, DataBindingComponent bindingComponent) {
        // A RuntimeException is raised unless the root carries this layout's tag; the message
        // shows the tag, or null.
        if (!"layout/activity_job_infor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobInforBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // binding variable id 6 = click listener
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so there is nothing to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // A null listener is attached as well, which removes any earlier one from the four views.
        // On the first pass after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // views get whatever listener is set, or null if none is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvThird.setOnClickListener(clickListener);
            this.tvFirst.setOnClickListener(clickListener);
            this.tvSecond.setOnClickListener(clickListener);
            this.tvFourth.setOnClickListener(clickListener);
        }
    }

}

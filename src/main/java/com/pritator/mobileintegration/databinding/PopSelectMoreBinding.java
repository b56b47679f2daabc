/*
 * Binds the pop_select_more layout to typed fields and sends one click listener to both of its
 * buttons. bind() checks the root tag, then the constructor fills the fields from mapBindings:
 * slots 0 to 2 are found by binding tag, and the rest by the ids in sViewsWithIds.
 * setClickListener or setVariable stores the listener, sets bit 1 and schedules a rebind.
 * executeBindings later takes and clears the flags under the lock and applies the listener.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.MyGridView;

public class PopSelectMoreBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots: for example, R.id.gv_1 fills slot 5, which is read back as
     * gridView1. Slots 0 to 2 are not listed here and are filled from view tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button firstButton;
    public final MyGridView gridView1;
    public final MyGridView gridView2;
    public final MyGridView gridView3;
    public final MyGridView gridView4;
    public final LinearLayout bottomLayout;
    public final RelativeLayout rootLayout;
    public final Button secondButton;
    public final ScrollView scrollContainer;
    private View.OnClickListener clickListener;
    /**
     * Starts fully set so the listener is applied on the first pass even if it is still null. Bit
     * 1 follows setClickListener and bit 2 follows invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.gv_1, 5);
        sViewsWithIds.put(R.id.gv_2, 6);
        sViewsWithIds.put(R.id.gv_3, 7);
        sViewsWithIds.put(R.id.gv_4, 8);
    }

    public PopSelectMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[1];
        this.secondButton.setTag(null);
        this.gridView1 = (MyGridView) bindings[5];
        this.gridView2 = (MyGridView) bindings[6];
        this.gridView3 = (MyGridView) bindings[7];
        this.gridView4 = (MyGridView) bindings[8];
        this.scrollContainer = (ScrollView) bindings[4];
        this.bottomLayout = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 2, so the first pass sees bit 2 and sets the listener on
        // both buttons even while it is still null.
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener clickListener2) {
        this.clickListener = clickListener2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted. Any other id returns false and changes nothing, and a value for
        // id 6 that is not a listener fails the cast.
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the same lock the setters use, so a setter
            // that runs during a pass sets a fresh bit and gets a pass of its own.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        // Mask 3 covers bits 1 and 2. After one setter the flags are 1, and 1 & 3 = 1, so both
        // buttons get the listener.
        if ((dirtyFlags2 & 3) != 0) {
            this.firstButton.setOnClickListener(clickListener2);
            this.secondButton.setOnClickListener(clickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static PopSelectMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals test and throws, quoting the actual tag.
        if ("layout/pop_select_more_0".equals(view.getTag())) {
            return new PopSelectMoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds one String to the text of a TextView that is the whole layout. Storing a value through
 * setText or setVariable(3, value) sets a dirty bit and requests a rebind. executeBindings swaps
 * the bits out under the lock and applies the text only when a bit in 0x3 is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class AdapterGridviewWelfareItemBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView textView;
    // variables
    private String text;

    /**
     * 0x1 flags a new text value and 0x2 flags a full refresh. The field starts as -1, with all
     * bits set, and becomes 0x2 once invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;
    public AdapterGridviewWelfareItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // With a count of one, bindings[0] is the root, and the root is this TextView.
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // This makes sure the first pass sets the text, which is null if nothing has been stored
        // yet.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static AdapterGridviewWelfareItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's expected tag string. Otherwise this throws
        // before any view is cast.
        if (!"layout/adapter_gridview_welfare_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterGridviewWelfareItemBinding(bindingComponent, view);
    }
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            // OR keeps any pending 0x2 refresh, so neither reason is dropped before the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3 :
                // Id 3 is the id that setText reports through notifyPropertyChanged. Any other id
                // returns false without storing. A non-String value throws on the cast.
                setText((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under one lock means a setText that happens during
            // the view update marks 0x1 again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;

        // For example, a snapshot of 0x1 gives 0x1 & 0x3 = 1, so the text is applied. A snapshot
        // of 0 applies nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}

/*
 * Binds a face-collection search screen that wraps an included search layout. The three setters
 * store their value, set a bit and request a rebind. executeBindings forwards the values into the
 * included binding and then runs that binding's own pass. Bits are 0x2 for the query info, 0x4 for
 * the listener, 0x8 for the person info and 0x10 for a full refresh, and each forward is guarded
 * by its own bit ORed with 0x10. Pending checks and invalidation also reach the included binding,
 * so the pair behaves as one unit.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.QueryCollectInfoBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.widget.ClearEditText;

public class FaceCollectedBinding extends ViewDataBinding {

    /**
     * Sized to the five binding slots that mapBindings fills below.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(5);

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    private View.OnClickListener clickListener;

    public final ClearEditText etIdCard;

    public final ClearEditText etName;

    public final ItemCollectedSearchBinding includedSearch;

    private QueryCollectInfoBean queryCollectInfo;

    private TreatPersonInfoBean treatPersonInfo;

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public final TextView tvSubmit;

    static {
        // The item_collected_search layout included under the root at slot 0 is bound at slot 2 as
        // its own binding object.
        INCLUDES.setIncludes(0, new String[]{"item_collected_search"}, new int[]{2},
                new int[]{R.layout.item_collected_search});
        VIEW_IDS.put(R.id.et_sfzh, 3);
        VIEW_IDS.put(R.id.et_xm, 4);
    }

    public FaceCollectedBinding(DataBindingComponent bindingComponent,
                                View root) {
        // One observable field slot is registered, yet onFieldChange returns false for every
        // change.
        super(bindingComponent, root, 1);
        // Five slots: 0 is the root, 1 the submit text, 2 the included binding, and 3 and 4 the
        // two edit fields found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEW_IDS);
        this.etIdCard = (ClearEditText) bindings[3];
        this.etName = (ClearEditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedSearch = (ItemCollectedSearchBinding) bindings[2];
        // includedSearch must be assigned before invalidateAll runs, because that method calls
        // into it.
        setContainedBinding(this.includedSearch);
        this.tvSubmit = (TextView) bindings[1];
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, so this is true even when this
        // object's own bits are clear.
        if (includedSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public static FaceCollectedBinding bind(View view,
                                            DataBindingComponent bindingComponent) {
        // Only "layout/activity_face_collected_0" is accepted; any other tag or null throws
        // RuntimeException.
        if (!"layout/activity_face_collected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaceCollectedBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // The listener uses 0x4 here, not 0x1, and the masks in executeBindings depend on this
            // bit layout.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setQueryCollectInfo(QueryCollectInfoBean queryCollectInfo) {
        this.queryCollectInfo = queryCollectInfo;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setTreatPersonInfo(TreatPersonInfoBean treatPersonInfo) {
        this.treatPersonInfo = treatPersonInfo;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The included binding is reset before this binding's own requestRebind() call.
            dirtyFlags = 0x10;
        }
        includedSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        switch (variable) {
            // Ids 4, 6 and 1 map to the three setters. Any other id returns false, and a value of
            // the wrong type throws ClassCastException.
            case 4: {
                setQueryCollectInfo((QueryCollectInfoBean) variableValue);
                return true;
            }
            case 6: {
                setClickListener((View.OnClickListener) variableValue);
                return true;
            }
            case 1: {
                setTreatPersonInfo((TreatPersonInfoBean) variableValue);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QueryCollectInfoBean queryCollectInfo = this.queryCollectInfo;
        View.OnClickListener clickListener = this.clickListener;
        TreatPersonInfoBean treatPersonInfo = this.treatPersonInfo;
        // Example: after setTreatPersonInfo alone the snapshot is 0x8. 0x8 & 0x18 is nonzero,
        // while 0x8 & 0x12 and 0x8 & 0x14 are 0, so only the person info is forwarded.
        if ((dirtyFlags & 0x18L) != 0) {

            this.includedSearch.setTreatPersonInfo(treatPersonInfo);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.includedSearch.setQueryCollectInfo(queryCollectInfo);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The same listener is handed to the included binding and set on the submit view.
            this.includedSearch.setClickListener(clickListener);
            this.tvSubmit.setOnClickListener(clickListener);
        }
        // Runs on every pass, even when no bit matched, so the included binding's pending work is
        // carried out right after its inputs are forwarded above.
        executeBindingsOn(this.includedSearch);
    }
}

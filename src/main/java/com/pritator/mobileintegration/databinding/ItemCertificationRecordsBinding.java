/*
 * Shows one verification record as four TextViews inside a RelativeLayout root: channel, result,
 * time and type name, all taken from a VerifyRecordBean. setVerifyRecord, or setVariable with id
 * 1, stores the bean, sets bit 0x1 and requests a rebind. executeBindings reads the bean's fields
 * once per pass and colours the result text by comparing it with a fixed literal. Two more
 * TextViews, wayView and channelsLabel, are mapped only by id and never written here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.VerifyRecordBean;

public class ItemCertificationRecordsBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The way and channels views sit at slots 5 and 6. They carry no expressions, so their text
     * comes from the layout alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.way, 5);
        sViewsWithIds.put(R.id.channels, 6);
    };
    // views
    public final TextView channelsLabel;
    private final TextView channelView;
    public final RelativeLayout rootLayout;
    public final TextView verifyResultView;
    public final TextView verifyTimeView;
    public final TextView verifyTypeView;
    public final TextView wayView;
    // variables
    private VerifyRecordBean verifyRecord;

    /**
     * 0x1 marks a new record and 0x2 a full refresh. The initial -1 is replaced by 0x2 in the
     * constructor.
     */
    private long dirtyFlags = -1L;
    public ItemCertificationRecordsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the four bound TextViews at 1 to 4, and the two id-only
        // views at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.channelsLabel = (TextView) bindings[6];
        this.channelView = (TextView) bindings[4];
        this.channelView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyResultView = (TextView) bindings[2];
        this.verifyResultView.setTag(null);
        this.verifyTimeView = (TextView) bindings[1];
        this.verifyTimeView.setTag(null);
        this.verifyTypeView = (TextView) bindings[3];
        this.verifyTypeView.setTag(null);
        this.wayView = (TextView) bindings[5];
        setRootTag(root);
        // This ensures the first pass writes every bound view, even before any record is set.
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
    public static ItemCertificationRecordsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's expected tag string throws here, before the casts.
        if (!"layout/item_certification_records_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCertificationRecordsBinding(bindingComponent, view);
    }
    public void setVerifyRecord(VerifyRecordBean VerifyRecord) {
        this.verifyRecord = VerifyRecord;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 refresh along with the new-record bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                // Id 1 is the id that setVerifyRecord sends through notifyPropertyChanged. Other
                // ids return false. A wrong type throws on the cast.
                setVerifyRecord((VerifyRecordBean) variable);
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
            // Taking and zeroing the flags under the lock means a setVerifyRecord during the
            // update marks 0x1 for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VerifyRecordBean verifyRecord = this.verifyRecord;
        boolean verifyRecordVerifyResultEqualsFound = false;
        int verifyRecordVerifyResultVerifyResultEqualsColorPrimaryVerifyResultColorRed = 0;
        String verifyRecordChannel = null;
        String verifyRecordVerifyResult = null;
        String verifyRecordVerifyTime = null;
        String verifyRecordVerifyTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null record leaves all four strings null, so the four views are cleared.
                if (verifyRecord != null) {
                    // read verifyRecord.channel
                    verifyRecordChannel = verifyRecord.channel;
                    // read verifyRecord.verifyResult
                    verifyRecordVerifyResult = verifyRecord.verifyResult;
                    // read verifyRecord.verifyTime
                    verifyRecordVerifyTime = verifyRecord.verifyTime;
                    // read verifyRecord.verifyTypeName
                    verifyRecordVerifyTypeName = verifyRecord.verifyTypeName;
                }
            // The null check means a missing or null result never calls equals. The match flag
            // then stays false.
            if (verifyRecordVerifyResult != null) {
                verifyRecordVerifyResultEqualsFound = verifyRecordVerifyResult.equals("成功");
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(verifyRecordVerifyResultEqualsFound) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read verifyRecord.verifyResult.equals("成功") ? @color/c_golden : @color/c_red
                verifyRecordVerifyResultVerifyResultEqualsColorPrimaryVerifyResultColorRed = ((verifyRecordVerifyResultEqualsFound) ? (getColorFromResource(this.verifyResultView, R.color.c_golden)) : (getColorFromResource(this.verifyResultView, R.color.c_red)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.channelView, verifyRecordChannel);
            // The colour is set before the text, and both come from the same pass, so a result's
            // text and colour always change together.
            this.verifyResultView.setTextColor(verifyRecordVerifyResultVerifyResultEqualsColorPrimaryVerifyResultColorRed);
            TextViewBindingAdapter.setText(this.verifyResultView, verifyRecordVerifyResult);
            TextViewBindingAdapter.setText(this.verifyTimeView, verifyRecordVerifyTime);
            TextViewBindingAdapter.setText(this.verifyTypeView, verifyRecordVerifyTypeName);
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

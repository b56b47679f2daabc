/*
 * Fills one row of a collected-search list from two beans and sets the click listener of the row's
 * detail button. Each setter stores its value outside the lock, ORs its own bit into dirtyFlags
 * under the lock, notifies its variable id and asks for a rebind. executeBindings() then takes and
 * clears the bits and refreshes only the view groups whose bits are set. The person bean feeds the
 * id-card, name and sex values, the collect bean feeds the type and collect-time values, and the
 * listener goes to detailButton. setVariable() lets generic code reach the same setters by
 * variable id 1, 4 or 6.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.QueryCollectInfoBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;

/**
 * Binds one collected-search row from two beans and a click listener. Dirty bits: 1 =
 * queryCollectInfo, 2 = clickListener, 4 = treatPersonInfo, 8 = full rebind set by invalidateAll().
 */
public class ItemCollectedSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView accountView;
    public final TextView idcardNoValue;
    public final TextView idcardNoView;
    public final ImageView iconView;
    public final TextView nameValue;
    public final TextView nameView;
    public final TextView collectTimeValue;
    public final TextView detailButton;
    private OnClickListener clickListener;
    private long dirtyFlags;
    private QueryCollectInfoBean queryCollectInfo;
    public final RelativeLayout rootLayout;
    public final TextView sexValue;
    public final TextView sexView;
    public final TextView statusView;
    public final TextView timeView;
    public final TextView tvAccount;
    public final TextView typeValue;
    private TreatPersonInfoBean treatPersonInfo;

    static {
        // These numbers are slots in the array read in the constructor. Slots 7 to 14 are only
        // looked up by id, and executeBindings() never writes them.
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.sex, 9);
        sViewsWithIds.put(R.id.idcard_no, 10);
        sViewsWithIds.put(R.id.status, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.account, 13);
        sViewsWithIds.put(R.id.tv_account, 14);
    }

    public ItemCollectedSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the count of observed fields, which is why onFieldChange() has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // All bits are set while the views are looked up, and invalidateAll() at the end narrows this to bit
        // 8.
        this.dirtyFlags = -1;
        // mapBindings walks the root into an array of 15 slots. Slot 0 is the root, and slots 1 to
        // 6 are the views that executeBindings() writes.
        Object[] objs = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.accountView = (TextView) objs[13];
        this.idcardNoView = (TextView) objs[10];
        this.iconView = (ImageView) objs[7];
        this.nameView = (TextView) objs[8];
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.sexView = (TextView) objs[9];
        this.statusView = (TextView) objs[11];
        this.timeView = (TextView) objs[12];
        this.tvAccount = (TextView) objs[14];
        this.idcardNoValue = (TextView) objs[3];
        this.idcardNoValue.setTag(null);
        this.nameValue = (TextView) objs[1];
        this.nameValue.setTag(null);
        this.detailButton = (TextView) objs[6];
        this.detailButton.setTag(null);
        this.sexValue = (TextView) objs[2];
        this.sexValue.setTag(null);
        this.typeValue = (TextView) objs[4];
        this.typeValue.setTag(null);
        this.collectTimeValue = (TextView) objs[5];
        this.collectTimeValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCollectedSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; a mismatch or a null tag ends in RuntimeException
        // rather than a binding.
        if ("layout/item_collected_search_0".equals(view.getTag())) {
            return new ItemCollectedSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Each setter notifies the same id that setVariable() maps back to it: 6 here, 4 for the
        // collect bean, 1 for the person bean.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setQueryCollectInfo(QueryCollectInfoBean queryCollectInfo) {
        this.queryCollectInfo = queryCollectInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setTreatPersonInfo(TreatPersonInfoBean treatPersonInfo) {
        this.treatPersonInfo = treatPersonInfo;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only when the id belongs to this layout. An unknown id leaves all state
        // untouched, and a value of the wrong type fails the cast with ClassCastException.
        boolean z;
        switch (variableId) {
            case 1:
                setTreatPersonInfo((TreatPersonInfoBean) variable);
                z = true;
                break;
            case 4:
                setQueryCollectInfo((QueryCollectInfoBean) variable);
                z = true;
                break;
            case 6:
                setClickListener((OnClickListener) variable);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing together under the lock keeps a setter call that lands mid-pass
            // from being lost: its bit is set again and another pass follows.
            this.dirtyFlags = 0;
        }
        String typeQueryCollectInfo = null;
        String collecttimeQueryCollectInfo = null;
        QueryCollectInfoBean queryCollectInfo = this.queryCollectInfo;
        OnClickListener clickListener = this.clickListener;
        String nameTreatPersonInfo = null;
        TreatPersonInfoBean treatPersonInfo = this.treatPersonInfo;
        // Mask 9 is bits 1 and 8. A null collect bean leaves both strings null, so the type and
        // time views are written with null rather than skipped.
        if ((dirtyFlags & 9) != 0 && queryCollectInfo != null) {
            typeQueryCollectInfo = queryCollectInfo.type;
            collecttimeQueryCollectInfo = queryCollectInfo.collecttime;
        }
        String sexTreatPersonInfo = null;
        String sfzhTreatPersonInfo = null;
        // Mask 12 is bits 4 and 8. The person fields xm, sex and sfzh are read only when the bean
        // is non-null.
        if ((dirtyFlags & 12) != 0 && treatPersonInfo != null) {
            nameTreatPersonInfo = treatPersonInfo.xm;
            sexTreatPersonInfo = treatPersonInfo.sex;
            sfzhTreatPersonInfo = treatPersonInfo.sfzh;
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.idcardNoValue, sfzhTreatPersonInfo);
            TextViewBindingAdapter.setText(this.nameValue, nameTreatPersonInfo);
            TextViewBindingAdapter.setText(this.sexValue, sexTreatPersonInfo);
        }
        // Mask 10 is bits 2 and 8. For example, after setClickListener() alone the flags are 2, so
        // 2 & 12 and 2 & 9 are both 0, and only this listener is reattached while all text views
        // stay as they were.
        if ((dirtyFlags & 10) != 0) {
            this.detailButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.typeValue, typeQueryCollectInfo);
            TextViewBindingAdapter.setText(this.collectTimeValue, collecttimeQueryCollectInfo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left set, including one set by a setter after the last pass, makes this true
        // until executeBindings() clears it.
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public void invalidateAll() {
        // Marks every binding dirty so the next pass rebinds all views
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
}

/*
 * Binds a list screen that has four tab TextViews, a bottom LinearLayout, a refreshable
 * recruitment list and two location lists. One click-listener variable is put on all five
 * clickable views. setClickListener raises bit 1 and invalidateAll resets the flags to 2. Each
 * then asks for a pass, and executeBindings applies the listener when either bit is set. The other
 * views are only exposed as fields for the screen code to drive.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

public class RecruitmentListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivNoNews;
    public final LinearLayout llBottom;
    public final ListView lvRecruitment;
    public final ListView lvTown;
    public final ListView lvVillage;
    private View.OnClickListener mClickListener;
    private long mDirtyFlags = -1;
    private final RelativeLayout mRootView;
    public final RelativeLayout rlLocation;
    public final RelativeLayout rlNoNews;
    public final RelativeLayout rlTop;
    public final TextView tvAdd;
    public final TextView tvNoNews;
    public final TextView tvTabFour;
    public final TextView tvTabOne;
    public final TextView tvTabThree;
    public final TextView tvTabTwo;
    public final XRefreshView xrvRefresh;

    static {
        // Slots 6 to 15 are found by id. Slots 1 to 5 (the tabs and llBottom) and the root at 0
        // come from binding tags.
        sViewsWithIds.put(R.id.rl, 6);
        sViewsWithIds.put(R.id.tv_add, 7);
        sViewsWithIds.put(R.id.rl_no, 8);
        sViewsWithIds.put(R.id.iv_no_news, 9);
        sViewsWithIds.put(R.id.tv_no_news, 10);
        sViewsWithIds.put(R.id.xrv_refresh, 11);
        sViewsWithIds.put(R.id.lv_recruitment_list, 12);
        sViewsWithIds.put(R.id.rl_location, 13);
        sViewsWithIds.put(R.id.lv_town, 14);
        // The lv_vilige id is the one that fills slot 15, which becomes lvVillage.
        sViewsWithIds.put(R.id.lv_vilige, 15);
    }

    public RecruitmentListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots, indexed 0 to 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[9];
        this.llBottom = (LinearLayout) bindings[4];
        this.llBottom.setTag(null);
        this.lvRecruitment = (ListView) bindings[12];
        this.lvTown = (ListView) bindings[14];
        this.lvVillage = (ListView) bindings[15];
        this.rlTop = (RelativeLayout) bindings[6];
        this.rlLocation = (RelativeLayout) bindings[13];
        this.rlNoNews = (RelativeLayout) bindings[8];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.tvAdd = (TextView) bindings[7];
        this.tvTabOne = (TextView) bindings[1];
        this.tvTabOne.setTag(null);
        this.tvNoNews = (TextView) bindings[10];
        // The slot order follows the layout's tags, not the field names: tvTabTwo is slot 3 and
        // tvTabThree is slot 2. Swapping these casts would attach the wrong views.
        this.tvTabTwo = (TextView) bindings[3];
        this.tvTabTwo.setTag(null);
        this.tvTabThree = (TextView) bindings[2];
        this.tvTabThree.setTag(null);
        this.tvTabFour = (TextView) bindings[5];
        // All five tag-found views, plus the root, have their tag cleared. The id-found views keep
        // theirs.
        this.tvTabFour.setTag(null);
        this.xrvRefresh = (XRefreshView) bindings[11];
        setRootTag(root);
        // Sets the flags to 2 and requests the first pass, so all five views get the current
        // listener, which is null if none was set.
        invalidateAll();
    }

    public static RecruitmentListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws instead of being bound.
        if ("layout/activity_recruitment_list_0".equals(view.getTag())) {
            return new RecruitmentListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Raising bit 1 after the field write lets the next pass pick up the new listener. If
            // invalidateAll's bit 2 is still pending, the flags become 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 is the only accepted variable. Other ids return false.
            case 6:
                setClickListener((View.OnClickListener) variable);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags together means a bit raised while the views are being
            // updated triggers another pass.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        if ((dirtyFlags & 3) != 0) {
            // The same listener object goes to llBottom and all four tabs, so a single handler
            // serves all five views. A null listener leaves every one of them without a click
            // handler.
            this.llBottom.setOnClickListener(clickListener);
            this.tvTabOne.setOnClickListener(clickListener);
            this.tvTabTwo.setOnClickListener(clickListener);
            this.tvTabThree.setOnClickListener(clickListener);
            this.tvTabFour.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until the next executeBindings.
            boolean hasPending = this.mDirtyFlags != 0;
            return hasPending;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}

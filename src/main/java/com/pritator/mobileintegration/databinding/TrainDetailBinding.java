/*
 * Fills a detail screen from a SelectMessageDetailBean and controls one apply button. The button's
 * background and clickability depend on whether the bean's isApply text equals a fixed literal.
 * setClickListener sets bit 1, setDetailBean sets bit 2 and invalidateAll sets bit 4, and each
 * requests a rebind. executeBindings snapshots and clears the flags, then uses three masks: 6
 * rewrites all texts and the button background, 7 reattaches the button listener with its enabled
 * state, and 5 reattaches the listener on the phone value. One listener serves both the button and
 * the phone value text.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.SelectMessageDetailBean;

public class TrainDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Seven label and container views are mapped by id into slots 15 to 21. Slots 1 to 14 are
     * bound views and slot 0 is the root, so the size is 22.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnApply;
    public final TextView tvAddress;
    public final TextView tvClassDate;
    public final TextView tvClassTime;
    public final TextView tvGrade;
    public final TextView tvOrganName;
    public final TextView tvOrganValue;
    public final TextView tvPeriods;
    public final TextView tvPeriodsValue;
    public final TextView tvPhone;
    public final TextView tvPhoneValue;
    public final TextView tvProfession;
    public final TextView tvPubDate;
    public final TextView tvPubDateValue;
    public final TextView tvTrainAddress;
    /**
     * Holds the bean last set, which may be null. getDetailBean returns it as is.
     */
    private SelectMessageDetailBean detailBean;
    private OnClickListener clickListener;
    public final LinearLayout rootLayout;
    private final TextView tvContent;
    private final TextView tvCost;
    private final TextView tvGoal;
    private final TextView tvRegine;
    private final TextView tvSynopsis;
    public final RelativeLayout rlDetail;
    /**
     * Bit 1 means the listener changed, bit 2 means the bean changed and bit 4 means a full
     * invalidate. The constructor's invalidateAll sets the value to 4.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_1, 15);
        sViewsWithIds.put(R.id.periods, 16);
        sViewsWithIds.put(R.id.class_date, 17);
        sViewsWithIds.put(R.id.organName, 18);
        sViewsWithIds.put(R.id.train_address, 19);
        sViewsWithIds.put(R.id.phone, 20);
        sViewsWithIds.put(R.id.pub_date, 21);
    }

    public TrainDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnApply = (Button) bindings[14];
        this.btnApply.setTag(null);
        this.tvAddress = (TextView) bindings[6];
        this.tvAddress.setTag(null);
        this.tvClassDate = (TextView) bindings[17];
        this.tvClassTime = (TextView) bindings[4];
        this.tvClassTime.setTag(null);
        this.tvContent = (TextView) bindings[11];
        this.tvContent.setTag(null);
        this.tvCost = (TextView) bindings[12];
        this.tvCost.setTag(null);
        this.tvGoal = (TextView) bindings[9];
        this.tvGoal.setTag(null);
        this.tvGrade = (TextView) bindings[2];
        this.tvGrade.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOrganName = (TextView) bindings[18];
        this.tvOrganValue = (TextView) bindings[5];
        this.tvOrganValue.setTag(null);
        this.tvPeriods = (TextView) bindings[16];
        this.tvPeriodsValue = (TextView) bindings[3];
        this.tvPeriodsValue.setTag(null);
        this.tvPhone = (TextView) bindings[20];
        this.tvPhoneValue = (TextView) bindings[7];
        this.tvPhoneValue.setTag(null);
        this.tvProfession = (TextView) bindings[1];
        this.tvProfession.setTag(null);
        this.tvPubDate = (TextView) bindings[21];
        this.tvPubDateValue = (TextView) bindings[8];
        this.tvPubDateValue.setTag(null);
        this.tvRegine = (TextView) bindings[10];
        this.tvRegine.setTag(null);
        this.tvSynopsis = (TextView) bindings[13];
        this.tvSynopsis.setTag(null);
        this.rlDetail = (RelativeLayout) bindings[15];
        this.tvTrainAddress = (TextView) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setDetailBean((SelectMessageDetailBean) variable);
                return true;
            case 6:
                setClickListener((OnClickListener) variable);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Texts are only written under mask 6, so these null defaults never reach a view on a
        // listener-only rebind. They only clear views when the bean itself is null.
        String address = null;
        String content = null;
        String pubDate = null;
        String classTime = null;
        String periods = null;
        String synopsis = null;
        String organName = null;
        String cost = null;
        String grade = null;
        String phone = null;
        String strApplyText = null;
        String profession = null;
        OnClickListener clickListener = this.clickListener;
        String regine = null;
        SelectMessageDetailBean detailBean = this.detailBean;
        boolean boolApplyEnable;
        Drawable includeDrawable;
        String goal;
        if ((dirtyFlags & 7) != 0) {
            // Fields are copied only when the bean or a full invalidate is pending. A
            // listener-only change skips this copy.
            if ((dirtyFlags & 6) != 0 && detailBean != null) {
                address = detailBean.address;
                content = detailBean.content;
                pubDate = detailBean.pubDate;
                classTime = detailBean.classTime;
                periods = detailBean.periods;
                synopsis = detailBean.synopsis;
                organName = detailBean.organName;
                cost = detailBean.cost;
                grade = detailBean.grade;
                phone = detailBean.phone;
                goal = detailBean.goal;
                profession = detailBean.profession;
                regine = detailBean.regine;
            } else {
                goal = null;
            }
            // The isApply text is read whenever any bit is set, even for a listener-only change,
            // because the button's clickable state below depends on it.
            if (detailBean != null) {
                strApplyText = detailBean.isApply;
            }
            // the button only accepts clicks while its text is "报名"
            boolean isApply;
            // A null isApply counts as not applying. The null check is needed because equals is
            // called on the bean's value, not on the literal.
            if (strApplyText != null) {
                isApply = strApplyText.equals("报名");
            } else {
                isApply = false;
            }
            if ((dirtyFlags & 7) != 0) {
                if (isApply) {
                    // These bits go only into the local copy and record the branch taken. The view
                    // writes below test only masks 5, 6 and 7.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isApply) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // Example: when isApply matches the literal, the button gets the blue selector
            // background and is clickable. Any other value or null gives the white pressed
            // background and no clicks.
            boolApplyEnable = isApply ? true : false;
            if ((dirtyFlags & 6) != 0) {
                if (isApply) {
                    includeDrawable = getDrawableFromResource(this.btnApply, R.drawable.btn_blue_bg_selector);
                } else {
                    includeDrawable = getDrawableFromResource(this.btnApply, R.drawable.btn_white_bg_press);
                }
            } else {
                // With neither bit 2 nor bit 4 set, the drawable stays null, but setBackground
                // below is skipped under the same mask, so the button keeps its background.
                includeDrawable = null;
            }
        } else {
            // With no pending bits, every mask below fails and no view is touched.
            strApplyText = null;
            goal = null;
            includeDrawable = null;
            boolApplyEnable = false;
        }
        if ((dirtyFlags & 6) != 0) {
            // Under mask 6 with a null bean, every text and the button label become null and the
            // background becomes the white pressed drawable.
            ViewBindingAdapter.setBackground(this.btnApply, includeDrawable);
            TextViewBindingAdapter.setText(this.btnApply, strApplyText);
            TextViewBindingAdapter.setText(this.tvAddress, address);
            TextViewBindingAdapter.setText(this.tvClassTime, classTime);
            TextViewBindingAdapter.setText(this.tvContent, content);
            TextViewBindingAdapter.setText(this.tvCost, cost);
            TextViewBindingAdapter.setText(this.tvGoal, goal);
            TextViewBindingAdapter.setText(this.tvGrade, grade);
            TextViewBindingAdapter.setText(this.tvOrganValue, organName);
            TextViewBindingAdapter.setText(this.tvPeriodsValue, periods);
            TextViewBindingAdapter.setText(this.tvPhoneValue, phone);
            TextViewBindingAdapter.setText(this.tvProfession, profession);
            TextViewBindingAdapter.setText(this.tvPubDateValue, pubDate);
            TextViewBindingAdapter.setText(this.tvRegine, regine);
            TextViewBindingAdapter.setText(this.tvSynopsis, synopsis);
        }
        if ((7 & dirtyFlags) != 0) {
            // setOnClick attaches the listener and sets clickable to boolApplyEnable, so a
            // non-apply button ignores taps even with a listener. Example: setClickListener alone
            // gives flags 1. 1 & 6 = 0 keeps the texts, 1 & 7 = 1 rewires the button from the
            // current bean, and 1 & 5 = 1 rewires the phone value.
            ViewBindingAdapter.setOnClick(this.btnApply, clickListener, boolApplyEnable);
        }
        if ((dirtyFlags & 5) != 0) {
            // The phone value shares the button's listener. A bean-only change gives flags 2, and
            // 2 & 5 = 0 leaves it unchanged.
            this.tvPhoneValue.setOnClickListener(clickListener);
        }
    }

    public static TrainDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_train_detail_0".equals(view.getTag())) {
            return new TrainDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 6 is the listener's variable id and 1 is the bean's, matching the cases in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public SelectMessageDetailBean getDetailBean() {
        return this.detailBean;
    }

    public void setDetailBean(SelectMessageDetailBean detailBean) {
        // The bean is stored before bit 2 is set, so a rebind that sees the bit always reads this
        // bean or a newer one.
        this.detailBean = detailBean;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}

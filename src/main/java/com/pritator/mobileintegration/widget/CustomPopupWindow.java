/*
 * Builds full-screen popups for several fixed screens: list pickers backed by PopupAdapter or
 * PayAdapter, a four-option chooser, a three-target share sheet, and job and training registration
 * forms filled from bean fields. Each constructor inflates its layout into the shared contentView
 * and wires its own click handlers. It then calls setupPopup, which installs that view, sizes the
 * window and attaches the tap-to-close handler. Picker and share selections report through the
 * listener interfaces and close the window, while the registration forms' confirm button hands the
 * phone EditText to the caller and leaves closing to it. The showAsDropDown overrides shrink the
 * window so it ends at the screen bottom on API 24 and later.
 */
package com.pritator.mobileintegration.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.PayAdapter;
import com.pritator.mobileintegration.adapter.PopupAdapter;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.bean.GradesBean;
import com.pritator.mobileintegration.bean.SelectMessageListBean;

import java.util.List;

public class CustomPopupWindow<T> extends PopupWindow {
    /**
     * Root view inflated by whichever constructor ran; setupPopup and its touch handler read it,
     * so every constructor must assign it before calling setupPopup.
     */
    private View contentView;
    /**
     * Optional callback fired only when the window closes through setupPopup's touch handler, not
     * on item picks, share clicks or cancel buttons; null means no callback.
     */
    private OnPopupDismissListener dismissListener;

    /**
     * List picker on a caller-chosen layout, which must contain lv_pop_window and pop_layout. mode
     * 0 applies the second animation style and closes on taps above pop_layout; any other mode
     * skips the animation and closes on taps below pop_layout's top.
     */
    public CustomPopupWindow(Activity context, String[] items, int mode, int resource, final OnItemSelectListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(resource, null);
        ListView lvParams = (ListView) contentView.findViewById(R.id.lv_pop_window);
        lvParams.setAdapter(new PopupAdapter(context, items));
        lvParams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Listener first, then dismiss, so the caller gets the index into items while the
                // window is still showing.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
        setupPopup(mode, R.style.style_pop_up_window2);
    }

    /**
     * Same list picker on a fixed layout, with mode 0 and the default animation style.
     */
    public CustomPopupWindow(Activity context, String[] items, final OnItemSelectListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_popwindow2_layout, null);
        ListView lvParams = (ListView) contentView.findViewById(R.id.lv_pop_window);
        lvParams.setAdapter(new PopupAdapter(context, items));
        lvParams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
        setupPopup(0, R.style.style_pop_up_window);
    }

    /**
     * Four-button chooser: items must hold at least four entries, labelling the three option views
     * and the cancel view in that order, or the array access throws.
     */
    public CustomPopupWindow(Activity context, String[] items, OnShareItemClickListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_location_map, null);
        TextView tvTencent = (TextView) contentView.findViewById(R.id.tv_tecent);
        TextView tvBaidu = (TextView) contentView.findViewById(R.id.tv_baidu);
        TextView tvGaode = (TextView) contentView.findViewById(R.id.tv_gaode);
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);

        tvTencent.setText(items[0]);
        tvBaidu.setText(items[1]);
        tvGaode.setText(items[2]);
        tvCancle.setText(items[3]);
        // setupPopup runs before the click handlers are attached; that is fine because the
        // handlers can only fire once the window is shown.
        setupPopup(0, R.style.style_pop_up_window);

        tvTencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, the reverse of the list pickers; the clicked view is
                // passed so the caller can tell the options apart by its id.
                dismiss();
                if (listener != null) {
                    listener.onShareClick(v);
                }
            }
        });

        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onShareClick(v);
                }
            }
        });

        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onShareClick(v);
                }
            }
        });

        // Cancel only closes the window and calls neither listener.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Share sheet whose labels come from the layout rather than from arguments; each of the three
     * target views dismisses and then forwards the clicked view to the listener.
     */
    public CustomPopupWindow(Activity context, final OnShareItemClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_share_layout, null);
        TextView tvWeChat = (TextView) contentView.findViewById(R.id.tv_wechat);
        TextView tvQQ = (TextView) contentView.findViewById(R.id.tv_qq);
        TextView tvFriend = (TextView) contentView.findViewById(R.id.tv_friend);
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);

        setupPopup(0, R.style.style_pop_up_window);

        // The listener is final and is read when a click happens, so passing null just makes
        // clicks close the window.
        tvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onShareClick(view);
                }
            }
        });
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onShareClick(view);
                }
            }
        });
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onShareClick(view);
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public CustomPopupWindow(Activity context, String[] items, int type, boolean isScroller, final OnItemSelectListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Picks the layout by item count: more than five items use view_popwindow_layout, five or
        // fewer use view_popwindow2_layout, so 6 items give the first and 5 the second.
        if (items.length > 5) {
            contentView = inflater.inflate(R.layout.view_popwindow_layout, null);
        } else {
            contentView = inflater.inflate(R.layout.view_popwindow2_layout, null);
        }
        ListView lvParams = (ListView) contentView.findViewById(R.id.lv_pop_window);
        // Anonymous PopupAdapter subclass overriding onItemBound with an empty body, so no extra
        // per-row binding happens here.
        lvParams.setAdapter(new PopupAdapter(context, items) {
            @Override
            protected void onItemBound(View convertView, int position) {

            }
        });
        lvParams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
        setupPopup(0, R.style.style_pop_up_window);
    }


    /**
     * Picker over GradesBean rows shown through PayAdapter; the reported position indexes
     * gradesBeen.
     */
    public CustomPopupWindow(Activity context, List<GradesBean> gradesBeen, final OnItemSelectListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_popwindow_layout, null);
        ListView lvParams = (ListView) contentView.findViewById(R.id.lv_pop_window);
        lvParams.setAdapter(new PayAdapter(context, gradesBeen));
        lvParams.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
        setupPopup(0, R.style.style_pop_up_window);
    }

    // 职位报名（自定义布局，显示结算方式）
    public CustomPopupWindow(Activity context, int resource, GetIneInfoListBean dmic, final OnConfirmClickListener listener) {
        // Registration form on a caller-supplied layout that must contain every id looked up below
        // plus pop_layout, and dmic must be non-null. Each text field is set only when its source
        // string is non-empty, so otherwise the layout's own text stays.
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(resource, null);

        TextView tvPosName = (TextView) contentView.findViewById(R.id.tv_position);
        TextView tvWage = (TextView) contentView.findViewById(R.id.tv_wage);
        TextView tvCon = (TextView) contentView.findViewById(R.id.tv_conection);
        TextView tvTel = (TextView) contentView.findViewById(R.id.tv_tel);
        TextView tvPayWay = (TextView) contentView.findViewById(R.id.tv_payway);
        final EditText etPhone = (EditText) contentView.findViewById(R.id.et_phone);
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);
        TextView tvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);

        if (!TextUtils.isEmpty(dmic.positionName)) {
            tvPosName.setText(dmic.positionName);
        }
        if (!TextUtils.isEmpty(dmic.sal)) {
            // One literal salary value is shown on its own; any other value gets salUnit appended
            // directly, so sal "3000" with salUnit "X" shows "3000X".
            if ("面议".equals(dmic.sal)) {
                tvWage.setText(dmic.sal);
            } else {
                tvWage.setText(dmic.sal + dmic.salUnit);
            }
        }
        if (!TextUtils.isEmpty(dmic.xm)) {
            tvCon.setText(dmic.xm);
        }
        if (!TextUtils.isEmpty(dmic.tel)) {
            tvTel.setText(dmic.tel);
        }
        if (!TextUtils.isEmpty(dmic.accountMethodName)) {
            tvPayWay.setText(dmic.accountMethodName);
        }
        if (!TextUtils.isEmpty(dmic.phone)) {
            // Pre-fills the phone and puts the cursor after its last character, so typing appends
            // to it.
            etPhone.setText(dmic.phone);
            etPhone.setSelection(dmic.phone.length());
        }
        if (!TextUtils.isEmpty(dmic.area)) {
            tvAddress.setText(dmic.area);
        }
        setupPopup(0, R.style.style_pop_up_window);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Confirm does not dismiss: the caller gets the clicked button and the EditText, reads the
        // current phone text from it, and must call dismiss itself when done.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirmClick(view, etPhone);
                }
            }
        });
    }

    // 职位报名
    public CustomPopupWindow(Activity context, GetIneInfoListBean dmic, OnConfirmClickListener listener) {
        // Same registration form on the fixed dialog_job_registration layout, adding work date and
        // time ranges and leaving out the payment method.
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_job_registration, null);

        TextView tvPosName = (TextView) contentView.findViewById(R.id.tv_position);
        TextView tvWage = (TextView) contentView.findViewById(R.id.tv_wage);
        TextView tvCon = (TextView) contentView.findViewById(R.id.tv_conection);
        TextView tvTel = (TextView) contentView.findViewById(R.id.tv_tel);
        TextView tvDate = (TextView) contentView.findViewById(R.id.tv_date);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        final EditText etPhone = (EditText) contentView.findViewById(R.id.et_phone);
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);
        TextView tvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);

        if (!TextUtils.isEmpty(dmic.positionName)) {
            tvPosName.setText(dmic.positionName);
        }
        if (!TextUtils.isEmpty(dmic.sal)) {
            if (dmic.sal.equals("面议")) {
                tvWage.setText(dmic.sal);
            } else {
                tvWage.setText(dmic.sal + dmic.salUnit);
            }
        }
        if (!TextUtils.isEmpty(dmic.xm)) {
            tvCon.setText(dmic.xm);
        }
        if (!TextUtils.isEmpty(dmic.tel)) {
            tvTel.setText(dmic.tel);
        }
        // Only the start value is checked and the end is appended as it is, so start "A" and end
        // "B" show "A - B".
        if (!TextUtils.isEmpty(dmic.workStartDate)) {
            tvDate.setText(dmic.workStartDate + " - " + dmic.workEndDate);
        }
        if (!TextUtils.isEmpty(dmic.workStartTime)) {
            tvTime.setText(dmic.workStartTime + " - " + dmic.workEndTime);
        }
        if (!TextUtils.isEmpty(dmic.phone)) {
            etPhone.setText(dmic.phone);
            etPhone.setSelection(dmic.phone.length());
        }
        if (!TextUtils.isEmpty(dmic.area)) {
            tvAddress.setText(dmic.area);
        }
        setupPopup(0, R.style.style_pop_up_window);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirmClick(view, etPhone);
                }

            }
        });
    }

    // 培训报名
    public CustomPopupWindow(Activity context, SelectMessageListBean sel, OnConfirmClickListener listener) {
        // Training registration form: unlike the job forms, every field except the phone is set
        // unconditionally from sel, so sel must be non-null.
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_train_registration, null);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvLevel = (TextView) contentView.findViewById(R.id.tv_idcard_no);

        TextView tvCategory = (TextView) contentView.findViewById(R.id.tv_profession);
        TextView tvGrade = (TextView) contentView.findViewById(R.id.tv_grade);
        TextView tvDate = (TextView) contentView.findViewById(R.id.tv_pub_date);
        TextView tvOrgan = (TextView) contentView.findViewById(R.id.tv_organName);

        final EditText etPhone = (EditText) contentView.findViewById(R.id.et_phone);
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);
        TextView tvPeriods = (TextView) contentView.findViewById(R.id.tv_periods);
        Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        tvCategory.setText(sel.profession);
        tvGrade.setText(sel.grade);
        tvDate.setText(sel.classTime);

        tvName.setText(sel.xm);
        tvLevel.setText(sel.sfzh);

        tvOrgan.setText(sel.organName);
        if (!TextUtils.isEmpty(sel.phone)) {
            etPhone.setText(sel.phone);
            etPhone.setSelection(sel.phone.length());
        }
        tvPeriods.setText(sel.periods);

        setupPopup(0, R.style.style_pop_up_window);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // As in the job forms, confirm leaves the window open and passes the phone EditText to the
        // caller.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirmClick(view, etPhone);
                }
            }
        });
    }

    // 创建并设置popupWindow
    private void setupPopup(int mode, int animationStyle) {
        // Shared window setup that needs contentView already inflated and containing pop_layout,
        // which the touch handler looks up on every touch. The window fills its parent and is
        // focusable so it takes key and touch input. The animation style is applied only when mode
        // is 0; otherwise the platform default stays.
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        if (mode == 0) {
            setAnimationStyle(animationStyle);
        }
        ColorDrawable dw = new ColorDrawable(33000000);
        setBackgroundDrawable(dw);

        // Taps on the content view that land beyond the panel edge close the window; returning
        // true consumes every event the handler receives.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Despite its name, bottom holds pop_layout's top edge in contentView coordinates,
                // the same space as event.getY().
                int bottom = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only ACTION_UP is acted on, so a press-and-release counts once. With a panel top
                // of 800, mode 0 closes on y 100 but not on y 900; any other mode closes on y 900
                // but not on y 100.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mode == 0) {
                        if (y < bottom) {
                            // dismissListener runs before dismiss, so the caller reacts while the
                            // window is still up.
                            if (dismissListener != null) {
                                dismissListener.onDismiss();
                            }
                            dismiss();
                        }
                    } else {
                        if (y > bottom) {
                            if (dismissListener != null) {
                                dismissListener.onDismiss();
                            }
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }

    public interface OnShareItemClickListener {
        void onShareClick(View view);
    }

    /**
     * Can be set any time after construction; the touch handler reads the field on each tap, so
     * the latest listener is the one called.
     */
    public void setDismissListener(OnPopupDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Receives the confirm button and the phone EditText so the caller can read the entered
     * number.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(View view, EditText editText);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height becomes screen height minus the anchor's visible bottom,
        // so the popup spans from below the anchor to the screen bottom; heightPixels 1920 and
        // rect.bottom 400 give 1520. Earlier versions keep MATCH_PARENT, and the new height stays
        // for later shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule as the one-argument overload; xoff and yoff go to the base call
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}

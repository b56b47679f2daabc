/*
 * A full-screen popup for choosing up to five positions from a two-level list, queried with the
 * given business code. The parent list is filled once at construction, with a synthetic row at
 * index 0 that collects the current selection and shows its count. Tapping any other parent loads
 * its children on first open and caches them on that parent bean. Each child list puts the parent
 * bean itself first, and checking it clears that parent's other children, and the reverse. The
 * selection is kept in step across the row-0 child list, selectedCount, and the parallel
 * selectedNames and selectedCodes lists, which the confirm button hands to the listener before
 * dismissing.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.pritator.base.util.ToastUtils;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.PopSelectPositionBinding;
import com.pritator.mobileintegration.param.GetPositionListParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * 选择职位
 */
public class PositionPopupWindow extends PopupWindow {

    /**
     * Activity the popup was built from, used for the request's progress subscriber and for
     * toasts.
     */
    private Context context;
    /**
     * Receives names and codes on confirm; when null, confirm only dismisses.
     */
    private OnPositionSelectedListener listener;

    /**
     * Adapter of the parent list over positions; child checks notify it so the row-0 count label
     * refreshes.
     */
    private GenericAdapter adapter;

    //所有的职位
    private List<GetPositionListBean> positions = new ArrayList<>();
    /**
     * Binding of the layout passed as layoutRes; that layout must provide parentListView,
     * childListView and the click-listener variable used by the reset and confirm buttons.
     */
    private PopSelectPositionBinding binding;
    // 上一次选择的一级职位
    private int                      selectedParentIndex = -1;
    // 选择职位个数
    private int                      selectedCount       = 0;
    /**
     * Checkbox labels of selected children, index-aligned with selectedCodes in the order items
     * were checked.
     */
    private List<String>             selectedNames       = new ArrayList<>();
    private List<String>             selectedCodes       = new ArrayList<>();

    /**
     * Sent with every position query.
     */
    private String businessCode; //目前业务类型
    /**
     * The -1 passed to the first load is never used as an index, because the pCode == null branch
     * ignores position.
     */
    public PositionPopupWindow(Activity context, int layoutRes, OnPositionSelectedListener listener, String businessCode) {
        super(context);
        this.context = context;
        this.businessCode = businessCode;
        this.listener = listener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null, false);

        // The adapter shares the same positions list instance, so the additions in loadPositions
        // appear after notifyDataSetChanged; parent rows get no extra per-row binding.
        adapter = new GenericAdapter<GetPositionListBean>(context, positions, R.layout.layout_position_item, 3) {
            @Override
            protected void onItemBound(View view, int position) {
            }
        };

        binding.parentListView.setAdapter(adapter);

        setupWindow();
        bindListeners();
        loadPositions(null, -1);
    }

    /**
     * 加载职位列表
     *
     * @param pCode 父职位编码
     */
    private void loadPositions(final String pCode, final int position) {
        GetPositionListParam param = new GetPositionListParam();
        param.pCode = pCode;
        ApiManager.getInstance().queryPositionList(businessCode, param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object replyResult) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) replyResult;
                // An unsuccessful reply or null data leaves every list untouched.
                if (bean.isSuccess() && ((ReplyListResultBean) bean.data).data != null) {
                    // 加载一级
                    if (pCode == null) {
                        // Synthetic first row: its child list gathers the selected items and its
                        // label shows the count out of five, so the real parents start at index 1.
                        GetPositionListBean allBean = new GetPositionListBean();
                        allBean.pName = String.format(Locale.getDefault(), "已选(%1$d/5)", 0);
                        allBean.mChildPositionList = new ArrayList<>();

                        positions.add(0, allBean);
                        positions.addAll((Collection) ((ReplyListResultBean) bean.data).data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // position is the index that was tapped in the parent list.
                        GetPositionListBean parent = positions.get(position);
                        // The reply list itself is cached on the parent, and then the parent is
                        // inserted at its index 0; showSubPositions gets that same list, so the
                        // shown children begin with the parent as a selectable first entry, and a
                        // later tap reuses the list without a request.
                        parent.mChildPositionList = (List) ((ReplyListResultBean) bean.data).data;
                        parent.mChildPositionList.add(0, parent);
                        showSubPositions((List) ((ReplyListResultBean) bean.data).data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.show(context, "职位加载失败");
                // Lets the parent be tapped again to retry the load.
                if (pCode != null && selectedParentIndex == position) {
                    positions.get(position).mIsCheckedForParent = false;
                    selectedParentIndex = -1;
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * 展示二级职位
     *
     * @param subPositions 二级职位
     */
    private void showSubPositions(final List<GetPositionListBean> subPositions) {
        // A new adapter replaces the child list's adapter on every call; selection lives on the
        // beans in mIsSelected, so a reopened parent shows its earlier checks.
        binding.childListView.setAdapter(new GenericAdapter<GetPositionListBean>(context, subPositions, R.layout.layout_subdeposition_item, 3) {

            @Override
            protected void onItemBound(View convertView, final int position) {
                final CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.tv_select_content);
                final GetPositionListBean item = subPositions.get(position);
                // The listener is removed before setChecked, so restoring a recycled row's state
                // does not fire the callback left by the previous row.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.mIsSelected);
                // 已选列表：点击即取消选择
                if (selectedParentIndex == 0) {
                    // selectedParentIndex is read when the row binds; in row 0 the shown list is
                    // the selection itself, so deselect removes the item from it and the rebind
                    // drops the row.
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deselect(item);
                            item.mIsSelected = false;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                // 选择第一项，取消其它已选项
                                if (position == 0) {
                                    // This clearing runs before the cap test, so with five
                                    // children checked the count falls to 0 and then rises to 1
                                    // for the parent entry.
                                    for (GetPositionListBean subBean : subPositions) {
                                        if (subBean.mIsSelected) {
                                            subBean.mIsSelected = false;
                                            deselect(subBean);
                                        }
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    // 选择其它项，需要将第一项取消选择
                                    if (subPositions.get(0).mIsSelected) {
                                        // Unchecking the parent entry frees its slot before the
                                        // cap test.
                                        subPositions.get(0).mIsSelected = false;
                                        deselect(subPositions.get(0));
                                        notifyDataSetChanged();
                                    }
                                }
                                // 最大选择5个
                                if (selectedCount > 4) {
                                    // selectedCount > 4 means five are already held;
                                    // setChecked(false) re-enters this listener with isChecked
                                    // false, which leaves the item unselected.
                                    compoundButton.setChecked(false);
                                    ToastUtils.show(context, "只能选5项");
                                    return;
                                }
                                // Names come from the checkbox text and codes from item.pCode;
                                // both lists grow in the same order.
                                selectedCount++;
                                positions.get(0).pName = String.format(Locale.getDefault(), "已选(%1$d/5)", selectedCount);
                                positions.get(0).mChildPositionList.add(item);
                                selectedNames.add(compoundButton.getText().toString());
                                selectedCodes.add(item.pCode);
                            } else {
                                deselect(item);
                            }
                            // Written after the branch, so the cap's early return never marks the
                            // item selected.
                            item.mIsSelected = isChecked;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            // Count and label change only when the item really was in the row-0 list, so a second
            // deselect of the same item leaves the count alone; the name and code lists lose their
            // first equal entry either way.
            private void deselect(GetPositionListBean item) {
                if (positions.get(0).mChildPositionList.remove(item)) {
                    selectedCount--;
                    positions.get(0).pName = String.format(Locale.getDefault(), "已选(%1$d/5)", selectedCount);
                    adapter.notifyDataSetChanged();
                }
                selectedNames.remove(item.pName);
                selectedCodes.remove(item.pCode);
            }
        });
    }

    /**
     * Full size by default and closed by outside touches; showAsDropDown trims the height on newer
     * platform versions.
     */
    private void setupWindow() {
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);

        setBackgroundDrawable(new ColorDrawable(33000000));
    }

    public void bindListeners() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_reset:
                        // Guards taps that come before the first load has filled positions.
                        if (positions.isEmpty()) {
                            break;
                        }
                        // This is the row-0 selection list. The child adapter cast below is set
                        // whenever this list is non-empty, because entries only arrive through a
                        // child checkbox.
                        List<GetPositionListBean> subPositions = positions.get(0).mChildPositionList;
                        if (!subPositions.isEmpty()) {
                            for (GetPositionListBean item : subPositions) {
                                item.mIsSelected = false;
                            }
                            subPositions.clear();
                            selectedNames.clear();
                            selectedCodes.clear();
                            selectedCount = 0;
                            positions.get(0).pName = String.format(Locale.getDefault(), "已选(%1$d/5)", selectedCount);
                            adapter.notifyDataSetChanged();
                            ((GenericAdapter<GetPositionListBean>)binding.childListView.getAdapter()).notifyDataSetChanged();
                        }
                        break;
                    case R.id.btn_comfir:
                        if (listener != null) {
                            // Copies are passed, so a later reset or change does not alter what
                            // the listener holds.
                            listener.onSelected(new ArrayList<>(selectedNames), new ArrayList<>(selectedCodes));
                        }
                        // Dismisses even with no listener or an empty selection.
                        dismiss();
                        break;
                }
            }
        });

        binding.parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View convertView, final int position, long l) {
                // A repeat tap on the parent that is already open does nothing.
                if (selectedParentIndex != position) {
                    positions.get(position).mIsCheckedForParent = true;
                    if (selectedParentIndex != -1) {
                        positions.get(selectedParentIndex).mIsCheckedForParent = false;
                    }
                    adapter.notifyDataSetChanged();
                    // Set before showSubPositions because child rows read it while binding to pick
                    // click-to-remove mode for row 0.
                    selectedParentIndex = position;

                    // Children load only on first open; row 0 always has a list, so it opens the
                    // selection without a request.
                    if (positions.get(position).mChildPositionList == null) {
                        loadPositions(positions.get(position).pCode, position);
                    } else {
                        showSubPositions(positions.get(position).mChildPositionList);
                    }
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height becomes the space below the anchor; for example, a 1920
        // px tall display with the anchor's visible bottom at 400 gives 1520, so the popup ends at
        // the display bottom.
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
        // Same height rule as the one-argument overload; xoff and yoff are not part of the
        // computation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 职位选择监听
     */
    public interface OnPositionSelectedListener {
        /**
         * Both lists are copies taken at confirm, index-aligned and in the order the items were
         * checked.
         */
        void onSelected(List<String> positionNames, List<String> positionCodes);
    }
}

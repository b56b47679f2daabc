/*
 * Multi-select of up to five job positions in a parent/child pair of lists. Slot 0 of positionList
 * is a synthetic "selected" parent whose children are the picked positions. A previous selection
 * can come back through the "positionList", "position" and "positionCode" extras; otherwise
 * initData fetches the top-level parents and inserts the synthetic entry in front. Tapping a
 * parent shows its cached children or fetches them, and a fetched child list gets the parent
 * itself at index 0 as a whole-parent choice. Checking a child appends it to slot 0's children,
 * selectedNames and selectedCodes and updates the counter label. Finish returns all three; Reset
 * empties them.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.SelectPositionBinding;
import com.pritator.mobileintegration.param.GetPositionListParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectPositionActivity extends BaseActivity {

    private SelectPositionBinding binding;


    /**
     * Index 0 is the synthetic selected-positions parent once anything is loaded; later entries
     * are server parents, whose null mChildPositionList means their children have not been fetched
     * yet.
     */
    private List<GetPositionListBean> positionList;
    private List<GetPositionListBean> cachedList = new ArrayList<>();
    private List<GetPositionListBean> tempList = new ArrayList<>();

    /**
     * selectedCodes and selectedNames grow and shrink in step with each pick and are returned as
     * the "positionCode" and "position" extras.
     */
    private ArrayList<String> selectedCodes;
    private ArrayList<String> selectedNames;

    /**
     * Index of the highlighted parent, or -1 when none. The value 0 tells showSubPositions it is
     * drawing the selected-positions list.
     */
    private int selectedParentIndex = -1;
    /**
     * Number of picks made through checkboxes, restored from the incoming names count. The limit
     * check keeps it at five or fewer.
     */
    private int selectedCount = 0;

    private GenericAdapter<GetPositionListBean> positionAdapter;

    private GetPositionListBean selectedItem;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择岗位");
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_position);

        // Must run after binding is set, because it may call showSubPositions. It must also run
        // before the adapter is built, because the adapter is handed the positionList instance it
        // assigns.
        readIntentExtras();

        positionAdapter = new GenericAdapter<GetPositionListBean>(context, positionList,
                R.layout.layout_position_item, 3) {
            @Override
            protected void onItemBound(View view, int position) {

            }
        };

        selectedItem = new GetPositionListBean();

        binding.layoutPosition.parentListView.setAdapter(positionAdapter);
    }

    @Override
    public void initData() {
        // A list received through the intent already holds slot 0 and its parents, so the server
        // is queried only when nothing came in.
        if(positionList.isEmpty()) { // 如果没有选中的岗位信息
            loadPositions(null, -1);
        }
    }

    /**
     * 读取界面参数
     */
    private void readIntentExtras() {
        positionList = (List<GetPositionListBean>) getIntent().getSerializableExtra("positionList");
        selectedNames = getIntent().getStringArrayListExtra("position");
        selectedCodes = getIntent().getStringArrayListExtra("positionCode");

        // Missing extras become empty lists so later code can skip null checks.
        positionList = positionList == null ? new ArrayList<GetPositionListBean>() : positionList;
        selectedNames = selectedNames == null ? new ArrayList<String>() : selectedNames;
        selectedCodes = selectedCodes == null ? new ArrayList<String>() : selectedCodes;

        selectedCount = selectedNames.size();

        // A restored list opens on slot 0, highlighted and showing the current picks.
        if(!positionList.isEmpty()) {
            positionList.get(0).mIsCheckedForParent = true;
            selectedParentIndex = 0;

            // For each real parent, clears its highlight. It then swaps each slot-0 entry for the
            // child of that parent with equal pCode and pName, so both lists refer to one object
            // and a check change on either side shows on the other.
            for(int parentIndex = 1; parentIndex < positionList.size(); parentIndex++) {
                positionList.get(parentIndex).mIsCheckedForParent = false;

                // The loop bound is slot 0's child count. Parents with no loaded children are
                // skipped through the continue.
                for(int childIndex = 0; childIndex < positionList.get(0).mChildPositionList.size(); childIndex++) {
                    if(positionList.get(parentIndex).mChildPositionList == null || positionList
                            .get(parentIndex).mChildPositionList.isEmpty()) continue;

                    GetPositionListBean selectedItem = positionList.get(0).mChildPositionList.get(childIndex);

                    for (GetPositionListBean item : positionList.get(parentIndex).mChildPositionList) {
                        if(selectedItem.pCode.equals(item.pCode) && selectedItem.pName.equals(item
                                .pName)) {
                            positionList.get(0).mChildPositionList.remove(childIndex);
                            positionList.get(0).mChildPositionList.add(childIndex, item);
                        }
                    }
                }
            }
            showSubPositions(positionList.get(0).mChildPositionList);
        }

    }

    /**
     * 加载岗位信息
     * @param pCode 父类编码
     * @param parentIndex 所选父类
     */
    private void loadPositions(final String pCode, final int parentIndex) {
        GetPositionListParam param = new GetPositionListParam();
        // A null pCode requests the top-level parents; any other value requests that parent's
        // children.
        param.pCode = pCode;

        ApiManager.getInstance().queryPositionList(null, param,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        @SuppressWarnings("unchecked")
                        ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>
                                replyBaseResultBean =
                                (ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>) o;

                        if (replyBaseResultBean.isSuccess() && replyBaseResultBean.data.data
                                != null) {
                            // Top-level reply: the synthetic slot 0 starts as "已选(0/5)" with an
                            // empty child list, followed by the server parents.
                            if(pCode == null) {
                                GetPositionListBean getPositionListBean = new GetPositionListBean();
                                getPositionListBean.pName = String.format(Locale.getDefault(), "已选(%1$d/5)", 0);
                                getPositionListBean.mChildPositionList = new ArrayList<>();

                                positionList.add(0, getPositionListBean);
                                positionList.addAll(replyBaseResultBean.data.data);
                                positionAdapter.notifyDataSetChanged();
                            } else {
                                // Child reply: the list is cached on the parent so later taps
                                // reuse it. The parent is inserted at index 0 as the whole-parent
                                // choice that excludes its siblings.
                                GetPositionListBean bean = positionList.get(parentIndex);
                                bean.mChildPositionList = replyBaseResultBean.data.data;
                                bean.mChildPositionList.add(0, bean);

                                showSubPositions(replyBaseResultBean.data.data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Let the parent be tapped again to retry the load.
                        if (pCode != null && selectedParentIndex == parentIndex) {
                            positionList.get(parentIndex).mIsCheckedForParent = false;
                            selectedParentIndex = -1;
                            positionAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * 显示子岗位
     */
    private void showSubPositions(final List<GetPositionListBean> subPositions) {
        // Each call attaches a new adapter over the given list, which may be slot 0's own child
        // list or a parent's cached children.
        binding.layoutPosition.childListView.setAdapter(
                new GenericAdapter<GetPositionListBean>(context, subPositions,
                        R.layout.layout_subdeposition_item, 3) {
                    @Override
                    protected void onItemBound(View view, final int position) {
                        final CheckBox tvContent = (CheckBox) view.findViewById(R.id.tv_select_content);
                        final GetPositionListBean item = subPositions.get(position);

                        // The old listener is removed before setChecked so that rebinding a
                        // recycled row does not fire the previous row's handler.
                        tvContent.setOnCheckedChangeListener(null);
                        tvContent.setChecked(item.mIsSelected);

                        // Slot 0's rows only allow removal. The item leaves slot 0's child list,
                        // and the rebind drops the row.
                        if(selectedParentIndex == 0) { // 若在显示已经选中的岗位
                            tvContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    removeSelected(item);

                                    item.mIsSelected = false;
                                    notifyDataSetChanged();
                                }
                            });
                        } else {
                            tvContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // Position 0 is the whole-parent entry. Checking it clears
                                        // every checked sibling; checking a sibling clears the
                                        // whole-parent entry. Example: with A and B of parent P
                                        // picked (count 2), checking P removes both (count 0) and
                                        // then adds P (count 1).
                                        if (position == 0) {
                                            for (GetPositionListBean childItem : subPositions) {
                                                if (childItem.mIsSelected) {
                                                    childItem.mIsSelected = false;
                                                    removeSelected(childItem);
                                                }
                                            }

                                            notifyDataSetChanged();
                                        } else if (subPositions.get(0).mIsSelected) {
                                            subPositions.get(0).mIsSelected = false;
                                            removeSelected(subPositions.get(0));

                                            notifyDataSetChanged();
                                        }

                                        // More than four means five are already picked.
                                        // setChecked(false) runs this listener again on the
                                        // unchecked path, which clears mIsSelected, and the outer
                                        // call returns without adding.
                                        if (selectedCount > 4) {
                                            buttonView.setChecked(false);
                                            ToastUtils.show(context, "只能选5项");
                                            return;
                                        }

                                        selectedCount++;
                                        selectedItem.pName = buttonView.getText().toString();
                                        // After a third pick the label reads "已选(3/5)".
                                        positionList.get(0).pName = String.format(Locale.getDefault(), "已选(%1$d/5)", selectedCount);
                                        positionList.get(0).mChildPositionList.add(item);

                                        // The name comes from the checkbox text and the code from
                                        // the item, so both lists get one entry per pick.
                                        selectedNames.add(buttonView.getText().toString());
                                        selectedCodes.add(item.pCode);
                                    } else {
                                        removeSelected(item);
                                    }

                                    // mIsSelected is written only after the add or remove, so the
                                    // sibling loops above still see the earlier state.
                                    item.mIsSelected = isChecked;
                                    positionAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    /**
                     * 删除已选信息
                     * @param selectedItem 已选项
                     */
                    private void removeSelected(GetPositionListBean selectedItem) {
                        // The count and label change only if the item was actually in slot 0's
                        // list. Names and codes are removed by value, taking the first equal entry
                        // in each list.
                        if(positionList.get(0).mChildPositionList.remove(selectedItem)) {
                            selectedCount--;

                            positionList.get(0).pName = String.format(Locale.getDefault(), "已选(%1$d/5)",
                                    selectedCount);

                            positionAdapter.notifyDataSetChanged();
                        }

                        selectedNames.remove(selectedItem.pName);
                        selectedCodes.remove(selectedItem.pCode);
                    }
                });
    }

    @Override
    public void initListener() {
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_comfir: // 完成按钮
                        Intent intent = new Intent();

                        // The whole list, slot 0 included, is returned so that reopening with it
                        // restores parents, cached children and picks through readIntentExtras.
                        intent.putExtra("positionList", (Serializable) positionList);
                        intent.putStringArrayListExtra("position", selectedNames);
                        intent.putStringArrayListExtra("positionCode", selectedCodes);

                        setResult(1, intent);
                        finish();
                        break;
                    case R.id.btn_reset: // 清空按钮
                        // Nothing to reset before the parents have loaded.
                        if (positionList.isEmpty()) {
                            break;
                        }
                        List<GetPositionListBean> selectedList = positionList.get(0).mChildPositionList;

                        if(!selectedList.isEmpty()) {
                            // Picks are unchecked before the list is cleared, because the same
                            // objects also sit in their parents' child lists.
                            for(GetPositionListBean item : selectedList) {
                                item.mIsSelected = false;
                            }

                            selectedList.clear(); // 清空已选岗位信息列表
                            selectedNames.clear(); // 清空已选岗位名
                            selectedCodes.clear(); // 清空已选岗位号

                            selectedCount = 0; // 已选岗位计数置0
                            positionList.get(0).pName = String.format(Locale.getDefault(), "已选(%1$d/5)",
                                    selectedCount); // 设置已选岗位个数
                            positionAdapter.notifyDataSetChanged(); // 通知列表数据更新

                            // Whatever child list is showing rebinds its checkboxes from the
                            // now-cleared mIsSelected flags.
                            Adapter adapter = binding.layoutPosition.childListView.getAdapter(); // 获取子岗位列表的适配器
                            ((GenericAdapter)adapter).notifyDataSetChanged(); // 重置checkbox标志
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        binding.layoutPosition.parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Re-tapping the highlighted parent does nothing. The highlight moves before a
                // fetch, and onFailure rolls it back if the fetch fails.
                if(selectedParentIndex != index) {
                    positionList.get(index).mIsCheckedForParent = true;

                    if(selectedParentIndex != -1) {
                        positionList.get(selectedParentIndex).mIsCheckedForParent = false;
                    }

                    positionAdapter.notifyDataSetChanged();
                    selectedParentIndex = index;

                    // Slot 0 always has a child list, so tapping it shows the picks without a
                    // request.
                    if(positionList.get(index).mChildPositionList == null) {
                        loadPositions(positionList.get(index).pCode, index);
                    } else {
                        showSubPositions(positionList.get(index).mChildPositionList);
                    }
                }
            }
        });
    }
}

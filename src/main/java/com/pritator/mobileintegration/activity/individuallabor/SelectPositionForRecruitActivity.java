/*
 * Single-choice variant of position picking. It uses the same layout and the same lazy
 * parent/child loading, but tapping any child returns it at once with the whole list and finishes.
 * An incoming "positionList" is reused: the first parent flagged mIsCheckedForParent is
 * highlighted again and its children shown. An incoming "position" marks the child equal to it by
 * pName and pCode as checked. Unlike the multi-select screen, the list has no synthetic
 * selected-positions entry.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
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

public class SelectPositionForRecruitActivity extends BaseActivity {

    private SelectPositionBinding binding;

    private List<GetPositionListBean> positionList;
    /**
     * The previous choice from the intent, possibly null. Rows are matched to it by pName and
     * pCode, not by object identity.
     */
    private GetPositionListBean selectedPosition;
    /**
     * Index of the highlighted parent, or -1 when none.
     */
    private int selectedParentIndex = -1;

    private GenericAdapter<GetPositionListBean> positionAdapter;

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

        // Must follow setContentView, because it may call showSubPositions. It must also precede
        // the adapter, which is handed the positionList instance it assigns.
        readIntentExtras();

        positionAdapter = new GenericAdapter<GetPositionListBean>(context, positionList,
                R.layout.layout_position_item, 3) {
            @Override
            protected void onItemBound(View view, int position) {

            }
        };

        binding.layoutPosition.parentListView.setAdapter(positionAdapter);
        // The bottom buttons are hidden because a child tap returns the result directly.
        binding.layoutPosition.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // A list received through the intent already holds the parents, so the server is queried
        // only when nothing came in.
        if(positionList.isEmpty()) { // 如果没有选中的岗位信息
            loadPositions(null, -1);
        }
    }

    /**
     * 读取界面参数
     */
    private void readIntentExtras() {
        positionList = (List<GetPositionListBean>) getIntent().getSerializableExtra("positionList");
        positionList = positionList == null ? new ArrayList<GetPositionListBean>() : positionList;

        selectedPosition = (GetPositionListBean) getIntent().getSerializableExtra("position");

        // Only the first highlighted parent is restored, and its cached children are shown as they
        // are, without a fetch.
        for(int index = 0; index < positionList.size(); index++) {
            GetPositionListBean item = positionList.get(index);
            if(item.mIsCheckedForParent) {
                selectedParentIndex = index;
                showSubPositions(item.mChildPositionList);
                break;
            }
        }
    }

    /**
     * 加载岗位信息
     * @param pCode 父类编码
     * @param parentIndex 所选父类
     */
    private void loadPositions(final String pCode, final int parentIndex) {
        GetPositionListParam param = new GetPositionListParam();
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
                            // Top-level reply: parents are appended as they are, with no synthetic
                            // first entry.
                            if(pCode == null) {
                                positionList.addAll(replyBaseResultBean.data.data);
                                positionAdapter.notifyDataSetChanged();
                            } else {
                                GetPositionListBean bean = positionList.get(parentIndex);

                                // The parent is inserted at index 0 of its own children so the
                                // parent itself can be chosen. The list is cached on the parent so
                                // later taps skip the request.
                                bean.mChildPositionList = replyBaseResultBean.data.data;
                                bean.mChildPositionList.add(0, bean);

                                showSubPositions(replyBaseResultBean.data.data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Clears the pending parent so tapping it again retries the request.
                        if(pCode != null && selectedParentIndex == parentIndex) {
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
        binding.layoutPosition.childListView.setAdapter(
                new GenericAdapter<GetPositionListBean>(context, subPositions,
                        R.layout.layout_subdeposition_item, 3) {
                    @Override
                    protected void onItemBound(View view, int position) {
                        final CheckBox tvContent = (CheckBox) view.findViewById(R.id.tv_select_content);
                        final GetPositionListBean item = subPositions.get(position);

                        // 如果是已选中选项
                        boolean boChecked = selectedPosition != null && selectedPosition.pName.equals(item.pName)
                                && selectedPosition.pCode.equals(item.pCode);

                        tvContent.setChecked(boChecked);

                        // A click listener is used rather than a checked-change listener, so the
                        // setChecked above never triggers a return while rows are bound.
                        tvContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPosition = item;
                                Intent intent = new Intent();

                                // The list goes back with its highlight flag and cached children,
                                // so reopening skips the top-level fetch and lands on the same
                                // parent.
                                intent.putExtra("positionList", (Serializable) positionList);
                                intent.putExtra("position", selectedPosition);

                                setResult(1, intent);
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    public void initListener() {
        binding.layoutPosition.parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Re-tapping the highlighted parent does nothing. Otherwise the highlight moves
                // first, and a failed child fetch rolls it back in onFailure.
                if(selectedParentIndex != index) {
                    positionList.get(index).mIsCheckedForParent = true;

                    if(selectedParentIndex != -1) {
                        positionList.get(selectedParentIndex).mIsCheckedForParent = false;
                    }

                    positionAdapter.notifyDataSetChanged();
                    selectedParentIndex = index;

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

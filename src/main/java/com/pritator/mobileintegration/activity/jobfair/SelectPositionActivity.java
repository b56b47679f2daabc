/*
 * Lets the user pick a position from a two-level list: parent entries in the parent list view and
 * their child positions in the child list view. Parents come from the "positionList" extra. When
 * that extra is absent or empty, they are fetched from the server with a null parent code.
 * Children are fetched by parent code the first time a parent is selected, then cached on the
 * parent bean. The checked parent is tracked both by selectedIndex and by each bean's
 * mIsCheckedForParent flag, so the two must change together. Tapping a child returns result code 1
 * with the whole parent list and the chosen child, the same extras this activity reads on start.
 */
package com.pritator.mobileintegration.activity.jobfair;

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

/**
 * 选择职位
 */
public class SelectPositionActivity extends BaseActivity {

    private SelectPositionBinding binding;
    private GenericAdapter<GetPositionListBean> adapter;
    private List<GetPositionListBean> positions;
    /**
     * Index into positions of the checked parent; -1 means no parent is checked yet.
     */
    private int selectedIndex = -1;
    /**
     * The chosen child, seeded from the "position" extra and used to pre-check the matching child
     * checkbox.
     */
    private GetPositionListBean selectedPosition;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择职位");
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_position);
        // This must run before the adapter is built, because it replaces positions with the
        // extra's list or a new empty one, and the adapter is handed that list instance.
        readIntentExtras();
        adapter = new GenericAdapter<GetPositionListBean>(context, positions, R.layout.layout_position_item, 3) {
            @Override
            protected void onItemBound(View view, int index) {
            }
        };
        binding.layoutPosition.parentListView.setAdapter(adapter);
        binding.layoutPosition.bottomLayout.setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        positions = (List<GetPositionListBean>) getIntent().getSerializableExtra("positionList");
        // A missing extra becomes an empty list, which makes initData fetch the top-level parents.
        positions = positions == null ? new ArrayList<GetPositionListBean>() : positions;
        selectedPosition = (GetPositionListBean) getIntent().getSerializableExtra("position");
        // Restores the earlier selection: the first parent flagged as checked becomes
        // selectedIndex and its cached children are shown; any later flags are ignored.
        for (int i = 0; i < positions.size(); i++) {
            GetPositionListBean parentPosition = positions.get(i);
            if (parentPosition.mIsCheckedForParent) {
                selectedIndex = i;
                showChildPositions(parentPosition.mChildPositionList);
                break;
            }
        }
    }

    @Override
    public void initData() {
        // Fetching only when no list came in means a list passed back from an earlier pick is
        // reused as is, with its cached children.
        if (positions.isEmpty()) {
            loadPositions(null, -1);
        }
    }

    @Override
    public void initListener() {
        binding.layoutPosition.parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-tapping the checked parent does nothing, so its child list is neither rebuilt
                // nor fetched again.
                if (selectedIndex == position) return;
                positions.get(position).mIsCheckedForParent = true;
                // The old flag is cleared after the new one is set; with -1 there is no old parent
                // to clear.
                if (selectedIndex != -1) positions.get(selectedIndex).mIsCheckedForParent = false;
                adapter.notifyDataSetChanged();
                selectedIndex = position;
                // A null child list means this parent was never fetched; an empty list returned by
                // the server is cached and not fetched again.
                if (positions.get(position).mChildPositionList == null) {
                    loadPositions(positions.get(position).pCode, position);
                } else {
                    showChildPositions(positions.get(position).mChildPositionList);
                }
            }
        });
    }

    /**
     * A null parentCode loads top-level parents, and parentIndex is then unused; otherwise it
     * loads the children of the parent at parentIndex. An unsuccessful reply, null data or a
     * failure leaves the lists untouched.
     */
    private void loadPositions(final String parentCode, final int parentIndex) {
        GetPositionListParam param = new GetPositionListParam();
        param.pCode = parentCode;
        ApiManager.getInstance().queryPositionList("jobFair", param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>> replyBaseResultBean = (ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>) result;
                if (replyBaseResultBean.isSuccess()) {
                    if (replyBaseResultBean.data.data != null) {
                        // For a top-level load, append the parents, then select the first one, if
                        // any, and fetch its children.
                        if (parentCode == null) {
                            positions.addAll(replyBaseResultBean.data.data);
                            adapter.notifyDataSetChanged();
                            if (!replyBaseResultBean.data.data.isEmpty()) {
                                // Index 0 is the first new parent, because this path is only
                                // reached when positions was empty. For example, if parents A, B
                                // and C load, A is checked and a child request for A's pCode goes
                                // out with parentIndex 0.
                                loadPositions(replyBaseResultBean.data.data.get(0).pCode, 0);
                                positions.get(0).mIsCheckedForParent = true;
                                selectedIndex = 0;
                            }
                        } else {
                            // Caching on the parent lets later taps reuse these children and sends
                            // them back in the result intent.
                            positions.get(parentIndex).mChildPositionList = replyBaseResultBean.data.data;
                            showChildPositions(replyBaseResultBean.data.data);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }));
    }

    private void showChildPositions(final List<GetPositionListBean> children) {
        // Each call replaces the child list's adapter with one bound to the given list.
        binding.layoutPosition.childListView.setAdapter(new GenericAdapter<GetPositionListBean>(context, children, R.layout.layout_subdeposition_item, 3) {
            @Override
            protected void onItemBound(View view, int index) {
                final CheckBox checkBox = (CheckBox) view.findViewById(R.id.tv_select_content);
                final GetPositionListBean bean = children.get(index);
                // A child counts as chosen only when both pName and pCode match the saved
                // selection, so a same-named child with another code stays unchecked.
                checkBox.setChecked(selectedPosition != null && selectedPosition.pName.equals(bean.pName)
                        && selectedPosition.pCode.equals(bean.pCode));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = bean;
                        Intent intent = new Intent();
                        // Sending the whole parent list keeps the loaded parents, checked flags
                        // and cached children, so passing it back as "positionList" restores this
                        // screen without refetching.
                        intent.putExtra("positionList", (Serializable) positions);
                        intent.putExtra("position", selectedPosition);
                        setResult(1, intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }
}

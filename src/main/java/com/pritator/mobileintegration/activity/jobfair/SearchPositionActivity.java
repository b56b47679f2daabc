/*
 * A search screen for position keywords. The query box sits in the title bar. Each accepted query,
 * typed or picked from history, goes back to the caller under "position" with result code 2, and
 * the screen finishes. Non-empty typed queries and picked history items are stored in a
 * recent-items file through FileUtils; initData reads that file into a list where each item can be
 * deleted, and the clear button wipes the whole file. The footer is created in initTitleBar and
 * used in initData, so initData relies on initTitleBar having run first.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.FileUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.StringUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.location.BranchActivity;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.databinding.LayoutLvBottomBinding;
import com.pritator.mobileintegration.databinding.SearchBranchBinding;
import com.pritator.mobileintegration.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索职位
 */
public class SearchPositionActivity extends BaseActivity {
    private SearchBranchBinding binding;
    /**
     * An in-memory copy of the history file. Single-item deletes update both the list and the file
     * so they stay in step.
     */
    private List<String> historyList = new ArrayList<String>();
    private GenericAdapter historyAdapter;
    /**
     * The footer view is inflated in initTitleBar. It is attached below the history list only when
     * history exists at load time.
     */
    private LayoutLvBottomBinding footerBinding;
    /**
     * The keyword from the "searchPosition" extra, shown in the box when present.
     */
    private String presetSearch;//预设搜索关键字
    private ClearEditText searchEditText;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        LayoutInflater inflater = getLayoutInflater();
        View edittextView = inflater.inflate(R.layout.layout_editext, null, false);
        footerBinding = DataBindingUtil.inflate(inflater, R.layout.layout_lv_bottom, null, false);
        searchEditText = (ClearEditText) edittextView.findViewById(R.id.et_hospital);
        // presetSearch is set in initView, so the preset text appears only if initView ran before
        // this method. When it appears, the cursor is placed at the end of the text; otherwise the
        // box shows a hint instead.
        if (presetSearch != null) {
            searchEditText.setText(presetSearch);
            searchEditText.setSelection(presetSearch.length());
        } else {
            searchEditText.setHint("搜索职位");
        }
        edittextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleBar.setCustomTitle(edittextView);
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.addAction(new TitleBar.TitleBarAction("搜索") {
            @Override
            public void performAction(View view) {
                // Only a non-empty trimmed query is saved to history. Either way the untrimmed
                // text is returned, so an empty search still sets result code 2 and finishes.
                if (!StringUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    FileUtils.saveRecentItem(context, "serchpositionfile.obj", searchEditText.getText().toString().trim(), 21);
                    Intent intent = new Intent();
                    intent.putExtra("position", searchEditText.getText().toString());
                    setResult(2, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("position", searchEditText.getText().toString());
                    setResult(2, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        presetSearch = intent.getStringExtra("searchPosition");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_branch);
        // This screen reuses the branch search layout and hides its location entry.
        binding.tvMyLocation.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        historyList = FileUtils.readObjectList(context, "serchpositionfile.obj");
        // The list uses historyList directly, so removing an item by index and notifying the
        // adapter is enough to refresh the rows.
        historyAdapter = new GenericAdapter<String>(context, historyList, R.layout.layout_search_hospital_item, 3) {
            @Override
            protected void onItemBound(View itemView, final int position) {
                TextView tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
                TextView search_hosptial = (TextView) itemView.findViewById(R.id.tv_search_hospital);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定要删除该历史搜索？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Logger.debug("item为：" + historyList.get(position));
                                        // The item is removed from the file first, then from the
                                        // in-memory list by the bound position. The footer is
                                        // hidden once the last item is gone.
                                        FileUtils.removeFromObjectList(context, "serchpositionfile.obj", historyList.get(position));
                                        historyList.remove(position);
                                        historyAdapter.notifyDataSetChanged();
                                        if (historyList.isEmpty()) {
                                            footerBinding.getRoot().setVisibility(View.GONE);
                                        }
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }
                        );
                    }
                });
                search_hosptial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a history item fills the box, saves that text to the recent
                        // file again and returns it in the same way as a typed search.
                        searchEditText.setText(historyList.get(position));
                        FileUtils.saveRecentItem(context, "serchpositionfile.obj", searchEditText.getText().toString().trim(), 21);
                        Intent intent = new Intent();
                        intent.putExtra("position", searchEditText.getText().toString());
                        setResult(2, intent);
                        finish();
                    }
                });
            }
        };
        binding.lvSearchHospital.setAdapter(historyAdapter);
        // The footer is attached only when history exists at load time. Deletes later hide it but
        // never add it again.
        if (!historyList.isEmpty()) {
            binding.lvSearchHospital.addFooterView(footerBinding.getRoot());
        }
    }

    @Override
    public void initListener() {

        binding.tvMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchPositionActivity.this, BranchActivity.class);
                intent.putExtra("serchpositionfile.obj", searchEditText.getText().toString().trim());
                startActivity(intent);
            }
        });

        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is read again rather than using historyList, so the emptiness check
                // reflects what is stored now.
                List<String> storedList = FileUtils.readObjectList(context, "serchpositionfile.obj");
                if (!storedList.isEmpty()) {
                    DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定要清空历史搜索吗？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The success toast depends on the file deletion reporting
                                    // true. The list is hidden after confirmation in either case.
                                    if (FileUtils.deleteFile(context.getFilesDir() + File.separator + "serchpositionfile.obj")) {
                                        ToastUtils.show(context, "清空成功");
                                    }
                                    binding.lvSearchHospital.setVisibility(View.GONE);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }
                    );
                } else {
                    ToastUtils.show(context, "暂无搜索记录");
                }
            }
        });
    }
}

/*
 * Lets the user type a hospital name into the title bar and search, keeping past terms in the file
 * serchfile.obj through FileUtils. A search, started from the title-bar action or by tapping a
 * history row, saves the term to that file and opens SelectHospitalActivity with the term as the
 * hospital_name extra. initData reads the history list from the same file, and rows can be deleted
 * one at a time, or the whole file removed with the clear button. initTitleBar must run before
 * initData, because the row handlers use the searchInput and footerBinding that it creates.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.InputFilter;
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
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.databinding.LayoutLvBottomBinding;
import com.pritator.mobileintegration.databinding.SearchHospitalBinding;
import com.pritator.mobileintegration.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchHospitalActivity extends BaseActivity {

    private SearchHospitalBinding binding;
    private ClearEditText searchInput;
    private GenericAdapter historyAdapter;
    private LayoutLvBottomBinding footerBinding;
    /**
     * In-memory copy of the stored terms that backs historyAdapter; initData replaces it with the
     * file contents, and a single delete changes it together with the file.
     */
    private List<String> history=new ArrayList<>();


    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        LayoutInflater inflater=getLayoutInflater();
        View editText=inflater.inflate(R.layout.layout_editext,null,false);
        footerBinding=DataBindingUtil.inflate(inflater,R.layout.layout_lv_bottom,null,false);
        searchInput=(ClearEditText) editText.findViewById(R.id.et_hospital);
        // Input is limited to 15 characters.
        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(param);
        titleBar.setCustomTitle(editText);
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.addAction(new TitleBar.TitleBarAction("搜索") {
            @Override
            public void performAction(View view) {
                // The trimmed text is checked, saved and sent, so input of only whitespace counts
                // as empty and just shows a toast.
                if (!StringUtils.isEmpty( searchInput.getText().toString().trim())){
                    FileUtils.saveRecentItem(context,"serchfile.obj", searchInput.getText().toString().trim(),21);
                    Intent intent=new Intent(SearchHospitalActivity.this,SelectHospitalActivity.class);
                    intent.putExtra("hospital_name", searchInput.getText().toString().trim());
                    startActivity(intent);
                }else {
                    ToastUtils.show(context,"请输入搜索内容");
                }
            }
        });
    }

    @Override
    public void initView() {
        binding=DataBindingUtil.setContentView(this, R.layout.activity_search_hospital);

    }

    @Override
    public void initData() {
        history= FileUtils.readObjectList(context,"serchfile.obj");
        historyAdapter=new GenericAdapter<String>(context, history, R.layout.layout_search_hospital_item, 3) {
            @Override
            protected void onItemBound(View convertView, final int position) {
                TextView delete=(TextView) convertView.findViewById(R.id.tv_delete);
                TextView content=(TextView) convertView.findViewById(R.id.tv_search_hospital);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button removes the term from the file by its value and from
                        // history by the position captured at bind time, then refreshes the list.
                        DialogUtils.showTitleTwoButtonDialog(context, "",getResources().getColor(R.color.red), "确定要删除该历史搜索？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug("item为："+history.get(position));
                                FileUtils.removeFromObjectList(context, "serchfile.obj", history.get(position));
                                history.remove(position);
                                historyAdapter.notifyDataSetChanged();
                                // The footer, which initData adds only when history had items, is
                                // hidden once the last term is removed.
                                if (history.isEmpty()) {
                                    footerBinding.getRoot().setVisibility(View.GONE);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Putting the term into the input first lets this path use the same trimmed
                       // text as the search action, both for saving and for the extra.
                       searchInput.setText(history.get(position));
                        FileUtils.saveRecentItem(context,"serchfile.obj", searchInput.getText().toString().trim(),21);
                        Intent intent=new Intent(SearchHospitalActivity.this,SelectHospitalActivity.class);
                        intent.putExtra("hospital_name", searchInput.getText().toString().trim());
                        startActivity(intent);
                    }
                });
            }
        };
        binding.lvSearchHospital.setAdapter(historyAdapter);
        // The footer is added only when there is history to show.
        if (!history.isEmpty()){
            binding.lvSearchHospital.addFooterView(footerBinding.getRoot());
        }


    }

    @Override
    public void initListener() {
        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked on the file, not on the in-memory history list.
                List<String> stored=FileUtils.readObjectList(context,"serchfile.obj");
                if (!stored.isEmpty()){
                    DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定要清空历史搜索吗？", R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the whole history file; the success toast appears only when
                            // deleteFile returns true.
                            boolean isDelete=FileUtils.deleteFile(context.getFilesDir()+File.separator+"serchfile.obj");
                            if (isDelete){
                                ToastUtils.show(context,"清空成功");
                            }
                            // The list view is hidden whether or not the delete succeeded, while
                            // the history list and its adapter are left as they are.
                            binding.lvSearchHospital.setVisibility(View.GONE);
                        }

                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }else {
                    ToastUtils.show(context,"暂无搜索记录");
                }

            }
        });
    }
}

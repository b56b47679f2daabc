/*
 * A form screen for adding, editing and deleting one project experience entry of a resume.
 * initView sets the mode from the "proBean" extra. For a new entry, the bottom button checks the
 * form and calls saveWorkExp. For an existing entry, the title-bar action checks the form and
 * calls updateWorkExp, and the bottom button calls deleteWorkExp after the user confirms. The two
 * month pickers keep beginTime and endTime in order by reading each other's field. Each successful
 * server call sends its outcome to the caller through setResult, with result code 2, 3 or 1, and
 * then finishes.
 */
package com.pritator.mobileintegration.activity.jobfair;

import com.pritator.base.util.StringUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.ProExpBean;
import com.pritator.mobileintegration.databinding.ProjectAddBinding;
import com.pritator.mobileintegration.param.UpdateWorkMsgParam;
import com.pritator.mobileintegration.widget.TimePickerHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Desc: 项目经验添加、编辑页、详情页
 */

public class ProjectAddActivity extends BaseActivity {
    private ProjectAddBinding binding;
    /**
     * Each month picker is built on its first tap and then reused, so a later tap only resets the
     * date it shows before showing it.
     */
    private TimePickerView inTimePicker, leaveTimePicker;
    /**
     * The picked or loaded months, in yyyy-MM form. Null means nothing has been chosen yet. Each
     * picker's listener reads the other field to keep the start month from falling after the end
     * month.
     */
    private String beginTime, endTime;
    /**
     * The resume id from the "id" extra. It is sent only when a new entry is added.
     */
    private String resumeId;
    /**
     * The entry being edited, from the "proBean" extra, or null for a new entry. After a
     * successful add or update it is replaced by a new bean built from the values that were sent.
     */
    private ProExpBean proBean;
    /**
     * The caller's list index from the "position" extra, or -1 when the extra is absent. It goes
     * back unchanged with update and delete results so the caller can find the row.
     */
    private int position;

    /*项目经验保存*/
    private void saveWorkExp() {
        // All five fields are trimmed. The click handler has already rejected any empty field
        // before this is called.
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.name = binding.ceName.getText().toString().trim();
        param.beginTime = binding.tvBeginTime.getText().toString().trim();
        param.endTime = binding.tvEndTime.getText().toString().trim();
        param.position = binding.cePosition.getText().toString().trim();
        param.proSummary = binding.etSummary.getText().toString().trim();
        param.resumeId = resumeId;
        ApiManager.getInstance().addProjectExp(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) o;
                // On success, the server's data object is turned into a string and used as the new
                // entry's id. The full bean then goes back under "workbean" with result code 2.
                if (bean.isSuccess()) {
                    proBean = new ProExpBean();
                    proBean.endTime = param.endTime;
                    proBean.proSummary = param.proSummary;
                    proBean.beginTime = param.beginTime;
                    proBean.position = param.position;
                    proBean.resumeId = param.resumeId;
                    proBean.name = param.name;
                    proBean.id = bean.data.toString();
                    // Only the extras on this intent matter for setResult; its target class plays
                    // no part in delivering the result.
                    Intent intent = new Intent(ProjectAddActivity.this, ProjectAddActivity.class);//返回
                    intent.putExtra("workbean", proBean);
                    setResult(2, intent);
                    ToastUtils.show(context, "保存成功");
                    finish();
                } else {
                    // When the server refuses, its message is shown and the form stays open with
                    // the typed values.
                    ToastUtils.show(context, bean.message);
                }
            }

            // Nothing happens here on failure, so the form keeps what was typed.
            @Override
            public void onFailure(Throwable e) {
            }
        }));
    }

    /*项目经验编辑保存*/
    private void updateWorkExp() {
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.name = binding.ceName.getText().toString().trim();
        param.beginTime = binding.tvBeginTime.getText().toString().trim();
        param.endTime = binding.tvEndTime.getText().toString().trim();
        param.position = binding.cePosition.getText().toString().trim();
        param.proSummary = binding.etSummary.getText().toString().trim();
        // The id comes from the loaded bean. No resume id is put on the update param.
        param.id = proBean.id;
        ApiManager.getInstance().updateProjectExp(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) o;
                if (bean.isSuccess()) {
                    // The old bean is kept only so its resumeId can be copied, because the update
                    // param does not carry one.
                    ProExpBean oldBean = proBean;
                    proBean = new ProExpBean();
                    proBean.endTime = param.endTime;
                    proBean.proSummary = param.proSummary;
                    proBean.beginTime = param.beginTime;
                    proBean.position = param.position;
                    proBean.resumeId = oldBean.resumeId;
                    proBean.name = param.name;
                    proBean.id = param.id;
                    Intent intent = new Intent();
                    intent.putExtra("workbean", proBean);
                    intent.putExtra("position", position);
                    // Result code 3 returns both the edited bean and the original list position,
                    // so the caller can replace that row.
                    setResult(3, intent);
                    ToastUtils.show(context, bean.message);
                    finish();
                } else {
                    ToastUtils.show(context, bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }));
    }

    /*项目经验删除*/
    private void deleteWorkExp() {
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        // The server needs only the entry id to delete it.
        param.id = proBean.id;
        ApiManager.getInstance().deleteProjectExp(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) o;
                if (bean.isSuccess()) {
                    Intent intent = new Intent(ProjectAddActivity.this, ProjectActivity.class);
                    intent.putExtra("position", position);
                    // Result code 1 returns just the position, which tells the caller which row to
                    // drop.
                    setResult(1, intent);
                    ToastUtils.show(context, "删除成功");
                    finish();
                } else {
                    ToastUtils.show(context, bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }));

    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("项目经验");
        // The save action is added only when proBean is non-null. proBean is set in initView, so
        // the action appears only if initView has run before this method. The checks run in form
        // order and stop at the first empty field with a matching toast.
        if (proBean != null) {
            titleBar.setActionTextColor(getResources().getColor(R.color.white));
            titleBar.addAction(new TitleBar.TitleBarAction("保存") {
                @Override
                public void performAction(View view) {
                    if (TextUtils.isEmpty(binding.ceName.getText().toString().trim())) {
                        ToastUtils.show(context, "请先输入项目名称");
                    } else if (TextUtils.isEmpty(binding.cePosition.getText().toString().trim())) {
                        ToastUtils.show(context, "请先输入职位");
                    } else if (TextUtils.isEmpty(binding.tvBeginTime.getText().toString().trim())) {
                        ToastUtils.show(context, "请选择开始时间");
                    } else if (TextUtils.isEmpty(binding.tvEndTime.getText().toString().trim())) {
                        ToastUtils.show(context, "请选择结束时间");
                    } else if (TextUtils.isEmpty(binding.etSummary.getText().toString().trim())) {
                        ToastUtils.show(context, "请输入项目描述");
                    } else {
                        // These are the same checks as the bottom save button, but this path
                        // updates the existing entry instead of adding a new one.
                        updateWorkExp();
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_add);
        Intent intent = getIntent();
        // A bean present in the intent means edit mode. Its absence means a new entry.
        proBean = (ProExpBean) intent.getSerializableExtra("proBean");//是新建or修改
        resumeId = intent.getStringExtra("id");
        position = intent.getIntExtra("position", -1);
        // In edit mode the stored months are copied into beginTime and endTime, so the pickers
        // open on them and the start/end check has values to compare. The bottom button is
        // relabelled as a delete button, and the click handler detects that by its label.
        if (proBean != null) {//修改或详情
            binding.setProject(proBean);
            beginTime = proBean.beginTime;
            endTime = proBean.endTime;
            binding.btnSubmit.setBackgroundResource(R.drawable.btn_red_bg_selector);
            binding.btnSubmit.setText("删除此项目经验");
            // The counter starts from the loaded summary. For example, a 350-character summary
            // shows 350/2000字符.
            binding.tvWords.setText(proBean.proSummary.length() + "/2000字符");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        binding.etSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter follows every change, including the text becoming empty.
                binding.tvWords.setText(s.length() + "/2000字符");
                // Reaching 2000 characters only shows a toast; this code does not cut the text.
                if (s.length() >= 2000) {
                    ToastUtils.show(context, "输入的字符已满2000字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One listener serves both month fields and the bottom button, switching on the id of the
        // clicked view.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_in_time:
                        if (inTimePicker == null) {
                            Calendar startDate = Calendar.getInstance();
                            // The picker's range starts on 1 January 1950 and ends today. Calendar
                            // months are zero-based, so 0 here is January.
                            startDate.set(1950, 0, 1);
                            inTimePicker = TimePickerHelper.buildPicker(ProjectAddActivity.this, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    // The format pads the month to two digits, so joining year and
                                    // month gives a sortable number. For example, 2019-03 becomes
                                    // 201903. Against an end of 2018-12, which becomes 201812, the
                                    // pick is refused because 201903 > 201812, and beginTime keeps
                                    // its earlier value.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String pickedMonth = format.format(date);
                                    String[] timearray = pickedMonth.split("-");
                                    if (!StringUtils.isEmpty(endTime)) {
                                        String[] timearray2 = endTime.split("-");
                                        long time1 = Long.parseLong(timearray[0] + timearray[1]);
                                        long time2 = Long.parseLong(timearray2[0] + timearray2[1]);
                                        if (time1 > time2) {
                                            ToastUtils.show(context, "开始时间不能大于结束时间");
                                            return;
                                        } else {
                                            beginTime = pickedMonth;
                                        }
                                    }
                                    // This line is reached when no end month is set or the check
                                    // passed. An equal month is allowed.
                                    beginTime = pickedMonth;
                                    binding.tvBeginTime.setText(beginTime);
                                }
                            }, startDate, Calendar.getInstance(), true, true, false, false, false, false);
                        }
                        // Reopening the picker starts from the last chosen start month. For
                        // example, 2019-03 is set as year 2019, month index 2, day 1. With no
                        // start month yet, it opens on today.
                        if (beginTime != null) {
                            String[] lastTime = beginTime.split("-");
                            Calendar date = Calendar.getInstance();
                            date.set(Integer.parseInt(lastTime[0]), Integer.parseInt(lastTime[1]) - 1, 1);
                            inTimePicker.setDate(date);
                        } else {
                            inTimePicker.setDate(Calendar.getInstance());
                        }
                        inTimePicker.show();
                        break;
                    case R.id.tv_leave_time:
                        if (leaveTimePicker == null) {
                            Calendar startDate = Calendar.getInstance();
                            startDate.set(1950, 0, 1);
                            leaveTimePicker = TimePickerHelper.buildPicker(ProjectAddActivity.this, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String pickedMonth = format.format(date);
                                    String[] timearray = pickedMonth.split("-");
                                    if (!StringUtils.isEmpty(beginTime)) {
                                        String[] timearray2 = beginTime.split("-");
                                        long time1 = Long.parseLong(timearray[0] + timearray[1]);
                                        long time2 = Long.parseLong(timearray2[0] + timearray2[1]);
                                        // This mirrors the start check. An end month earlier than
                                        // the start month is refused with the same toast, and an
                                        // equal month passes.
                                        if (time1 < time2) {
                                            ToastUtils.show(context, "开始时间不能大于结束时间");
                                            return;
                                        } else {
                                            endTime = pickedMonth;
                                        }
                                    }
                                    endTime = pickedMonth;
                                    binding.tvEndTime.setText(endTime);
                                }
                            }, startDate, Calendar.getInstance(), true, true, false, false, false, false);
                        }
                        // The end picker restores its date the same way, or uses today when no end
                        // month exists.
                        if (endTime != null) {
                            String[] lastTime = endTime.split("-");
                            Calendar date = Calendar.getInstance();
                            date.set(Integer.parseInt(lastTime[0]), Integer.parseInt(lastTime[1]) - 1, 1);
                            leaveTimePicker.setDate(date);
                        } else {
                            leaveTimePicker.setDate(Calendar.getInstance());
                        }
                        leaveTimePicker.show();
                        break;
                    case R.id.btn_save:
                        // The button's label picks the action. It reads 保存 only for a new entry,
                        // because initView relabels it in edit mode.
                        if ("保存".equals(binding.btnSubmit.getText().toString().trim())) {
                            if (TextUtils.isEmpty(binding.ceName.getText().toString().trim())) {
                                ToastUtils.show(context, "请先输入项目名称");
                            } else if (TextUtils.isEmpty(binding.cePosition.getText().toString().trim())) {
                                ToastUtils.show(context, "请先输入职位");
                            } else if (TextUtils.isEmpty(binding.tvBeginTime.getText().toString().trim())) {
                                ToastUtils.show(context, "请选择开始时间");
                            } else if (TextUtils.isEmpty(binding.tvEndTime.getText().toString().trim())) {
                                ToastUtils.show(context, "请选择结束时间");
                            } else if (TextUtils.isEmpty(binding.etSummary.getText().toString().trim())) {
                                ToastUtils.show(context, "请输入项目描述");
                            } else {
                                saveWorkExp();
                            }
                        } else {//删除项目经验
                            // Deletion waits for the user to confirm. The cancel button gets no
                            // listener and only closes the dialog.
                            DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "删除此项目经验将无法恢复，确认删除吗？", R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteWorkExp();
                                        }
                                    }, null
                            );
                        }
                        break;
                }
            }
        });

        binding.ceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted. Typing the 40th
                // character (count 1) shows the warning, but a single change that inserts exactly
                // 40 characters into an empty field does not.
                if (s.length() == 40 && count != 40) {
                    ToastUtils.show(context, "项目名称已满40个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.cePosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position field uses the same 40-character warning rule as the name field.
                if (s.length() == 40 && count != 40) {
                    ToastUtils.show(context, "您的职位已满40个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}

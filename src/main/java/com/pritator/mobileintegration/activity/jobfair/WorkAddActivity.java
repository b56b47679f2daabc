/*
 * Lets the user add a new work-experience entry, or edit or delete an existing one, and reports
 * the outcome to the list screen that started it. initView reads the intent to choose the mode:
 * with a "workBean" extra the form is prefilled, the title bar gets a save action that calls
 * updateWork, and the bottom button becomes a delete button that calls deleteWork after
 * confirmation. Without that extra, the bottom button checks the form and calls addWork. The two
 * month pickers keep inTime and leaveTime as "yyyy-MM" and check each against the other. Each
 * server call that succeeds sets a result code (2 add, 3 update, 1 delete) with the entry or list
 * position, then finishes.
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
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.WorkAddBinding;
import com.pritator.mobileintegration.bean.WorkExpBean;
import com.pritator.mobileintegration.param.UpdateWorkMsgParam;
import com.pritator.mobileintegration.widget.TimePickerHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WorkAddActivity extends BaseActivity {


    private WorkAddBinding binding;
    private TimePickerView inTimePicker;
    private TimePickerView leaveTimePicker;
    /**
     * Start month of the last accepted pick as "yyyy-MM". It is null until the user picks one,
     * even in edit mode, and is used to check the leave month and to preset the start picker.
     */
    private String inTime;
    /**
     * Leave month in the same form and with the same null rule; the end field may show the present
     * label instead of this value.
     */
    private String leaveTime;
    /**
     * Entry being edited; non-null selects edit mode. After a successful add or update it is
     * replaced by a new bean built from the values sent.
     */
    private WorkExpBean workExp;
    /**
     * Resume id from the "id" extra; only addWork sends it, while updateWork takes the resume id
     * from workExp.
     */
    private String resumeId;
    /**
     * Index of the edited entry in the caller's list, from the "position" extra, or -1 when
     * absent. It is echoed back with update and delete results so the caller can find the row.
     */
    private int position;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("工作经历");
        // The save action is added only when workExp is already non-null here, which holds only
        // after initView has read the "workBean" extra.
        if (workExp!=null){
            titleBar.setActionTextColor(getResources().getColor(R.color.white));
            titleBar.addAction(new TitleBar.TitleBarAction("保存") {
                @Override
                public void performAction(View view) {
                    updateWork();
                }
            });
        }
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_add);
        workExp = (WorkExpBean) getIntent().getSerializableExtra("workBean");
        resumeId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position",-1);
        // The end field starts on the present label, so a new entry whose leave picker is never
        // opened passes the end-time check and is sent with that label as its end time.
        binding.tvEndTime.setText("至今");
        if (workExp != null) {
            binding.setWorkExp(workExp);
            // In edit mode the bottom button no longer carries the save label, and the click
            // handler uses that label to choose delete over add.
            binding.btnSave.setBackgroundResource(R.drawable.btn_red_bg_selector);
            binding.btnSave.setText("删除此工作经历");
            // Starts the counter at the stored summary length, in the same "n/2000" form the
            // summary watcher writes; for example, a 120-character summary shows 120/2000.
            binding.tvWords.setText(workExp.proSummary.length()+"/2000字符");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.etProSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites the counter with the current length on every edit; after the 15th
                // character is typed it reads 15/2000.
                if (((s.length()) >= 0)) {
                    binding.tvWords.setText((s.length() ) + "/2000字符");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows a warning once the text has 2000 or more characters; this watcher
                // never shortens the text.
                if (s.length() >= 2000) {
                    ToastUtils.show(context, "输入的字符已满2000字符");
                }

            }
        });
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_save:
                        // The mode comes from the button's current label: the save label means
                        // add, and any other label, such as the delete label set in edit mode,
                        // means delete.
                        String name = binding.btnSave.getText().toString().trim();

                        if (("保存").equals(name)) {
                            // Fields are checked in screen order and only the first empty one is
                            // reported; trimmed text is tested, so input made only of spaces
                            // counts as empty.
                            if (TextUtils.isEmpty(binding.etName.getText().toString().trim())) {
                                ToastUtils.show(context, "请输入公司名称");
                                return;
                            } else if (TextUtils.isEmpty(binding.etPosition.getText().toString().trim())) {
                                ToastUtils.show(context, "请输入您的职位");
                                return;
                            } else if (TextUtils.isEmpty(binding.tvBeginTime.getText().toString().trim())) {
                                ToastUtils.show(context, "请选择入职时间");
                                return;
                            }else if (TextUtils.isEmpty(binding.tvEndTime.getText().toString().trim())) {
                                ToastUtils.show(context, "请选择离职时间");
                                return;
                            }else if(TextUtils.isEmpty(binding.etProSummary.getText().toString().trim())){
                                ToastUtils.show(context,"请输入工作内容");
                                return;
                            }else {
                                addWork();
                            }
                        } else {
                            // Deletion runs only from the confirm button; the cancel button has no
                            // listener, so cancelling triggers nothing further here.
                            DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "删除此工作经历将无法恢复，确认删除吗？", R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteWork();
                                }
                            }, null);
                        }
                        break;
                    case R.id.tv_in_time:
                        // The picker is built on the first tap and reused; later taps only reset
                        // its date and show it again.
                        if (inTimePicker == null) {
                            Calendar startDate = Calendar.getInstance();
                            // The earliest selectable date is 1 January 1950, because Calendar.set
                            // takes a zero-based month, and the latest is the current moment.
                            startDate.set(1950, 0, 1);
                            inTimePicker = TimePickerHelper.buildPicker(WorkAddActivity.this, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    // The chosen date is cut down to year and month, e.g.
                                    // "2019-03", the form stored in inTime and shown in the field.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String inTimeItem = simpleDateFormat.format(date);
                                    String[] inTimeStr = inTimeItem.split("-");
                                    if (!StringUtils.isEmpty(leaveTime)){
                                        String[] leaveTimeStr = leaveTime.split("-");
                                        // Joining the year and the two-digit month gives a number
                                        // that sorts like the dates. A start of 2019-03 gives
                                        // 201903 and a leave of 2018-12 gives 201812, so 201903 >
                                        // 201812 rejects the start and keeps the old value.
                                        long intimeL = Long.parseLong(inTimeStr[0] + inTimeStr[1]);
                                        long leaveTimeL = Long.parseLong(leaveTimeStr[0] + leaveTimeStr[1]);
                                        if (intimeL > leaveTimeL) {
                                            ToastUtils.show(context, "入职时间不能大于离职时间");
                                            return;
                                        } else inTime = inTimeItem;

                                    }
                                    // Reached when no leave month is set yet or the check passed;
                                    // an equal start and leave month is allowed.
                                    inTime = inTimeItem;
                                    binding.tvBeginTime.setText(inTime);

                                }
                            }, startDate, Calendar.getInstance(), true, true, false, false, false, false);

                        }
                        // Reopens the picker on the last accepted month, with day 1 and the month
                        // reduced by one for Calendar's zero-based months, or on today if nothing
                        // was chosen yet.
                        if (inTime != null) {
                            String[] time = inTime.split("-");
                            Calendar c = Calendar.getInstance();
                            c.set(Integer.parseInt(time[0]), Integer.parseInt(time[1]) - 1, 1);
                            inTimePicker.setDate(c);
                        } else {
                            inTimePicker.setDate(Calendar.getInstance());
                        }
                        inTimePicker.show();
                        break;
                    case R.id.tv_leave_time:
                        if (leaveTimePicker == null) {
                            Calendar startDate = Calendar.getInstance();
                            startDate.set(1950, 0, 1);
                            leaveTimePicker = TimePickerHelper.buildPicker(WorkAddActivity.this, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String leaveTimeItem = simpleDateFormat.format(date);
                                    String[] leaveTimeStr = leaveTimeItem.split("-");
                                    if (!StringUtils.isEmpty(inTime)){
                                        String[] inTimeStr = inTime.split("-");
                                        // A leave month before the start month is rejected.
                                        long leaveTimeL = Long.parseLong(leaveTimeStr[0] + leaveTimeStr[1]);
                                        // Uses the same digit joining as the start picker: a leave
                                        // of 2020-07 gives 202007, so with a start of 2020-09
                                        // (202009) the leave month is refused, while equal months
                                        // pass.
                                        long intimeL = Long.parseLong(inTimeStr[0] + inTimeStr[1]);
                                        if (leaveTimeL < intimeL) {
                                            ToastUtils.show(context, "入职时间不能大于离职时间");
                                            return;
                                        } else leaveTime = leaveTimeItem;

                                    }
                                    // leaveTime always keeps the real month, even when the field
                                    // below shows the present label.
                                    leaveTime = leaveTimeItem;
                                    String[] timeStr = leaveTimeItem.split("-");
                                    Calendar calendar = Calendar.getInstance();
                                    // Calendar.MONTH is zero-based, so one is added to match the
                                    // one-based month text; July gives 6 + 1 = 7.
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH) + 1;
                                    Logger.debug("year:" + timeStr[0] + "；" + year + "month:" + timeStr[1] + ";" + month);
                                    // Parsing the month text makes "07" equal 7. A leave month
                                    // equal to the current year and month is shown as the present
                                    // label, and any other month is shown as picked, e.g.
                                    // "2021-11".
                                    if (timeStr[0].equals(String.valueOf(year)) && Integer.parseInt(timeStr[1]) == month){
                                        binding.tvEndTime.setText("至今");
                                    }else {
                                        binding.tvEndTime.setText(leaveTime);
                                    }

                                }
                            }, startDate, Calendar.getInstance(), true, true, false, false, false, false);

                        }
                        // Same preset as the start picker; because leaveTime keeps the real month,
                        // the picker reopens on it even while the field shows the present label.
                        if (leaveTime != null) {
                            String[] time = leaveTime.split("-");
                            Calendar c = Calendar.getInstance();
                            c.set(Integer.parseInt(time[0]), Integer.parseInt(time[1]) - 1, 1);
                            leaveTimePicker.setDate(c);
                        } else {
                            leaveTimePicker.setDate(Calendar.getInstance());
                        }
                        leaveTimePicker.show();
                        break;
                }
            }
        });
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns when the text is exactly 40 characters after an edit that did not insert
                // all 40 at once. Typing the 40th character warns, but setting or pasting a whole
                // 40-character name does not.
                if (s.length() == 40 && count != 40) {
                    ToastUtils.show(context, "公司名称已满40个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 40-character rule as the company-name field.
                if (s.length() == 40 && count != 40) {
                    ToastUtils.show(context, "职位已满40个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateWork() {
        // Sends the edited form for an existing entry. It is called only from the title-bar save
        // action, which exists only in edit mode, so workExp is non-null here.
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.name = binding.etName.getText().toString().trim();
        // Begin and end come from the displayed text, not from inTime and leaveTime, so an end
        // shown as the present label is sent as that label.
        param.beginTime = binding.tvBeginTime.getText().toString();
        param.endTime = binding.tvEndTime.getText().toString();
        param.position = binding.etPosition.getText().toString().trim();
        param.proSummary = binding.etProSummary.getText().toString().trim();
        // Both ids come from the bean that was passed in, not from the "id" extra.
        param.id = workExp.id;
        param.resumeId = workExp.resumeId;

        ApiManager.getInstance().updateWorkMsg(param, new ProgressSubscriber(context,new ResultCallback<ReplyBaseResultBean>() {
            @Override
            public void onSuccess(ReplyBaseResultBean replyBaseResultBean) {
                if (replyBaseResultBean.isSuccess()) {
                    // The returned entry is rebuilt from the values just sent, not read from the
                    // reply, so the caller's row shows exactly what the form held.
                    workExp = new WorkExpBean();
                    workExp.endTime = param.endTime;
                    workExp.proSummary = param.proSummary;
                    workExp.beginTime = param.beginTime;
                    workExp.position = param.position;
                    workExp.resumeId = param.resumeId;
                    workExp.name = param.name;
                    workExp.id = param.id;
                    Intent intent = new Intent(WorkAddActivity.this, WorkExperienceActivity.class);
                    intent.putExtra("workbean", workExp);
                    intent.putExtra("position", position);
                    // Result code 3 tells the list screen to replace the row at position with the
                    // "workbean" extra; this key is lowercase, unlike the "workBean" key read in
                    // initView.
                    setResult(3, intent);
                    ToastUtils.show(context,"保存成功");
                    finish();
                }else {
                    // When the reply reports failure, the server message is shown and the screen
                    // stays open.
                    ToastUtils.show(context,replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    private void deleteWork() {
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        // Only the entry id is sent for a delete.
        param.id = workExp.id;
        ApiManager.getInstance().deleteWorkMsg(param, new ProgressSubscriber(context,new ResultCallback<ReplyBaseResultBean>() {
            @Override
            public void onSuccess(ReplyBaseResultBean replyBaseResultBean) {
                if (replyBaseResultBean.isSuccess()) {
                    Intent intent = new Intent(WorkAddActivity.this, WorkExperienceActivity.class);
                    intent.putExtra("position", position);
                    // Result code 1 makes the list screen remove the row at position; no entry is
                    // returned.
                    setResult(1, intent);
                    ToastUtils.show(context,"删除成功");
                    finish();
                }else {
                    ToastUtils.show(context,replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));

    }

    private void addWork() {
        final UpdateWorkMsgParam updateWorkMsg = new UpdateWorkMsgParam();
        updateWorkMsg.name = binding.etName.getText().toString().trim();
        updateWorkMsg.beginTime = binding.tvBeginTime.getText().toString();
        updateWorkMsg.endTime = binding.tvEndTime.getText().toString();
        updateWorkMsg.position = binding.etPosition.getText().toString().trim();
        updateWorkMsg.proSummary = binding.etProSummary.getText().toString().trim();
        // A new entry is tied to the resume id from the "id" extra, since add mode has no workExp.
        updateWorkMsg.resumeId = resumeId;

        ApiManager.getInstance().addWorkMsg(updateWorkMsg, new ProgressSubscriber(context,new ResultCallback<ReplyBaseResultBean>() {
            @Override
            public void onSuccess(ReplyBaseResultBean replyBaseResultBean) {
                if (replyBaseResultBean.isSuccess()) {
                    workExp = new WorkExpBean();
                    workExp.endTime = updateWorkMsg.endTime;
                    workExp.proSummary = updateWorkMsg.proSummary;
                    workExp.beginTime = updateWorkMsg.beginTime;
                    workExp.position = updateWorkMsg.position;
                    workExp.resumeId = updateWorkMsg.resumeId;
                    workExp.name = updateWorkMsg.name;
                    // The new entry's id is the reply's data turned into text.
                    workExp.id = replyBaseResultBean.data.toString();
                    Intent intent = new Intent(WorkAddActivity.this, WorkExperienceActivity.class);
                    intent.putExtra("workbean", workExp);
                    // Result code 2 makes the list screen insert the entry at the top, so no
                    // position is sent.
                    setResult(2, intent);
                    ToastUtils.show(context,"保存成功");
                    finish();
                }else {
                    ToastUtils.show(context,replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));

    }
}

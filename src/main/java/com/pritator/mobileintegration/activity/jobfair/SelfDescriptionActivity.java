/*
 * Edits one of three free-text profile fields, chosen by the "title" extra: 自我描述 maps to summary,
 * 技能特长 to skill and 获奖情况 to prizes. The matching extra pre-fills the editor, and a counter shows
 * the length against a 2000-character mark. Saving rejects blank text, builds a BasicMsgBean
 * holding only the record id and that one field, and sends it through the endpoint for that title.
 * A successful reply shows the server message and finishes with result code 5. An unsuccessful one
 * shows the message and keeps the screen open.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.BasicMsgBean;
import com.pritator.mobileintegration.databinding.SelfDescriptionBinding;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * 自我描述，获奖，技能特长
 */
public class SelfDescriptionActivity extends BaseActivity {

    private SelfDescriptionBinding binding;

    private String summary;
    private String skill;
    private String prizes;
    /**
     * Decides both which extra is shown and which save method runs, by comparison against the
     * three literal titles.
     */
    private String title;
    /**
     * Id of the record being edited, copied into every save request.
     */
    private String recordId;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        // title is only set in initView, so it is null if this runs first.
        titleBar.setTitle(title);
    }

    @Override
    public void initView() {
        recordId = getIntent().getStringExtra("id");
        summary = getIntent().getStringExtra("summary");
        skill = getIntent().getStringExtra("skill");
        prizes = getIntent().getStringExtra("prize");
        title = getIntent().getStringExtra("title");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_self_description);
        // Setting the selection to the text's length puts the cursor at the end; the counter is
        // set directly here rather than through the text watcher added in initListener.
        if ("自我描述".equals(title) && summary != null){
            binding.etSummary.setText(summary);
            binding.etSummary.setSelection(summary.length());
            binding.tvWords.setText(summary.length()+"/2000字符");
        }
        if ("技能特长".equals(title) && skill != null){
            binding.etSummary.setText(skill);
            binding.etSummary.setSelection(skill.length());
            binding.tvWords.setText(skill.length()+"/2000字符");
        }
        if ("获奖情况".equals(title)&& prizes != null){
            binding.etSummary.setText(prizes);
            binding.etSummary.setSelection(prizes.length());
            binding.tvWords.setText(prizes.length()+"/2000字符");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the save button is handled; other view ids routed to this handler fall
                // through.
                switch (v.getId()) {
                    case R.id.btn_save://保存
                    {
                        // Whitespace-only input counts as empty, and the same prompt is shown
                        // whatever the title.
                        if (TextUtils.isEmpty(binding.etSummary.getText().toString().trim())){
                            ToastUtils.show(context,"请输入您的自我描述");
                            return;
                        }
                        // The titles are distinct, so at most one save runs; a title matching none
                        // of them sends nothing.
                        if ("自我描述".equals(title)){
                            saveSummary();
                        }
                        if ("获奖情况".equals(title)){
                            savePrizes();
                        }
                        if ("技能特长".equals(title)){
                            saveSkill();
                        }
                        break;
                    }
                }
            }
        });
        binding.etSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter tracks the live length, but the warning fires only when the length
                // is exactly 2000. For example, typing the 2000th character shows it, while a
                // later change that leaves the length at another value does not.
                binding.tvWords.setText(s.length()+"/2000字符");
                if (s.length() == 2000){
                    ToastUtils.show(context,"您输入的字符已超2000字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void handleEvent(EventMessage messageEvent) {
    }

    private void saveSummary(){
        BasicMsgBean basicMsgBean = new BasicMsgBean();
        // Only id and summary are set; the other fields of the new bean keep their defaults.
        basicMsgBean.id = recordId;
        basicMsgBean.summary = binding.etSummary.getText().toString().trim();
        ApiManager.getInstance().submitBasicMsg(basicMsgBean, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean)result;
                if (replyBaseResultBean.isSuccess()){
                    ToastUtils.show(context,replyBaseResultBean.message);
                    // Finishing only after a successful reply keeps the typed text on screen when
                    // the server rejects it.
                    setResult(5);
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

    private void saveSkill(){
        BasicMsgBean basicMsgBean = new BasicMsgBean();
        basicMsgBean.id = recordId;
        // Same flow as saveSummary, but only skill is filled and the bean goes to submitSkill.
        basicMsgBean.skill = binding.etSummary.getText().toString().trim();
        ApiManager.getInstance().submitSkill(basicMsgBean, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean)result;
                if (replyBaseResultBean.isSuccess()){
                    ToastUtils.show(context,replyBaseResultBean.message);
                    setResult(5);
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

    private void savePrizes(){
        BasicMsgBean basicMsgBean = new BasicMsgBean();
        basicMsgBean.id = recordId;
        // Only prizes is filled; the reply is handled as in saveSummary, finishing with code 5 on
        // success.
        basicMsgBean.prizes = binding.etSummary.getText().toString().trim();
        ApiManager.getInstance().submitPrizes(basicMsgBean, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean)result;
                if (replyBaseResultBean.isSuccess()){
                    ToastUtils.show(context,replyBaseResultBean.message);
                    setResult(5);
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

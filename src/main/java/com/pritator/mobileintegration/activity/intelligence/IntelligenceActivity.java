/*
 * A chat screen that asks a question-answering service by text or recorded voice and shows the
 * exchange as a list of ServiceQuestionModel rows. Every message, asked or answered, is saved with
 * LitePal and appended to questionModels, the list the adapter wraps. Rows from earlier sessions
 * are read back before the adapter is built. initView sends a fixed opening request as soon as the
 * screen opens. The bottom bar switches between a text field and a record button, and the record
 * side depends on the audio permission. Replies arrive in sendQuestion's subscriber, which adds
 * the answer row and scrolls to it.
 */
package com.pritator.mobileintegration.activity.intelligence;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.FileUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.AnswerQuestionsBean;
import com.pritator.mobileintegration.databinding.ActivityIntelligenceBinding;
import com.pritator.mobileintegration.database.model.ServiceProblemModel;
import com.pritator.mobileintegration.database.model.ServiceQuestionModel;
import com.pritator.mobileintegration.param.AnswerQuestionsParam;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.mobileintegration.refresh.SoftKeyboardFixer;
import com.pritator.mobileintegration.widget.voice.AudioPlayer;
import com.pritator.mobileintegration.widget.voice.RecordButton;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.crud.DataSupport;

public class IntelligenceActivity extends BaseActivity {
    private ActivityIntelligenceBinding binding;
    private TitleBar titleBar;

    /**
     * One adapter over questionModels with three row delegates: answers, text questions and voice
     * questions.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter<ServiceQuestionModel> chatAdapter;

    /**
     * 1 shows the text field and 0 shows the record button; the screen starts in text mode.
     */
    private int inputMode = 1;
    /**
     * Replaced by loadHistory; the adapter keeps whichever list is held when initView builds it.
     */
    private List<ServiceQuestionModel> questionModels = new ArrayList<>();

    /**
     * Set once in initView and sent with every request.
     */
    private String userId;

    /**
     * Only one payload is set: question for type "text", and questionVoice for any other type. The
     * question argument is still compared when choosing the row flags, and it is null for voice
     * requests.
     */
    private void sendQuestion(final String question, final String type, byte[] questionVoice) {
        AnswerQuestionsParam param = new AnswerQuestionsParam();

        param.userId = userId;
        param.type = type;
        param.intelligentCorp = "VelvaLia";

        if ("text".equals(type)) {
            param.question = question;
        } else {
            param.questionVoice = questionVoice;
        }
        // onNext passes each reply to handleResponse; onError only shows a toast, so the asked row
        // stays in the list without an answer.
        ApiManager.getInstance().submitAnswerQuestions(param, new Subscriber() {
            public void handleResponse(ReplyBaseResultBean<AnswerQuestionsBean> response) {
                if (response.isSuccess()) {
                    ServiceQuestionModel model;
                    // Reply rows get true as the second flag. The third is true for the opening
                    // request or when the reply carries newsNodeList. The fourth is true for
                    // replies to voice questions.
                    if ("智能客服引导".equals(question) || response.data.newsNodeList != null) {
                        model = new ServiceQuestionModel(response.data, true, true, false);
                    } else {
                        if ("text".equals(type)) {
                            model = new ServiceQuestionModel(response.data, true, false, false);
                        } else {
                            model = new ServiceQuestionModel(response.data, true, false, true);
                        }
                    }
                    // Saved before it is shown, so the row is in the database for the next
                    // loadHistory.
                    model.save();
                    questionModels.add(model);
                    chatAdapter.notifyDataSetChanged();
                    // The scroll is posted rather than run at once so it comes after the current
                    // message, once the list holds the new row; size() - 1 is the row just added.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            binding.contentList.scrollToPosition(questionModels.size() - 1);
                        }
                    });
                } else {
                    // The server's message is shown and no row is added.
                    ToastUtils.show(context, response.message);
                }
            }

            @Override
            public void onCompleted() {
                Logger.debug("到这里来1");
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug("到这里来2");
                ToastUtils.show(context, "网络连接错误");
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ReplyBaseResultBean) o);
            }
        });


    }

    private void loadHistory() {
        // Reads every saved row; rows flagged hasVagueMsg also load their ServiceProblemModel
        // children whose servicequestionmodel_id column matches the row's id.
        questionModels = DataSupport.findAll(ServiceQuestionModel.class);
        for (ServiceQuestionModel model : questionModels) {
            if (model.hasVagueMsg) {
                model.vagueMsgs = DataSupport.where("servicequestionmodel_id = ?", model.getId() + "").find(ServiceProblemModel.class);
            }
        }
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("智能12333");

        this.titleBar = titleBar;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down above the send bar, for example on the message list, hides the keyboard;
        // the event is still passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ev.getY() < binding.sendLayout.getTop()) {
                hideInputMethod(binding.getRoot());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligence);
        SoftKeyboardFixer.assist(this);
        // false is passed here; dispatchTouchEvent hides the keyboard itself.
        setTouchToHideInput(false);

        // Must run before the adapter is created, since loadHistory replaces questionModels and
        // the adapter keeps the list it is given.
        loadHistory();
        chatAdapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter<>(this, questionModels);
        // Tapping an option in an answer adds a text row with its title, then sends the option's
        // id, as text, as the question.
        chatAdapter.addItemViewDelegate(new AnswerItemDelegate(context, new AnswerItemDelegate.OnQuestionClickListener() {
            @Override
            public void onItemSelected(String title, int id) {
                ServiceQuestionModel model = new ServiceQuestionModel(title, false, false, false);
                model.save();
                questionModels.add(model);
                chatAdapter.notifyDataSetChanged();
                sendQuestion(id + "", "text", null);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding.contentList.scrollToPosition(questionModels.size() - 1);
                    }
                });
            }
        }));
        chatAdapter.addItemViewDelegate(new QuestionItemDelegate());
        chatAdapter.addItemViewDelegate(new VoiceQuestionItemDelegate());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        Logger.debug("mQuestionModels.size:" + questionModels.size());
        // With earlier messages the list stacks from the end, so it opens on the latest one.
        if (questionModels.size() != 0) {
            manager.setStackFromEnd(true);
        }
        binding.contentList.setLayoutManager(manager);
        binding.contentList.setAdapter(chatAdapter);

        // nextInt(22) gives 0 to 21, so userId is a string from "5" to "26"; for a draw of 3 the
        // int sum 8 is formed before the string append, giving "8".
        userId = new Random().nextInt(22) + 5 + "";
        Logger.debug("引导语存值" + PrefsUtils.getString(context, "isIntelligence"));
        // Runs on every open; handleResponse compares this same text to flag the reply.
        sendQuestion("智能客服引导", "text", null);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // A finished recording becomes a voice row holding the file path, with its length in
        // weight; it is saved and shown, and then the file's bytes are sent as a voice question.
        binding.recordButton.setAudioFinishRecorderListener(new RecordButton.OnRecordFinishListener() {
            @Override
            public void onRecordFinished(float seconds, String filePath) {
                Logger.debug("filePath" + filePath);
                ServiceQuestionModel model = new ServiceQuestionModel(filePath, false, false, true);
                model.weight = seconds;
                model.save();
                questionModels.add(model);
                chatAdapter.notifyDataSetChanged();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding.contentList.scrollToPosition(questionModels.size() - 1);
                    }
                });
                byte[] newFile = FileUtils.readBytes(filePath);

                sendQuestion(null, "voice", newFile);
            }
        });
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_send:
                        // Trimmed text; blank input only shows a hint.
                        String question = binding.contentEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(question)) {
                            ToastUtils.show(context, "请输入您想问的问题");
                        } else {
                            ServiceQuestionModel model = new ServiceQuestionModel(question, false, false, false);
                            model.save();
                            questionModels.add(model);
                            chatAdapter.notifyDataSetChanged();
                            sendQuestion(question, "text", null);

                            // Cleared after the send so the field is empty for the next question.
                            binding.contentEdit.getText().clear();
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.contentList.scrollToPosition(questionModels.size() - 1);
                                }
                            });
                        }
                        break;
                    case R.id.tv_type:
                        // From record mode back to text: voice icon, text field shown, send button
                        // clickable again.
                        if (inputMode == 0) {
                            inputMode = 1;
                            binding.rightText.setBackground(getResources().getDrawable(R.drawable.ic_voice));
                            binding.recordButton.setVisibility(View.GONE);
                            binding.contentEdit.setVisibility(View.VISIBLE);
                            binding.leftText.setClickable(true);
                            binding.leftText.setBackground(getResources().getDrawable(R.drawable.btn_blue_send_bg_selector));
                        } else if (inputMode == 1) {
                            // Request code 2 ties this call to onRequestPermissionsResult; when
                            // the call returns true the switch to record mode happens now,
                            // otherwise only once the permission is granted there.
                            if (PermissionUtils.requestPermissions(IntelligenceActivity.this, PermissionUtils.audioPermissions, 2)) {
                                showKeyboardInput();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released with the screen; onPause and onResume pause and resume the same shared player.
        AudioPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.pause();
    }

    /**
     * Switches to record mode: keyboard icon, record button shown, text field hidden, keyboard
     * closed, and the send button unclickable with a gray background.
     */
    private void showKeyboardInput() {
        inputMode = 0;
        binding.rightText.setBackground(getResources().getDrawable(R.drawable.ic_keybored));
        binding.recordButton.setVisibility(View.VISIBLE);
        binding.contentEdit.setVisibility(View.GONE);

        hideInputMethod(binding.contentEdit);

        binding.leftText.setClickable(false);
        binding.leftText.setBackground(getResources().getDrawable(R.drawable.ic_gray_send));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the storage request: denial shows a toast and closes the screen, and a grant
        // re-reads history and notifies the adapter. Code 2 is the audio request made from the
        // type button.
        switch (requestCode) {
            case 1:
                if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
                    loadHistory();
                    chatAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(this, "请到设置 - 应用权限管理打开手机存储权限");
                    finish();
                }
                break;
            case 2:
                if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
                    showKeyboardInput();
                } else {
                    ToastUtils.show(this, "请到设置 - 应用权限管理打开录音权限");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayer.resume();
    }
}

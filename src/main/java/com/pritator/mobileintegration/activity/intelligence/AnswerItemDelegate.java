/*
 * Renders one answer bubble of the intelligent customer-service chat for the recyclerview
 * multi-type adapter. It handles models whose isBrief flag is set. convert fills the answer text
 * and turns every occurrence of the hotline string into an underlined tap-to-dial link. When the
 * model carries vague matches, it also shows a tip, a list of candidate questions and an optional
 * phone line. Tapping a candidate calls back through OnQuestionClickListener with its text and
 * 1-based position, while the phone views open the dialer through the stored Context.
 */
package com.pritator.mobileintegration.activity.intelligence;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.database.model.ServiceQuestionModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 智能客服 回答的数据适配器
 */
public class AnswerItemDelegate implements ItemViewDelegate<ServiceQuestionModel> {

    /**
     * Used only to start the dialer from the phone and hotline click handlers. Those intents add
     * FLAG_ACTIVITY_NEW_TASK so that startActivity is also accepted from a non-Activity context.
     */
    private Context context;
    /**
     * Receives the candidate question the user tapped. It is invoked without a null check, so a
     * listener must be supplied.
     */
    private OnQuestionClickListener listener;

    public AnswerItemDelegate(Context context, OnQuestionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Callback for a picked candidate question. question is its content text and inputFlag is its
     * 1-based position in vagueMsgs, so the third row sends 3.
     */
    interface OnQuestionClickListener {
        void onItemSelected(String question, int inputFlag);
    }

    @Override

    public int getItemViewLayoutId() {
        return R.layout.layout_intelligence_answer;
    }

    /**
     * Claims every model with isBrief set. The text and voice question delegates claim only models
     * with isBrief cleared, split by answerable, so the three delegates divide models without
     * overlap.
     */
    @Override
    public boolean isForViewType(ServiceQuestionModel erpQuestion, int i) {
        return erpQuestion.isBrief;
    }

    /**
     * Binds a possibly recycled row in a fixed order: answer text, then hotline links, then the
     * vague-match section. That last section's branches may overwrite tv_answer again with plain
     * text, dropping the links added before.
     */
    @Override
    public void convert(ViewHolder holder, final ServiceQuestionModel model, final int position) {
        final TextView tv_answer = (TextView) holder.getView(R.id.title_answer);
        final TextView tv_tip = (TextView) holder.getView(R.id.tv_tip);
        final ListView lv_question = (ListView) holder.getView(R.id.lv_question);
        final LinearLayout ll_question = (LinearLayout) holder.getView(R.id.ll_question);
        final TextView tv_phone_tip = (TextView) holder.getView(R.id.tv_phone_tip);
        final TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        holder.setText(R.id.tv_time, model.sessionId);
        // The user's question is echoed above the brief when the model is answerable or its score
        // is exactly 0.0. Any other score shows the brief alone.
        if (model.answerable || 0.0 == model.score) {
            tv_answer.setText("您的问题是：" + model.questionMsg + "\n\n" +
                    model.brief);
        } else {
            tv_answer.setText(model.brief);
        }

        // Runs on the combined text just set, so a hotline number inside either the echoed
        // question or the brief becomes clickable. With a null brief it is skipped and the text
        // stays plain.
        if (model.brief != null) {
            highlightHotline(tv_answer.getText().toString(), tv_answer);
        }

        // vagueMsgs must be non-null. An empty list hides the whole candidate section, including
        // tip and phone views that a recycled row may have shown before.
        if (model.vagueMsgs.isEmpty()) {
            setViewsVisibility(tv_tip, lv_question, tv_phone_tip, tv_phone, View.GONE);
            ll_question.setVisibility(View.GONE);
        } else {
            setViewsVisibility(tv_tip, lv_question, tv_phone_tip, tv_phone, View.VISIBLE);
            // 如果问题查询不到了，显示列表
            ll_question.setVisibility(View.VISIBLE);
            if (model.isRich) {
                // Rich prompts split on a double full-width colon. The text before the last "：："
                // becomes the answer and the text after the first one becomes the tip, e.g. "A：：B"
                // gives answer "A" and tip "B".
                if (model.promptVagueMsg.contains("：：")) {
                    String answer = model.promptVagueMsg.substring(0, model.promptVagueMsg.lastIndexOf("：："));
                    String tip = model.promptVagueMsg.substring(model.promptVagueMsg.indexOf("：：") + 2, model.promptVagueMsg.length());
                    tv_answer.setText(answer);
                    tv_tip.setText(tip);
                } else if (model.promptVagueMsg.contains("：")) {
                    // The cut point is the last "。" before the last "：". The answer keeps
                    // everything up to and including that full stop, and the tip runs from just
                    // after it through the colon: "请核对。相关问题如下：" gives answer "请核对。" and tip
                    // "相关问题如下：". With no full stop before the colon, lastIndexOf returns -1, so
                    // the answer is empty and the tip starts at index 0. A prompt with neither
                    // colon form leaves both views unchanged.
                    String answer = model.promptVagueMsg.substring(0, model.promptVagueMsg.lastIndexOf("。", model.promptVagueMsg.lastIndexOf("：")) + 1);
                    String tip = model.promptVagueMsg.substring(model.promptVagueMsg.lastIndexOf("。", model.promptVagueMsg.lastIndexOf("：")) + 1, model.promptVagueMsg.lastIndexOf("：") + 1);
                    tv_answer.setText(answer);
                    tv_tip.setText(tip);
                }
            } else {
                // Without a brief, the answer shows only the echoed question and the tip falls
                // back to a fixed prompt. Otherwise the server prompt itself is shown as the tip.
                if (model.brief == null) {
                    tv_answer.setText("您的问题是：" + model.questionMsg);
                    tv_tip.setText("您可能关注下列相关热点问题，请点击或输入相应的序号：");

                } else {
                    tv_tip.setText(model.promptVagueMsg);
                }
            }

            // The row may be recycled, so old candidate views are removed first. Without this,
            // each rebind would append another full copy of the list.
            ll_question.removeAllViews();
            for (int i = 0; i < model.vagueMsgs.size(); i++) {
                // Each candidate gets its own TextView inflated from item_vaguelist_layout and
                // appended in list order.
                TextView tv = (TextView) LayoutInflater.from(ll_question.getContext()).inflate(R.layout.item_vaguelist_layout, null, false);
                tv.setText(model.vagueMsgs.get(i).content);
                ll_question.addView(tv);
                // The loop index is copied to a final local so each click handler reports its own
                // row. inputFlag is 1-based, so the first candidate sends 1.
                final int index = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemSelected(model.vagueMsgs.get(index).content, index + 1);
                    }
                });
            }

            // endVagueMsg splits into a tip before the last "：" and a number after the first one,
            // e.g. "电话：123" gives tip "电话" and number "123". A null or colon-free value hides both
            // phone views, overriding the VISIBLE set above.
            if (model.endVagueMsg != null && model.endVagueMsg.contains("：")) {
                if (model.endVagueMsg.contains("：")) {
                    String phoneNum = model.endVagueMsg.substring(model.endVagueMsg.indexOf("：") + 1, model.endVagueMsg.length());
                    String tip = model.endVagueMsg.substring(0, model.endVagueMsg.lastIndexOf("："));
                    tv_phone_tip.setText(tip);
                    tv_phone.setText(phoneNum);
                    tv_phone_tip.setVisibility(View.VISIBLE);
                    tv_phone.setVisibility(View.VISIBLE);
                }
            } else {
                tv_phone_tip.setVisibility(View.GONE);
                tv_phone.setVisibility(View.GONE);
            }

            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read from tv_phone at click time and trimmed. ACTION_DIAL only
                    // opens the dialer with it filled in; it does not place the call.
                    Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tv_phone.getText().toString().trim(), null));
                    call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(call);
                }
            });

            // Maps a list row back to vagueMsgs by position and reports it 1-based, the same
            // contract as the inline candidate views.
            lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onItemSelected(model.vagueMsgs.get(position).content, position
                            + 1);
                }
            });

        }
    }

    /**
     * Applies one visibility to the tip, the list and both phone views together. The candidate
     * container ll_question is set separately by the caller.
     */
    private void setViewsVisibility(TextView tv_tip, ListView lv_question, TextView tv_phone_tip, TextView tv_phone, int visibility) {
        tv_tip.setVisibility(visibility);
        lv_question.setVisibility(visibility);
        tv_phone_tip.setVisibility(visibility);
        tv_phone.setVisibility(visibility);
    }

    /**
     * Rebuilds tv_answer's text as a SpannableStringBuilder with an underline and a click span
     * over each hotline occurrence. It then installs LinkMovementMethod so those spans receive
     * taps.
     */
    private void highlightHotline(String text, TextView tv_answer) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        String hotline = "12333";
        // Matches are found left to right without overlap. For "12333 or 12333" the first search
        // returns 0, the advance at the loop end resumes at 5 and finds 9, and the next search
        // returns -1, ending the loop.
        int index = text.indexOf(hotline);
        while (index != -1) {
            // 添加下划线的行为
            builder.setSpan(new UnderlineSpan(), index, index + hotline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 添加点击事件行为
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline));
                    call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(call);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the color is set and super is not called, so ClickableSpan's default
                    // link styling is not applied. The underline comes from the separate
                    // UnderlineSpan.
                    ds.setColor(0xFFFFEA00);
                }
            }, index, index + hotline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += hotline.length();
            index = text.indexOf(hotline, index);
        }

        // 设置点击事件生效
        tv_answer.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置文本
        tv_answer.setText(builder);

    }
}

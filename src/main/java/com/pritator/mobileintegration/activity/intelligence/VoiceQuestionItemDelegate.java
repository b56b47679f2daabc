/*
 * Binds a voice question bubble for models with isBrief cleared and answerable set. Here
 * questionMsg is handed to AudioPlayer as the audio source and weight is shown as its length.
 * Tapping the bubble starts playback and a frame animation, and the completion callback replaces
 * the animation with a static frame.
 */
package com.pritator.mobileintegration.activity.intelligence;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.database.model.ServiceQuestionModel;
import com.pritator.mobileintegration.widget.voice.AudioPlayer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 智能客服 语音提问的数据适配器
 */
public class VoiceQuestionItemDelegate implements ItemViewDelegate<ServiceQuestionModel> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_voice_question;
    }

    @Override
    public boolean isForViewType(ServiceQuestionModel erpQuestion, int i) {
        return !erpQuestion.isBrief && erpQuestion.answerable;
    }

    @Override
    public void convert(final ViewHolder holder, final ServiceQuestionModel model, final int position) {
        // weight is rounded to the nearest whole number and followed by a double quote, so 3.6
        // shows as 4".
        holder.setText(R.id.recorder_time, Math.round(model.weight)
                + "\"");

        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation view is looked up through the holder at click time. Its completion
                // listener is registered before the animation starts, so it can later swap out the
                // running background.
                final View animView = holder.getView(R.id.id_recorder_anim);
                AudioPlayer.play(model.questionMsg, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animView.setBackgroundResource(R.drawable.voice_anim5);
                    }
                });

                animView.setBackgroundResource(R.drawable.play);
                // The play drawable must be an AnimationDrawable for this cast. Its frames run
                // until the completion callback sets voice_anim5 as the background.
                AnimationDrawable animationDrawable = (AnimationDrawable) animView.getBackground();
                animationDrawable.start();
            }
        });
    }
}

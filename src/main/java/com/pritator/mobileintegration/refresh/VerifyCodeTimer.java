package com.pritator.mobileintegration.refresh;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * Description: 获取验证码倒计时Timer
 */
public class VerifyCodeTimer extends CountDownTimer {
    private Context context;
    private TextView textView;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     */
    public VerifyCodeTimer(Context context, TextView textView, long millisInFuture) {
        // Ticks once per second. onTick shows whole seconds by integer division, e.g. 59999 ms
        // shows 59秒.
        super(millisInFuture, 1000);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        // The view becomes clickable again only here, at the end of the countdown.
        textView.setText(R.string.get_verification_code);
        textView.setClickable(true);
        textView.setTextColor(context.getResources().getColor(R.color.c_blue_01));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "秒");
        textView.setTextColor(context.getResources().getColor(R.color.c_black_01));
    }
}

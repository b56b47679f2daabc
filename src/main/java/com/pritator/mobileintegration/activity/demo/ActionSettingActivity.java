/*
 * Lets the user choose which liveness actions are checked and in what order, and saves the choices
 * to preferences. initData turns each stored action code back into a checked box. The two order
 * boxes uncheck each other. The confirm button writes every box back as its code or -1, plus one
 * action_way value, and then closes the screen.
 */
package com.pritator.mobileintegration.activity.demo;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.CompoundButton;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.ActivityActionSettingBinding;

/**
 * 活体动作设置：选中的动作以它的动作码保存（点头2、摇头1、眨眼0、张嘴3，未选为-1），
 * action_way为0固定动作、1按顺序、2随机，刷脸登录和人脸认证的活体检测按此取动作。
 */
public class ActionSettingActivity extends BaseActivity {

    private ActivityActionSettingBinding binding;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("动作设置");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_action_setting);
    }

    @Override
    public void initData() {
        // A box is checked only when its stored string equals that action's own code; -1, any
        // other value or a missing key leaves it unchecked.
        binding.cbTaitou.setChecked("2".equals(PrefsUtils.getString(context, "head_up_down")));
        binding.cbYaotou.setChecked("1".equals(PrefsUtils.getString(context, "head_right_left")));
        binding.cbEye.setChecked("0".equals(PrefsUtils.getString(context, "eye")));
        binding.cbMouth.setChecked("3".equals(PrefsUtils.getString(context, "mouth")));
        // A way of 1 checks the order box and 2 checks the random box; 0 or any other value leaves
        // both unchecked, which is the fixed mode.
        int actionWay = PrefsUtils.getInt(context, "action_way");
        binding.cbShunxu.setChecked(actionWay == 1);
        binding.cbSuiji.setChecked(actionWay == 2);
    }

    @Override
    public void initListener() {
        // 顺序和随机只能选一个，都不选时为固定动作
        binding.cbShunxu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking a box clears the other one; unchecking does nothing, so both boxes
                // may end up unchecked.
                if (isChecked) {
                    binding.cbSuiji.setChecked(false);
                }
            }
        });
        binding.cbSuiji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.cbShunxu.setChecked(false);
                }
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four actions are written on every confirm, so a box unchecked here
                // overwrites an earlier choice with -1.
                PrefsUtils.putString(context, "head_up_down", binding.cbTaitou.isChecked() ? "2" : "-1");
                PrefsUtils.putString(context, "head_right_left", binding.cbYaotou.isChecked() ? "1" : "-1");
                PrefsUtils.putString(context, "eye", binding.cbEye.isChecked() ? "0" : "-1");
                PrefsUtils.putString(context, "mouth", binding.cbMouth.isChecked() ? "3" : "-1");
                // The order box is tested first, so it wins if both are checked. Order alone gives
                // 1, random alone gives 2 and neither gives 0.
                PrefsUtils.putInt(context, "action_way", binding.cbShunxu.isChecked() ? 1 : binding.cbSuiji.isChecked() ? 2 : 0);
                ToastUtils.show(context, "设置成功");
                finish();
            }
        });
    }
}

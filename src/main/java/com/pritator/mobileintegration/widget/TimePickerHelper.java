/*
 * Builds date and time pickers from the pickerview library with one shared look: blue submit and
 * centre text, white backgrounds, Chinese cancel and confirm labels, and wheels that do not wrap.
 * The six flags choose which of the year, month, day, hour, minute and second columns appear, in
 * that order. The shorter overload passes no range, so the picker keeps the library's default date
 * range.
 */
package com.pritator.mobileintegration.widget;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;
import com.pritator.mobileintegration.R;

import java.util.Calendar;

public class TimePickerHelper {

    /**
     * Six flags fill the setType array in the column order year to second.
     */
    public static TimePickerView buildPicker(Context context, TimePickerView.OnTimeSelectListener timeSelectListener,
                                     Calendar startData, Calendar endData, boolean type1,
                                     boolean type2, boolean type3, boolean type4, boolean type5, boolean type6) {

        TimePickerView.Builder builder = new TimePickerView.Builder(context, timeSelectListener)
                .setType(new boolean[]{type1, type2, type3, type4, type5, type6})// 年月日时分秒 的显示与否
                .setCancelText("取消")// 取消按钮文字
                .setSubmitText("确定")// 确认按钮文字
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(context.getResources().getColor(R.color.c_blue_01))
                .setCancelColor(context.getResources().getColor(R.color.c_black_03))
                .setTextColorCenter(context.getResources().getColor(R.color.c_blue_01))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setBgColor(context.getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);

        // A range is set only when both calendars are given; if either one is null, neither bound
        // is applied.
        if (startData != null && endData != null) {
            builder.setRangDate(startData, endData);// 起始终止年月日设定
        }

        // Each call builds a new picker, and the chosen time is passed to timeSelectListener.
        return builder.build();
    }

    /**
     *
     * @param type1 年
     * @param type2 月
     * @param type3 日
     * @param type4 时
     * @param type5 分
     * @param type6 秒
     */
    public static TimePickerView buildPicker(Context context, TimePickerView.OnTimeSelectListener timeSelectListener,
                                     boolean type1, boolean type2, boolean type3, boolean type4, boolean type5, boolean type6) {
        return buildPicker(context, timeSelectListener, null, null, type1, type2, type3, type4, type5, type6);
    }
}

package com.pritator.base;

import com.pritator.base.event.EventMessage;

/**
 * 视图接口
 *
 */
public interface BaseView {
    /**
     * 处理事件
     *
     * @param message
     */
    void handleEvent(EventMessage message);

    /**
     * 初始化控件
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 设置监听器
     */
    void initListener();
}

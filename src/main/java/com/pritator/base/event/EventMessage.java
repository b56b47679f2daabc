/*
 * Plain carrier for bus events: what identifies the event, and each constructor fills at most one
 * of str or obj, leaving the other null.
 */
package com.pritator.base.event;

/**
 * 事件消息，通过EventBus发送。what 区分事件，str 或 obj 携带数据
 */
public class EventMessage {

    /**
     * 事件代码
     */
    public int what;

    /**
     * 字符串数据（用字符串构造时）
     */
    public String str;

    /**
     * 其他数据，可为null
     */
    public Object obj;

    public EventMessage(int what) {
        this.what = what;
    }

    public EventMessage(int what, String str) {
        this.what = what;
        this.str = str;
    }

    public EventMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}

package com.pritator.base.event;

/**
 * 事件消息，通过EventBus发送。what 区分事件，obj 携带数据
 */
public class EventMessage {

    /**
     * 事件代码
     */
    public int what;

    /**
     * 事件数据，可为null
     */
    public Object obj;

    public EventMessage(int what) {
        this(what, null);
    }

    public EventMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}

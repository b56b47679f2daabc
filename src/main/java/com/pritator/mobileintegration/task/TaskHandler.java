/*
 * Runs LoopTask objects on the main thread through one shared Handler, using the message's what
 * value as the task key.
 */
package com.pritator.mobileintegration.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程执行 LoopTask：立即执行一次，isLoop() 时每隔 getLoopInterval() 再执行。
 * 同一编号的任务再次 schedule 时重新开始，不会叠加执行
 */
public class TaskHandler extends Handler {

    private static TaskHandler instance;

    private TaskHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized TaskHandler getInstance() {
        if (instance == null) {
            instance = new TaskHandler();
        }
        return instance;
    }

    /**
     * @param what 任务编号
     */
    public void schedule(int what, LoopTask task) {
        // Removing pending messages first drops any queued repeat. Scheduling key 5 twice
        // therefore leaves a single chain running.
        removeMessages(what);
        sendMessage(obtainMessage(what, task));
    }

    @Override
    public void handleMessage(Message msg) {
        LoopTask task = (LoopTask) msg.obj;
        task.run();
        if (task.isLoop()) {
            // Each run posts the next one, so the interval counts from the end of run. A task
            // stops repeating as soon as isLoop returns false.
            sendMessageDelayed(obtainMessage(msg.what, task), task.getLoopInterval());
        }
    }
}

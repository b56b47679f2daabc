package com.pritator.mobileintegration.task;

/**
 * @Description: 循环任务
 */
public abstract class LoopTask {

    private boolean mIsLoop;

    private long mLoopInterval;

    /**
     * With this constructor isLoop stays false and the interval stays 0.
     */
    public LoopTask() {
    }

    public LoopTask(long interval) {
        mIsLoop = true;
        // Only this constructor turns looping on. A negative interval is made positive, e.g. -500
        // becomes 500.
        mLoopInterval = Math.abs(interval);
    }

    /**
     * 获取循环间隔
     */
    public long getLoopInterval() {
        return mLoopInterval;
    }

    public boolean isLoop() {
        return mIsLoop;
    }

    /**
     * Override this method to implement desired task in the same manner as
     * {@link java.lang.Runnable#run() Runnable.run()}
     */
    public abstract void run();
}

/*
 * Base for animated loading drawables. A subclass supplies its ValueAnimators through
 * createAnimators and paints each frame in drawContent with a shared anti-aliased white fill
 * paint. start creates the animators once, attaches any listeners registered with
 * putUpdateListener, and starts them. stop ends the running ones and strips their listeners.
 * Bounds follow onBoundsChange and are exposed through getWidth and getHeight.
 */
package com.pritator.tsb.network.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * description: 加载框
 */
public abstract class LoadingDrawable extends Drawable implements Animatable {
    private Paint paint;
    /**
     * Shared by every instance until bounds are set; setDrawBounds always assigns a new Rect, so
     * this one is never mutated.
     */
    private static final Rect EMPTY_BOUNDS = new Rect(0, 0, 0, 0);
    protected Rect bounds;
    private ArrayList<ValueAnimator> animators;
    /**
     * Keeps createAnimators to a single call even when it returned null, in which case start does
     * nothing.
     */
    private boolean animatorsCreated;
    private int alpha;
    /**
     * Listeners live here as well as on the animators because stopAnimators removes all of them;
     * startAnimators re-adds them from this map on every start.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners;

    public LoadingDrawable() {
        this.updateListeners = new HashMap<>();
        this.alpha = 255;
        this.bounds = EMPTY_BOUNDS;
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    private void startAnimators() {
        // Assumes animators is non-null; start checks this before calling.
        for (int i = 0; i < animators.size(); ++i) {
            ValueAnimator valueAnimator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(valueAnimator);
            if (null != updateListener) {
                valueAnimator.addUpdateListener(updateListener);
            }
            valueAnimator.start();
        }
    }

    private void stopAnimators() {
        if (null != animators) {
            Iterator<ValueAnimator> iterator = animators.iterator();
            while (iterator.hasNext()) {
                ValueAnimator valueAnimator = iterator.next();
                // Only started animators are ended, and end() sets the final animated value before
                // stopping.
                if (null != valueAnimator && valueAnimator.isStarted()) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.end();
                }
            }
        }
    }

    private void createAnimatorsIfNeeded() {
        if (!animatorsCreated) {
            animators = createAnimators();
            animatorsCreated = true;
        }
    }

    /**
     * Looks at the first animator only. For example, with animators [a, b] where only b has
     * started, this returns false and start starts both again.
     */
    private boolean hasStartedAnimators() {
        Iterator<ValueAnimator> iterator = animators.iterator();
        return iterator.hasNext() && iterator.next().isStarted();
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    public void putUpdateListener(ValueAnimator valueAnimator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(valueAnimator, updateListener);
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    public void setDrawBounds(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void invalidate() {
        invalidateSelf();
    }

    public int getWidth() {
        return bounds.width();
    }

    public int getHeight() {
        return bounds.height();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public boolean isRunning() {
        // Null before the first start, or when createAnimators returned null. Like
        // hasStartedAnimators, this checks only the first animator.
        if (null == animators) {
            return false;
        }
        Iterator<ValueAnimator> iterator = animators.iterator();
        return iterator.hasNext() && iterator.next().isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copies the new bounds into the bounds field, which getWidth, getHeight and subclasses
        // read.
        setDrawBounds(bounds);
    }

    public void draw(Canvas canvas) {
        // Each frame is delegated to the subclass with the shared paint, whose color setPaintColor
        // changes.
        drawContent(canvas, paint);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public void start() {
        createAnimatorsIfNeeded();
        // Skipped while the first animator is still started, so repeated start calls do not
        // restart it; invalidateSelf then requests the first frame.
        if (animators != null && !hasStartedAnimators()) {
            startAnimators();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        // The animators are kept after stopping, so a later start reuses them without calling
        // createAnimators again.
        stopAnimators();
    }

}

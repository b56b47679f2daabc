/*
 * Draws detection results over the image this view shows: face rectangles and feature points given
 * in detection-frame coordinates are scaled to the canvas size and, when mirrored, flipped
 * horizontally. Callers set the frame size with setFrameSize, then pass each result to
 * setFaceRect, which stores it and invalidates so onDraw repaints. The show flags and the mirrored
 * flag are read on each draw. Once faces have been drawn, a draw with no faces wipes the canvas.
 */
package com.solvodor.facedetectlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvodor.facedetectlib.model.DetectionState;
import com.solvodor.facedetectlib.model.FaceRect;

/**
 * Face Detect ImageView
 */
public class FaceImageView extends ImageView {
    Paint rectPaint;
    Paint clearPaint;
    private Paint pointPaint;

    private DetectionState faceResult = null;

    private boolean faceRectCleared = true;
    /**
     * Size of the detection frame that face coordinates refer to. Both are divisors in every
     * scaling step of onDraw, so set them before a result is drawn.
     */
    private int frameWidth;
    private int frameHeight;
    private boolean mirrored = true;
    private boolean showFeatures = true;
    private boolean showFaceRects = true;

    public FaceImageView(Context context) {
        super(context);
        initPaints();
    }

    public FaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Rectangles get a blue 3-pixel outline and points a green 4-pixel stroke; clearPaint only
     * receives a CLEAR transfer mode when the overlay is wiped.
     */
    private void initPaints() {
        rectPaint = new Paint();
        rectPaint.setColor(Color.BLUE);
        rectPaint.setStrokeWidth(3);
        rectPaint.setStyle(Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setColor(Color.GREEN);
        pointPaint.setStrokeWidth(4);
        pointPaint.setStyle(Style.STROKE);

        clearPaint = new Paint();
    }

    /**
     * set detect frame size
     * @param mirrored:  is it mirrored
     * @param frameWidth: frame width
     * @param frameHeight: frame height
     * @param keepOrientation: true keeps width and height as given, false swaps them
     */
    public void setFrameSize(boolean mirrored, int frameWidth, int frameHeight, boolean keepOrientation) {
        this.mirrored = mirrored;
        // With keepOrientation false the sizes are swapped, so a 640x480 frame is stored as width
        // 480 and height 640.
        if (keepOrientation) {
            this.frameHeight = frameHeight;
            this.frameWidth = frameWidth;
        } else {
            this.frameHeight = frameWidth;
            this.frameWidth = frameHeight;
        }
    }

    /**
     * get detect result
     * @return FaceRect[]
     */
    public FaceRect[] getFaceRect() {
        // Needs a result passed to setFaceRect first, because faceResult starts out null.
        return this.faceResult.getFaces();
    }

    /**implement the method to draw rectangle on face and feature points
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left;
        float top;
        float width;
        float height;
        // With no result or no face array, the canvas is wiped only if faces were drawn earlier.
        if (faceResult == null || faceResult.getFaces()==null) {
            if (!faceRectCleared) {
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPaint(clearPaint);
            }
        } else {
            // Each coordinate is scaled by canvas size over frame size, then x is flipped.
            // Example: canvas width 1280, frame width 640, face left 100 and width 200 give a
            // width of 400 and a left of 1280 - 200 - 400 = 680, so the box spans 680 to 1080
            // instead of 200 to 600.
            if (mirrored) {
                for (int i = 0; i < faceResult.getFaces().length; i++) {
                    FaceRect rect = faceResult.getFaces()[i];
                    if (showFaceRects) {
                        width = (float) rect.getWidth() * canvas.getWidth() / (float) frameWidth;
                        height = (float) rect.getHeight() * canvas.getHeight() / (float) frameHeight;
                        left = canvas.getWidth() - canvas.getWidth() * rect.getLeft() / frameWidth - width;
                        top = (float) rect.getTop() * canvas.getHeight() / (float) frameHeight;
                        // draw rectangle
                        canvas.drawRect(left, top, left + width, top + height, rectPaint);
                    }

                    // draw points
                    if (showFeatures) {
                        // Feature points form a flat x, y array, so j steps by two and j + 1 holds
                        // the y of the same point; only x is mirrored.
                        for (int j = 0; j < rect.getFeaturePoints().length; j += 2) {
                            canvas.drawPoint(canvas.getWidth() - canvas.getWidth() * rect.getFeaturePoints()[j] / frameWidth, rect.getFeaturePoints()[j + 1] * canvas.getHeight() / frameHeight, pointPaint);
                        }
                    }
                }
            } else {
                for (int i = 0; i < faceResult.getFaces().length; i++) {
                    FaceRect rect = faceResult.getFaces()[i];
                    if (showFaceRects) {
                        width = (float) rect.getWidth() * canvas.getWidth() / (float) frameWidth;
                        height = (float) rect.getHeight() * canvas.getHeight() / (float) frameHeight;
                        left = (float) canvas.getWidth() * rect.getLeft() / frameWidth;
                        top = (float) rect.getTop() * canvas.getHeight() / (float) frameHeight;
                        canvas.drawRect(left, top, left + width, top + height, rectPaint);
                    }

                    if (showFeatures) {
                        for (int j = 0; j < rect.getFeaturePoints().length; j += 2) {
                            //draw points
                            canvas.drawPoint(canvas.getWidth() * rect.getFeaturePoints()[j] / frameWidth, rect.getFeaturePoints()[j + 1] * canvas.getHeight() / frameHeight, pointPaint);
                        }
                    }
                }
            }
            // Marks the overlay as drawn so that a later empty result triggers a wipe.
            faceRectCleared = false;
        }
    }

    /**
     * @param faceResult Detect Result
     */
    public void setFaceRect(DetectionState faceResult) {
        this.faceResult = faceResult;
        // Schedules onDraw so the new result appears. The show setters below do not invalidate, so
        // their change shows at the next redraw.
        invalidate();
    }

    public void setShowFaceRect(boolean showFaceRects) {
        this.showFaceRects = showFaceRects;
    }

    public void setShowFeature(boolean showFeatures) {
        this.showFeatures = showFeatures;
    }

}

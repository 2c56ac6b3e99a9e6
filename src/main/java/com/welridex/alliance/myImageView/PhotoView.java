/*
 * Zooming uses three matrices. baseMatrix fits the drawable to the view, and suppMatrix holds the
 * user's zoom and pan. drawMatrix is their product, which applyMatrix clamps to the view and sets
 * as the image matrix. The pinch and drag listeners change suppMatrix, and a double tap starts a
 * chain of ZoomStep frames. A new drawable or a new frame rebuilds baseMatrix and clears
 * suppMatrix. Parent interception is reset on each ACTION_DOWN and on each drag step.
 */
package com.welridex.alliance.myImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: the picture starts fitted to the view; pinching zooms it between 1x and 3x,
 * double tap zooms to 2x and back (animated), and a zoomed picture can be dragged. While the
 * picture is not zoomed, or is dragged to an edge, the parent (a HackyViewPager) may take the
 * gesture to change pages.
 */
public class PhotoView extends ImageView {

    /**
     * These scales are suppMatrix scales, relative to the fitted size, so 1 means the picture
     * exactly fits the view.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array that getScale reuses, so no array is allocated on each call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because setImageMatrix only takes effect with the MATRIX scale
        // type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // The factor is clamped so the result stays in range. For example, at scale 2.5 a
                // factor of 1.4 would give 3.5, so it becomes 3 / 2.5 = 1.2 and the scale ends at
                // exactly 3.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x the picture zooms to 2x. At 2x or more, including 3x after a pinch, it
                // goes back to 1x.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                ViewPostUtils.postOnNextFrame(PhotoView.this, new ZoomStep(target, e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags are ignored while a pinch is in progress, so that the two gestures do not
                // both move the picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are previous minus current positions, so they are negated to make
                // the picture follow the finger.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                RectF rect = getDisplayRect();
                // A negative dx means the finger moves right. If the picture's left edge is
                // already at or inside the view, there is nothing more to reveal, so the parent
                // may take the gesture. The right side is the mirror case. A missing drawable also
                // counts as being at an edge.
                boolean atEdge = rect == null || (dx < 0 && rect.left >= 0) || (dx > 0 && rect.right <= getWidth());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // At the start of each touch, a zoomed picture keeps the gesture for itself, while at
            // scale 1 the parent may intercept it.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The method always returns true, so the view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The matrices are rebuilt only when the frame changed. By then getWidth and getHeight
        // report the new size.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Every postScale uses equal x and y factors, so the x scale alone gives the zoom level.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the picture into the view, centered, and drops any zoom.
     */
    private void resetMatrix() {
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        // Before layout, or with no drawable, baseMatrix stays the identity matrix. setFrame calls
        // this again once the view has a size.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // CENTER scales the drawable uniformly to fit and centers it. For example, a 1000x500
            // drawable in a 500x500 view becomes 500x250, offset 125 down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture over the view: a picture smaller than the view is centered, a larger one
     * shows no gap at its edges.
     */
    private void applyMatrix() {
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act in view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            int vw = getWidth();
            int vh = getHeight();
            if (rect.width() <= vw) {
                // A narrow picture is centered. For example, width 300 in a 500-wide view with
                // left at 50 gives dx = 100 - 50 = 50.
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                // A wide picture is pulled back over the gap. For example, width 600 with left at
                // 20 gives dx = -20.
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction goes into suppMatrix, so later gestures start from the clamped
            // position. drawMatrix is then rebuilt from it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * One frame of the double-tap zoom; moves a fifth of the way each frame until close.
     */
    private class ZoomStep implements Runnable {
        private final float target;
        private final float focusX;
        private final float focusY;

        ZoomStep(float target, float focusX, float focusY) {
            this.target = target;
            this.focusX = focusX;
            this.focusY = focusY;
        }

        @Override
        public void run() {
            float scale = getScale();
            // Each frame covers a fifth of the remaining distance. For example, zooming from 1 to
            // 2 goes 1.2, 1.36, 1.488, and so on.
            float next = scale + (target - scale) / 5f;
            if (Math.abs(target - next) < 0.02f) {
                // The value snaps to the target once it is within 0.02, which makes next equal
                // target and ends the chain.
                next = target;
            }
            // The matrix is scaled by a ratio because postScale multiplies the current scale.
            suppMatrix.postScale(next / scale, next / scale, focusX, focusY);
            applyMatrix();
            if (next != target) {
                ViewPostUtils.postOnNextFrame(PhotoView.this, this);
            }
        }
    }
}

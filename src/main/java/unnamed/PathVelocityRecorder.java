/*
 * Records either a drawn outline or a gesture's speed, sharing one target field and the
 * lastX/lastY pair. Built from a PathSource, it turns segment calls into an android Path, and
 * lastX/lastY track the current point that arcs start from. Through trackVelocity, it feeds
 * MotionEvents to a VelocityTracker and finally leaves the velocity in lastX/lastY.
 */
package unnamed;

import android.graphics.Path;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public final class PathVelocityRecorder implements PathSegmentSink {
    // Holds a Path when built from a PathSource, or a VelocityTracker while tracking
    public Object target;
    public float lastX;
    public float lastY;

    public PathVelocityRecorder() {
    }

    /**
     * With a null source the Path stays empty. The segment methods need this constructor, because
     * the no-arg one leaves target null.
     */
    public PathVelocityRecorder(PathSource source) {
        this.target = new Path();
        if (source == null) {
            return;
        }
        source.writeTo(this);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        ((Path) this.target).quadTo(x1, y1, x2, y2);

        this.lastX = x2;
        this.lastY = y2;
    }

    @Override
    public void moveTo(float x, float y) {
        ((Path) this.target).moveTo(x, y);

        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((Path) this.target).cubicTo(x1, y1, x2, y2, x3, y3);

        this.lastX = x3;
        this.lastY = y3;
    }

    @Override
    public void close() {
        ((Path) this.target).close();
    }

    @Override
    public void arcTo(float rx, float ry, float xAxisRotation, boolean largeArc, boolean sweep, float x3, float y3) {
        // appendArc receives this recorder and starts from the current point, which is then set to
        // the arc's endpoint.
        ArcPathMath.appendArc(this.lastX, this.lastY, rx, ry, xAxisRotation, largeArc, sweep, x3, y3, this);
        this.lastX = x3;
        this.lastY = y3;
    }

    @Override
    public void lineTo(float x, float y) {
        ((Path) this.target).lineTo(x, y);

        this.lastX = x;
        this.lastY = y;
    }

    public void trackVelocity(MotionEvent event) {
        // If target holds a Path, the cast throws ClassCastException, so velocity tracking needs
        // the no-arg constructor.
        if ((VelocityTracker) this.target == null) {
            this.target = VelocityTracker.obtain();
        }

        VelocityTracker tracker = (VelocityTracker) this.target;
        if (tracker != null) {
            tracker.addMovement(event);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            // The velocity is in pixels per millisecond.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                tracker.computeCurrentVelocity(1);
                this.lastX = tracker.getXVelocity();
                this.lastY = tracker.getYVelocity();
                tracker.recycle();
                // Clearing target after recycle makes the next gesture obtain a fresh tracker.
                this.target = null;
            }

        }
    }

}

/*
 * Robolectric tests for PathVelocityRecorder, which either builds a Path from a source lambda or,
 * made with no arguments, tracks MotionEvent velocity, and for ArcPathMath.appendArc drawing into
 * it. Its target field holds the Path and is cleared once tracking ends, and lastX and lastY hold
 * the last point or the last velocity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathVelocityRecorderTest {
    /**
     * The path's exact bounds are compared as strings.
     */
    private static void assertBounds(PathVelocityRecorder recorder, float left, float top, float right, float bottom) {
        RectF bounds = new RectF();
        ((Path) recorder.target).computeBounds(bounds, true);
        assertEquals(new RectF(left, top, right, bottom).toString(), bounds.toString());
    }

    @Test
    public void buildsPathFromSource() {
        PathVelocityRecorder recorder = new PathVelocityRecorder(sink -> {
            sink.moveTo(0, 0);
            sink.lineTo(10, 0);
            sink.quadTo(20, 0, 20, 10);
            sink.cubicTo(20, 20, 10, 20, 10, 20);
            // A radius-5 arc from (10, 20) to (0, 20) is a half circle; with sweep set it bulges
            // down to y 25, which gives the bottom bound.
            sink.arcTo(5, 5, 0, false, true, 0, 20);
            sink.close();
        });
        assertBounds(recorder, 0, 0, 20, 25);
    }

    @Test
    public void halfCircleArcsForEachSweepAndTooSmallRadius() {
        // Radius 1 cannot span the 20-unit chord, so it is scaled up to 10 and gives the same half
        // circle as radius 10; sweep picks the upper half (y to -10) or the lower one (y to 10).
        for (float radius : new float[] {10, 1}) {
            for (boolean sweep : new boolean[] {true, false}) {
                PathVelocityRecorder recorder = new PathVelocityRecorder(sink -> sink.moveTo(0, 0));
                ArcPathMath.appendArc(0, 0, radius, radius, 0, false, sweep, 20, 0, recorder);
                // The arc ends at (20, 0), kept as the last point.
                assertEquals(20, recorder.lastX, 1e-4);
                assertEquals(0, recorder.lastY, 1e-4);
                assertBounds(recorder, 0, sweep ? -10 : 0, 20, sweep ? 0 : 10);
            }
        }
    }

    @Test
    public void zeroRadiusDrawsLineAndNullSourceLeavesEmptyPath() {
        PathVelocityRecorder recorder = new PathVelocityRecorder(sink -> sink.moveTo(0, 0));
        // A zero x radius gives a straight line to (10, 10) in place of an arc.
        ArcPathMath.appendArc(0, 0, 0, 5, 0, false, true, 10, 10, recorder);
        assertBounds(recorder, 0, 0, 10, 10);
        assertTrue(((Path) new PathVelocityRecorder(null).target).isEmpty());
    }

    @Test
    public void trackVelocityGivesPixelsPerMillisecondAndReleasesTracker() {
        PathVelocityRecorder recorder = new PathVelocityRecorder();
        recorder.trackVelocity(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moves of 10 and 5 pixels every 10 ms give about 1.0 and 0.5 pixels per millisecond, read
        // after ACTION_UP.
        recorder.trackVelocity(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 5, 0));
        recorder.trackVelocity(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 20, 10, 0));
        assertEquals(1.0, recorder.lastX, 0.05);
        assertEquals(0.5, recorder.lastY, 0.05);
        // ACTION_UP releases the tracker and clears target.
        assertNull(recorder.target);
    }
}

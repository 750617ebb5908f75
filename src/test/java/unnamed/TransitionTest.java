/*
 * Robolectric tests of the delayed-transition flow: beginDelayedTransition captures start values
 * from the scene root, the test changes views, and a pre-draw pass captures end values, pairs
 * start and end views, asks the transition for animators and runs them. Slide records every pair
 * it is given. The tests cover a plain run, a detached root, the four kinds of matching chosen by
 * matchOrder, how a second transition on the same root pauses, resumes or cancels the first, and
 * seeking to the end with a SeekController.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionTest {
    private Activity activity;
    private FrameLayout root;
    private View child;

    /** A caller's transition: captures translationX and animates a changed view over 100 ms. */
    static class Slide extends SeekableTransition {
        /**
         * One start and end pair per createAnimator call, in call order.
         */
        final List<TransitionValues[]> pairs = new ArrayList<>();

        @Override
        public void captureValues(TransitionValues values) {
            // Only translationX is captured, under the key x.
            values.values.put("x", values.view.getTranslationX());
        }

        @Override
        public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
            pairs.add(new TransitionValues[] {start, end});
            return ValueAnimator.ofFloat(0, 1).setDuration(100);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        child = new View(activity);
        root.addView(child, 50, 50);
        activity.setContentView(root);
        // Idling the main looper lets the first layout finish before any transition begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the matching test below, 1 matches by view instance, 2 by transition name, 3 by id and
     * 4 by item id.
     */
    private Slide begin(int... matchOrder) {
        Slide slide = new Slide();
        slide.matchOrder = matchOrder;
        TransitionManager.beginDelayedTransition(root, slide);
        return slide;
    }

    /**
     * Dispatches pre-draw by hand; the delayed transition starts here, before any frame is drawn.
     */
    private void preDraw() {
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
    }

    /**
     * The running list for a scene root, or null when none was ever recorded for it.
     */
    private static List<Object> running(View sceneRoot) {
        return (List<Object>) TransitionManager.getRunningTransitions().get(sceneRoot);
    }

    @Test
    public void delayedTransitionStartsBeforeDrawAndEnds() {
        Slide slide = begin(2, 1, 3, 4);
        child.setTranslationX(40);
        preDraw();

        // One pair: the child, with x 0 at begin and 40 at pre-draw.
        assertEquals(1, slide.pairs.size());
        assertSame(child, slide.pairs.get(0)[0].view);
        assertEquals(0f, slide.pairs.get(0)[0].values.get("x"));
        assertEquals(40f, slide.pairs.get(0)[1].values.get("x"));
        Animator animator = slide.currentAnimators.get(0);
        assertTrue(animator.isStarted());
        assertTrue(running(root).contains(slide));

        // 200 ms outlasts the 100 ms animator, so the transition ends and leaves the running list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(slide.ended);
        assertFalse(running(root).contains(slide));
    }

    @Test
    public void detachedRootNeverStarts() {
        Slide slide = begin(1);
        child.setTranslationX(40);
        ((ViewGroup) root.getParent()).removeView(root);
        // Detaching first means the pending transition is dropped before any animator is made.
        preDraw();

        assertFalse(TransitionManager.pendingTransitions.contains(root));
        assertTrue(slide.pairs.isEmpty());
        assertNull(running(root));
    }

    /**
     * Start and end lists are parallel, so index i pairs a start view with its match; a null end
     * means the start view had no match.
     */
    private static View matchedEnd(Transition transition, View start) {
        for (int i = 0; i < transition.startValuesList.size(); i++) {
            TransitionValues values = transition.startValuesList.get(i);
            if (values != null && values.view == start) {
                TransitionValues end = transition.endValuesList.get(i);
                return end == null ? null : end.view;
            }
        }
        return null;
    }

    /**
     * The new view copies id and transition name but is another instance, so only a name or id
     * match can pair it with the old one.
     */
    private View replaceChild(View old) {
        View replacement = new View(activity);
        replacement.setId(old.getId());
        replacement.setTransitionName(old.getTransitionName());
        root.removeView(old);
        root.addView(replacement);
        return replacement;
    }

    @Test
    public void matchesByInstanceNameIdAndItemId() {
        Slide byInstance = begin(1);
        preDraw();
        assertSame(child, matchedEnd(byInstance, child));

        child.setTransitionName("hero");
        Slide byName = begin(2);
        View named = replaceChild(child);
        preDraw();
        assertSame(named, matchedEnd(byName, child));

        // With the name cleared, only id 7 is left to match on.
        named.setTransitionName(null);
        named.setId(7);
        Slide byId = begin(3);
        View withId = replaceChild(named);
        preDraw();
        assertSame(withId, matchedEnd(byId, named));

        // Item ids are the items' hash codes and stable, so after "a" is removed row 0 shows "b"
        // and must match rowB by item id.
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        ListView list = new ListView(activity);
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return items.get(position).hashCode();
            }

            public boolean hasStableIds() {
                return true;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return new View(parent.getContext());
            }
        });
        root.addView(list, 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        View rowB = list.getChildAt(1);
        Slide byItemId = begin(4);
        items.remove(0);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list.getChildAt(0), matchedEnd(byItemId, rowB));
    }

    @Test
    public void changedViewCancelsAnotherTransitionsRunningAnimator() {
        Slide first = begin(1);
        child.setTranslationX(40);
        preDraw();
        Animator animator = first.currentAnimators.get(0);

        // The second transition sees the same child change again and cancels the first one's
        // animator, which ends the first.
        Slide second = begin(1);
        child.setTranslationX(80);
        preDraw();

        assertFalse(animator.isStarted());
        assertTrue(first.ended);
        assertTrue(second.currentAnimators.get(0).isStarted());
    }

    @Test
    public void earlierTransitionResumesWhenTheNextStartsOrDetaches() {
        Slide first = begin(1);
        child.setTranslationX(40);
        preDraw();
        Animator animator = first.currentAnimators.get(0);

        // Beginning another transition pauses the first's running animator; its pre-draw resumes
        // it.
        begin(1);
        assertTrue(animator.isPaused());
        preDraw();
        assertFalse(animator.isPaused());

        begin(1);
        assertTrue(animator.isPaused());
        ((ViewGroup) root.getParent()).removeView(root);
        assertFalse(animator.isPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(first.ended);
    }

    @Test
    public void seekableTransitionStartsAtZeroAndPlaysPendingAnimateToEnd() {
        Slide slide = begin(1);
        // animateToEnd is asked before pre-draw, so it waits until the animators exist.
        slide.seekController = new SeekController(slide);
        slide.seekController.animateToEnd();
        child.setTranslationX(40);
        preDraw();

        ValueAnimator animator = (ValueAnimator) slide.currentAnimators.get(0);
        // A seekable transition does not start its animator: it holds it at value 0 and sets
        // totalDuration from the 100 ms animator.
        assertFalse(animator.isStarted());
        assertEquals(0f, animator.getAnimatedValue());
        assertEquals(100, slide.totalDuration);
        // 16 ms frames, for at most 300 of them, until the spring settles.
        for (int frame = 0; frame < 300 && slide.seekController.spring.isRunning(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The spring carried the animator to its end value 1, which ends the transition.
        assertEquals(1f, animator.getAnimatedValue());
        assertTrue(slide.ended);
        assertFalse(running(root).contains(slide));
    }
}

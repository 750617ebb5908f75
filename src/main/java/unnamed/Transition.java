/*
 * Animates a view tree between two captures. captureValues(sceneRoot, start) records each view's
 * values into fresh maps. createAnimators walks the paired start and end lists and asks
 * createAnimator about each appearing, vanishing or changed pair. runAnimations starts the
 * animators and ends the transition when the last one finishes. Each animator is registered with
 * its view and window in a static map shared by all transitions, which pause and resume use to act
 * on one window only. Listeners get ON_END at most once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowId;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Captures values of a scene root's views before and after a change, and animates the views whose
 * values differ. What is captured of a view and which animator it gets are left to subclasses:
 * this class captures and animates nothing.
 */
public class Transition {
   // Animator to its AnimationInfo, for every transition
   private static final ArrayMap runningAnimators = new ArrayMap();

   /**
    * These lists are paired by index: entry i of each belongs to the same match, and either entry
    * may be null. createAnimators reads endValuesList at every index of startValuesList.
    */
   public ArrayList<TransitionValues> startValuesList;
   public ArrayList<TransitionValues> endValuesList;
   public TransitionValuesMaps startValues = new TransitionValuesMaps();
   public TransitionValuesMaps endValues = new TransitionValuesMaps();
   // 1 view instance, 2 transition name, 3 view id, 4 item id
   public int[] matchOrder = {2, 1, 3, 4};
   /**
    * Holds animators created and not yet ended. runAnimations removes each one as it ends.
    */
   public final ArrayList<Animator> currentAnimators = new ArrayList<>();
   public SeekController seekController;
   public boolean ended;
   private final ArrayList<TransitionEndListener> listeners = new ArrayList<>();

   public static ArrayMap getRunningAnimators() {
      return runningAnimators;
   }

   /**
    * Puts what this transition needs of values.view into values.values.
    */
   public void captureValues(TransitionValues values) {
   }

   /**
    * The animator from start to end, either of which may be null; null for none.
    */
   public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
      return null;
   }

   public void addListener(TransitionEndListener listener) {
      listeners.add(listener);
   }

   public void notifyListeners(Transition transition, TransitionNotification notification, boolean isReverse) {
      // Loops over a copy, so a listener may add or remove listeners during the call without a
      // ConcurrentModificationException.
      for (TransitionEndListener listener : new ArrayList<>(listeners)) {
         listener.onNotification(transition, notification, isReverse);
      }
   }

   // Sends ON_END once
   void end() {
      if (!ended) {
         ended = true;
         notifyListeners(this, TransitionNotification.ON_END, false);
      }
   }

   public void captureValues(ViewGroup sceneRoot, boolean start) {
      TransitionValuesMaps maps = new TransitionValuesMaps();
      if (start) {
         // New maps replace the old ones before capturing, so values from an earlier capture on
         // the same side are dropped.
         startValues = maps;
      } else {
         endValues = maps;
      }
      captureHierarchy(sceneRoot, maps);
   }

   private void captureHierarchy(View view, TransitionValuesMaps maps) {
      // A rejected view is skipped by itself only. Its children are still visited, because the
      // recursion below sits outside this check.
      if (isValidTarget(view)) {
         TransitionValues values = new TransitionValues(view);
         captureValues(values);
         maps.viewValues.put(view, values);
         // Views without an id are not indexed by id.
         if (view.getId() != View.NO_ID) {
            maps.idValues.put(view.getId(), view);
         }
         if (view.getTransitionName() != null) {
            maps.nameValues.put(view.getTransitionName(), view);
         }
         if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            // Item ids are recorded only when the adapter promises stable ids.
            if (list.getAdapter().hasStableIds()) {
               maps.itemIdValues.put(list.getItemIdAtPosition(list.getPositionForView(view)), view);
            }
         }
      }
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         for (int i = 0; i < group.getChildCount(); i++) {
            captureHierarchy(group.getChildAt(i), maps);
         }
      }
   }

   public boolean isValidTarget(View view) {
      return true;
   }

   public TransitionValues getTransitionValues(View view, boolean start) {
      return (TransitionValues) (start ? startValues : endValues).viewValues.get(view);
   }

   // The values that view was matched with on the other side
   public TransitionValues getMatchedTransitionValues(View view, boolean viewInStart) {
      ArrayList<TransitionValues> lookIn = viewInStart ? startValuesList : endValuesList;
      // If the list is null the method returns null. For example, a view at index 2 of
      // startValuesList gives endValuesList.get(2), which may itself be null.
      for (int i = 0; lookIn != null && i < lookIn.size(); i++) {
         TransitionValues values = lookIn.get(i);
         if (values != null && values.view == view) {
            return (viewInStart ? endValuesList : startValuesList).get(i);
         }
      }
      return null;
   }

   // True when both are given and a value captured in oldValues changed
   public boolean isTransitionRequired(TransitionValues oldValues, TransitionValues newValues) {
      // A missing side gives false here. createAnimators handles null sides with its own check.
      if (oldValues == null || newValues == null) {
         return false;
      }
      // Only keys captured in oldValues are compared. For example, old {alpha=1} against new
      // {alpha=1, x=2} gives false.
      for (String key : oldValues.values.keySet()) {
         if (!Objects.equals(oldValues.values.get(key), newValues.values.get(key))) {
            return true;
         }
      }
      return false;
   }

   public Transition getRootTransition() {
      return this;
   }

   public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
      for (int i = 0; i < startValuesList.size(); i++) {
         TransitionValues start = startValuesList.get(i);
         TransitionValues end = endValuesList.get(i);
         // An appearing view (start null) or vanishing view (end null) always asks for an
         // animator. A view present on both sides asks only if a value changed.
         if (start == null || end == null || isTransitionRequired(start, end)) {
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator != null) {
               // Uses the end side when it exists, otherwise the start side. The window id is
               // taken now, at creation.
               TransitionValues values = end != null ? end : start;
               currentAnimators.add(animator);
               runningAnimators.put(animator, new AnimationInfo(this, values.view, sceneRoot.getWindowId(), values));
            }
         }
      }
   }

   // Starts the animators; the transition ends when the last one does
   public void runAnimations() {
      // With nothing to run, the transition ends at once so listeners still hear ON_END.
      if (currentAnimators.isEmpty()) {
         end();
         return;
      }
      // Loops over a copy, because an end listener removes animators from currentAnimators during
      // the loop.
      for (Animator animator : new ArrayList<>(currentAnimators)) {
         animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               // Detaches this listener so a later run of the same animator does not touch this
               // transition again.
               animation.removeListener(this);
               currentAnimators.remove(animation);
               runningAnimators.remove(animation);
               // The transition ends only when its last animator has ended.
               if (currentAnimators.isEmpty()) {
                  end();
               }
            }
         });
         animator.start();
      }
   }

   public void pause(View sceneRoot) {
      WindowId windowId = sceneRoot.getWindowId();
      for (Animator animator : currentAnimators) {
         AnimationInfo info = (AnimationInfo) runningAnimators.get(animator);
         // Only animators registered for the same window are paused. Animators missing from the
         // registry are skipped.
         if (info != null && Objects.equals(windowId, info.windowId)) {
            animator.pause();
         }
      }
   }

   public void resume(View sceneRoot) {
      WindowId windowId = sceneRoot.getWindowId();
      for (Animator animator : currentAnimators) {
         AnimationInfo info = (AnimationInfo) runningAnimators.get(animator);
         // Uses the same window test as pause, so only animators of this window resume.
         if (info != null && Objects.equals(windowId, info.windowId)) {
            animator.resume();
         }
      }
   }

   public void cancelTransitions(boolean cancelAnimators) {
      if (cancelAnimators) {
         // Loops over a copy because cancelling a started animator ends it, and the end listener
         // then removes it from currentAnimators. With false nothing happens.
         for (Animator animator : new ArrayList<>(currentAnimators)) {
            animator.cancel();
         }
      }
   }

   // Only a seekable transition has anything to prepare
   public void prepareAnimatorsForSeeking() {
   }
}

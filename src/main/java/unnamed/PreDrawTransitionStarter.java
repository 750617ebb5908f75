/*
 * Starts a transition on a scene root at the next pre-draw, or abandons it if the root detaches
 * first. Both callbacks share two structures keyed by the root:
 * TransitionManager.pendingTransitions and the running-transitions map. transition and sceneRoot
 * must be set before this object is registered as a listener on sceneRoot. On pre-draw the code
 * takes these steps in order: it claims the pending entry, records the transition as running,
 * captures values, and pairs start values with end values. It then cancels conflicting animators
 * in the same window, creates the new animators, and either runs them or prepares them for
 * seeking.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Objects;

public final class PreDrawTransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
   /**
    * The transition to start; its value lists, listener and animators are set up in onPreDraw.
    */
   public Transition transition;
   /**
    * The view both listeners are attached to, and the key into the pending and running maps.
    */
   public ViewGroup sceneRoot;

   @Override
   public final void onViewAttachedToWindow(View v) {
   }

   @Override
   public final void onViewDetachedFromWindow(View v) {
      // Unregistering both listeners makes any later pre-draw a no-op for this starter.
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);
      // Removing the root from pending means onPreDraw, if it still runs, returns early without
      // starting anything.
      TransitionManager.pendingTransitions.remove(sceneRoot);
      ArrayList runningTransitions = (ArrayList) TransitionManager.getRunningTransitions().get(sceneRoot);
      // The lookup yields null when the root has never had a running list, so both null and empty
      // lists skip the loop.
      if (runningTransitions != null && runningTransitions.size() > 0) {
         for (Transition runningTransition : (ArrayList<Transition>) runningTransitions) {
            runningTransition.resume(sceneRoot);
         }
      }

      this.transition.cancelTransitions(true);
   }

   @Override
   public final boolean onPreDraw() {
      // Both listeners are removed before any check, so this starter acts at most once, even when
      // it returns early.
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);

      // When the root is no longer pending, for example because a detach removed it, nothing
      // starts; returning true lets the draw go ahead.
      if (!TransitionManager.pendingTransitions.remove(sceneRoot)) {
         return true;
      }

      ArrayMap runningTransitions = TransitionManager.getRunningTransitions();
      ArrayList currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);
      ArrayList previousTransitions;
      // Copy the running list before adding the new transition, so only earlier transitions are
      // resumed below.
      if (currentTransitions == null) {
         currentTransitions = new ArrayList<>();
         // The new list is stored in the shared map so later lookups for this root find it.
         runningTransitions.put(sceneRoot, currentTransitions);
         previousTransitions = null;
      } else if (currentTransitions.size() > 0) {
         previousTransitions = new ArrayList<>(currentTransitions);
      } else {
         previousTransitions = null;
      }

      currentTransitions.add(transition);
      transition.addListener(new TransitionEndListener(this, runningTransitions));
      transition.captureValues(sceneRoot, false);
      if (previousTransitions != null) {
         for (Transition previous : (ArrayList<Transition>) previousTransitions) {
            previous.resume(sceneRoot);
         }
      }

      // The two lists stay in parallel: entry k of startValuesList pairs with entry k of
      // endValuesList, and the missing side of a pair holds null.
      transition.startValuesList = new ArrayList<>();
      transition.endValuesList = new ArrayList<>();
      TransitionValuesMaps startValues = transition.startValues;
      TransitionValuesMaps endValues = transition.endValues;
      // Matching removes each pair from these two maps, so whatever is left once all match types
      // have run counts as unmatched.
      SimpleArrayMap unmatchedStart = new ArrayMap(startValues.viewValues);
      SimpleArrayMap unmatchedEnd = new ArrayMap(endValues.viewValues);

      // Pair start and end values using each match type in the transition's match order
      for (int i = 0; i < transition.matchOrder.length; i++) {
         int matchType = transition.matchOrder[i];
         // Match types are tried in matchOrder; a view paired by an earlier type is gone from the
         // unmatched maps, so later types skip it, and codes other than 1 to 4 are ignored.
         if (matchType == 1) {
            // Match by view instance
            for (int j = unmatchedStart.size - 1; j >= 0; j--) {
               View view = (View) unmatchedStart.keyAt(j);
               if (view != null && transition.isValidTarget(view)) {
                  TransitionValues end = (TransitionValues) unmatchedEnd.remove(view);
                  if (end != null && transition.isValidTarget(end.view)) {
                     TransitionValues start = (TransitionValues) unmatchedStart.removeAt(j);
                     transition.startValuesList.add(start);
                     transition.endValuesList.add(end);
                  }
               }
            }
         } else if (matchType == 2) {
            // Match by transition name
            SimpleArrayMap startNames = startValues.nameValues;
            SimpleArrayMap endNames = endValues.nameValues;
            // A start view and an end view that share the same name are paired even when they are
            // different view objects.
            int count = startNames.size;
            for (int j = 0; j < count; j++) {
               View startView = (View) startNames.valueAt(j);
               if (startView != null && transition.isValidTarget(startView)) {
                  View endView = (View) endNames.get(startNames.keyAt(j));
                  if (endView != null && transition.isValidTarget(endView)) {
                     TransitionValues start = (TransitionValues) unmatchedStart.get(startView);
                     TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                     // Both values must still be unmatched; this stops a view that an earlier
                     // match type paired from being paired a second time.
                     if (start != null && end != null) {
                        transition.startValuesList.add(start);
                        transition.endValuesList.add(end);
                        unmatchedStart.remove(startView);
                        unmatchedEnd.remove(endView);
                     }
                  }
               }
            }
         } else if (matchType == 3) {
            // Match by view id
            SparseArray startIds = startValues.idValues;
            SparseArray endIds = endValues.idValues;
            int count = startIds.size();
            // Same scheme as name matching, keyed by view id in SparseArray.
            for (int j = 0; j < count; j++) {
               View startView = (View) startIds.valueAt(j);
               if (startView != null && transition.isValidTarget(startView)) {
                  View endView = (View) endIds.get(startIds.keyAt(j));
                  if (endView != null && transition.isValidTarget(endView)) {
                     TransitionValues start = (TransitionValues) unmatchedStart.get(startView);
                     TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                     if (start != null && end != null) {
                        transition.startValuesList.add(start);
                        transition.endValuesList.add(end);
                        unmatchedStart.remove(startView);
                        unmatchedEnd.remove(endView);
                     }
                  }
               }
            }
         } else if (matchType == 4) {
            // Match by item id
            LongSparseArray startItemIds = startValues.itemIdValues;
            LongSparseArray endItemIds = endValues.itemIdValues;
            int count = startItemIds.size();
            // Same scheme again, keyed by long item ids.
            for (int j = 0; j < count; j++) {
               View startView = (View) startItemIds.valueAt(j);
               if (startView != null && transition.isValidTarget(startView)) {
                  View endView = (View) endItemIds.get(startItemIds.keyAt(j));
                  if (endView != null && transition.isValidTarget(endView)) {
                     TransitionValues start = (TransitionValues) unmatchedStart.get(startView);
                     TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                     if (start != null && end != null) {
                        transition.startValuesList.add(start);
                        transition.endValuesList.add(end);
                        unmatchedStart.remove(startView);
                        unmatchedEnd.remove(endView);
                     }
                  }
               }
            }
         }
      }

      // Values left unmatched get a null counterpart
      for (int i = 0; i < unmatchedStart.size; i++) {
         // Example: with start views A, B, C and end views A, B, D, instance matching pairs A and
         // B, this loop adds (C, null), the next adds (null, D), and each list ends with four
         // entries.
         TransitionValues start = (TransitionValues) unmatchedStart.valueAt(i);
         if (transition.isValidTarget(start.view)) {
            transition.startValuesList.add(start);
            transition.endValuesList.add(null);
         }
      }

      for (int i = 0; i < unmatchedEnd.size; i++) {
         TransitionValues end = (TransitionValues) unmatchedEnd.valueAt(i);
         if (transition.isValidTarget(end.view)) {
            transition.endValuesList.add(end);
            transition.startValuesList.add(null);
         }
      }

      // Cancel running animators in this window whose target values are about to change
      SimpleArrayMap runningAnimators = Transition.getRunningAnimators();
      int animatorCount = runningAnimators.size;
      WindowId windowId = sceneRoot.getWindowId();
      ArrayList canceledTransitions = new ArrayList<>();
      // The loop counts down because removeAt(i) may drop the current entry during the scan.
      for (int i = animatorCount - 1; i >= 0; i--) {
         Animator animator = (Animator) runningAnimators.keyAt(i);
         if (animator != null) {
            AnimationInfo info = (AnimationInfo) runningAnimators.get(animator);
            if (info != null) {
               Transition runningTransition = info.transition;
               View view = info.view;
               // Only animators in the same window as sceneRoot are considered; Objects.equals
               // also treats two null window ids as equal.
               if (view != null && Objects.equals(windowId, info.windowId)) {
                  TransitionValues oldValues = info.values;
                  TransitionValues startForView = transition.getTransitionValues(view, true);
                  TransitionValues endForView = transition.getMatchedTransitionValues(view, true);
                  // When neither lookup finds the view, the raw end values captured for that view
                  // are used instead.
                  if (startForView == null && endForView == null) {
                     endForView = (TransitionValues) transition.endValues.viewValues.get(view);
                  }

                  // An animator is affected only if the new transition has values for its view and
                  // the running transition reports a change from its old values to the new end
                  // values.
                  if ((startForView != null || endForView != null) && runningTransition.isTransitionRequired(oldValues, endForView)) {
                     Transition root = runningTransition.getRootTransition();
                     ArrayList animators = runningTransition.currentAnimators;
                     // For a seekable root, the animator is cancelled and dropped from both its
                     // transition's list and the global map; a transition left with no animators
                     // is collected for notification.
                     if (root.seekController != null) {
                        animator.cancel();
                        animators.remove(animator);
                        runningAnimators.removeAt(i);
                        if (animators.size() == 0) {
                           canceledTransitions.add(runningTransition);
                        }
                     } else if (!animator.isRunning() && !animator.isStarted()) {
                        runningAnimators.removeAt(i);
                     } else {
                        animator.cancel();
                     }
                  }
               }
            }
         }
      }

      // ON_CANCEL is always sent, but ON_END only if the transition had not already ended; setting
      // ended first prevents a second ON_END.
      for (int i = 0; i < canceledTransitions.size(); i++) {
         Transition canceled = (Transition) canceledTransitions.get(i);
         canceled.notifyListeners(canceled, TransitionNotification.ON_CANCEL, false);
         if (!canceled.ended) {
            canceled.ended = true;
            canceled.notifyListeners(canceled, TransitionNotification.ON_END, false);
         }
      }

      // The animators are built from both the captured maps and the paired lists built above.
      transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
      // Without a seek controller, the animations run at once.
      if (transition.seekController == null) {
         transition.runAnimations();
         return true;
      }

      // Seeking setup happens only on API 34 and above; on older APIs a seekable transition has
      // its animators created, but none are started here.
      if (Build.VERSION.SDK_INT >= 34) {
         transition.prepareAnimatorsForSeeking();
         SeekController controller = transition.seekController;
         SeekableTransition seekTransition = controller.transition;
         long duration = seekTransition.totalDuration;
         // A zero-length transition starts at 1 instead of 0
         long playTime = 0L;
         if (duration == 0L) {
            playTime = 1L;
         }

         // The controller's old play time is passed before it is overwritten, so the call sees
         // both the previous and the new position.
         seekTransition.setCurrentPlayTime(playTime, controller.currentPlayTime);
         controller.currentPlayTime = playTime;
         controller.ready = true;
         // Pending code 1 animates to the end, and code 2 springs to position 0; each is cleared
         // first so it acts once, and any other value only leaves the controller ready.
         int pending = controller.pendingAnimation;
         if (pending == 1) {
            controller.pendingAnimation = 0;
            controller.animateToEnd();
            return true;
         }

         if (pending == 2) {
            controller.pendingAnimation = 0;
            controller.initSpring();
            controller.spring.animateToFinalPosition(0.0F);
            return true;
         }
      }

      // Every path returns true, so this frame draws.
      return true;
   }
}

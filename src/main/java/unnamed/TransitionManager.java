package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionManager {
   // Scene roots whose delayed transition waits for the next draw
   public static final ArrayList<ViewGroup> pendingTransitions = new ArrayList<>();
   private static final ArrayMap runningTransitions = new ArrayMap();

   private TransitionManager() {
   }

   // Scene root to its ArrayList of running transitions
   public static ArrayMap getRunningTransitions() {
      return runningTransitions;
   }

   /**
    * Captures the start values now and animates to what sceneRoot looks like at its next draw.
    */
   public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
      if (pendingTransitions.contains(sceneRoot)) {
         return;
      }
      pendingTransitions.add(sceneRoot);
      // Running transitions hold still until this one starts or the root detaches, then resume
      ArrayList<Transition> running = (ArrayList<Transition>) runningTransitions.get(sceneRoot);
      if (running != null) {
         for (Transition runningTransition : running) {
            runningTransition.pause(sceneRoot);
         }
      }
      transition.captureValues(sceneRoot, true);
      PreDrawTransitionStarter starter = new PreDrawTransitionStarter();
      starter.transition = transition;
      starter.sceneRoot = sceneRoot;
      sceneRoot.getViewTreeObserver().addOnPreDrawListener(starter);
      sceneRoot.addOnAttachStateChangeListener(starter);
   }
}

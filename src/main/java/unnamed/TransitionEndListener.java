package unnamed;

import java.util.ArrayList;

/**
 * Removes an ended transition from its scene root's running list.
 */
public final class TransitionEndListener {
   public final PreDrawTransitionStarter starter;
   public final ArrayMap runningTransitions;

   public TransitionEndListener(PreDrawTransitionStarter starter, ArrayMap runningTransitions) {
      this.starter = starter;
      this.runningTransitions = runningTransitions;
   }

   public final void onNotification(Transition transition, TransitionNotification notification, boolean isReverse) {
      if (notification == TransitionNotification.ON_END) {
         // onPreDraw puts the scene root's list in place before it adds this listener
         ((ArrayList) runningTransitions.get(starter.sceneRoot)).remove(transition);
      }
   }
}

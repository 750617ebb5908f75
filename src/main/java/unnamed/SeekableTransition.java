package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * A transition whose animators are not run but positioned at a play time.
 */
public class SeekableTransition extends Transition {
   public long totalDuration;

   @Override
   public void prepareAnimatorsForSeeking() {
      totalDuration = 0;
      for (Animator animator : currentAnimators) {
         totalDuration = Math.max(totalDuration, animator.getTotalDuration());
      }
   }

   // Moving past the total duration ends the transition
   public void setCurrentPlayTime(long playTime, long previousPlayTime) {
      for (Animator animator : currentAnimators) {
         if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setCurrentPlayTime(playTime);
         }
      }
      if (playTime > totalDuration && previousPlayTime <= totalDuration) {
         end();
      }
   }
}

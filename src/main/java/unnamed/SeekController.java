package unnamed;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Moves a seekable transition's play time, springing it where it is sent.
 */
public final class SeekController {
   public final SeekableTransition transition;
   public long currentPlayTime;
   public boolean ready;
   // What was asked before ready: 1 animate to the end, 2 spring back to 0
   public int pendingAnimation;
   public SpringAnimation spring;

   public SeekController(SeekableTransition transition) {
      this.transition = transition;
   }

   public void animateToEnd() {
      if (!ready) {
         pendingAnimation = 1;
         return;
      }
      initSpring();
      // Just past the end, so that the transition ends
      spring.animateToFinalPosition(transition.totalDuration + 1);
   }

   public void initSpring() {
      if (spring != null) {
         return;
      }
      spring = new SpringAnimation(new FloatValueHolder(currentPlayTime));
      spring.setSpring(new SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY));
      spring.addUpdateListener((animation, value, velocity) -> {
         long playTime = Math.round(value);
         transition.setCurrentPlayTime(playTime, currentPlayTime);
         currentPlayTime = playTime;
      });
   }
}

/*
 * Maps each ReadableType ordinal to a case number: Number to 1, Map to 2, and every other type to
 * 0. A missing constant leaves its slot 0.
 */
package unnamed;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeSwitchMap {
   public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

   static {
      int[] is = new int[ReadableType.values().length];
      try {
         is[ReadableType.Number.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is[ReadableType.Map.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$facebook$react$bridge$ReadableType = is;
   }
}

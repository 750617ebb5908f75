/*
 * Builds switch lookup tables for the enums ei2, xh2, li2, z90, zg2, ah2 and fh2, one int array
 * per enum with a slot for each of its values. Slots 0, 1 and 2 get case numbers 1, 2 and 3, and
 * xh2 also gets slot 3 set to 4. Any other slot stays 0, which no case number uses, so for a
 * five-value enum the table reads [1, 2, 3, 0, 0]. Of these tables, only the ei2 and z90 ones are
 * stored in the two public final fields, which the static initializer sets once before any read.
 */
package unnamed;

public abstract class EnumSwitchMaps {
   public static final int[] $SwitchMap$unnamed$ei2;
   public static final int[] $SwitchMap$unnamed$z90;

   static {
      int[] is = new int[ei2.values().length];
      try {
         // Each slot is set in its own NoSuchFieldError handler, so an error on one slot leaves it
         // 0 while the following slots still fill.
         is[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         is[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      int[] is1 = new int[xh2.values().length];
      try {
         is1[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is1[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         is1[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         is1[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      int[] is2 = new int[li2.values().length];
      try {
         is2[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is2[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         is2[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$ei2 = is;
      int[] is3 = new int[z90.values().length];
      try {
         is3[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is3[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         is3[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$z90 = is3;
      int[] is4 = new int[zg2.values().length];
      try {
         is4[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is4[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         is4[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      int[] is5 = new int[ah2.values().length];
      try {
         is5[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is5[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         is5[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      int[] is6 = new int[fh2.values().length];
      try {
         is6[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         is6[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         is6[2] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}

/*
 * A single Function1 whose behaviour depends on kind. Kind 0 returns the toString of a
 * ReflectClass. Kind 1 renders a KTypeProjection. Kind 2 and every other value just cast the
 * argument and return it. The KTypeImpl constructor ignores its argument and always sets kind 1.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

public final class SwitchFunction implements Function1 {
   public final int kind;

   public SwitchFunction(KTypeImpl type) {
      this.kind = 1;
   }

   public SwitchFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object obj) {
      switch (this.kind) {
         case 0:
            // Each cast throws ClassCastException when the argument has a different type.
            return ((ReflectClass) obj).toString();
         case 1:
            return asString((KTypeProjection) obj);
         case 2:
            return (JavaScriptTypedArray) obj;
         default:
            return (RawValue) obj;
      }
   }

   // "*" for a star projection, otherwise the type prefixed by its variance
   static String asString(KTypeProjection kTypeProjection) {
      KVariance variance = kTypeProjection.getVariance();
      if (variance == null) {
         return "*";
      }
      KType type = kTypeProjection.getType();
      // A KTypeImpl renders itself with render(true); any other type goes through String.valueOf,
      // which gives "null" for a null type. For example, OUT variance over a type rendered as T
      // yields "out T".
      KTypeImpl kTypeImpl = type instanceof KTypeImpl ? (KTypeImpl) type : null;
      String rendered;
      if (kTypeImpl != null) {
         rendered = kTypeImpl.render(true);
      } else {
         rendered = String.valueOf(type);
      }
      switch (variance) {
         case INVARIANT:
            return rendered;
         case IN:
            return "in " + rendered;
         case OUT:
            return "out " + rendered;
         default:
            ImpossibleState.impossible();
            return null;
      }
   }
}

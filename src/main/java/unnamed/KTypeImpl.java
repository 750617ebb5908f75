/*
 * Describes a Kotlin type over a Java class. The classifier is created from jClass on each call.
 * Arguments and nullability are returned exactly as given, and annotations are always empty.
 * render builds readable text from the class name, each argument rendered through a SwitchFunction
 * bound to this type, and a trailing "?" when nullable.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/**
 * A type over a class, its type arguments and its nullability.
 */
public final class KTypeImpl implements KType {
   public final Class jClass;
   public final List<KTypeProjection> arguments;
   public final boolean nullable;

   public KTypeImpl(Class jClass, List<KTypeProjection> arguments, boolean nullable) {
      this.jClass = jClass;
      this.arguments = arguments;
      this.nullable = nullable;
   }

   @Override
   public final KClassifier getClassifier() {
      // Converts the stored Java class on every call instead of caching the result.
      return Reflection.getOrCreateKotlinClass(jClass);
   }

   @Override
   public final List<KTypeProjection> getArguments() {
      return arguments;
   }

   @Override
   public final boolean isMarkedNullable() {
      return nullable;
   }

   @Override
   public final List<Annotation> getAnnotations() {
      return Collections.emptyList();
   }

   // The class name (a primitive as its wrapper when asked), then "<A, B>" and "?"
   public final String render(boolean convertPrimitiveToWrapper) {
      // For example, int.class becomes java.lang.Integer when convertPrimitiveToWrapper is true. A
      // non-primitive class maps to itself.
      Class shown = convertPrimitiveToWrapper ? JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(jClass)) : jClass;
      StringBuilder rendered = new StringBuilder(shown.getName());
      if (!arguments.isEmpty()) {
         // The argument list is checked first, so an empty list adds no brackets at all.
         SwitchFunction renderArgument = new SwitchFunction(this);
         rendered.append('<');
         for (int i = 0; i < arguments.size(); i++) {
            rendered.append(i == 0 ? "" : ", ").append(renderArgument.invoke(arguments.get(i)));
         }
         rendered.append('>');
      }
      // For example, a nullable type over java.util.List with two arguments renders as
      // "java.util.List<A, B>?". Here A and B are the text SwitchFunction returns for each
      // argument.
      return nullable ? rendered.append('?').toString() : rendered.toString();
   }
}

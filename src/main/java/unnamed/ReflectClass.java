package unnamed;

/**
 * A reflected class, named by toString.
 */
public final class ReflectClass {
   public final Class jClass;

   public ReflectClass(Class jClass) {
      this.jClass = jClass;
   }

   @Override
   public final String toString() {
      return jClass.getName();
   }
}

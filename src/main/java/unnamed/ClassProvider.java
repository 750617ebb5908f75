/*
 * An Annotated element that also reports its element class.
 */
package unnamed;

public interface ClassProvider extends Annotated {
   Class getElementClass();
}

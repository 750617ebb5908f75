/*
 * Holds a text span with start, end and style values.
 */
package unnamed;

public final class TextStyleSpec {
   public String text;
   public int start;
   public int end;
   public int style;
}

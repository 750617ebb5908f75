/*
 * Contract for an object that holds a value, which can be read and later released.
 */
package unnamed;

public interface ObjectHolder {
    Object getValue();
    void release();
}

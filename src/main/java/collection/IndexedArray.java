/*
 * Ten slots to start; size counts the slots in use.
 */
package collection;

// Values kept by index.
public final class IndexedArray {
    public Object[] values = new Object[10];
    public int size;
}

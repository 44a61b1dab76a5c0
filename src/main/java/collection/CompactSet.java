/*
 * Keeps insertion order; add scans linearly with equals and returns false for a duplicate.
 */
package collection;

import java.util.Arrays;

// A small set kept in an array.
public final class CompactSet {
    public Object[] items = new Object[4];
    public int size;

    public boolean add(Object item) {
        for (int i = 0; i < size; i++) {
            if (items[i].equals(item)) {
                return false;
            }
        }
        // The array doubles when full: the fifth add grows it from 4 slots to 8.
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
        return true;
    }
}

/*
 * Walks a CompactSet's used slots in insertion order; check hasNext before each next.
 */
package collection;

public final class CompactSetIterator {
    public final CompactSet set;
    public int index;

    public CompactSetIterator(CompactSet set) {
        this.set = set;
    }

    public boolean hasNext() {
        return index < set.size;
    }

    public Object next() {
        return set.items[index++];
    }
}

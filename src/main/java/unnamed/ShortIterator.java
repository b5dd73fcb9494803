/*
 * Iterates over shorts as boxed unsigned values. Subclasses supply nextShort, nextUShort passes it
 * through unchanged, and next boxes it with UnsignedShort.box.
 */
package unnamed;

import java.util.Iterator;

@SinceVersion(version = "1.3")
@ExperimentalUnsignedApi
public abstract class ShortIterator implements Iterator, MappedMarker {
    public abstract short nextShort();

    public final short nextUShort() {
        return nextShort();
    }

    @Override
    public Object next() {
        return UnsignedShort.box(nextUShort());
    }

    @Override // java.util.Iterator
    public void remove() {
        // Always throws, so this iterator is read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

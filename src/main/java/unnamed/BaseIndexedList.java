/*
 * Abstract list base whose final remove(int) and size() forward to the abstract removeAt and
 * count, so subclasses supply those plus get, set and add(int, E).
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

@SinceVersion(version = "1.1")
public abstract class BaseIndexedList<E>
extends AbstractList<E>
implements List<E>,
MutableListMarker {
    protected BaseIndexedList() {
    }

    public abstract E removeAt(int index);

    @Override
    public final E remove(int index) {
        return this.removeAt(index);
    }

    public abstract int count();

    @Override
    public final int size() {
        return this.count();
    }

    @Override
    public abstract void add(int index, E element);

    @Override
    public abstract E set(int index, E element);
}

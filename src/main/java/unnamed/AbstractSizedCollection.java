/*
 * Collection base whose size() is sealed and only returns computeSize(), so subclasses supply the
 * count there and must also implement add.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

@SinceKotlin(version = "1.1")
public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements Collection<E>, Sized {
    protected AbstractSizedCollection() {
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    @Override
    public abstract boolean add(E e);
}

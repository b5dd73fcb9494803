/*
 * List wrapper that passes every indexed read, write, insert and removal to a wrapped list after
 * running the index through ListIndexHelper, while count and clear go straight to the wrapped
 * list.
 */
package unnamed;

import java.util.List;

final
class OffsetList<E>
extends BaseIndexedList<E> {
    private final List<E> delegate;

    
    @Override
    public int count() {
        return delegate.size();
    }

    @Override
    public void add(int index, E element) {
        // Insertion uses the separate getInsertIndex mapping, not getIndex.
        this.delegate.add(ListIndexHelper.getInsertIndex(this, index), element);
    }

    
    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public E get(int index) {
        return this.delegate.get(ListIndexHelper.getIndex(this, index));
    }

    @Override
    public E set(int index, E element) {
        return this.delegate.set(ListIndexHelper.getIndex(this, index), element);
    }

    
    @Override
    public E removeAt(int index) {
        return this.delegate.remove(ListIndexHelper.getIndex(this, index));
    }

    
    public OffsetList(@NotNullParam List<E> delegate) {
        super();
        // A null delegate is rejected before being stored.
        Objects2.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }
}

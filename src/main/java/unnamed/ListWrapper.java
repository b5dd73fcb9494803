/*
 * Read-only list view over another list: get maps the index through
 * ListIndexHelper.toDelegateIndex before reading the delegate, and size follows the delegate's
 * current size.
 */
package unnamed;

import java.util.List;

class ListWrapper<T> extends AbstractReadOnlyList<T> {

    private final List<T> delegate;

    public ListWrapper(@NotNull List<? extends T> delegate) {
        Objects2.checkParameterNotNull(delegate, "delegate");
        this.delegate = (List<T>) delegate;
    }

    @Override
    public int getSize() {
        return delegate.size();
    }

    @Override
    public T get(int index) {
        return delegate.get(ListIndexHelper.toDelegateIndex(this, index));
    }
}

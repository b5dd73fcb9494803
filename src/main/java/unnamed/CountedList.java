/*
 * A list that stores its elements in an ArrayList and keeps the element count in its inherited
 * AtomicInteger value. size and isEmpty read that value instead of the list. Every mutator here
 * that can change the size writes the list's new size with lazySet after the ArrayList operation,
 * which is an ordered store without a full fence. Reads, iteration and set go straight to the
 * backing list and leave the count alone. The count follows only this class's own mutators, not
 * changes made through subList or an iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extending AtomicInteger makes get() the size this class reports, and exposes the other
 * AtomicInteger methods publicly as well.
 */
public final class CountedList<T> extends AtomicInteger implements List<T>, RandomAccess {

	private static final long serialVersionUID = 3972397474470203923L;

	/**
	 * Backing store; code in this package can reach it directly without updating the count.
	 */
	final ArrayList<T> items;

	public CountedList() {
		items = new ArrayList<T>();
	}

	/**
	 * The capacity only presizes the ArrayList; the count still starts at 0.
	 */
	public CountedList(int capacity) {
		items = new ArrayList<T>(capacity);
	}

	/** {@inheritDoc} */
	@Override
	public boolean add(T e) {
		boolean b = items.add(e);
		// Writing the list's size, rather than adding 1 or c.size(), keeps the count equal to the
		// list after any outcome. For example, an addAll of an empty collection returns false and
		// rewrites the same size.
		lazySet(items.size());
		return b;
	}

	/** {@inheritDoc} */
	@Override
	public void add(int index, T element) {
		items.add(index, element);
		lazySet(items.size());
	}

	/** {@inheritDoc} */
	@Override
	public boolean addAll(Collection<? extends T> c) {
		boolean b = items.addAll(c);
		lazySet(items.size());
		return b;
	}

	/** {@inheritDoc} */
	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		boolean b = items.addAll(index, c);
		lazySet(items.size());
		return b;
	}

	/** {@inheritDoc} */
	@Override
	public void clear() {
		items.clear();
		lazySet(0);
	}

	/** {@inheritDoc} */
	@Override
	public boolean contains(Object o) {
		return items.contains(o);
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAll(Collection<?> c) {
		return items.containsAll(c);
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object o) {
		// Two CountedLists compare by their backing lists. Any other object is compared against
		// the backing list, so a plain List with the same elements is equal.
		if (o instanceof CountedList) {
			return items.equals(((CountedList<?>) o).items);
		}
		return items.equals(o);
	}

	/** {@inheritDoc} */
	@Override
	public T get(int index) {
		return items.get(index);
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		return items.hashCode();
	}

	/** {@inheritDoc} */
	@Override
	public int indexOf(Object o) {
		return items.indexOf(o);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEmpty() {
		// Reads the count, so the list is empty when the last lazySet stored 0.
		return get() == 0;
	}

	/** {@inheritDoc} */
	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}

	/** {@inheritDoc} */
	@Override
	public int lastIndexOf(Object o) {
		return items.lastIndexOf(o);
	}

	/** {@inheritDoc} */
	@Override
	public ListIterator<T> listIterator() {
		return items.listIterator();
	}

	/** {@inheritDoc} */
	@Override
	public ListIterator<T> listIterator(int index) {
		return items.listIterator(index);
	}

	/** {@inheritDoc} */
	@Override
	public T remove(int index) {
		T v = items.remove(index);
		lazySet(items.size());
		return v;
	}

	/** {@inheritDoc} */
	@Override
	public boolean remove(Object o) {
		boolean b = items.remove(o);
		lazySet(items.size());
		return b;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAll(Collection<?> c) {
		boolean b = items.removeAll(c);
		lazySet(items.size());
		return b;
	}

	/** {@inheritDoc} */
	@Override
	public boolean retainAll(Collection<?> c) {
		boolean b = items.retainAll(c);
		lazySet(items.size());
		return b;
	}

	/** {@inheritDoc} */
	@Override
	public T set(int index, T element) {
		// Replacing an element does not change the size, so the count is left untouched.
		return items.set(index, element);
	}

	/** {@inheritDoc} */
	@Override
	public int size() {
		return get();
	}

	/** {@inheritDoc} */
	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		return items.subList(fromIndex, toIndex);
	}

	/** {@inheritDoc} */
	@Override
	public Object[] toArray() {
		return items.toArray();
	}

	/** {@inheritDoc} */
	@Override
	public <E> E[] toArray(E[] a) {
		return items.toArray(a);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return items.toString();
	}

}

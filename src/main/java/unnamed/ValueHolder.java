/*
 * Exposes a value of type T, with isPresent reporting whether one is held.
 */
package unnamed;

public interface ValueHolder<T> {
    boolean isPresent();
    T getValue();
}

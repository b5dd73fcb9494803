/*
 * Generic interface whose single method yields a Holder of its type parameter.
 */
package unnamed;

public interface Provider<T> {
    Holder<T> provide();
}

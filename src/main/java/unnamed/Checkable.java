/*
 * Declares one boolean check that may throw any exception.
 */
package unnamed;

public interface Checkable {
    boolean check() throws Exception;
}

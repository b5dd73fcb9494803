/*
 * Pairs a reflective Method with the arguments it was called with. create checks both for null and
 * copies the list before it is wrapped, so the record cannot be changed through the caller's list.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class InvocationRecord {
    private final Method method;
    private final List<?> arguments;

    /**
     * Wraps the given list as a read-only view without copying, so changes to that list would
     * still show through; create passes its own copy.
     */
    InvocationRecord(Method method, List<?> arguments) {
        this.method = method;
        this.arguments = Collections.unmodifiableList(arguments);
    }

    public static InvocationRecord create(Method method, List<?> arguments) {
        Objects.requireNonNull(method, "method == null");
        Objects.requireNonNull(arguments, "arguments == null");

        return new InvocationRecord(method, new ArrayList<Object>(arguments));
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public String toString() {
        // Prints the declaring class, method name and argument list, e.g. java.lang.String.trim()
        // [].
        return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), arguments);
    }

    public List<?> getArguments() {
        return arguments;
    }

}

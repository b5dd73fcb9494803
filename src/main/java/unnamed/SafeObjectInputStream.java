package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Object stream for deep copies that resolves only the JDK's own types, arrays and this app's
 * classes.
 */
public class SafeObjectInputStream extends ObjectInputStream {
    public SafeObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        String name = desc.getName();
        if (!name.startsWith("java.") && !name.startsWith("[") && !name.startsWith("com.huawei.")
                && !name.startsWith("unnamed.")) {
            throw new InvalidClassException(name, "class not allowed");
        }
        return super.resolveClass(desc);
    }
}

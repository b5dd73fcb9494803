/*
 * Declares a serializable node in a tree of names, with leaf and simple tests, covers and overlaps
 * checks against another node, a string containment check, child iteration and adding children.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public interface NameNode extends Serializable
{
    static final String WILDCARD = "*";
    static final String ADDITION = "+";


    public abstract boolean isLeaf();

    public abstract boolean isSimple();

    public abstract boolean covers(NameNode namespace);

    public abstract boolean overlaps(NameNode namespace);

    public abstract boolean contains(String namespace);

    public abstract Iterator<NameNode> iterator();

    public abstract String getName();

    public abstract void addChild(NameNode namespace);

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();
}

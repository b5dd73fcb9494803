/*
 * Keeps one shared marker per name in a concurrent map and creates it on the first request.
 * Detached markers are built without being stored, and removal or lookup with a null name just
 * returns false.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MarkerFactory implements MarkerRegistry {
    private final ConcurrentMap<String, NameNode> markers = new ConcurrentHashMap<String, NameNode>();

    public MarkerFactory() {
    }

    @Override
    public NameNode getMarker(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Marker name cannot be null");
        } else {
            // A plain get first avoids allocating on hits. On a miss, putIfAbsent settles races:
            // the thread that loses adopts the stored marker, so all callers get the same
            // instance.
            NameNode marker = this.markers.get(name);
            if (marker == null) {
                marker = new BasicMarker(name);
                NameNode existing = this.markers.putIfAbsent(name, marker);
                if (existing != null) {
                    marker = existing;
                }
            }

            return marker;
        }
    }

    @Override
    public NameNode createDetachedMarker(String name) {
        return new BasicMarker(name);
    }

    @Override
    public boolean detachMarker(String name) {
        if (name == null) {
            return false;
        } else {
            return this.markers.remove(name) != null;
        }
    }

    @Override
    public boolean containsMarker(String name) {
        if (name == null) {
            return false;
        } else {
            return this.markers.containsKey(name);
        }
    }
}

package unnamed;

import android.media.Image;

/**
 * Base class for custom image planes.
 */
public abstract class ImagePlane extends Image.Plane {
}

package unnamed;

import android.graphics.Bitmap;

import de.javagl.obj.Obj;

/**
 * One marker model: a mesh and its texture, under a name.
 */
public class AnchorRenderer {
    public final String name;
    public final Obj mesh;
    private final Bitmap texture;

    public AnchorRenderer(String name, Bitmap texture, Obj mesh) {
        this.name = name;
        this.texture = texture;
        this.mesh = mesh;
    }

    /**
     * A fresh copy of the texture each call, since VirtualObjectRenderer recycles the bitmap it uploads.
     */
    public Bitmap getModel() {
        return texture.copy(Bitmap.Config.ARGB_8888, false);
    }
}

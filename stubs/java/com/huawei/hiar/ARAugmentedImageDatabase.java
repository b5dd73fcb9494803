/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** The reference pictures an image-tracking session looks for. */
public class ARAugmentedImageDatabase {
    final List<String> names = new ArrayList<>();
    final List<float[]> sizes = new ArrayList<>();

    public ARAugmentedImageDatabase(ARSession session) {
    }

    /** Adds a picture and returns its index; its size on the floor is left to the engine. */
    public int addImage(String name, Bitmap bitmap) {
        names.add(name);
        sizes.add(new float[] {bitmap.getWidth(), bitmap.getHeight()});
        return names.size() - 1;
    }

    public int getNumImages() {
        return names.size();
    }
}

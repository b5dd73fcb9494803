package com.huawei.ar.remoteassistance.foundation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.bumptech.glide.module.AppGlideModule;

import java.util.ArrayList;
import java.util.List;

/**
 * image loader module
 */
@GlideModule
public class ArRemoteMoudle extends AppGlideModule {
    private static final int MAX_PATH_LENGTH = 260;

    /**
     * 260 * 1024 * 1024 = 272,629,760 bytes.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // set cache size 260M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image", 260 * 1024 * 1024));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context,glide,registry);
        // Removes every registered header parser that is an instance of ExifInterfaceImageHeaderParser. Matches are gathered
        // first and removed afterwards, so the list is not changed while it is being iterated.
        List<ImageHeaderParser> list = new ArrayList<>(0);
        for (ImageHeaderParser p : glide.getRegistry().getImageHeaderParsers()) {
            if (p instanceof ExifInterfaceImageHeaderParser) {
                list.add(p);
            }
        }
        glide.getRegistry().getImageHeaderParsers().removeAll(list);
    }
}

/*
 * Provides a static facade over Glide that passes each call straight through. The exception is the
 * with(...) overloads, which cast the request manager to GlideRequests so callers get the app's
 * typed request API. These casts hold only when Glide's configured request manager factory
 * produces GlideRequests; otherwise they throw ClassCastException.
 */
package com.huawei.ar.remoteassistance.foundation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class ArGlide {
    /** private constructor */
    private ArGlide() {
    }

    /** Get image cache directory */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Returns null when Glide cannot supply a cache directory, so callers must check the
        // result before using the File.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    /** Get default cache directory */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    /** Returns the request manager for the given context. */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // An application context ties requests to the application lifecycle rather than to a
        // single screen.
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static com.bumptech.glide.Glide get(@NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(com.bumptech.glide.Glide context) {
        // Installs an already built Glide instance as the process-wide singleton.
        com.bumptech.glide.Glide.init(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder options) {
        // Installs a process-wide Glide singleton built from the given builder options.
        com.bumptech.glide.Glide.init(context, options);
    }

    /** Tears down */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Releases the singleton, so a later get or with call sets up a fresh one.
        com.bumptech.glide.Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Finds the fragment or activity hosting the view and ties requests to its lifecycle.
        return (GlideRequests) com.bumptech.glide.Glide.with(view);
    }
}

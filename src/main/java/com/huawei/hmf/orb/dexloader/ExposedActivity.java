/*
 * Activity that hosts a plugin activity through an ActivityDelegate built around itself. onCreate
 * passes the saved state to the delegate after the platform setup. Once the delegate has a plugin
 * context, the assets, resources, theme and base context come from that context, and until then
 * from the activity's own.
 */
package com.huawei.hmf.orb.dexloader;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

import lib.core.orb.module.dexloader.ActivityDelegate;
import lib.core.orb.module.dexloader.PluginActivityHost;

/**
 * Provide proxy activity
 *
 */
public class ExposedActivity extends Activity implements PluginActivityHost {
    public ActivityDelegate delegate;

    public ExposedActivity() {
        super();
        this.delegate = new ActivityDelegate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    // Resources come from the plugin context once it is available
    @Override
    public AssetManager getAssets() {
        AssetManager assets = super.getAssets();
        return delegate.hasPluginContext() ? delegate.pluginContext.getAssets() : assets;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return delegate.hasPluginContext() ? delegate.pluginContext.getResources() : resources;
    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        return delegate.hasPluginContext() ? delegate.pluginContext.getTheme() : theme;
    }

    @Override
    public Context getBaseContext() {
        Context baseContext = super.getBaseContext();
        return delegate.hasPluginContext() ? delegate.pluginContext : baseContext;
    }
}

package com.huawei.hms.feature.remote;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hms.feature.util.Logger;
import com.huawei.hms.feature.util.StringUtil;

import java.util.concurrent.Callable;

public final class ModuleInfoQueryTask implements Callable<Bundle> {
  public final Context context;
  public final String moduleName;

  public ModuleInfoQueryTask(Context context, String moduleName) {
    this.context = context;
    this.moduleName = moduleName;
  }

  @Override
  public Bundle call() {
    try {
      ContentResolver contentResolver = context.getContentResolver();
      if (contentResolver == null) {
        Logger.error(RemoteFeatureManager.getTag(), "Query remote module failed: null contentResolver.");
        return null;
      }
      Uri parse = Uri.parse("content://com.huawei.hms");
      // The provider decides the response from the method string, so the module name must match
      // what the provider expects, and the arg and extras are both null.
      Bundle bundle = contentResolver.call(parse, this.moduleName, null, null);
      if (bundle == null) {
        Logger.error(RemoteFeatureManager.getTag(), "Failed to get bundle info: null.");
        return null;
      }

      // Bundle.getInt returns 0 when the key is absent, so a reply bundle without "errcode" is
      // treated as success.
      int errorCode = bundle.getInt("errcode");
      Logger.debug(RemoteFeatureManager.getTag(),
          "bundle info: errorCode:" + errorCode + ", moduleName:" + this.moduleName + ", moduleVersion:" + bundle.getInt("module_version") + ", modulePath:" + StringUtil.shorten(bundle.getString("module_path"), "/", 2) + ", loader_version:" + bundle.getInt("loader_version") + ", loaderPath:" + StringUtil.shorten(bundle.getString("loader_path"), "/", 2));
      if (errorCode != 0) {
        Logger.warn(RemoteFeatureManager.getTag(), "Query module info error for " + this.moduleName + ", errcode:" + errorCode);
        return null;
      }
      Logger.info(RemoteFeatureManager.getTag(), "Query remote module:" + this.moduleName + " success.");
      return bundle;
    } catch (Exception e) {
      Logger.warn(RemoteFeatureManager.getTag(), "Query remote module:" + this.moduleName + " failed.");
      return null;
    }
  }
}

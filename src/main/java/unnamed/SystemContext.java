/*
 * Holds process-wide static state: the application context, app id, app token and a cached version
 * code. init stores the context and then reads the version code through the package manager.
 * getVersionCode stays 0 until init or refreshVersionCode runs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemContext {
    public static final String TAG = "AraLocSystem";

    public static Context context;

    public static String appId;

    public static String appToken;

    public static int versionCode;

    public static String getAppId(){
        return SystemContext.appId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppToken() {
        return appToken;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static int readVersionCode(){
        // Returns 0 both with no context and when the package lookup fails, but only the missing
        // context is logged.
        if(context == null){
            LogManager.getInstance().error("AraLocSystem", "context is null");
            return 0;
        }
        else{
            try {
                PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                return pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }

    public static void refreshVersionCode(){
        versionCode = readVersionCode();
    }

    public static void setAppId(String appId){
        SystemContext.appId = appId;
    }

    public static void setAppToken(String appToken){
        SystemContext.appToken = appToken;
    }

    /**
     * Must run before getContext or getVersionCode are relied on. The app id and token are set
     * separately through their setters.
     */
    public static void init(Context context){
        SystemContext.context = context;
        SystemContext.refreshVersionCode();
    }
}

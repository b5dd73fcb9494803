/*
 * Static device queries: system and EMUI version, model, manufacturer, installed packages, runtime
 * permissions and a persistent device ID. getDeviceId reuses the ID stored in preferences, or
 * generates and stores a 12-character random one, and then publishes it to DeviceIdHolder.
 * getEmuiVersion reads a system property through reflection and falls back to Build fields.
 * killProcess and exitApp end the app after finishing all activities.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.ar.remoteassistance.foundation.view.ActivityStack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.DeviceIdHolder;
import unnamed.LogManager;
import unnamed.RandomTextUtil;

/**
 * 设备工具类
 *
 */
public class DeviceUtil {
    // emui版本
    private static final String EMUI_VERSION_PROP = "ro.build.version.emui";

    private static final String TAG = "DeviceUtil";

    private static final String EMUI_PREFIX = "EmotionUI_";

    // 厂商名称
    public static final String MANUFACTURER_HUAWEI = "huawei";

    /**
     * This field is refreshed from preferences on each getDeviceId call, so preferences remain the
     * source of the value.
     */
    private static String deviceId = "";

    private DeviceUtil() {
    }

    /**
     * 获取手机系统版本
     *
     * @return 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 判断应用是否安装
     *
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 获取本地deviceid
     *
     * @return 本地deviceid
     */
    public static String getDeviceId() {
        deviceId = AppSession.getInstance().getPreferences().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // A new ID is generated only when none is stored, so the same ID lasts across restarts
            // until preferences lose it. DeviceIdHolder is set on every call either way.
            deviceId = RandomTextUtil.generate(12);
            AppSession.getInstance().getPreferences().setDeviceId(deviceId);
        }
        DeviceIdHolder.setDeviceId(deviceId);
        return deviceId;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 判断是否是华为设备
     *
     * @return 是否是华为设备
     */
    public static boolean isHuaweiDevice() {
        return MANUFACTURER_HUAWEI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 杀死进程
     */
    public static void killProcess() {
        ActivityStack.finishAll();
        Process.killProcess(Process.myPid());
    }

    /**
     * 读取系统属性
     *
     * @param prop 属性
     * @return 系统属性
     */
    private static String getSystemProperty(String prop) {
        try {
            Class<?> systemProperty = Class.forName("android.os.SystemProperties");
            // SystemProperties is a hidden platform class, so it is reached through reflection.
            // The Class object passed as the receiver is ignored because the method is static.
            Method get = systemProperty.getDeclaredMethod("get", String.class);
            return (String) get.invoke(systemProperty, prop);
        } catch (ClassNotFoundException e) {
            LogManager.getInstance().error(TAG, "Didn't find your class , check the name again !");
        } catch (NoSuchMethodException e) {
            LogManager.getInstance().error(TAG, "No such the method, check the name again!");
        } catch (IllegalAccessException e) {
            LogManager.getInstance().error(TAG, "IllegalAccessException!");
        } catch (IllegalArgumentException e) {
            LogManager.getInstance().error(TAG, "IllegalArgumentException!");
        } catch (InvocationTargetException e) {
            LogManager.getInstance().error(TAG, "InvocationTargetException!");
        }
        // Every failure path logs and returns null, which getEmuiVersion treats as a device
        // without the EMUI property.
        return null;
    }

    /**
     * 获取emui版本
     *
     * @return emui版本
     */
    public static String getEmuiVersion() {
        String emuiVersion = getSystemProperty(EMUI_VERSION_PROP);
        if (emuiVersion != null && emuiVersion.startsWith(EMUI_PREFIX)) {
            // Example: "EmotionUI_10.1.0" yields "10.1.0".
            return emuiVersion.substring(EMUI_PREFIX.length());
        } else {
            String ui = Build.DISPLAY;
            // Build.DISPLAY is used unless it is null or longer than 50 characters, in which case
            // the Android release is returned. The model is removed from it, so the display "X1
            // build 5" with model "X1" gives " build 5", leading space included.
            if (ui == null || ui.length() > 50) {
                return getSystemVersion();
            } else {
                String m = getDeviceModel();
                return ui.contains(m) ? ui.replace(m, "") : ui;
            }
        }
    }

    /**
     * The runtime permissions the app asks for at first start (video calls need camera and microphone).
     */
    public static final String[] RUNTIME_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static boolean hasPermissions() {
        for (String permission : RUNTIME_PERMISSIONS) {
            // The loop returns false at the first permission not granted, so true means both
            // camera and microphone are granted.
            if (AppContext.getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void exitApp() {
        // Delegates to AccountUtil.exitApp, which, unlike killProcess, also calls System.exit.
        AccountUtil.exitApp();
    }
}

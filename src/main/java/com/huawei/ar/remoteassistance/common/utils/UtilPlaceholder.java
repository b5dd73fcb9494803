/*
 * Package-private class with an empty constructor and no members.
 */
package com.huawei.ar.remoteassistance.common.utils;

/**
 * 工具类占位符
 *
 */
class UtilPlaceholder {
    UtilPlaceholder() {
    }
}

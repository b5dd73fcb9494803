/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

/** A feature point; the stand-in's hit tests return plane hits only. */
public class ARPoint extends ARTrackable {
}

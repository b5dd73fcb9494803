package com.huawei.innovation.hwarasdk.ar.helper;

import java.util.ArrayList;

import unnamed.Vector3;

/**
 * Holds a list of points.
 */
public class PointList {
    /**
     * Points are kept in insertion order, and duplicates are allowed.
     */
    public ArrayList<Vector3> points = new ArrayList<>();
}

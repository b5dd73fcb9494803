/*
 * Holds one sample of a stroke, either as points with an anchor and radius or as just an anchor
 * node. Each constructor fills only its own group and leaves the other fields null or zero.
 */
package com.huawei.innovation.hwarasdk.ar.helper;

import java.util.ArrayList;

import unnamed.AnchorNode;
import unnamed.Vector3;

public class StrokeSample {
    public ArrayList<Vector3> points;
    public Vector3 anchor;
    public float radius;
    public AnchorNode pose;

    public StrokeSample(ArrayList<Vector3> points, Vector3 anchor, float radius) {
        this.points = points;
        this.anchor = anchor;
        this.radius = radius;
    }
    public StrokeSample(AnchorNode pose) {
        this.pose = pose;
    }
}

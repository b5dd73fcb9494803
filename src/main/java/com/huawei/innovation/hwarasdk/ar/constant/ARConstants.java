/*
 * Holds the fixed palette of mark colours as red, green and blue components in the 0 to 1 range,
 * plus three line-width presets.
 */
package com.huawei.innovation.hwarasdk.ar.constant;

import android.graphics.Color;

/**
 * ARConstants
 */
public class ARConstants {
    public static final Color RED = Color.valueOf(1F, 0F, 0F);
    public static final Color WHITE = Color.valueOf(1F, 1F, 1F);
    public static final Color BLACK = Color.valueOf(0F, 0F, 0F);
    public static final Color ORANGE = Color.valueOf(0.9804F, 0.3922F, 0.0F);
    public static final Color YELLOW = Color.valueOf(0.9486F, 0.7098F, 0.0F);
    public static final Color GREEN = Color.valueOf(0.4275F, 0.8274F, 0.0F);
    public static final Color CYAN = Color.valueOf(0.2667F, 0.8431F, 0.7137F);
    public static final Color LIGHT_BLUE = Color.valueOf(0.1961F, 0.7725F, 1.0F);
    public static final Color BLUE = Color.valueOf(0F, 0.5686F, 1.0F);
    public static final Color PURPLE = Color.valueOf(0.3843F, 0.2118F, 1.0F);

    /**
     * Line widths rise in order: BOLD is twice MEDIUM and three times THIN.
     */
    public static final float THIN = 0.1F;
    public static final float MEDIUM = 0.15F;
    public static final float BOLD = 0.3F;
}

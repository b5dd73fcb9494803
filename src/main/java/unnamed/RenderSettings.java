/*
 * Holds process-wide marker rendering settings in static fields, with getters that pick the normal
 * or selected variant from the shared mode flag. Colors are stored as packed ARGB ints and
 * converted on demand to Vector3 through ArUtils, with red (1, 0, 0) returned whenever that
 * conversion yields nothing. loadFrom copies a MarkerConfig into the fields, and individual
 * setters overwrite single values afterwards.
 */
package unnamed;

import android.graphics.Color;

import java.util.Optional;

public class RenderSettings {
    /**
     * Only STATE_IDLE selects the normal variants; any other value, STATE_ACTIVE included, selects
     * the selected ones. It is volatile, so a change made on one thread is seen by getters on
     * another; the other fields are not volatile.
     */
    public static volatile int mode;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static int alpha = 0x40;
    public static int colorDefault = Color.RED;
    public static int colorAccent = 0xFF0091FF;
    public static int colorSecondary = Color.RED;
    public static int colorSelected = Color.RED;
    public static int colorNormal = Color.RED;
    public static float opacityNormal = 0.3f;
    public static float opacitySelected = 0.3f;
    public static float sizeNormal = 5.0f;
    public static float sizeSelected = 5.0f;
    public static float dotSize = 0.1f;
    /**
     * Both styles are fetched from the MarkerManager singleton when this class is first loaded, so
     * that singleton must be usable by then; getDefaultStyle instead asks it again on every call.
     */
    public static AnchorRenderer styleNormal = MarkerManager.getInstance().getInitialRenderer();
    public static AnchorRenderer styleSelected = MarkerManager.getInstance().getInitialRenderer();

    public static AnchorRenderer getDefaultStyle() {
        return MarkerManager.getInstance().getDefaultRenderer();
    }

    public static AnchorRenderer getStyle() {
        return mode == STATE_IDLE ? styleNormal : styleSelected;
    }

    public static float getSize() {
        return mode == STATE_IDLE ? sizeNormal : sizeSelected;
    }

    public static float getOpacity() {
        return mode == STATE_IDLE ? opacityNormal : opacitySelected;
    }

    public static Vector3 getColorNormal() {
        Optional<Vector3> result = ArUtils.colorToVector(Color.valueOf(colorNormal));
        // Falls back to pure red when colorToVector returns an empty Optional; the other Vector3
        // color getters use the same fallback.
        return result.isPresent() ? result.get() : new Vector3(1, 0, 0);
    }

    public static Vector3 getColorSelected() {
        Optional<Vector3> result = ArUtils.colorToVector(Color.valueOf(colorSelected));
        return result.isPresent() ? result.get() : new Vector3(1, 0, 0);
    }

    public static Vector3 getColorAccent() {
        Optional<Vector3> result = ArUtils.colorToVector(Color.valueOf(colorAccent));
        return result.isPresent() ? result.get() : new Vector3(1, 0, 0);
    }

    public static Vector3 getCurrentColor() {
        // The mode is read once, so the choice of color and its conversion follow the same value.
        Optional<Vector3> result = mode == STATE_IDLE ? ArUtils.colorToVector(Color.valueOf(colorNormal)) : ArUtils.colorToVector(Color.valueOf(colorSelected));
        return result.isPresent() ? result.get() : new Vector3(1, 0, 0);
    }

    public static float getOpacityNormal() {
        return opacityNormal;
    }

    public static float getOpacitySelected() {
        return opacitySelected;
    }

    public static float getDotSize() {
        return dotSize;
    }

    public static int getColorSecondary() {
        return colorSecondary;
    }

    public static int getColorDefault() {
        return colorDefault;
    }

    public static int getAlpha() {
        return alpha;
    }

    public static void setAlpha(int alpha) {
        RenderSettings.alpha = alpha;
    }


    public static void setOpacityNormal(float opacityNormal) {
        RenderSettings.opacityNormal = opacityNormal;
    }

    public static void setOpacitySelected(float opacitySelected) {
        RenderSettings.opacitySelected = opacitySelected;
    }

    public static void setSizeNormal(float sizeNormal) {
        RenderSettings.sizeNormal = sizeNormal;
    }

    public static void setSizeSelected(float sizeSelected) {
        RenderSettings.sizeSelected = sizeSelected;
    }

    public static void setStyleNormal(AnchorRenderer styleNormal) {
        RenderSettings.styleNormal = styleNormal;
    }

    public static void setStyleSelected(AnchorRenderer styleSelected) {
        RenderSettings.styleSelected = styleSelected;
    }

    public static void setColorAccent(int colorAccent) {
        RenderSettings.colorAccent = colorAccent;
    }

    public static void setColorNormal(int colorNormal) {
        RenderSettings.colorNormal = colorNormal;
    }

    public static void setColorDefault(int colorDefault) {
        RenderSettings.colorDefault = colorDefault;
    }

    public static void setColorSelected(int colorSelected) {
        RenderSettings.colorSelected = colorSelected;
    }

    public static void setMode(int mode) {
        RenderSettings.mode = mode;
    }

    /**
     * Writes the same size, opacity and color into both the normal and selected fields, so after
     * loading a mode change no longer alters these values until a setter sets one variant apart;
     * the styles, colorAccent and colorSecondary keep their previous values.
     */
    public static void loadFrom(MarkerConfig st) {
        sizeNormal = st.getSize();
        sizeSelected = st.getSize();
        opacityNormal = st.getOpacity();
        opacitySelected = st.getOpacity();
        colorNormal = st.getColor();
        colorSelected = st.getColor();
        alpha = st.getAlpha();
        colorDefault = st.getDefaultColor();
    }
}

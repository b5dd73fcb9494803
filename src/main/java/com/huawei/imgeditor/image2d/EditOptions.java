package com.huawei.imgeditor.image2d;

/**
 * Choices of the 2D image editor's panel.
 */
public final class EditOptions {
    private EditOptions() {
    }

    /**
     * Board drawn behind a text layer: none or one of three pictures.
     */
    public enum Style {
        STYLE_NONE,
        STYLE_1,
        STYLE_2,
        STYLE_3
    }

    public enum TextStyle {
        BOLD,
        ITALIC
    }

    public enum ShapeButton {
        BOLD_ARROW,
        ARROW,
        LINE,
        CIRCLE,
        SQUARE
    }

    public enum Panel {
        MODEL,
        TEXT,
        CUSTOM
    }
}

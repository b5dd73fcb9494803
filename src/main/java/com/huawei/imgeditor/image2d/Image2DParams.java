package com.huawei.imgeditor.image2d;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Settings of the 2D image editor (Image2DActivity), passed under its KEY_EDITOR_PARAMS extra.
 * The edit list and the create screen fill the same settings under names of their own (second
 * block); resolveAliases() takes them over into the names the editor reads.
 */
public class Image2DParams implements Parcelable {
    public static final Creator<Image2DParams> CREATOR = new Creator<Image2DParams>() {
        @Override
        public Image2DParams createFromParcel(Parcel in) {
            return new Image2DParams(in);
        }

        @Override
        public Image2DParams[] newArray(int size) {
            return new Image2DParams[size];
        }
    };

    /** Picture edited; the outputs are written beside it as <name>_edit.png and <name>_scan.png. */
    public String imagePath;
    /** Original picture, the reference image that AR tracking looks for. */
    public String arImagePath;
    /** Earlier scan image (the drawings alone) that new drawings go over; may be empty. */
    public String scanImagePath;
    public String title;
    public boolean fullScreen;
    /** Brush size in dp on screen; wins over paintSize when above 0. */
    public float paintUnitSize;
    /** Brush size in picture pixels. */
    public float paintSize;
    public int paintColor = Color.RED;
    public boolean itemScaleEnabled = true;
    public boolean drawableOutside;
    public float minScale = 0.25f;
    public float maxScale = 5f;
    public boolean optimizeDrawing = true;
    /** Milliseconds after a touch before the panel hides, and after lifting before it shows. */
    public long panelHideDelay = 800;
    public String outputPath;
    public boolean outputIsDirectory;

    // Names the edit list sets (for title, imagePath, arImagePath, paintSize, paintColor).
    public String name;
    public String editImagePath;
    public String originalImagePath;
    public float brushWidth;
    public int brushColor;
    public boolean isSaveEnabled;
    public boolean isEditMode;

    // Names the create screen sets (for imagePath and arImagePath, paintSize, title).
    public boolean createMode;
    public String sourcePath;
    public float paintWidth;
    public boolean showViewName;
    public String viewName;

    public Image2DParams() {
    }

    protected Image2DParams(Parcel in) {
        imagePath = in.readString();
        arImagePath = in.readString();
        scanImagePath = in.readString();
        title = in.readString();
        outputPath = in.readString();
        fullScreen = in.readInt() != 0;
        itemScaleEnabled = in.readInt() != 0;
        drawableOutside = in.readInt() != 0;
        optimizeDrawing = in.readInt() != 0;
        outputIsDirectory = in.readInt() != 0;
        paintUnitSize = in.readFloat();
        paintSize = in.readFloat();
        paintColor = in.readInt();
        minScale = in.readFloat();
        maxScale = in.readFloat();
        panelHideDelay = in.readLong();
    }

    /**
     * Fills the editor's names that are unset from the list's or the create screen's names.
     */
    public void resolveAliases() {
        title = firstNonEmpty(title, name, viewName);
        imagePath = firstNonEmpty(imagePath, editImagePath, sourcePath);
        arImagePath = firstNonEmpty(arImagePath, originalImagePath, sourcePath);
        if (paintSize <= 0) {
            paintSize = brushWidth > 0 ? brushWidth : paintWidth;
        }
        if (brushColor != 0) {
            paintColor = brushColor;
        }
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        resolveAliases();
        dest.writeString(imagePath);
        dest.writeString(arImagePath);
        dest.writeString(scanImagePath);
        dest.writeString(title);
        dest.writeString(outputPath);
        dest.writeInt(fullScreen ? 1 : 0);
        dest.writeInt(itemScaleEnabled ? 1 : 0);
        dest.writeInt(drawableOutside ? 1 : 0);
        dest.writeInt(optimizeDrawing ? 1 : 0);
        dest.writeInt(outputIsDirectory ? 1 : 0);
        dest.writeFloat(paintUnitSize);
        dest.writeFloat(paintSize);
        dest.writeInt(paintColor);
        dest.writeFloat(minScale);
        dest.writeFloat(maxScale);
        dest.writeLong(panelHideDelay);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Copies the bitmap's ARGB pixels into an array, wraps them as a luminance source, binarizes them
 * with HybridBinarizer and runs QRCodeReader on the result. A picture with no QR code returns null
 * quietly. Other reader failures are logged as warnings and also return null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the text of a QR code in a picture or camera frame with ZXing.
 */
public final class QrCodeDecoder {
    private QrCodeDecoder() {
    }

    /**
     * @return the text, or null when the picture holds no readable QR code
     */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Needs 4 bytes per pixel; a 1920×1080 frame takes about 8.3 MB (2,073,600 ints).
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching for the code; CHARACTER_SET tells the reader to
        // treat byte segments as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(binary, hints).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            LogManager.getInstance().warn("QrCodeDecoder", e.getMessage());
            return null;
        }
    }
}

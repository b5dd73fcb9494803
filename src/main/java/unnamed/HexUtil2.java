/*
 * Converts between byte arrays and lowercase hex text with two digits per byte, and hex-encodes a
 * string's UTF-8 bytes through bytesToHex. A decoding failure is logged under TAG and yields an
 * empty array instead of an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Hex format tool class.
 */
public final class HexUtil2 {
    public static final String TAG = "HexUtil";
    public static final String EMPTY = "";

    /**
     * Byte array to hexadecimal string
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return EMPTY;
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF reads the byte as 0 to 255, so -1 becomes "ff" and not a
            // sign-extended "ffffffff". A value below 16, such as 10, gives "a", which is padded
            // to "0a" below.
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() == 1) {
                result.append('0');
            }
            result.append(hexString);
        }
        return result.toString();
    }

    /**
     * Hex string to byte array
     */
    public static byte[] hexToBytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        String hexString = str.toUpperCase(Locale.ENGLISH);
        // Each output byte takes two characters, so an odd trailing character is dropped: "ABC"
        // yields one byte.
        int len = hexString.length() / 2;
        byte[] bytes = new byte[len];
        byte high;
        byte low;

        try {
            byte[] hexBytes = hexString.getBytes("UTF-8");
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // Each character is decoded alone as one hex digit. For "A5", 0x0A shifted left
                // gives 0xA0, and XOR with 5 gives 0xA5, the same as OR because the low nibble is
                // zero. A non-hex character makes Byte.decode throw NumberFormatException, which
                // is caught below.
                high = (byte) (Byte.decode("0x" + new String(new byte[] { hexBytes[pos] }, "UTF-8")).byteValue() << 4);
                low = Byte.decode("0x" + new String(new byte[] { hexBytes[pos + 1] }, "UTF-8")).byteValue();
                bytes[i] = (byte) (high ^ low);
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            LogManager.getInstance().error(TAG, "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
        return bytes;
    }

    public static String stringToHex(String str) {
        String result = EMPTY;
        if (TextUtils.isEmpty(str)) {
            return EMPTY;
        }
        try {
            // For example "A" has the UTF-8 byte 0x41 and becomes "41".
            byte[] bytes = str.getBytes("UTF-8");
            result = bytesToHex(bytes);
        } catch (UnsupportedEncodingException e) {
            LogManager.getInstance().error(TAG, "byte array 2 hex string exception : " + e.getMessage());
        }
        return result;
    }
}

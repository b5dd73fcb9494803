package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of one character through pinyin4j: a Chinese character gives its first reading in
 * lower case without tone ('张' -> "zhang"); any other character is returned as it is.
 */
public final class PinyinConverter {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    private PinyinConverter() {
    }

    public static String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0 && !readings[0].isEmpty()) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            LogManager.getInstance().error("PinyinConverter", e.getMessage());
        }
        return String.valueOf(c);
    }
}

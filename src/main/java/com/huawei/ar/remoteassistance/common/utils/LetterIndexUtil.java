/*
 * Maps a display name to a one-letter uppercase index from the first letter of the pinyin of its
 * first character. It uses "#" for an empty name or a result that is not a Latin letter.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.text.TextUtils;

import java.util.Locale;

import unnamed.PinyinConverter;

/**
 * 名字首字母工具
 *
 */
public class LetterIndexUtil {
    private LetterIndexUtil() {
    }

    /**
     * 根据名字生成索引字母
     *
     * @param displayName 名字
     * @return 索引字母
     */
    public static String getIndexLetter(String displayName) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(displayName)) {
            sb.append("#");
            return sb.toString();
        }
        // 取首字拼音的首字母
        char firstChar = displayName.toCharArray()[0];
        String pinYin = PinyinConverter.toPinyin(firstChar);
        String index = String.valueOf(pinYin.toCharArray()[0]);
        // Only a single ASCII letter passes this check, so a digit or symbol in the converted text
        // gives "#".
        if (index.matches("[a-zA-Z]")) {
            sb.append(index.toUpperCase(Locale.ENGLISH));
        } else {
            sb.append("#");
        }
        return sb.toString();
    }
}

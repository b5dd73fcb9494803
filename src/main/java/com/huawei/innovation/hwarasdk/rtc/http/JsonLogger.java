/*
 * Logs HTTP log lines under the HttpLogger tag. Text not wrapped in matching {} or [] is logged
 * unchanged. Wrapped text is unescaped, re-indented by bracket depth and logged in pieces of at
 * most 2000 characters. The three stages run in order on local builders, and no state is kept
 * between calls.
 */
package com.huawei.innovation.hwarasdk.rtc.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import unnamed.IndentUtils;
import unnamed.Logger2;
import unnamed.StringSlicer;

public class JsonLogger implements HttpLogInterceptor.Logger {
    public JsonLogger() {
    }

    public void log(@NonNull String json) {
        // Raw logging also covers an empty string and mixed wrappers such as a '{' start with a
        // ']' end.
        if ((!json.startsWith("{") || !json.endsWith("}")) && (!json.startsWith("[") || !json.endsWith("]"))) {
            Logger2.info("HttpLogger", json);
        } else {
            int length = json.length();

            // 反转义
            StringBuilder unescaped = new StringBuilder(length);
            int index = 0;
            while (index < length) {
                char ch = json.charAt(index++);
                if (ch != '\\') {
                    unescaped.append(ch);
                    continue;
                }
                // The backslash and the character after it are both consumed; the second one picks
                // the replacement.
                char nextCh = json.charAt(index++);
                switch (nextCh) {
                    case 'f':
                        unescaped.append('\f');
                        break;
                    // Both n and r escapes become the platform line separator, so an escaped CR LF
                    // pair yields two line breaks.
                    case 'n':
                    case 'r':
                        unescaped.append(System.lineSeparator());
                        break;
                    case 't':
                        unescaped.append('\t');
                        break;
                    case 'u':
                        int nextUnicodeCh = 0;
                        // Folds exactly four hex digits, four bits each, into one char: digits 0,
                        // 0, 4, 1 give 0x41 = 65, which is 'A'. 48, 65 and 97 are the ASCII codes
                        // of '0', 'A' and 'a'.
                        for (int unicodeCharCount = 0; unicodeCharCount < 4; ++unicodeCharCount) {
                            char hexCh = json.charAt(index++);
                            switch (hexCh) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    nextUnicodeCh = (nextUnicodeCh << 4) + (hexCh - 48);
                                    break;
                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    nextUnicodeCh = (nextUnicodeCh << 4) + (hexCh - 65 + 10);
                                    break;
                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    nextUnicodeCh = (nextUnicodeCh << 4) + (hexCh - 97 + 10);
                                    break;
                                // A non-hex character resets the value to 0, but digits after it
                                // still shift in, so the digits 0, 0, G, 1 yield code 1.
                                default:
                                    nextUnicodeCh = 0;
                                    break;
                            }
                        }
                        unescaped.append((char) nextUnicodeCh);
                        break;
                    // Nothing is appended here, so escaped quotes, backslashes and slashes vanish
                    // along with their backslash; an escaped quote pair around a becomes just a.
                    default:
                        // 其他转义字符被丢弃
                        break;
                }
            }

            // 按层级缩进格式化
            String unescapedJson = unescaped.toString();
            String formattedJson;
            if (TextUtils.isEmpty(unescapedJson)) {
                formattedJson = "";
            } else {
                StringBuilder formattedJSON = new StringBuilder(16);
                int level = 0;
                char lastCh = '\0';
                // Quotes are not tracked, so commas and brackets inside string values also break
                // lines. Example: {"a":1,"b":[2]} gives { then "a":1, at depth 1, "b":[ at depth
                // 1, 2 at depth 2, ] at depth 1 and } at depth 0.
                for (int i = 0; i < unescapedJson.length(); i++) {
                    char ch = unescapedJson.charAt(i);
                    switch (ch) {
                        case ',':
                            formattedJSON.append(ch);
                            // A comma that directly follows a backslash in the unescaped text
                            // stays on the same line.
                            if (lastCh != '\\') {
                                formattedJSON.append(System.lineSeparator());
                                IndentUtils.appendIndent(formattedJSON, level);
                            }
                            break;
                        case '[':
                        case '{':
                            formattedJSON.append(ch);
                            formattedJSON.append(System.lineSeparator());
                            level++;
                            IndentUtils.appendIndent(formattedJSON, level);
                            break;
                        case ']':
                        case '}':
                            formattedJSON.append(System.lineSeparator());
                            // Decrementing before the indent puts a closing bracket at the same
                            // depth as the line holding its opener.
                            level--;
                            IndentUtils.appendIndent(formattedJSON, level);
                            formattedJSON.append(ch);
                            break;
                        default:
                            formattedJSON.append(ch);
                            break;
                    }
                    lastCh = ch;
                }
                formattedJson = formattedJSON.toString();
            }

            // 每段 2000 个字符分段输出，最多 100 段
            int totalLength = formattedJson.length();
            int start = 0;
            // A 4500-character result logs ranges 0 to 2000, 2000 to 4000 and 4000 to 4500, then
            // stops. After 100 full pieces, which is 200000 characters, the rest is not logged.
            for (int end = 2000, count = 0; count < 100; ++count) {
                if (totalLength <= end) {
                    Logger2.info("HttpLogger", StringSlicer.slice(formattedJson, start, totalLength));
                    break;
                }

                Logger2.info("HttpLogger", StringSlicer.slice(formattedJson, start, end));
                start = end;
                end += 2000;
            }

        }
    }
}

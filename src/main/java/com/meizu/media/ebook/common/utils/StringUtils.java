/*
 * Character classification and trimming helpers for text. isPunctuation and isSymbol each combine
 * a CJK-range helper, an ASCII-range helper and extra fixed Unicode ranges, and their ranges
 * overlap, so one char can pass both. trim and the summary helpers remove exactly the chars in the
 * shared TRIM_CHAR set filled by the static block, so editing that set changes every trim result.
 */
package com.meizu.media.ebook.common.utils;

import java.util.HashSet;

public class StringUtils {

    /**
     * Shared and mutable. trimSummary only reads it, and any change here affects every
     * trim call.
     */
    public static final HashSet<Character> TRIM_CHAR = new HashSet<>();
    public static final int TRIM_TYPE_START = 1;
    public static final int TRIM_TYPE_END = 2;
    public static final int TRIM_TYPE_ALL = 4;

    static {
        TRIM_CHAR.add(' ');         // 半角空格
        TRIM_CHAR.add('\t');        // 水平制表符
        TRIM_CHAR.add('\n');        // 换行符
        TRIM_CHAR.add('\r');        // 回车键
        TRIM_CHAR.add('　');         // 全角空格
        TRIM_CHAR.add('Â');
        TRIM_CHAR.add('\u00A0');
    }

    /**
     * Maps a space to the ideographic space U+3000 and shifts each printable ASCII char from 0x21
     * to 0x7E up by 65248 into the fullwidth block. For example, 'A' (65) becomes 65313 (U+FF21),
     * and all other chars pass through unchanged.
     */
    public static String halfToFull(String info) {
        char[] c = info.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '　';
            } else if (c[i] > ' ' && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Space counts as punctuation here because isEnPunc covers 0x20, while ASCII letters and
     * digits never match.
     */
    public static boolean isPunctuation(char n) {
        if (isCjkPunc(n)) {
            return true;
        }
        if (isEnPunc(n)) {
            return true;
        }

        if (0x2010 <= n && n <= 0x204F) {
            return true;
        }

        if (0x2018 <= n && n <= 0x201F) {
            return true;
        }

        if (n >= 0xFF00 && n <= 0xFF0F) {
            return true;
        }

        if (n >= 0xFF1A && n <= 0xFF20) {
            return true;
        }

        if (n >= 0xFF3B && n <= 0xFF40) {
            return true;
        }

        if (n >= 0xFF5B && n <= 0xFF65) {
            return true;
        }

        return false;
    }

    /**
     * This overlaps isPunctuation: '(' passes both through the ASCII helpers, but '!' passes only
     * isPunctuation because isEnSymbol leaves it out.
     */
    public static boolean isSymbol(char n) {
        if (isCnSymbol(n)) {
            return true;
        }
        if (isEnSymbol(n)) {
            return true;
        }

        // General Punctuation
        if (0x2010 <= n && n <= 0x2017) {
            return true;
        }
        if (0x2020 <= n && n <= 0x2027) {
            return true;
        }

        // Miscellaneous Symbols and Arrows
        if (0x2B00 <= n && n <= 0x2BFF) {
            return true;
        }

        if (0xFF03 <= n && n <= 0xFF06) {
            return true;
        }

        if (0xFF08 <= n && n <= 0xFF0B) {
            return true;
        }

        if (0xFF0D == n || n == 0xFF0F) {
            return true;
        }

        if (0xFF1C <= n && n <= 0xFF1E) {
            return true;
        }

        if (n == 0xFF20 || n == 0xFF65) {
            return true;
        }

        if (0xFF3B <= n && n <= 0xFF40) {
            return true;
        }

        if (0xFF5B <= n && n <= 0xFF60) {
            return true;
        }

        if (n == 0xFF62 || n == 0xFF63) {
            return true;
        }

        if (n == ' ' || n == 0x3000) {
            return true;
        }

        return false;
    }

    /**
     * Works by Unicode block, so besides ideographs it accepts CJK punctuation, general
     * punctuation and fullwidth forms. '，' (U+FF0C) returns true, while ASCII letters return
     * false.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock
                .of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) {
            return true;
        } else if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    public static boolean isCjkPunc(char n) {
        if (0x3001 <= n && n <= 0x3003) {
            return true;
        }
        if (0x301D <= n && n <= 0x301F) {
            return true;
        }

        return false;
    }

    /**
     * Together with isCjkPunc it covers 0x3001 to 0x303F with no overlap. The ideographic space
     * 0x3000 is in neither.
     */
    public static boolean isCnSymbol(char n) {
        if (0x3004 <= n && n <= 0x301C) {
            return true;
        }
        if (0x3020 <= n && n <= 0x303F) {
            return true;
        }

        return false;
    }

    /**
     * Covers every printable ASCII char that is not a letter or digit, the space included.
     */
    public static boolean isEnPunc(char n) {
        if (0x20 <= n && n <= 0x2F) {
            return true;
        }

        if (0x3A <= n && n <= 0x40) {
            return true;
        }

        if (0x5B <= n && n <= 0x60) {
            return true;
        }

        if (0x7B <= n && n <= 0x7E) {
            return true;
        }

        return false;
    }

    /**
     * A subset of isEnPunc that leaves out ! " ' , . : ; and ?.
     */
    public static boolean isEnSymbol(char n) {
        if (n == '-' || n == '/') {
            return true;
        }
        if (n == '@') {
            return true;
        }
        if (0x23 <= n && n <= 0x26) {
            return true;
        }
        if (0x28 <= n && n <= 0x2B) {
            return true;
        }
        if (0x3C <= n && n <= 0x3E) {
            return true;
        }
        if (0x5B <= n && n <= 0x60) {
            return true;
        }
        if (0x7B <= n && n <= 0x7E) {
            return true;
        }
        return false;
    }

    /**
     * type is a bit mask of the TRIM_TYPE values. Each test of the form type == (FLAG | type)
     * holds only when that flag's bit is set.
     */
    public static String trim(String src, int type) {
        StringBuilder sb = new StringBuilder(src.length());
        char[] chs = src.toCharArray();
        // ALL takes priority over the other bits and returns early after dropping every TRIM_CHAR
        // char anywhere, so trim(" a b ", TRIM_TYPE_ALL) gives "ab".
        if (type == (TRIM_TYPE_ALL | type)) {
            for (char ch : chs) {
                if (TRIM_CHAR.contains(ch)) {
                    continue;
                }
                sb.append(ch);
            }
            return sb.toString();
        }
        // If neither START nor END is set, as with a type of 0, this copy is returned unchanged.
        sb.append(src);
        // Counts the leading run of TRIM_CHAR chars and deletes it. For "\t ab " the count is 2,
        // leaving "ab ".
        if (type == (TRIM_TYPE_START | type)) {
            int startIndex = 0;
            for (int i = 0; i < sb.length(); i++) {
                if (TRIM_CHAR.contains(sb.charAt(i))) {
                    startIndex++;
                    continue;
                }
                break;
            }
            sb.delete(0, startIndex);
        }

        // Walks back from the last char, so endIndex stops on the last kept char. If every char is
        // trimmed it reaches -1, and the delete then starts at 0 and empties the builder.
        if (type == (TRIM_TYPE_END | type)) {
            int endIndex = sb.length() - 1;
            for (int i = sb.length() - 1; i >= 0; i--) {
                if (TRIM_CHAR.contains(sb.charAt(i))) {
                    endIndex--;
                    continue;
                }
                break;
            }
            sb.delete(endIndex + 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * Strips TRIM_CHAR at both ends, then removes the other TRIM_CHAR chars inside while keeping
     * inner spaces; e.g. " a\tb c\n" gives "ab c". TRIM_CHAR is shared, so the space is skipped
     * here rather than removed from the set.
     */
    public static String trimSummary(String summary) {
        String result = trim(summary, TRIM_TYPE_START | TRIM_TYPE_END);
        return trimAllButSpace(result);
    }

    /**
     * Like trim(src, TRIM_TYPE_ALL), but keeps every half-width space.
     */
    public static String trimAllButSpace(String src) {
        StringBuilder sb = new StringBuilder(src.length());
        for (char ch : src.toCharArray()) {
            if (ch == ' ' || !TRIM_CHAR.contains(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}

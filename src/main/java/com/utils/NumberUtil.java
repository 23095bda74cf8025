/*
 * Lenient number parsing and cents-to-yuan formatting.
 */
package com.utils;

import java.math.BigDecimal;

public class NumberUtil {

    public static double parseDouble(String text, double defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are ignored; blank or malformed text falls back to defaultValue.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 分转元，保留两位小数；null 按 0 分
     */
    public static String fen2Yuan(Integer fen) {
        long value = fen == null ? 0 : fen;
        // valueOf(value, 2) places the decimal point two digits from the right: 1234 gives 12.34,
        // 5 gives 0.05, -150 gives -1.50; toPlainString avoids exponent notation.
        return BigDecimal.valueOf(value, 2).toPlainString();
    }
}

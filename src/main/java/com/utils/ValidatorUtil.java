/*
 * Validates Chinese plate numbers and tax identifiers against precompiled regular expressions.
 */
package com.utils;

import java.util.regex.Pattern;

public class ValidatorUtil {

    /**
     * One character per province-level region, used inside a regex character class.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";

    /** 普通车牌 5 位，新能源车牌 6 位（不含字母 I、O） */
    private static final Pattern CAR_NUMBER =
            Pattern.compile("^[" + PROVINCES + "][A-Z][A-HJ-NP-Z0-9]{5,6}$");

    /** 挂车车牌，如 粤A1234挂 */
    private static final Pattern TRAILER_NUMBER =
            Pattern.compile("^[" + PROVINCES + "][A-Z][A-HJ-NP-Z0-9]{4}挂$");

    /** 18 位统一社会信用代码，或 15 位旧税务登记号 */
    private static final Pattern TAX_NUMBER =
            Pattern.compile("^([0-9A-HJ-NPQRTUWXY]{2}[0-9]{6}[0-9A-HJ-NPQRTUWXY]{10}|[0-9]{15})$");

    public static boolean isCarNumber(String text) {
        // Upper-casing first lets lowercase letters match, so 粤b12345 passes as 粤B12345; null is
        // rejected.
        return text != null && CAR_NUMBER.matcher(text.toUpperCase()).matches();
    }

    public static boolean isTrailerNumber(String text) {
        return text != null && TRAILER_NUMBER.matcher(text.toUpperCase()).matches();
    }

    public static boolean isTaxNumber(String text) {
        // The 18-char form is 2 chars from the restricted alphabet, 6 digits, then 10 restricted
        // chars; the other form is 15 digits.
        return text != null && TAX_NUMBER.matcher(text.toUpperCase()).matches();
    }
}

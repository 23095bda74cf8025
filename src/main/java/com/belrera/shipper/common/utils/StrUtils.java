/*
 * Formats a float without trailing zeros through its decimal string, so 0.1f gives 0.1, not binary
 * noise.
 */
package com.belrera.shipper.common.utils;

import java.math.BigDecimal;

public class StrUtils {

    /**
     * 去掉小数末尾的0：12.0 -> 12，12.50 -> 12.5
     */
    public static String parseFloatNoZero(float value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}

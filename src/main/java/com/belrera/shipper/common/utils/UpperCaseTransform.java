/*
 * Shows typed lowercase ASCII letters as uppercase on screen only. Each char in LOWER maps to the
 * char at the same index in UPPER.
 */
package com.belrera.shipper.common.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入的小写字母显示为大写（车牌号）
 */
public class UpperCaseTransform extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

/*
 * Formats float and double values as strings with a fixed number of fraction digits, optional
 * grouping, a minimum integer digit count and either half-up or truncating rounding. Each overload
 * fills in defaults, no grouping, one integer digit and half-up, and ends in the five-argument
 * formatDouble; the float overloads first pass through floatToDouble. The formatter is a
 * per-thread DecimalFormat for the default locale, so separators follow that locale.
 */
package com.cysalix.mixc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NumberUtils {

    /**
     * One instance per thread because DecimalFormat is not thread-safe; the cast relies on the
     * default locale's NumberFormat being a DecimalFormat.
     */
    public static final ThreadLocal<DecimalFormat> decimalFormatHolder = new ThreadLocal<DecimalFormat>() {
        @Override
        public DecimalFormat initialValue() {
            return (DecimalFormat) NumberFormat.getInstance();
        }
    };

    /**
     * Always throws, so no instance can be created; every member is static.
     */
    public NumberUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static double floatToDouble(float floatValue) {
        // Going through String.valueOf keeps the float's shortest decimal text, so 0.1f becomes
        // 0.1 instead of the widened 0.10000000149011612.
        BigDecimal decimal = new BigDecimal(String.valueOf(floatValue));
        return decimal.doubleValue();
    }

    public static String formatFloat(float value, int fractionDigits) {
        return formatFloat(value, false, 1, fractionDigits, true);
    }

    public static String formatFloat(float value, int minIntegerDigits, int fractionDigits, boolean isRoundHalfUp) {
        return formatFloat(value, false, minIntegerDigits, fractionDigits, isRoundHalfUp);
    }

    public static String formatFloat(float value, int fractionDigits, boolean isRoundHalfUp) {
        return formatFloat(value, false, 1, fractionDigits, isRoundHalfUp);
    }

    public static String formatFloat(float value, boolean isGroupingUsed, int fractionDigits) {
        return formatFloat(value, isGroupingUsed, 1, fractionDigits, true);
    }

    public static String formatFloat(float value, boolean isGroupingUsed, int minIntegerDigits, int fractionDigits, boolean isRoundHalfUp) {
        return formatDouble(floatToDouble(value), isGroupingUsed, minIntegerDigits, fractionDigits, isRoundHalfUp);
    }

    public static String formatFloat(float value, boolean isGroupingUsed, int fractionDigits, boolean isRoundHalfUp) {
        return formatFloat(value, isGroupingUsed, 1, fractionDigits, isRoundHalfUp);
    }

    public static String formatDouble(double value, int fractionDigits) {
        return formatDouble(value, false, 1, fractionDigits, true);
    }

    public static String formatDouble(double value, int minIntegerDigits, int fractionDigits, boolean isRoundHalfUp) {
        return formatDouble(value, false, minIntegerDigits, fractionDigits, isRoundHalfUp);
    }

    public static String formatDouble(double value, int fractionDigits, boolean isRoundHalfUp) {
        return formatDouble(value, false, 1, fractionDigits, isRoundHalfUp);
    }

    public static String formatDouble(double value, boolean isGroupingUsed, int fractionDigits) {
        return formatDouble(value, isGroupingUsed, 1, fractionDigits, true);
    }


    public static String formatDouble(double value, boolean isGroupingUsed, int minIntegerDigits,
                                      int fractionDigits, boolean isRoundHalfUp) {
        DecimalFormat decimalFormat = getDecimalFormat();
        // Every setting is written on each call because this thread's formatter keeps whatever the
        // previous call left.
        decimalFormat.setGroupingUsed(isGroupingUsed);

        if (isRoundHalfUp) {
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            // DOWN truncates toward zero: 2.349 with two digits gives 2.34, where HALF_UP gives
            // 2.35.
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }
        // With the default of 1, 0.5 prints as 0.5 rather than .5; a value of 2 would give 00.5.
        decimalFormat.setMinimumIntegerDigits(minIntegerDigits);
        // Equal minimum and maximum fix the fraction count, so 3 with two digits prints 3.00.
        decimalFormat.setMinimumFractionDigits(fractionDigits);
        decimalFormat.setMaximumFractionDigits(fractionDigits);

        return decimalFormat.format(value);
    }

    public static String formatDouble(double value, boolean isGroupingUsed, int fractionDigits, boolean isRoundHalfUp) {
        return formatDouble(value, isGroupingUsed, 1, fractionDigits, isRoundHalfUp);
    }


    public static DecimalFormat getDecimalFormat() {
        return decimalFormatHolder.get();
    }
}

/*
 * Turns numbers and numeric strings into display prices and parses them back. Most formatters
 * share one recipe: String.format with "%1$,.0f" rounds to a whole number with grouping, each
 * comma is then replaced by a dot, and "Rp" goes in front. The formatIdr overloads feed into
 * format(Double). The variants differ in where a minus sign lands and in what they return for null
 * or unparsable input.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Utility object responsible for formatting price values
 * according to currency and numeric formatting rules.
 *
 * Handles IDR formatting, negative-to-positive conversion,
 * percentage formatting, and safe string-to-double parsing.
 */
public final class PriceFormatter {

    /**
     * The class holds no state and every method is static, so this instance is not needed to call
     * them.
     */
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    /**
     * Trims the input, returns "Rp0" for blank input, and drops one leading minus sign; nothing
     * else is added or checked. Example: "  -Rp1.500 " becomes "Rp1.500", and "-20" becomes "20".
     */
    public static String convertNegativeToPositive(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        try {
            String amountToCheck = StringsKt.trim((CharSequence) amount).toString();
            if (amountToCheck.length() == 0) {
                return "Rp0";
            } else {
                String amountPositive = amountToCheck;
                if (StringsKt.startsWith(amountToCheck, "-", false)) {
                    String withoutSign = amountPositive.substring(1);
                    Intrinsics.checkNotNullExpressionValue(withoutSign, "this as java.lang.String).substring(startIndex)");
                    amountPositive = withoutSign;
                }

                return amountPositive;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return StringsKt.trim((CharSequence) amount).toString();
        }
    }

    /**
     * Formats the absolute value and adds the sign last, so the minus comes before "Rp". Example
     * with comma grouping: -1500.0 formats to "1,500", becomes "Rp1.500", then "-Rp1.500". A null
     * amount gives "Rp0".
     */
    public static String format(Double amount) {
        if (amount == null) {
            return "Rp0";
        } else {
            boolean isNegative = amount.doubleValue() < 0.0D;
            Object[] args = new Object[]{Math.abs(amount.doubleValue())};
            String formatted = String.format("%1$,.0f", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            String stripNegative = "Rp" + formatted;
            stripNegative = (new Regex(",")).replace((CharSequence) stripNegative, ".");
            if (isNegative) {
                stripNegative = "-" + stripNegative;
            }

            return stripNegative;
        }
    }

    public static String formatIdr(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        // Unlike the other string parsers here, a non-numeric string is not caught, and
        // NumberFormatException reaches the caller.
        return formatIdr(Double.parseDouble(amount));
    }

    /**
     * Produces the same Rp amount as format(String), not a percent value. On a parse failure it
     * returns the input unchanged instead of "Rp0".
     */
    public static String formatPercentage(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        try {
            double amountValue = Double.parseDouble(amount);
            StringBuilder builder = (new StringBuilder()).append("Rp");
            Object[] args = new Object[]{amountValue};
            String formatted = String.format("%1$,.0f", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            builder = builder.append(formatted);
            String totalAmount = builder.toString();
            return (new Regex(",")).replace((CharSequence)totalAmount, ".");
        } catch (Exception e) {
            e.printStackTrace();
            return amount;
        }
    }

    public static double formatPriceToDouble(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        try {
            // Every dot is removed before parsing, so dots count only as grouping: "1.500.000"
            // gives 1500000.0. Any failure gives 0.0.
            return Double.parseDouble(StringsKt.replace(amount, ".", "", false));
        } catch (Exception e) {
            e.printStackTrace();
            return Double.parseDouble("0");
        }
    }

    public static double formatStringToDouble(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        try {
            // Parses as is and returns 0.0 on any failure.
            return Double.parseDouble(amount);
        } catch (Exception e) {
            e.printStackTrace();
            return Double.parseDouble("0");
        }
    }

    @NotNull
    public static String formatWithRpBigDecimal(Double amount) {
        // The German locale supplies dot grouping and comma decimals, with the currency sign
        // placed after the number.
        Locale localeIdr = new Locale("de", "DE");

        try {
            NumberFormat formatter = NumberFormat.getCurrencyInstance(localeIdr);
            String rawValue = formatter.format(amount);
            Intrinsics.checkNotNull(rawValue);
            // Drops the final character, the trailing currency sign, and puts "Rp " in front. A
            // null amount throws inside format and falls to the catch, giving "Rp 0".
            String cleanValue = rawValue.substring(0, rawValue.length() - 1);
            Intrinsics.checkNotNullExpressionValue(cleanValue, "this as java.lang.String…ing(startIndex, endIndex)");
            return "Rp " + cleanValue;
        } catch (Exception e) {
            e.printStackTrace();
            return "Rp 0";
        }
    }

    /**
     * Uses the same grouping and dot swap as format(String) but adds no prefix; unparsable input
     * gives "0".
     */
    @NotNull
    public static String formatWithoutRp(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        try {
            double amountValue = Double.parseDouble(amount);
            Object[] args = new Object[]{amountValue};
            String formatted = String.format("%1$,.0f", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            String dataString = formatted;

            return (new Regex(",")).replace((CharSequence) dataString, ".");
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Widens to double and goes through format(Double), so 2500 gives "Rp2.500" under comma
     * grouping.
     */
    public static String formatIdr(int amount) {
        return formatIdr((double) amount);
    }

    public static String formatIdr(double amount) {
        return format(amount);
    }

    /**
     * Formats the parsed value as is, so a negative sign lands after the prefix: "-1500" gives
     * "Rp-1.500", unlike format(Double). Unparsable input gives "Rp0".
     */
    public static String format(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        try {
            double amountValue = Double.parseDouble(amount);
            StringBuilder builder = (new StringBuilder()).append("Rp");
            Object[] args = new Object[]{amountValue};
            String formatted = String.format("%1$,.0f", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            builder = builder.append(formatted);
            String totalAmount = builder.toString();
            return (new Regex(",")).replace((CharSequence) totalAmount, ".");
        } catch (Exception e) {
            e.printStackTrace();
            return "Rp0";
        }
    }

    private PriceFormatter() {}
}

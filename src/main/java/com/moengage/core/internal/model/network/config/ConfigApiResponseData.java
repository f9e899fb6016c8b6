/*
 * Wraps the config API response string as a Kotlin value class. Callers mostly pass the raw string
 * to the static helpers, and box_impl builds a real object only where one is needed. Equality,
 * hashing and toString all delegate to the wrapped string, so two boxes holding equal strings are
 * equal.
 */
package com.moengage.core.internal.model.network.config;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigApiResponseData {
    private final String data;

    private ConfigApiResponseData(String data) {
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    /**
     * Rejects null and returns the string unchanged, because the unboxed form of this type is the
     * string itself and no object is created.
     */
    public static String constructor_impl(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * True only for another box whose string is equal; a bare String passed as other is never
     * equal.
     */
    public static boolean equals_impl(String data, Object other) {
        return (other instanceof ConfigApiResponseData) && Intrinsics.areEqual(data, ((ConfigApiResponseData) other).unbox_impl());
    }

    public static int hashCode_impl(String data) {
        return data.hashCode();
    }

    public static String toString_impl(String data) {
        return "ConfigApiResponseData(data=" + data + ')';
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(this.data, other);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.data);
    }

    @Override
    public String toString() {
        return toString_impl(this.data);
    }

    public final String unbox_impl() {
        return this.data;
    }

    public static final ConfigApiResponseData box_impl(String data) {
        return new ConfigApiResponseData(data);
    }

    public static final boolean equals_impl0(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }
}

/*
 * Converts between JSON text, maps and untyped values with Moshi's Object adapter, which yields
 * maps, lists, Double, String, Boolean or null.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public final class DataConvert {
    /**
     * An empty string returns null without parsing, and malformed JSON throws from fromJson. The
     * cast to T is unchecked, so a wrong type fails only where the caller uses the result.
     */
    public final <T> T toData(@NotNull String data) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.length() != 0) {
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter adapter = moshi.adapter(Object.class);
            Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
            return (T)adapter.fromJson(data);
        } else {
            return null;
        }
    }

    public final <T> String toJson(T value) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter adapter = moshi.adapter(Object.class);
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        return adapter.toJson(value);
    }

    /**
     * An empty map returns null. Otherwise the map is written to JSON and read back, giving a
     * fresh untyped copy. DoubleToLongAdapter applies only to values marked with its qualifier.
     */
    public final <T> T toData(@NotNull Map<String, ? extends Object> data) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(data, "data");
        if (!data.isEmpty()) {
            Moshi moshi = new Moshi.Builder().add((Object) new DoubleToLongAdapter()).build();
            String stringValue = moshi.adapter(Map.class).toJson(data);
            JsonAdapter adapter = moshi.adapter(Object.class);
            Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
            return (T)adapter.fromJson(stringValue.toString());
        } else {
            return null;
        }
    }
}

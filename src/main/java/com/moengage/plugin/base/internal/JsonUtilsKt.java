/*
 * Decodes a kotlinx.serialization JsonElement into a typed value, using the core module's default
 * payload parser Json together with the given serializer.
 */
package com.moengage.plugin.base.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;

public final class JsonUtilsKt {
    public static final <T> T decodeJsonElement(KSerializer serializer, JsonElement element) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        // A null element fails at once with IllegalArgumentException instead of reaching the
        // decoder.
        if (element == null) {
            throw new IllegalArgumentException("Null can't be decoded");
        }
        return (T) com.moengage.core.internal.utils.JsonUtilsKt.getDefaultPayloadParserJsonSerializer().decodeFromJsonElement(serializer, element);
    }
}

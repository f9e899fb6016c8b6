package com.moengage.plugin.base.internal;

import unnamed.i75;
import unnamed.k35;
import unnamed.za5;

public final class JsonUtilsKt {
    /**
     * Decodes element with the given serializer using the default payload parser. A null element
     * throws IllegalArgumentException and is never decoded.
     */
    public static final <T> T decodeJsonElement(za5 serializer, i75 element) {
        k35.h(serializer, "serializer");
        if (element == null) {
            throw new IllegalArgumentException("Null can't be decoded");
        }
        return (T) com.moengage.core.internal.utils.JsonUtilsKt.getDefaultPayloadParserJsonSerializer().c(serializer, element);
    }
}

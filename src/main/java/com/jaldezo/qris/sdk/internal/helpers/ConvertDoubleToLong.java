/*
 * Runtime-retained Moshi qualifier that selects the double-to-long conversion adapter.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ConvertDoubleToLong {
}

package com.jaldezo.qris.sdk.internal.helpers

import unnamed.d91
import unnamed.m65

/**
 * Every field except content is nullable and defaults to null, so a missing page number, size or
 * flag means unknown, not zero or false.
 */
data class Pagination<T>(
    @field:m65(name = "content") val content: List<T> = d91.m(),
    @field:m65(name = "number") val number: Int? = null,
    @field:m65(name = "size") val size: Int? = null,
    @field:m65(name = "totalElements") val totalElements: Int? = null,
    @field:m65(name = "pageable") val pageable: Pageable? = null,
    @field:m65(name = "last") val last: Boolean? = null,
    @field:m65(name = "totalPages") val totalPages: Int? = null,
    @field:m65(name = "sort") val sort: Sort? = null,
    @field:m65(name = "first") val first: Boolean? = null,
    @field:m65(name = "numberOfElements") val numberOfElements: Int? = null,
    @field:m65(name = "empty") val empty: Boolean? = null
) {
    /**
     * Offset, pageNumber and pageSize are stored as given and are never checked against each other
     * or the outer fields.
     */
    data class Pageable(
        @field:m65(name = "sort") val sort: Sort? = null,
        @field:m65(name = "offset") val offset: Int? = null,
        @field:m65(name = "pageNumber") val pageNumber: Int? = null,
        @field:m65(name = "pageSize") val pageSize: Int? = null,
        @field:m65(name = "paged") val paged: Boolean? = null,
        @field:m65(name = "unpaged") val unpaged: Boolean? = null
    )

    /**
     * Sorted and unsorted are independent flags and may both be null.
     */
    data class Sort(
        @field:m65(name = "sorted") val sorted: Boolean? = null,
        @field:m65(name = "unsorted") val unsorted: Boolean? = null,
        @field:m65(name = "empty") val empty: Boolean? = null
    )
}

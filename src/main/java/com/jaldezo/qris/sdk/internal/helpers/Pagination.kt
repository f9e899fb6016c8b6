/*
 * Holds one page of a paged JSON response, read through Moshi field names: a generic content list
 * plus page counters, first/last flags and nested Pageable and Sort objects. Each field except
 * content is nullable and defaults to null.
 */
package com.jaldezo.qris.sdk.internal.helpers

import com.squareup.moshi.Json

/**
 * Content defaults to an empty list rather than null, so callers can iterate it without a null
 * check.
 */
data class Pagination<T>(
    @field:Json(name = "content") val content: List<T> = emptyList(),
    @field:Json(name = "number") val number: Int? = null,
    @field:Json(name = "size") val size: Int? = null,
    @field:Json(name = "totalElements") val totalElements: Int? = null,
    @field:Json(name = "pageable") val pageable: Pageable? = null,
    @field:Json(name = "last") val last: Boolean? = null,
    @field:Json(name = "totalPages") val totalPages: Int? = null,
    @field:Json(name = "sort") val sort: Sort? = null,
    @field:Json(name = "first") val first: Boolean? = null,
    @field:Json(name = "numberOfElements") val numberOfElements: Int? = null,
    @field:Json(name = "empty") val empty: Boolean? = null
) {
    /**
     * Offset, page number and page size are kept apart from the top-level number and size. Paged
     * and unpaged are separate nullable flags.
     */
    data class Pageable(
        @field:Json(name = "sort") val sort: Sort? = null,
        @field:Json(name = "offset") val offset: Int? = null,
        @field:Json(name = "pageNumber") val pageNumber: Int? = null,
        @field:Json(name = "pageSize") val pageSize: Int? = null,
        @field:Json(name = "paged") val paged: Boolean? = null,
        @field:Json(name = "unpaged") val unpaged: Boolean? = null
    )

    /**
     * Used both at the top level and inside Pageable; its empty flag is separate from the page's
     * own empty field.
     */
    data class Sort(
        @field:Json(name = "sorted") val sorted: Boolean? = null,
        @field:Json(name = "unsorted") val unsorted: Boolean? = null,
        @field:Json(name = "empty") val empty: Boolean? = null
    )
}

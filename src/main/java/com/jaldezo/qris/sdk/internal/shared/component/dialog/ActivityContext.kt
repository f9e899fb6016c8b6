package com.jaldezo.qris.sdk.internal.shared.component.dialog

/** Marks a Context parameter that must be an Activity's (dialogs and sheets need its window). */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class ActivityContext

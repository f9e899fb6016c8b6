/*
 * Declares the max, period and unit values that every serializable frequency cap rule subclass
 * must supply.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal abstract class BaseFrequencyCapRule {

    abstract val max: Int

    abstract val period: Int

    abstract val unit: TimeUnit
}

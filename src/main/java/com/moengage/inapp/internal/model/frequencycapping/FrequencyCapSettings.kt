/*
 * Groups six optional cap rules, each read from a short JSON key. Four are TriggerFrequencyCapRule
 * and two are TagsFrequencyCapRule.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every rule defaults to null, so a missing key leaves that rule unset and decoding does not fail.
 */
@Serializable
internal data class FrequencyCapSettings(

    @SerialName("a_c")
    val allCampaigns: TriggerFrequencyCapRule? = null,

    @SerialName("s_s")
    val sessionStart: TriggerFrequencyCapRule? = null,

    @SerialName("s_l")
    val screenLoad: TriggerFrequencyCapRule? = null,

    @SerialName("c_e")
    val customEvent: TriggerFrequencyCapRule? = null,

    @SerialName("all_t")
    val allTags: TagsFrequencyCapRule? = null,

    @SerialName("any_t")
    val anyTags: TagsFrequencyCapRule? = null
)

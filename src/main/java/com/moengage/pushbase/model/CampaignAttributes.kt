package com.moengage.pushbase.model

/**
 * Model class for campaign attributes.
 * */
data class CampaignAttributes(val sentTime: Long, val attributes: Map<String, Any>)

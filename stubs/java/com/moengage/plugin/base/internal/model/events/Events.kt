// Stand-in for the marketing SDK's absent core (its plugin bridge's events, not in this code): the
// event types and events the plugin listeners hand on.
package com.moengage.plugin.base.internal.model.events

import com.moengage.core.model.AccountMeta

enum class EventType { AUTHENTICATION_ERROR, LOGOUT_COMPLETE }

open class Event(val eventType: EventType)

class LogoutCompleteEvent(eventType: EventType, val accountMeta: AccountMeta) : Event(eventType)

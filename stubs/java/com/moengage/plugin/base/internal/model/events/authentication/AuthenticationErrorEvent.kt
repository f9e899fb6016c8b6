// Stand-in for the marketing SDK's absent core (its plugin bridge's events, not in this code): the
// event of an authentication error.
package com.moengage.plugin.base.internal.model.events.authentication

import com.moengage.core.model.authentication.AuthenticationError
import com.moengage.plugin.base.internal.model.events.Event
import com.moengage.plugin.base.internal.model.events.EventType

class AuthenticationErrorEvent(eventType: EventType, val error: AuthenticationError) : Event(eventType)

// Stand-in for the marketing SDK's absent core (its plugin bridge's callback handler, not in this
// code): no platform handler is registered here, so an event reaches no one.
package com.moengage.plugin.base.internal

import com.moengage.core.model.AccountMeta
import com.moengage.plugin.base.internal.model.events.Event

fun delegateEventToHandler(accountMeta: AccountMeta, event: Event) {}

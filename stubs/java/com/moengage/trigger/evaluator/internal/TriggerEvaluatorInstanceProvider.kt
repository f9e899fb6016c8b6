// Stand-in for the marketing SDK's absent core (its trigger-evaluator module, not in this code): it
// keeps no per-instance state here, so there is none to remove.
package com.moengage.trigger.evaluator.internal

object TriggerEvaluatorInstanceProvider {
    fun removeInstance(instanceId: String) {}
}

// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): how an observer
// hands its work to the task handler.
package com.moengage.core.internal.notifier.model

enum class TaskType { SUBMIT_JOB, SUBMIT_RUNNABLE, EXECUTE_JOB, EXECUTE_RUNNABLE }

/*
 * Sealed payload types: a job's tag with its single-instance flag, or no data.
 */
package com.moengage.core.internal.notifier.model

internal sealed class TaskData {

    data class JobTaskData(val jobTag: String, val isSingleInstanceJob: Boolean) : TaskData()

    class EmptyTaskData : TaskData()
}

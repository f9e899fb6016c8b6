// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): an SDK instance
// with only what the built pieces read (its id, logger and task handler), and a module's info.
package com.moengage.core.internal.model

import com.moengage.core.internal.executor.TaskHandler
import com.moengage.core.internal.logger.Logger

class InstanceMeta(val instanceId: String)

class SdkInstance(
    val instanceMeta: InstanceMeta,
    val logger: Logger = Logger(),
    val taskHandler: TaskHandler = TaskHandler(),
)

class ModuleInfo(val moduleName: String, val version: String, val isEnabled: Boolean)

// Stand-in for the marketing SDK's absent core (its trigger-evaluator module's migration, not in
// this code): the module has no database here, so nothing moves.
package com.moengage.trigger.evaluator.internal.repository.local

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.storage.DBMigrationHandler
import com.moengage.core.internal.storage.database.DbAdapter

class DatabaseMigrationHandler : DBMigrationHandler {
    override fun handleEncryptedStateMigration(context: Context, unencryptedSdkInstance: SdkInstance, encryptedSdkInstance: SdkInstance, unencryptedDbAdapter: DbAdapter, encryptedDbAdapter: DbAdapter) {}

    override fun handleNonEncryptedStateMigration(sdkInstance: SdkInstance, unencryptedDbAdapter: DbAdapter, encryptedDbAdapter: DbAdapter) {}
}

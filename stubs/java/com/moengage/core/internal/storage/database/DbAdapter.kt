// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): its database
// adapter, which DBMigrationHandler names.
package com.moengage.core.internal.storage.database

class DbAdapter

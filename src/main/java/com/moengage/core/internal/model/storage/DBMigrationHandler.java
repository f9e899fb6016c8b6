/*
 * Declares the steps for moving stored data between an unencrypted and an encrypted database.
 * Implementers must supply the encrypted-state migration themselves.
 */
package com.moengage.core.internal.model.storage;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.storage.database.DbAdapter;

import kotlin.jvm.internal.Intrinsics;

public interface DBMigrationHandler {
    void handleEncryptedStateMigration(Context context, SdkInstance unencryptedSdkInstance, SdkInstance encryptedSdkInstance, DbAdapter unencryptedDbAdapter, DbAdapter encryptedDbAdapter);

    void handleNonEncryptedStateMigration(SdkInstance sdkInstance, DbAdapter unencryptedDbAdapter, DbAdapter encryptedDbAdapter);

    public static final class DefaultImpls {
        /**
         * Backs the interface default for the non-encrypted case. It throws on any null argument
         * and otherwise migrates nothing, so an implementation relying on it leaves both databases
         * as they are.
         */
        public static void handleNonEncryptedStateMigration(DBMigrationHandler handler, SdkInstance sdkInstance, DbAdapter unencryptedDbAdapter, DbAdapter encryptedDbAdapter) {
            Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
            Intrinsics.checkNotNullParameter(unencryptedDbAdapter, "unencryptedDbAdapter");
            Intrinsics.checkNotNullParameter(encryptedDbAdapter, "encryptedDbAdapter");
        }
    }
}

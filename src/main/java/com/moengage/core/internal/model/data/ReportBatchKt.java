/*
 * Holds the string keys used when building report batch payloads, plus a check for whether a batch
 * carries any user identifier at all.
 */
package com.moengage.core.internal.model.data;

import kotlin.jvm.internal.Intrinsics;

public final class ReportBatchKt {

    public static final String ATTR_DEVICE_ATTRIBUTE = "device";

    public static final String ATTR_CUSTOM_DEVICE_ATTRIBUTE = "custom_attributes";

    public static final String BATCH_ATTR_SOURCE = "source";

    public static final String BATCH_ATTR_M_PARTICLE_ID = "m_particle_id";

    public static final String BATCH_ATTR_SEGMENT_ID = "segment_id";

    public static final String BATCH_ATTR_SESSION = "session";

    public static final String BATCH_ATTR_VIEWS_INFO = "viewsInfo";

    public static final String BATCH_ATTR_VIEWS_COUNT = "viewsCount";

    public static final String BATCH_ATTR_FEATURES_USAGE = "featuresUsage";

    public static final String BATCH_ATTR_INTEGRATION_TYPE = "integrations";

    public static final String INTEGRATED_MODULES_META_KEY = "integratedModules";

    /**
     * Returns true as soon as one of the five identifier fields is non-null. The order checked is
     * user id, user identities, previous identities, segment anonymous id and mParticle anonymous
     * id. Only null counts as absent, so any non-null value, even an empty one, makes this true. A
     * null receiver throws from the Kotlin null check.
     */
    public static final boolean hasAnyIdentifier(BatchIdentifiers batchIdentifiers) {
        Intrinsics.checkNotNullParameter(batchIdentifiers, "<this>");
        if (batchIdentifiers.getMoeUserId() != null || batchIdentifiers.getUserIdentities() != null || batchIdentifiers.getPreviousIdentities() != null || batchIdentifiers.getSegmentAnonymousId() != null || batchIdentifiers.getMParticleAnonymousId() != null) {
            return true;
        }
        return false;
    }
}

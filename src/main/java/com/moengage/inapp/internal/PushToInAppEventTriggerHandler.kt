package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta
import com.moengage.inapp.internal.model.enums.LifecycleType
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp
import com.moengage.inapp.internal.repository.InAppCache
import com.moengage.inapp.internal.repository.InAppGlobalCache

/**
 * Coordinates the in-SDK behavior of Push-To-InApp:
 *
 *  - **Trigger detection:** scans an evaluated campaign batch for a Push-To-InApp
 *    campaign and arms `InAppCache.activePushToInApp` with an [ActivePushToInApp] descriptor.
 *  - **Preempt evaluation:** decides whether an incoming Push-To-InApp campaign should
 *    dismiss any currently visible in-apps.
 *  - **Lifecycle hooks:** update or release the slot when an in-app is shown or dismissed.
 *
 * Identification of "is this campaign a Push-To-InApp?" is keyed off the campaign id against
 * `InAppCache.pushToInAppCampaigns`, built by [PushToInAppTargetResolver].
 */
internal class PushToInAppEventTriggerHandler(
    private val sdkInstance: SdkInstance,
) {
    private val tag = "InApp_10.3.0_PushToInAppEventTriggerHandler"

    /**
     * Detects whether any campaign in [eligibleCampaigns] is a Push-To-InApp campaign and, if
     * so, arms `InAppCache.activePushToInApp` with an [ActivePushToInApp] snapshot of the first
     * one found. The slot is only armed when it is currently empty.
     *
     * The Push-To-InApp family identity is matched by campaign id against the set returned by
     * [collectPushToInAppCampaignIds], which scans `InAppCache.pushToInAppCampaigns`.
     */
    internal fun handlePushToInAppCampaignBatch(eligibleCampaigns: Map<InAppCampaign, Event>) {
        // An empty batch returns before any cache lookup or logging.
        if (eligibleCampaigns.isEmpty()) return
        sdkInstance.logger.log { "$tag handlePushToInAppCampaignBatch() : " }
        val cache = InAppInstanceProvider.getCacheForInstance(sdkInstance)
        val pushToInAppIds = collectPushToInAppCampaignIds(cache)
        if (pushToInAppIds.isEmpty()) {
            sdkInstance.logger.log {
                "$tag handlePushToInAppCampaignBatch() : no Push-To-InApp campaigns in cache"
            }
            return
        }
        // Only the first matching entry, in the map's iteration order, is used. Any other
        // Push-To-InApp campaigns in the same batch are ignored.
        val pushToInAppCampaignPair =
            eligibleCampaigns.entries.firstOrNull { (campaign) ->
                pushToInAppIds.contains(campaign.campaignMeta.campaignId)
            }
        if (pushToInAppCampaignPair == null) {
            sdkInstance.logger.log {
                "$tag handlePushToInAppCampaignBatch() : no eligible Push-To-InApp remains after filtering"
            }
            return
        }
        // The triggering event is not used; only the campaign metadata goes into the descriptor.
        val (pushToInAppCampaign, _) = pushToInAppCampaignPair
        // Discover the source push id by scanning the campaigns map for a parent push whose
        // in-app list includes the chosen Push-To-InApp campaign id. Returns null when no
        // parent matches.
        val sourcePushId = getSourcePushId(cache, pushToInAppCampaign.campaignMeta.campaignId)
        val descriptor = ActivePushToInApp(
            campaignId = pushToInAppCampaign.campaignMeta.campaignId,
            templateType = pushToInAppCampaign.campaignMeta.templateType,
            position = pushToInAppCampaign.campaignMeta.position,
            sourcePushId = sourcePushId,
        )
        // Arm the slot only if no descriptor is currently set.
        val wasSet = cache.activePushToInApp.compareAndSet(null, descriptor)
        // wasSet is false when a descriptor was already armed. That earlier descriptor stays in
        // place even if it belongs to another campaign.
        sdkInstance.logger.log {
            "$tag handlePushToInAppCampaignBatch() : descriptor=$descriptor, armed=$wasSet"
        }
    }

    /**
     * Returns the set of campaign IDs in [inAppVisibleCampaignSlots] that conflict with the
     * incoming campaign, as decided by [ActivePushToInApp.conflictsWith].
     *
     * Excludes the incoming campaign's own ID as a guard against self-dismissal.
     */
    internal fun campaignsToDismissForIncomingPushToInApp(
        incomingInAppCampaign: InAppCampaign,
        inAppVisibleCampaignSlots: Collection<ActivePushToInApp>
    ): Set<String> {
        // With no visible slots there is nothing to dismiss, and conflictsWith is never called.
        if (inAppVisibleCampaignSlots.isEmpty()) return setOf()
        val selfCampaignId = incomingInAppCampaign.campaignMeta.campaignId
        // The self id is removed before the conflict check, and toSet collapses slots that share a
        // campaign id.
        return inAppVisibleCampaignSlots.asSequence()
            .filter { it.campaignId != selfCampaignId }
            .filter { slot ->
                slot.conflictsWith(
                    templateType = incomingInAppCampaign.campaignMeta.templateType,
                    position = incomingInAppCampaign.campaignMeta.position
                )
            }
            .map { it.campaignId }
            .toSet()
    }

    /**
     * Returns the currently armed Push-To-InApp descriptor if it conflicts with
     * [inAppCampaign], otherwise null. A descriptor with a blank campaign id or template type,
     * or one belonging to [inAppCampaign] itself, never blocks.
     */
    internal fun getBlockingPushToInApp(inAppCampaign: InAppCampaign): ActivePushToInApp? {
        // A failing cache lookup is treated as "nothing blocks", so an error here never holds back
        // the incoming campaign.
        val cache = try {
            InAppInstanceProvider.getCacheForInstance(sdkInstance)
        } catch (_: Throwable) {
            return null
        }
        // The slot is read once, and every check below uses this snapshot even if another thread
        // changes the slot meanwhile.
        val descriptor = cache.activePushToInApp.get() ?: return null
        if (descriptor.campaignId.isBlank() || descriptor.templateType.isBlank()) return null
        // A campaign is never blocked by its own armed descriptor.
        if (descriptor.campaignId == inAppCampaign.campaignMeta.campaignId) return null
        val conflicts = descriptor.conflictsWith(
            templateType = inAppCampaign.campaignMeta.templateType,
            position = inAppCampaign.campaignMeta.position
        )
        return if (conflicts) descriptor else null
    }

    /**
     * Returns the [InAppConfigMeta] rows of currently visible in-apps (from [InAppGlobalCache])
     * that conflict with the incoming campaign via [campaignsToDismissForIncomingPushToInApp].
     *
     * Returns an empty list when:
     *  - the incoming campaign is **not** a Push-To-InApp campaign;
     *  - no visible in-app conflicts with the incoming Push-To-InApp;
     *  - any error occurs.
     *
     * The repository lookup is best-effort: when a campaign cannot be found, its template type
     * is taken from the [InAppConfigMeta] and its position is left unset.
     */
    internal fun getCampaignsToDismissForIncoming(
        context: Context,
        incomingCampaign: InAppCampaign
    ): List<InAppConfigMeta> {
        // Any failure yields an empty list, so nothing is dismissed on error.
        return try {
            // Only Push-To-InApp incomings dismiss currently visible campaigns.
            val isPushToInApp = findPushToInAppCampaign(
                cache = InAppInstanceProvider.getCacheForInstance(sdkInstance),
                campaignId = incomingCampaign.campaignMeta.campaignId
            ) != null
            if (!isPushToInApp) return emptyList()

            val cachedEntries = InAppGlobalCache.getAllVisibleInAppForInstance(sdkInstance)
            if (cachedEntries.isEmpty()) return emptyList()

            val repo = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // There is one repository lookup per visible entry. For example, with three visible
            // in-apps and one missing from the repository, three slots are still built, the
            // missing one with the config meta's template type and a null position.
            val slots = cachedEntries.map { (campaignId, configMeta) ->
                val campaign = repo.getInAppCampaignById(campaignId)
                ActivePushToInApp(
                    campaignId = campaignId,
                    templateType = campaign?.campaignMeta?.templateType
                        ?: configMeta.templateType,
                    position = campaign?.campaignMeta?.position
                )
            }
            val toDismiss = campaignsToDismissForIncomingPushToInApp(incomingCampaign, slots)
            if (toDismiss.isEmpty()) return emptyList()
            sdkInstance.logger.log {
                "$tag getCampaignsToDismissForIncoming() : incoming=${incomingCampaign.campaignMeta.campaignId}, toDismiss=$toDismiss"
            }
            // The result follows the iteration order of cachedEntries, keeping only the ids chosen
            // for dismissal.
            cachedEntries.filterKeys { it in toDismiss }.values.toList()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag getCampaignsToDismissForIncoming() : " }
            emptyList()
        }
    }

    /**
     * Lifecycle entry point.
     *
     * - [LifecycleType.DISMISS] → releases `activePushToInApp` if it belongs to the dismissed
     *   campaign.
     * - [LifecycleType.SHOWN] for a Push-To-InApp campaign → replaces the descriptor with one
     *   for the shown campaign.
     * - SHOWN for a non-Push-To-InApp campaign → no-op.
     */
    internal fun updateActivePushToInAppOnLifecycle(
        inAppConfigMeta: InAppConfigMeta,
        lifecycleType: LifecycleType
    ) {
        // Errors are logged, never thrown back to the lifecycle caller.
        try {
            val cache = InAppInstanceProvider.getCacheForInstance(sdkInstance)
            when (lifecycleType) {
                LifecycleType.DISMISS -> {
                    // Dismissing a campaign that does not own the slot leaves the armed descriptor
                    // untouched.
                    val released = releaseActivePushToInAppIfMatches(inAppConfigMeta.campaignId)
                    sdkInstance.logger.log {
                        "$tag updateActivePushToInAppOnLifecycle() : DISMISS ${inAppConfigMeta.campaignId}, released=$released"
                    }
                }

                LifecycleType.SHOWN -> {
                    // This return leaves the whole method, so showing a non-Push-To-InApp campaign
                    // leaves the slot as it is.
                    val pushToInAppCampaign = findPushToInAppCampaign(
                        cache = cache,
                        campaignId = inAppConfigMeta.campaignId
                    ) ?: return
                    // Re-derive the source push id at SHOWN time and embed it in the descriptor.
                    val sourcePushId = getSourcePushId(
                        cache = cache,
                        campaignId = pushToInAppCampaign.campaignMeta.campaignId
                    )
                    val descriptor = ActivePushToInApp(
                        campaignId = pushToInAppCampaign.campaignMeta.campaignId,
                        templateType = pushToInAppCampaign.campaignMeta.templateType,
                        position = pushToInAppCampaign.campaignMeta.position,
                        sourcePushId = sourcePushId
                    )
                    // This is a plain set, not compareAndSet. The shown Push-To-InApp replaces
                    // whatever descriptor was armed, including one for a different campaign,
                    // unlike the batch path.
                    cache.activePushToInApp.set(descriptor)
                    sdkInstance.logger.log {
                        "$tag updateActivePushToInAppOnLifecycle() : SHOWN swapped campaign=$descriptor"
                    }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag updateActivePushToInAppOnLifecycle() : " }
        }
    }

    /**
     * Derives the source push id for a Push-To-InApp campaign by scanning
     * [InAppCache.pushToInAppCampaigns]. Returns the key of the first group that contains
     * [campaignId], or null when none does.
     */
    private fun getSourcePushId(cache: InAppCache, campaignId: String): String? {
        // If the campaign id appears under more than one push id, the first group in the map's
        // iteration order wins.
        return cache.pushToInAppCampaigns.entries
            .firstOrNull { (_, inapps) ->
                inapps.any { it.campaignMeta.campaignId == campaignId }
            }?.key
    }

    /**
     * Conditional release: CAS-sets `activePushToInApp` to null only if its current value's
     * `campaignId` matches [campaignId]. Returns true when the cleanup happened.
     */
    internal fun releaseActivePushToInAppIfMatches(campaignId: String): Boolean {
        val cache = InAppInstanceProvider.getCacheForInstance(sdkInstance)
        val current = cache.activePushToInApp.get() ?: return false
        if (current.campaignId != campaignId) return false
        // compareAndSet against the snapshot read above: if another thread replaced the descriptor
        // in between, nothing is cleared and false is returned, so the newer descriptor survives.
        return cache.activePushToInApp.compareAndSet(current, null)
    }

    /**
     * Builds the set of campaign ids classified as Push-To-InApp, sourced from
     * `InAppCache.pushToInAppCampaigns`.
     */
    private fun collectPushToInAppCampaignIds(cache: InAppCache): Set<String> {
        // A campaign listed under several push ids contributes a single id.
        return cache.pushToInAppCampaigns.values.asSequence()
            .flatten()
            .map { it.campaignMeta.campaignId }
            .toSet()
    }

    /**
     * Looks up the matching [InAppCampaign] for [campaignId] across the resolved
     * Push-To-InApp map.
     */
    private fun findPushToInAppCampaign(
        cache: InAppCache,
        campaignId: String
    ): InAppCampaign? {
        // When the same id sits under several push ids, the first occurrence is returned.
        return cache.pushToInAppCampaigns.values.asSequence()
            .flatten()
            .firstOrNull { it.campaignMeta.campaignId == campaignId }
    }
}

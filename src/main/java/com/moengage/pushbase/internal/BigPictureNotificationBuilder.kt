/*
 * Attaches a big-picture style to a notification builder, trying an animated image first and a
 * static image second. buildNotificationWithBigPicture calls applyAnimatedImageStyle and runs
 * applyStaticImageStyle only when that returns null. If both return null, the builder is left
 * untouched and false is returned. The animated path reuses or downloads a file cached under the
 * campaign id. The static path fetches a bitmap using the SDK's network domain config.
 */
package com.moengage.pushbase.internal

import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import com.moengage.campaigns.core.internal.utils.fetchAndSaveFile
import com.moengage.campaigns.core.internal.utils.fetchBitmap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.pushbase.internal.model.TextContent
import com.moengage.pushbase.model.NotificationPayload
import java.io.File
import unnamed.iw6
import unnamed.vh3

internal class BigPictureNotificationBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    private val tag = "PushBase_9.7.0_BigPictureNotificationBuilder"

    fun buildNotificationWithBigPicture(
        builder: iw6.e,
        notificationPayload: NotificationPayload,
        textContent: TextContent
    ): Boolean {
        sdkInstance.logger.log { "$tag buildNotificationWithBigPicture: Attempting to add big picture style." }
        val bigPictureStyle = applyAnimatedImageStyle(notificationPayload)
            ?: applyStaticImageStyle(notificationPayload)

        // Null here means neither an animated nor a static style could be built, so the caller
        // learns that no image was attached.
        if (bigPictureStyle == null) {
            sdkInstance.logger.log(3) { "$tag buildNotificationWithBigPicture: No valid image style found." }
            return false
        }

        bigPictureStyle.k(textContent.title)

        // From API 24 (N) on, the message is always used. Below that, a non-blank summary wins, so
        // a summary of only spaces falls back to the message.
        if (CoreUtils.deviceSDKVersion() >= Build.VERSION_CODES.N) {
            bigPictureStyle.m(textContent.message)
        } else {
            if (textContent.summary.isNotBlank()) {
                bigPictureStyle.m(textContent.summary)
            } else {
                bigPictureStyle.m(textContent.message)
            }
        }

        // The style is handed to the builder only after its texts are set.
        builder.Q(bigPictureStyle)
        return true
    }

    private fun applyStaticImageStyle(notificationPayload: NotificationPayload): iw6.b? {
        // The static path needs a non-blank imageUrl. Otherwise it gives up at once and the whole
        // method returns false.
        if (notificationPayload.imageUrl.isNullOrBlank()) {
            sdkInstance.logger.log { "$tag applyImageStyleIfExists(): Image Url is null or blank" }
            return null
        }

        val bitmapImage = fetchBitmap(
            sdkInstance.initConfig.networkRequestConfig.domainConfig,
            notificationPayload.imageUrl
        )

        // scaleLandscapeBitmap runs only on API 30 (R) and below, and newer versions keep the
        // fetched bitmap as is. A null fetch result reaches the null check below through either
        // branch.
        val scaledImage =
            if (CoreUtils.deviceSDKVersion() <= Build.VERSION_CODES.R)
                scaleLandscapeBitmap(context, bitmapImage) else bitmapImage
        if (scaledImage == null) {
            sdkInstance.logger.log { "buildImageNotification(): Bitmap is null, cannot build Big Picture style" }
            return null
        }
        sdkInstance.logger.log { "buildImageNotification(): Applied Big Picture with Image : ${notificationPayload.imageUrl}" }
        return iw6.b().i(scaledImage).apply {
            // The accessibility content description is applied only on API 31 (S) and above.
            if (CoreUtils.deviceSDKVersion() >= Build.VERSION_CODES.S) {
                l(notificationPayload.imageAccessibilityData?.contentDescription)
            }
        }
    }

    /** Applies the BigPictureStyle for an animated image (GIF or WebP).
     * @param notificationPayload The payload containing the image URL.
     * @return The configured BigPictureStyle.Builder, or null if the animated image URL is invalid structurally
     * or unsupported on the current OS.
     */
    private fun applyAnimatedImageStyle(notificationPayload: NotificationPayload): iw6.b? {
        if (notificationPayload.animatedImgUrl.isNullOrBlank()) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image URL is null or blank." }
            return null
        }

        // Animated images need API 34 or newer. The URL, OS, OEM and format checks all come before
        // any file access, so unsupported cases never touch storage.
        if (CoreUtils.deviceSDKVersion() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image not supported on current Android version." }
            return null
        }

        if (isOEMBlackListedForGif(sdkInstance)) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image not supported on current OEM" }
            return null
        }

        if (!isValidAnimatedImageFormat(notificationPayload.animatedImgUrl)) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image URL is not in a supported format , ${notificationPayload.animatedImgUrl}" }
            return null
        }

        // Get the local file for the animated image.
        val fileManager = FileManager(context, sdkInstance)
        // A null file here covers a failed download as well as any exception during lookup.
        val animatedImageFile = getAnimatedImageFile(
            notificationPayload.animatedImgUrl,
            notificationPayload.campaignId,
            fileManager
        )

        if (animatedImageFile == null) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle():  Cannot fetch animated image url" }
            return null
        }

        // The cached file becomes a content URI under the app's file provider authority, and that
        // URI's string form is what the Icon is built from.
        val animatedImageUri = vh3.getUriForFile(
            context,
            CoreUtils.getFileProviderAuthority(context),
            animatedImageFile
        )
        sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Applied Big Picture with Animated Image : ${notificationPayload.animatedImgUrl}" }
        // Build and return the style.
        return iw6.b().apply {
            j(Icon.createWithFilePath(animatedImageUri.toString()))
            notificationPayload.animatedImageAccessibilityData?.contentDescription.also {
                l(it)
            }
        }
    }

    private fun getAnimatedImageFile(
        url: String,
        campaignId: String,
        fileManager: FileManager
    ): File? {
        return try {
            // Any URL not ending exactly in ".gif" is saved with a webp extension. For example,
            // "a.gif" gives gif, while "a.webp" and "a.GIF" both give webp.
            val extension = if (url.endsWith(".gif")) "gif" else "webp"
            // The name is the SHA-256 of the whole URL inside a directory named by the campaign
            // id. The same URL in the same campaign therefore maps to one file, which is
            // downloaded only once.
            val fileName = "${CoreUtils.getSha256ForString(url)}.$extension"
            // check if already downloaded
            if (fileManager.fileExistsInDirectory(campaignId, fileName)) {
                return fileManager.getFileByName(campaignId, fileName)
            }
            // On a cache miss, fetchAndSaveFile downloads into the campaign directory, and its
            // result is returned unchanged.
            fetchAndSaveFile(context, sdkInstance, url, campaignId, fileName)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable
            ) { "$tag  getAnimatedImageFile() : ${throwable.message}" }
            // Returning null rather than rethrowing makes buildNotificationWithBigPicture fall
            // back to the static image.
            return null
        }
    }
}

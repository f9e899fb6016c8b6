/*
 * Draws a view into a bitmap and saves it as a PNG in the shared Pictures collection through
 * MediaStore, returning the new content Uri or null. createBitmapUriFromView runs the flow in
 * order: it rejects versions below Android 10, renders the view, inserts a pending MediaStore row,
 * writes the bytes, and then clears the pending flag.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.jaldezo.qris.sdk.R;

import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ImageHelper {

    private final Bitmap createBitmapFromView(View view) {
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out; a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");

        Canvas canvas = new Canvas(bitmap);

        if (view.getBackground() != null) {
            view.getBackground().draw(canvas);
        } else {
            // The white fill keeps the PNG free of transparent pixels where the view draws
            // nothing.
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    public final Uri createBitmapUriFromView(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");

        // RELATIVE_PATH and IS_PENDING, used below, exist only from API 29, which is Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Toast.makeText(
                    context,
                    context.getString(R.string.notification_android_os_is_too_low),
                    Toast.LENGTH_SHORT
            ).show();
            return null;
        }

        // This runs outside the try, so a failure while rendering reaches the caller instead of
        // returning null.
        Bitmap bitmap = createBitmapFromView(view);

        try {
            ContentValues values = new ContentValues();
            // The current time in milliseconds keeps file names distinct between calls.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");
            // While pending, the item is hidden from other apps until the write below finishes and
            // the flag is set back to 0.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // If the insert returns null, nothing is written and null is returned.
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }

                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
            }

            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}

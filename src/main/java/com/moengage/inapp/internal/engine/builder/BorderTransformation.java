/*
 * Glide bitmap transformation that clips an image to a rounded rectangle and strokes a border
 * around it. transform redraws the source at its own size, scaling the radius and width by the
 * density factor. updateDiskCacheKey folds the same inputs into the cache key, so results with
 * different borders or densities are cached apart.
 */
package com.moengage.inapp.internal.engine.builder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.moengage.inapp.internal.model.Border;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import kotlin.jvm.internal.Intrinsics;

public final class BorderTransformation extends BitmapTransformation {
    private final Border border;
    private final float densityScale;

    public BorderTransformation(Border border, float densityScale) {
        this.border = border;
        this.densityScale = densityScale;
    }

    /**
     * The class name, density, and border radius, width and color are written to the digest.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // A null border contributes the literal null and a border without a color contributes 0,
        // so two transformations with equal density and border values share one cache entry.
        String key = "com.moengage.inapp.internal.engine.builder.BorderTransformation:" + densityScale + ":"
                + (border != null ? border.getRadius() + ":" + border.getWidth() + ":"
                + (border.getColor() != null ? ViewEngineUtilsKt.getColor(border.getColor()) : 0) : "null");
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // outWidth and outHeight are not used; the output always has the source bitmap's
        // dimensions, and the pool is not drawn from.
        return addBorderToImage(bitmap, this.border, this.densityScale);
    }

    public final Border getBorder() {
        return this.border;
    }

    private final Bitmap addBorderToImage(Bitmap source, Border border, float densityScale) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(output, "createBitmap(...)");
        Canvas canvas = new Canvas(output);
        // Border sizes are multiplied by densityScale, e.g. radius 8 at scale 2.5 gives 20 px; a
        // null border yields zero radius and width, so there are no rounded corners and no stroke.
        double radius = ((double) densityScale) * (border != null ? (double) border.getRadius() : 0.0d);
        double borderWidth = ((double) densityScale) * (border != null ? (double) border.getWidth() : 0.0d);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
        // SRC_IN keeps source pixels only inside the opaque rounded rectangle just drawn on the
        // cleared canvas, so the corners outside it stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        // Without a border color the stroke color is 0, fully transparent, so no line shows
        // whatever the width; the stroke is centred on the bitmap edge, so only its inner half is
        // visible.
        paint.setColor((border != null ? border.getColor() : null) != null ? ViewEngineUtilsKt.getColor(border.getColor()) : 0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) borderWidth);
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
        return output;
    }
}

/*
 * A transparent SurfaceView overlay that holds a focus rectangle. Each time its surface changes
 * size, it locks and posts its canvas without drawing and prints the surface size and the
 * rectangle's four edges to standard output. The rectangle starts with every edge at zero.
 * getFocusRect hands out that same instance on every call, so any non-zero values printed come
 * from writes made through it.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import kotlin.jvm.internal.Intrinsics;

public final class CameraFocus extends SurfaceView {

    /**
     * Allocated once and never reassigned, so the reference returned by getFocusRect stays valid
     * for the life of the view.
     */
    private final RectF focusRect = new RectF();

    public CameraFocus(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both arguments must be non-null; Intrinsics throws on null, so code that passes a null
        // AttributeSet cannot build this view.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // -2: transparent pixel format so the overlay does not hide the camera preview
        this.getHolder().setFormat(-2);
        this.getHolder().addCallback(new SurfaceHolder.Callback() {

            // Creation and destruction only null-check the holder; all work is done in
            // surfaceChanged.
            public void surfaceCreated(SurfaceHolder holder) {
                Intrinsics.checkNotNullParameter(holder, "holder");
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                Intrinsics.checkNotNullParameter(holder, "holder");
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                Rect rect = new Rect();
                rect.left = 0;
                rect.top = height;
                rect.right = width;
                rect.bottom = 0;
                // Nothing is drawn between locking and posting, so the canvas goes back unchanged.
                Canvas canvas = holder.lockCanvas();
                String message = "OVERLAY FOCUS, SCREEN: width:" + width + " height:" + height + ", FOCUS-> LEFt: " + CameraFocus.this.getFocusRect().left + " TOP:" + CameraFocus.this.getFocusRect().top + " r:" + CameraFocus.this.getFocusRect().right + " b:" + CameraFocus.this.getFocusRect().bottom;
                System.out.println(message);
                holder.unlockCanvasAndPost(canvas);
            }
        });
    }

    /**
     * Returns the stored instance rather than a copy, so edits made through it are what
     * surfaceChanged prints.
     */
    public final RectF getFocusRect() {
        return this.focusRect;
    }
}

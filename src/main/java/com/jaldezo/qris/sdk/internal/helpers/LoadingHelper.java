/*
 * Maps a LoadingStyle to a raw animation resource and a pixel size, which callers read through the
 * getters after calling getStyle.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.content.Context;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.enums.LoadingStyle;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingHelper {

    private int animationResource;
    private int loadingSize;

    public final int getAnimationResource() {
        return animationResource;
    }

    public final int getLoadingSize()
    {
        return loadingSize;
    }

    public final void setAnimationResource(int animationResource)
    {
        this.animationResource = animationResource;
    }

    public final void setLoadingSize(int loadingSize)
    {
        this.loadingSize = loadingSize;
    }

    /**
     * Returns nothing and writes both fields instead. Before the first call they are 0, and a
     * style not listed here leaves the previous values in place.
     */
    public final void getStyle(Context context, LoadingStyle style) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(style, "style");

        switch (style) {
            case JALDEZO:
                animationResource = R.raw.jaldezo_loading;
                loadingSize = context.getResources().getDimensionPixelSize(R.dimen.jaldezo_size);
                break;

            case SPINNER:
                animationResource = R.raw.spinner_loading;
                loadingSize = context.getResources().getDimensionPixelSize(R.dimen.spinner_size);
                break;

            default:
                break;
        }
    }

}

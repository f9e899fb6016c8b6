// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): whether the app is
// in the foreground, read from the process's importance.
package com.moengage.core.internal.global

import android.app.ActivityManager

object GlobalState {
    fun isForeground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}

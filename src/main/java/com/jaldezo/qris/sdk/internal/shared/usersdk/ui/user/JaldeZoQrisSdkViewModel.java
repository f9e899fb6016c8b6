/*
 * Holds the error streams that screens observe and the coroutine exception handler that fills
 * them. Each stream is a MutableLiveData created lazily on its first getter call and reused
 * afterwards. The handler keeps a reference back to this view model and reads its streams and
 * SDK-token pattern when a coroutine fails.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import java.util.regex.Pattern;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldezo.qris.sdk.internal.helpers.EventData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public class JaldeZoQrisSdkViewModel extends ViewModel {
    /**
     * Each delegate runs its initializer once, so every getter returns the same MutableLiveData
     * for the view model's lifetime.
     */
    private final Lazy liveErrorDelegate = LazyKt.lazy(LiveErrorInitializer.INSTANCE);
    private final Lazy liveTimeoutDelegate = LazyKt.lazy(LiveTimeoutInitializer.INSTANCE);
    private final Lazy liveInvalidTokenDelegate = LazyKt.lazy(LiveInvalidTokenInitializer.INSTANCE);
    private final Lazy liveInvalidMerchantDelegate = LazyKt.lazy(LiveInvalidMerchantInitializer.INSTANCE);
    private final Lazy liveErrorNetworkDelegate = LazyKt.lazy(LiveErrorNetworkInitializer.INSTANCE);
    private final Lazy liveInvalidSdkTokenDelegate = LazyKt.lazy(LiveInvalidSdkTokenInitializer.INSTANCE);
    final Pattern invalidSdkToken;
    /**
     * Failures reach the streams only in coroutines whose context includes this handler.
     */
    private final CoroutineExceptionHandler exceptionHandler;

    public final CoroutineExceptionHandler getExceptionHandler() {
        return this.exceptionHandler;
    }

    public final MutableLiveData<EventData<String>> getLiveError() {
        return (MutableLiveData<EventData<String>>)this.liveErrorDelegate.getValue();
    }

    public final MutableLiveData<EventData<String>> getLiveTimeout() {
        return (MutableLiveData<EventData<String>>)this.liveTimeoutDelegate.getValue();
    }

    public final MutableLiveData<EventData<String>> getLiveInvalidToken() {
        return (MutableLiveData<EventData<String>>)this.liveInvalidTokenDelegate.getValue();
    }

    public final MutableLiveData<EventData<String>> getLiveInvalidMerchant() {
        return (MutableLiveData<EventData<String>>)this.liveInvalidMerchantDelegate.getValue();
    }

    public final MutableLiveData<EventData<String>> getLiveErrorNetwork() {
        return (MutableLiveData<EventData<String>>)this.liveErrorNetworkDelegate.getValue();
    }

    public final MutableLiveData<EventData<String>> getLiveInvalidSdkToken() {
        return (MutableLiveData<EventData<String>>)this.liveInvalidSdkTokenDelegate.getValue();
    }

    public JaldeZoQrisSdkViewModel() {
        // Flag 32 is Pattern.DOTALL, so the text may sit anywhere in a multi-line message;
        // "400\nSDK token not valid" matches.
        Pattern pattern = Pattern.compile(".*SDK token not valid.*", 32);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        this.invalidSdkToken = pattern;
        // Built with the standard handler key so a coroutine context finds it as its exception
        // handler.
        this.exceptionHandler = new ExceptionHandlerImpl(CoroutineExceptionHandler.Key, this);
    }

}

/*
 * Reads the response already attached to the chain's request, updates the authentication handler
 * from it, then passes that same request on through chain.proceed. A success resets the handler's
 * failure count. A failure is reported as an authorization failure only when its code is 401 or
 * 403 and its headers carry the MOENGAGE-AUTH-ERROR-CODE key.
 */
package com.moengage.core.internal.rest.interceptor;

import com.moengage.core.internal.authorization.AuthenticationHandler;
import com.moengage.core.internal.rest.InterceptorResponse;
import com.moengage.core.internal.rest.NetworkAuthenticationData;
import com.moengage.core.internal.rest.NetworkResponse;
import com.moengage.core.internal.rest.ResponseFailure;
import com.moengage.core.internal.rest.ResponseSuccess;

import java.security.InvalidKeyException;

import javax.net.ssl.HttpsURLConnection;

import kotlin.collections.ArraysKt;

public final class AuthorizationFailureInterceptor implements Interceptor {

    private final AuthenticationHandler authenticationHandler;

    private final String tag = "Core_RestClient_AuthorizationFailureInterceptor";

    public AuthorizationFailureInterceptor(AuthenticationHandler authenticationHandler) {
        this.authenticationHandler = authenticationHandler;
    }

    @Override
    public InterceptorResponse intercept(Chain chain) throws InvalidKeyException {
        chain.debugLog(tag, "intercept(): Will Retry to authorize request if required ");
        NetworkResponse result = chain.interceptorRequest().getResponse$core_defaultRelease();
        // A null response or any other response type fails both instanceof checks, so it only gets
        // logged in the last branch.
        if (result instanceof ResponseSuccess) {
            authenticationHandler.resetFailureCount$core_defaultRelease();
        } else if (result instanceof ResponseFailure) {
            ResponseFailure failure = (ResponseFailure) result;
            // Both conditions must hold: a 401 or 403 without that header, or any other failure
            // code, changes no handler state.
            if (
                ArraysKt.contains(new Integer[]{
                        HttpsURLConnection.HTTP_UNAUTHORIZED,
                        HttpsURLConnection.HTTP_FORBIDDEN
                }, failure.getErrorCode()) && failure.getResponseHeaders().containsKey("MOENGAGE-AUTH-ERROR-CODE")
            ) {
                chain.debugLog(tag, "intercept(): API Unauthorised response, try to authorize device");
                NetworkAuthenticationData authenticationData = failure.getAuthenticationData();
                // A failure without authentication data is not reported to the handler at all.
                if (authenticationData != null) {
                    authenticationHandler.onAuthenticationFailure$core_defaultRelease(authenticationData);
                }
            }
        } else {
            chain.debugLog(tag, "intercept(): API Unknown response");
        }
        // The request is forwarded unchanged in every branch, so this interceptor never ends the
        // chain early by itself.
        return chain.proceed(chain.interceptorRequest());
    }
}

/*
 * Callback that receives a request's tag and its result; the type of the result depends on the
 * request.
 */
package com.valnenex.sdk.net;

public interface DywRequestCallback {
    void onDywRequestFinished(String tag, Object obj);
}

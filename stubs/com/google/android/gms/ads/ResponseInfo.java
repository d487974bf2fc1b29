// Plain stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK, not served
// here): facts about a served ad. The stand-in serves none, so its ads report null for it.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private final String responseId;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String responseId, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.responseId = responseId;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public String getResponseId() {
        return responseId;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}

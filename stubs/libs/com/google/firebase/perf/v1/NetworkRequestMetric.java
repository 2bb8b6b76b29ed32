// Stand-in for Firebase Performance Monitoring's v1.NetworkRequestMetric, written from the callers of the library's internals.
package com.google.firebase.perf.v1;

/** One network request: its URL and the status it got. */
public final class NetworkRequestMetric {
    private final String url;
    private final int httpResponseCode;

    public NetworkRequestMetric(String url, int httpResponseCode) {
        this.url = url;
        this.httpResponseCode = httpResponseCode;
    }

    @Override
    public String toString() {
        return "request " + url + ": " + httpResponseCode;
    }
}

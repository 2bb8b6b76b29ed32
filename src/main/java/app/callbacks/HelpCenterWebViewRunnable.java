/*
 * Holds a web view and a map so that a static call on HelpCenterWebViewInterface runs when the
 * Runnable executes. Kind 0 calls b, and any other kind calls a, each with the stored web view and
 * map.
 */
package app.callbacks;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;

import java.util.Map;

public final class HelpCenterWebViewRunnable implements Runnable {

    public final int kind;
    public final HelpCenterWebViewInterface webView;
    public final Map map;

    public HelpCenterWebViewRunnable(HelpCenterWebViewInterface helpCenterWebViewInterface, Map map, int kind) {
        this.kind = kind;
        this.webView = helpCenterWebViewInterface;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                HelpCenterWebViewInterface.b(webView, map);
                return;
            default:
                HelpCenterWebViewInterface.a(webView, map);
                return;
        }
    }

}

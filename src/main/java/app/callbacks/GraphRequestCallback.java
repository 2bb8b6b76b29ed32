/*
 * Routes a completed graph request's response by kind: kind 0 passes it to AppEventsCAPIManager.a,
 * and every other kind passes it to a on ViewIndexer.Companion.
 */
package app.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.ViewIndexer;

public final class GraphRequestCallback implements GraphRequest.Callback {
    public final int kind;

    public GraphRequestCallback(final int i) {
        kind = i;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (kind) {
            case 0:
                AppEventsCAPIManager.a(graphResponse);
                break;
            default:
                ((ViewIndexer.Companion) null).a(graphResponse);
                break;
        }
    }
}

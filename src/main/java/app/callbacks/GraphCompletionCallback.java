/*
 * Adapts the Facebook SDK GraphRequest.Callback to three static completion handlers, picked by
 * caseIndex, each receiving the four captured values plus the response. The fields are untyped and
 * cast only when the response arrives, so the constructor's argument order must match the chosen
 * handler: case 0 takes an AtomicBoolean and three HashSets, case 1 an AccessTokenAppIdPair,
 * GraphRequest, SessionEventsState and FlushStatistics, and any other index a DeviceAuthDialog, a
 * String and two Dates.
 */
package app.callbacks;

import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushStatistics;
import com.facebook.appevents.SessionEventsState;
import com.facebook.login.DeviceAuthDialog;

import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GraphCompletionCallback implements GraphRequest.Callback {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // Selects which of the callbacks below this instance runs.
    public final int caseIndex;

    public GraphCompletionCallback(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        // A stored object of the wrong type for the chosen case throws ClassCastException at this
        // point, not at construction.
        switch (this.caseIndex) {
            case 0:
                AccessTokenManager.d((AtomicBoolean) this.first, (HashSet) this.second, (HashSet) this.third, (HashSet) this.fourth, graphResponse);
                return;
            case 1:
                AppEventQueue.a((AccessTokenAppIdPair) this.first, (GraphRequest) this.second, (SessionEventsState) this.third, (FlushStatistics) this.fourth, graphResponse);
                return;
            default:
                DeviceAuthDialog.Z((DeviceAuthDialog) this.first, (String) this.second, (Date) this.third, (Date) this.fourth, graphResponse);
                return;
        }
    }
}

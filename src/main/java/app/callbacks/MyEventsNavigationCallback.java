/*
 * Opens the event statistics screen for a selected event and passes the banner URL, the access
 * type name and the share model as intent extras. Mode 0 opens the screen directly. Any other mode
 * first logs the selection at level 4 and also sets the open-check-in-stats extra to true. When
 * shared elements are given, the start uses a scene-transition animation built from them;
 * otherwise it is a plain start with trail.
 */
package app.callbacks;

import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.mivatix.organizer.core.view.BaseTabActivity;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class MyEventsNavigationCallback implements Consumer
{
    public final MyEventsActivity activity;
    public final EventAccessType accessType;
    public final String bannerUrl;
    public final int mode;
    /**
     * Pairs for the shared-element transition. Null or empty means the screen starts without an
     * animation.
     */
    public final Pair[] sharedElements;
    public final BasicEventInfoModel shareModel;
    
    public MyEventsNavigationCallback(final MyEventsActivity activity, final EventAccessType accessType, final String bannerUrl, final BasicEventInfoModel shareModel, final Pair[] sharedElements, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.accessType = accessType;
        this.bannerUrl = bannerUrl;
        this.shareModel = shareModel;
        this.sharedElements = sharedElements;
    }
    
    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            default: {
                // In this mode the argument is the event id as a Long. Unboxing throws
                // NullPointerException on null.
                final long eventId = (Long) o;
                final BaseTabActivity activity = this.activity;
                final LogsImpl logs = activity.logger;
                logs.setMethod("onSelectedEventCheckInStats");
                logs.addNamedParameter("event.id", String.valueOf(eventId));
                logs.setMessage("Navigating to event check-in stats...");
                // Logged at level 4 before the intent is built, so the entry is written even if
                // starting the screen fails.
                logs.log(4);
                final Intent intent = new Intent(activity, EventsStatsActivity.class);
                intent.putExtra("com.mivatix.organizer.navigation.keyOpenCheckInStats", true);
                intent.putExtra("com.mivatix.organizer.navigation.keyBannerUrl", this.bannerUrl);
                // The access type is sent as its enum constant name. accessType must not be null
                // here, or name() throws.
                intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", this.accessType.name());
                intent.putExtra("com.mivatix.organizer.navigation.keyShareEvent", this.shareModel);
                final Pair[] pairs = this.sharedElements;
                // A null array and an empty array both fall back to a start without transition
                // options, so makeSceneTransitionAnimation is only called with at least one pair.
                if (pairs != null && pairs.length > 0) {
                    Navigation.startWithTrailAndOptions(intent, activity, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
                } else {
                    Navigation.startWithTrail(intent, activity);
                }
            } break;
            // Mode 0 ignores its argument and builds the same intent without the check-in stats
            // extra and without logging.
            case 0: {
                final BaseTabActivity activity = this.activity;
                final Intent intent = new Intent(activity, EventsStatsActivity.class);
                intent.putExtra("com.mivatix.organizer.navigation.keyBannerUrl", this.bannerUrl);
                intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", this.accessType.name());
                intent.putExtra("com.mivatix.organizer.navigation.keyShareEvent", this.shareModel);
                final Pair[] pairs = this.sharedElements;
                if (pairs != null && pairs.length > 0) {
                    Navigation.startWithTrailAndOptions(intent, activity, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
                } else {
                    Navigation.startWithTrail(intent, activity);
                }
            } break;
        }
    }
}

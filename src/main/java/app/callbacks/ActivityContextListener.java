/*
 * Context-available callback that ignores the context it receives and passes the activity captured
 * at construction to ComponentActivity's static Q hook.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final ComponentActivity activity;

    public ActivityContextListener(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity context) {
        ComponentActivity.Q(this.activity);
    }
}

/*
 * Bridges a swipe-to-refresh gesture on the access log screen to a reload. Each pull casts the
 * activity's presenter to AccessLogListPresenter and asks it to load the access logs again.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;

public final class AccessLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final AccessLogListActivity activity;
	
    public AccessLogRefreshListener(final AccessLogListActivity accessLogListActivity) {
        this.activity = accessLogListActivity;
    }
	
    @Override
    public void onRefresh() {
		((AccessLogListPresenter) this.activity.presenter).loadAccessLogs();
    }
}

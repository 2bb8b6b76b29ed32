package com.mivatix.organizer.accesslog.resultview;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.data.AccessLogResultModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;

import java.text.SimpleDateFormat;

/**
 * Base of the screens that scan codes into an access log: shows each scan result and the network
 * messages of the periodic participant sync.
 */
public abstract class AccessLogResultPopUpBaseActivity<P extends AccessLogResultPopUpBasePresenter>
        extends BaseActivity<P, AccessLogResultPopUpBaseView> implements AccessLogResultPopUpBaseView {

    /**
     * Time of day shown with each result.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", EventStatsPresenter.brazilLocale);

    public final Navigation navigation = Navigation.INSTANCE;

    /**
     * The root of the layout, bound by the subclass's view binding.
     */
    public CoordinatorLayout coordinatorLayout;

    /**
     * Fills the result card of the subclass's layout.
     */
    public abstract void onResultAnimated(Optional<AccessLogResultModel> accessLogResultModel);

    /**
     * An empty Optional is passed on unchanged; the subclass decides what an absent result shows.
     */
    public void showAccessResult(Optional<AccessLogResultModel> accessLogResultModel) {
        onResultAnimated(accessLogResultModel);
    }

    /**
     * The operator dismissed the result: the next code is taken.
     */
    public void backToStartState() {
        ((AccessLogResultPopUpBasePresenter) presenter).isProcessing = false;
    }

    public final void showNetworkError() {
        // Needs coordinatorLayout set by the subclass's binding first, since every snackbar of
        // this screen is anchored to it.
        showSnackbar(R.string.network_error, coordinatorLayout);
    }

    public final void showSlowOrNoInternetMessage() {
        showSnackbar(R.string.slow_internet, coordinatorLayout);
    }

    public final void showCommunicationErrorMessage() {
        showSnackbar(R.string.connection_error, coordinatorLayout);
    }

    /**
     * Registers this screen as the current controller while ready. onDetached removes it so it is
     * not kept after leaving.
     */
    @Override
    public final void onReady() {
        navigation.setCurrentController(this);
    }

    @Override
    public final void onDetached() {
        navigation.removeThisController(this);
    }
}

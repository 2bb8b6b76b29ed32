package com.mivatix.organizer.eventstats.details.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

/**
 * This class can be used to bind {@link OnClick} callbacks for
 * {@link BaseTicketTypesDetailsActivity} Activities and their subclasses.
 */
public class BaseTicketTypesDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The base binding keeps its own reference to the activity, cleared by its own unbind() and
     * independent of the subclass field.
     */
    public BaseTicketTypesDetailsActivity activity;

    public View retryButton;

    /**
     * @param target Target activity for binding.
     * @param source Root view for binding.
     */
    public BaseTicketTypesDetailsActivity_ViewBinding(final BaseTicketTypesDetailsActivity target, final View source) {

        this.activity = target;

        // A required lookup, so any layout used with this binding must contain the retry button,
        // or construction throws.
        retryButton = Utils.findRequiredView(source, R.id.something_went_wrong_button_retry,
            "method 'onRetryButtonClicked'");
        // Calls are debounced, so rapid repeated taps do not start more than one retry load at
        // once.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View view) {
                target.onRetryButtonClicked();
            }

        });

    }

    @Override
    public void unbind() {

        // The guard allows one unbind() only; a subclass calling super.unbind() after its own
        // guard passes once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;

        // The listener is removed first, so the button no longer calls onRetryButtonClicked on the
        // activity.
        retryButton.setOnClickListener(null);
        retryButton = null;

    }

}

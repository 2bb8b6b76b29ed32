/*
 * Click handler for the discount-code creation screen, with its behaviour picked by the mode fixed
 * at construction. Mode 0 backs out of the screen. Mode 1 logs a retry and subscribes again to the
 * current user. Any other mode starts the create-or-update flow through the presenter. Both paths
 * that reach the presenter cast the activity's presenter field to CreateDiscountCodePresenter, so
 * the field must hold that type.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

public final class CreateDiscountCodeClickListener implements View.OnClickListener {

    public final CreateDiscountCodeActivity activity;

    /**
     * Only 0 and 1 are tested; every other value takes the save branch.
     */
    public final int mode;

    public CreateDiscountCodeClickListener(CreateDiscountCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final CreateDiscountCodeActivity activity = this.activity;

        switch (this.mode) {
            case 0:
                int defaultValue = activity.DEFAULT_VALUE;
                activity.onBackPressed();
                break;
            case 1:
                defaultValue = activity.DEFAULT_VALUE;

                CreateDiscountCodePresenter createDiscountCodePresenter = (CreateDiscountCodePresenter)activity.presenter;
                LogsImpl logs = createDiscountCodePresenter.logger;
                logs.beginCall("retryLoadingScreenContent");
                logs.logWithLevel(3);
                // AutoDispose binds the user stream to the activity lifecycle, so the subscription
                // is disposed at the matching lifecycle end event. Callback mode 6 receives each
                // user and mode 7 receives the error.
                ObservableObserveOn userObservable = ((UserBoImpl) createDiscountCodePresenter.userBo).observeUser();
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(userObservable))
                        .subscribe(new DiscountCodeCallback(createDiscountCodePresenter, activity, 6),
                                new DiscountCodeCallback(createDiscountCodePresenter, activity, 7));
                break;
            default:
                defaultValue = activity.DEFAULT_VALUE;

                CreateDiscountCodePresenter presenter = (CreateDiscountCodePresenter) activity.presenter;
                // Without a discount to edit the label is "createDiscount", otherwise
                // "updateDiscount", and the label is passed to both result callbacks.
                String event = !presenter.discountOptional.isPresent() ? "createDiscount" : "updateDiscount";

                // The presenter gets the activity and three callbacks: a discount callback in mode
                // 5, plus two create callbacks in modes 0 and 1 that both carry the same event
                // label.
                presenter.observeUserContent(activity,
                        new DiscountCodeCallback(presenter, activity, 5),
                        new CreateDiscountCodeCallback(presenter, event, activity, 0),
                        new CreateDiscountCodeCallback(presenter, event, activity, 1));
        }
    }
}

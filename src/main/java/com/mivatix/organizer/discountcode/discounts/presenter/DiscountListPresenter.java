/*
 * Loads the discount list for the screen. `updateUi` starts `loadDiscounts` for the given account
 * and then records that account in `user`. `loadDiscounts` subscribes to
 * `discountBo.getDiscounts`, tied to the view's lifecycle through `autoDispose`, and hands both
 * results and errors to `DiscountListConsumer` instances. `loadingSubject` and `menuCreated` are
 * public state that the activity reads and writes when it builds its options menu.
 */
package com.mivatix.organizer.discountcode.discounts.presenter;

import app.callbacks.DiscountListConsumer;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListView;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.subjects.BehaviorSubject;

public class DiscountListPresenter extends BasePresenter<DiscountListView> {

    /**
     * Created with the value false; the activity inflates its search menu only while this holds
     * true.
     */
    public final BehaviorSubject<Boolean> loadingSubject;

    public final DiscountBoImp discountBo;

    public UserModel user = UserModel.builder().build();
    /**
     * Set by the activity once the search menu is inflated; `showDiscounts` and `showEmpty` read
     * it to decide whether to invalidate the menu.
     */
    public boolean menuCreated;

    public DiscountListPresenter(UserBoImpl userBo,
                                 DiscountBoImp discountBo) {
        super(userBo);
        this.discountBo = discountBo;
        loadingSubject = BehaviorSubject.createDefault(false);
    }

    /**
     * The disposal binding ends the subscription when the view's lifecycle ends. The same consumer
     * class handles both outcomes, told apart by the selector argument.
     */
    public final void loadDiscounts(DiscountListView mView, UserModel account) {
        ObservableObserveOn discountObservable = discountBo.getDiscounts(account);
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(mView).apply(discountObservable))
                .subscribe(new DiscountListConsumer(this, mView, 3),
                        new DiscountListConsumer(this, mView, 4));
    }

    @Override
    public final void updateUi(UserModel account, DiscountListView baseView) {
        DiscountListView mView = (DiscountListView) baseView;
        loadDiscounts(mView, account);
        // Stored only after the load has been started, so `user` reflects the account of the most
        // recent `updateUi` call.
        this.user = account;
    }
}

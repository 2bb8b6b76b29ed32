/*
 * Presenter for the discount-code e-mail screen. It holds the discount being sent, the discount
 * business object, a bug reporter and a subject that always keeps the latest e-mail text. On each
 * start, it subscribes to e-mail validation events from the shared event bus. These events are
 * debounced, delivered on the main thread, and passed to a DispatchHandler bound to the view. The
 * subscription is tied to the view's lifecycle through AutoDispose, so it ends with the view. The
 * UI update hook is left empty.
 */
package com.mivatix.organizer.discountcode.sendemail.presenter;

import app.callbacks.DispatchHandler;

import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailPresenter;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailView;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SendDiscountEmailPresenter extends BasePresenter<SendDiscountEmailView> {

  /**
   * Random per process so typed text cannot collide with it; marks an e-mail field the user has
   * not touched yet.
   */
  public static final String placeholder = UUID.randomUUID().toString();
  //BehaviorSubject should return the latest value it received whenever subscribed to.
  public final BehaviorSubject<String> emailSubject = BehaviorSubject.createDefault(placeholder);
  /**
   * Either the model from the launching intent or an empty built model, as chosen in
   * SendDiscountEmailActivity.createPresenter.
   */
  public final DiscountModel discount;
  public final DiscountBoImp discountBo;
  public final BugReporter bugReporter;

  public SendDiscountEmailPresenter(
      UserBoImpl userBo,
      DiscountBoImp discountBo,
      DiscountModel discount) {
    super(userBo);
    this.discountBo = discountBo;
    this.discount = discount;
    // The bug reporter is created with the add-participants presenter class rather than this one.
    bugReporter = CoreDependenciesProvider.createBugReporter(SendAddedParticipantsViaEmailPresenter.class);
  }

  @Override
  public final void updateUi(UserModel yourUserModel, SendDiscountEmailView sendDiscountEmailView) {

  }

  @Override
  public final void onStart(SendDiscountEmailView sendDiscountEmailView) {
    // super.onStart runs first so the base presenter is set up before the subscription is added.
    super.onStart(sendDiscountEmailView);
    // With a 250 ms debounce, several validation events within 250 ms of each other produce only
    // the last one.
    final long DEBOUNCE_DELAY = 250;
    // Only EmailValidationEvent instances pass the type filter; the wait runs on the io scheduler
    // and delivery happens on the main thread.
    Flowable emailValidationEvents = CoreDependenciesProvider.getEventBus()
        .ofType(SendAddedParticipantsViaEmailView.EmailValidationEvent.class)
        .debounce(DEBOUNCE_DELAY, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    ((FlowableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(sendDiscountEmailView)).apply(emailValidationEvents))
        .subscribe(new DispatchHandler(
            sendDiscountEmailView,
            3));
  }
}

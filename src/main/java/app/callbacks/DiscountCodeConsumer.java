/*
 * RxJava consumer for the create or edit discount-code screen, with kind picking one of two
 * stages. Kind 0 gets the event-stats Optional and stores it on the presenter. With stats present
 * it submits at once; otherwise it loads the stats first and sends the results to
 * DiscountCodeCallback kinds 2 and 3. Any other kind handles the remote edit result. A positive
 * status shows a toast, closes the activity and tracks an event; anything else shows a duplicate
 * or server error and logs it. The view is cast to CreateDiscountCodeActivity throughout, so it
 * must be that class.
 */
package app.callbacks;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.discountcode.create.data.model.EditDiscountResultModel;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeView;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

public final class DiscountCodeConsumer implements Consumer {
  public final int kind;
  public final CreateDiscountCodePresenter presenter;
  public final UserModel model;
  public final CreateDiscountCodeView view;

  public DiscountCodeConsumer(CreateDiscountCodePresenter createDiscountCodePresenter, CreateDiscountCodeView createDiscountCodeView, UserModel userModel, int kind) {
    this.kind = kind;
    this.presenter = createDiscountCodePresenter;
    this.view = createDiscountCodeView;
    this.model = userModel;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 0:
        Optional optional = (Optional) obj;
        CreateDiscountCodePresenter createDiscountCodePresenter = this.presenter;
        // The Optional is stored even when empty, so the presenter always holds the latest value
        // received.
        createDiscountCodePresenter.eventStatsOptional = optional;
        boolean isPresent = optional.isPresent();
        CreateDiscountCodeView createDiscountCodeView = this.view;
        if (isPresent) {
          CreateDiscountCodeActivity createDiscountCodeActivity = (CreateDiscountCodeActivity) createDiscountCodeView;
          createDiscountCodeActivity.showContent();
          // With stats present, the content is shown and the form submitted right away.
          createDiscountCodePresenter.onSubmit(createDiscountCodeActivity);
          return;
        }
        UserModel userModel = this.model;
        // Without stats, they are fetched first, passing 20 as the timeout argument;
        // loadStatsWithTimeout decides its unit.
        ObservableObserveOn observable = createDiscountCodePresenter.eventStatsBo.loadStatsWithTimeout(userModel, 20);
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(createDiscountCodeView).apply(observable)).subscribe(new DiscountCodeCallback(createDiscountCodePresenter, createDiscountCodeView, 2), new DiscountCodeCallback(createDiscountCodePresenter, createDiscountCodeView, 3));
        return;
      default:
        RemoteDaoCallResult remoteDaoCallResult = (RemoteDaoCallResult) obj;
        CreateDiscountCodePresenter createDiscountCodePresenter2 = this.presenter;
        // getClass() works as a null check on the presenter.
        createDiscountCodePresenter2.getClass();
        boolean isSuccess = remoteDaoCallResult.isSuccess();
        CreateDiscountCodeView createDiscountCodeView2 = this.view;
        BugReporter bugReporter = createDiscountCodePresenter2.bugReporter;
        if (isSuccess) {
          // On success, the data Optional is unwrapped with get() without an isPresent check.
          EditDiscountResultModel editDiscountResultModel = (EditDiscountResultModel) remoteDaoCallResult.data.get();
          // Only a status above zero counts. Zero or a negative status goes to the error handling
          // below, even though the call itself succeeded.
          if (editDiscountResultModel.status() > 0) {
            PermissionLogger.logTagMessage(bugReporter.logs, "callRemote.editDiscount", "Success", 4);
            CreateDiscountCodeActivity createDiscountCodeActivity2 = (CreateDiscountCodeActivity) createDiscountCodeView2;
            // Mode 13625982 picks the create message; any other mode shows the edit message.
            int i = createDiscountCodeActivity2.mode == 13625982 ? R.string.discount_code_success_create : R.string.discount_code_success_edit;
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(createDiscountCodeActivity2.getApplicationContext(), i, 1).show();
            createDiscountCodeActivity2.finish();
            Event event = new Event("Código editado");
            UserModel userModel2 = this.model;
            event.putString("Nível de acesso", userModel2.getUserEventAccessType().printPtBr());
            // putInt takes the value first and the key second, the reverse of putString. The event
            // id is cast from long to int, so ids beyond the int range wrap.
            event.putInt((int) userModel2.getEventId(), "ID do evento");
            createDiscountCodePresenter2.eventTracker.track(event);
            return;
          }
          String message = editDiscountResultModel.message();
          // The duplicate error is chosen by a substring match on the server message. A null
          // message or any other wording shows the generic server error.
          if (message != null && message.contains("Este código já existe para este evento.")) {
            ((CreateDiscountCodeActivity) createDiscountCodeView2).showDuplicateError();
          } else {
            ((CreateDiscountCodeActivity) createDiscountCodeView2).showServerError();
          }
          // The failure is logged at level 5 with the result model's toString, after the error is
          // shown.
          LogsImpl logsImpl = bugReporter.logs;
          logsImpl.beginCall("callRemote.editDiscount");
          logsImpl.setResult(editDiscountResultModel.toString());
          logsImpl.logWithLevel(5);
          return;
        }
        ((CreateDiscountCodeActivity) createDiscountCodeView2).showServerError();
        // A failed call logs the outcome's printed form, since there is no data to print.
        LogsImpl logsImpl2 = bugReporter.logs;
        logsImpl2.beginCall("callRemote.editDiscount");
        logsImpl2.setResult(remoteDaoCallResult.outcome.print());
        logsImpl2.logWithLevel(5);
        return;
    }
  }
}

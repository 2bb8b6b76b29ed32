/*
 * Reacts to the current UserModel by checking that user out of or into an event and routing the
 * result to presenter callbacks. A logged-out user only causes bindUserData on the activity, and
 * no request is made. For a logged-in user the presenter's business object returns an observable,
 * which is wrapped by BasePresenter.autoDispose(activity) and subscribed with a
 * CheckInOutResultConsumer that carries limit, date, eventKey, label and a SUCCESS outcome. Kind 0
 * checks out and any other kind checks in; the two paths differ in the mode given to the result
 * consumer and in the error callback.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.presenter.CheckInOutResultConsumer;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.Date;

public final class ParticipantsListConsumer4 implements Consumer {
              /**
               * Chooses the branch in accept: 0 checks out, and any other value checks in.
               */
              public final int kind;
              /**
               * Passed unchanged to the result consumer and, on check-in, to
               * ParticipantCheckInCallback; limit is forwarded the same way.
               */
              public final String label;
              public final int limit;
              public final ParticipantsListPresenter presenter;
              public final ParticipantsListActivity activity;
              /**
               * Used both as the argument to the check-in or check-out call and as a value
               * forwarded to the result consumer.
               */
              public final String eventKey;
              /**
               * Only forwarded to CheckInOutResultConsumer; neither error callback receives it.
               */
              public final Date date;

              /**
               * Parameters do not follow field order: str is eventKey, i is limit, str2 is label
               * and i2 is kind, so callers must pass them in that positional order.
               */
              public ParticipantsListConsumer4(ParticipantsListPresenter participantsListPresenter, ParticipantsListActivity participantsListActivity, String str, int i, Date date, String str2, int i2) {
                            this.kind = i2;
                            this.presenter = participantsListPresenter;
                            this.activity = participantsListActivity;
                            this.eventKey = str;
                            this.limit = i;
                            this.date = date;
                            this.label = str2;
              }

              @Override
              public final void accept(Object obj) {
                            int i = this.kind;
                            UserModel curruser = (UserModel) obj;
                            switch (i) {
                                          case 0:
                                                        int defaultValue = ParticipantsListPresenter.defaultValue;
                                                        ParticipantsListPresenter this_with = this.presenter;
                                                        ParticipantsListActivity activity = this.activity;

                                                        // A logged-out user gets their data rebound on the
                                                        // activity, and no check-out call is made.
                                                        if (!curruser.isLoggedIn()) {
                                                                      this_with.bindUserData(activity);
                                                        } else {
                                                                      // The outcome given to the result consumer is fixed
                                                                      // at SUCCESS here rather than taken from the call's
                                                                      // result.
                                                                      RemoteDaoCallOutcome callOutcome = RemoteDaoCallOutcome.SUCCESS;
                                                                      CheckInCheckOutBoImpl checkInCheckOutBo = this_with.checkInCheckOutBo;
                                                                      // The check-out result arrives through this
                                                                      // observable, and the subscription below is what
                                                                      // receives it.
                                                                      ObservableObserveOn res
                                                                              = checkInCheckOutBo.checkOutInBackground(curruser, eventKey);

                                                                      // The subscription goes through the AutoDispose
                                                                      // proxy from BasePresenter.autoDispose(activity)
                                                                      // rather than subscribing to res directly.
                                                                      ObservableSubscribeProxy watcher
                                                                              = (ObservableSubscribeProxy) BasePresenter.autoDispose(activity).apply(res);

                                                                      // Results go to CheckInOutResultConsumer in mode 0,
                                                                      // and errors go to ParticipantsListRxFunctions with
                                                                      // kind 4.
                                                                      watcher
                                                                              .subscribe(new CheckInOutResultConsumer(
                                                                                      this_with,
                                                                                      activity,
                                                                                      limit,
                                                                                      date,
                                                                                      eventKey,
                                                                                      callOutcome,
                                                                                      label,
                                                                                      0),
                                                                              new ParticipantsListRxFunctions(this_with, 4)
                                                                      );
                                                        }

                                                        return;

                                          default:
                                                        int defaultValue2 = ParticipantsListPresenter.defaultValue;
                                                        ParticipantsListPresenter this_with2 = this.presenter;
                                                        ParticipantsListActivity activity2 = this.activity;

                                                        // Same logged-out handling as the check-out path.
                                                        if (!curruser.isLoggedIn()) {
                                                                      this_with2.bindUserData(activity2);
                                                        } else {
                                                                      RemoteDaoCallOutcome callOutcome = RemoteDaoCallOutcome.SUCCESS;
                                                                      // The same presenter field as on the check-out path,
                                                                      // here held as a CheckInBoImpl and asked to checkIn.
                                                                      CheckInBoImpl checkInBo = this_with2.checkInCheckOutBo;
                                                                      ObservableObserveOn res = checkInBo
                                                                              .checkIn(curruser, eventKey);
                                                                      ObservableSubscribeProxy watcher
                                                                              = (ObservableSubscribeProxy) BasePresenter
                                                                              .autoDispose(activity2).apply(res);
                                                                      // Mode 1 marks the result as a check-in; errors go
                                                                      // to ParticipantCheckInCallback, which also gets
                                                                      // limit and label.
                                                                      watcher
                                                                              .subscribe(new CheckInOutResultConsumer(
                                                                                      this_with2,
                                                                                      activity2,
                                                                                      limit,
                                                                                      date,
                                                                                      eventKey,
                                                                                      callOutcome,
                                                                                      label,
                                                                                      1),
                                                                              new ParticipantCheckInCallback
                                                                                      (this_with2, activity2, limit, label, 1)
                                                                      );
                                                        }

                                                        return;
                            }
              }

}

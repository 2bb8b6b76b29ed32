/*
 * Reacts to the steps of loading and deleting discount codes through one RxJava Consumer whose
 * kind picks the branch. Kind 0 starts a load for a user, 1 and 2 handle local load failures, 3
 * and 5 show a loaded model, 4 handles a remote load error, and any other kind handles a delete
 * error. The branches share the presenter's loadingSubject, which gets false on every error and,
 * after a model is shown, true only when discounts exist. They also share its logger and user, and
 * each branch that touches the screen casts the view to DiscountListActivity.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.discountcode.discounts.data.DiscountEventModel;
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DiscountListConsumer implements Consumer {
    // Selects which of the discount list callbacks this instance runs.
    public final int kind;
    public final DiscountListPresenter presenter;
    public final DiscountListView view;

    public DiscountListConsumer(DiscountListPresenter presenter, DiscountListView discountListView, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.view = discountListView;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0: once the user model arrives, the presenter loads discounts for that user
            // into this same view.
            case 0:
                UserModel userModel = (UserModel) obj;
                DiscountListPresenter discountListPresenter = this.presenter;
                DiscountListView discountListView = this.view;
                discountListPresenter.loadDiscounts(discountListView, userModel);
                return;
            // Kind 1: the local lookup returned an outcome instead of data. The printed outcome is
            // logged under loadDiscount at level 5, and the empty state shows the error text with
            // the third showEmpty flag true, as every error branch here does.
            case 1:
                LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) obj;
                LogsImpl logsImpl = this.presenter.logger;
                logsImpl.beginCall("loadDiscount");
                logsImpl.setResult(localDaoCallOutcome.print());
                logsImpl.logWithLevel(5);
                // The cast requires the concrete DiscountListActivity; any other DiscountListView
                // implementation raises ClassCastException here.
                DiscountListActivity discountListActivity = (DiscountListActivity) this.view;
                discountListActivity.hideProgress();
                discountListActivity.showEmpty(discountListActivity.getResources().getString(R.string.discount_code_list_empty_error_text), R.drawable.ic_discount_large, true, false);
                return;
            // Kind 2: an error thrown during the local load. loadingSubject gets false before
            // progress is hidden, and the throwable is logged under the same loadDiscount name as
            // kind 1.
            case 2:
                Throwable th = (Throwable) obj;
                DiscountListPresenter discountListPresenter2 = this.presenter;
                discountListPresenter2.loadingSubject.onNext(Boolean.FALSE);
                DiscountListActivity discountListActivity2 = (DiscountListActivity) this.view;
                discountListActivity2.hideProgress();
                StaticHelpers.logException(discountListPresenter2.logger, "loadDiscount", th, 5);
                discountListActivity2.showEmpty(discountListActivity2.getResources().getString(R.string.discount_code_list_empty_error_text), R.drawable.ic_discount_large, true, false);
                return;
            // Kind 3: progress and the refresh indicator are both stopped before the branch, so
            // they end in all three outcomes below.
            case 3:
                DiscountEventModel discountEventModel = (DiscountEventModel) obj;
                DiscountListPresenter discountListPresenter6 = this.presenter;
                discountListPresenter6.getClass();
                DiscountListActivity discountListActivity3 = (DiscountListActivity) this.view;
                discountListActivity3.hideProgress();
                discountListActivity3.stopRefreshing();
                // A model that forbids creation shows the cant-create text and leaves
                // loadingSubject untouched, unlike the two other outcomes.
                if (!discountEventModel.getCanCreateDiscount()) {
                    discountListActivity3.showEmpty(discountListActivity3.getResources().getString(R.string.discount_code_list_cant_create), R.drawable.ic_discount_large, false, false);
                } else {
                    List discountList = discountEventModel.getDiscounts();
                    if (discountList.isEmpty()) {
                        discountListActivity3.showEmpty(discountListActivity3.getResources().getString(R.string.discount_code_list_empty_text), R.drawable.ic_discount_large, false, true);
                    } else {
                        // The query is cleared without submitting it (second argument false)
                        // before new results are shown; searchView is null-checked because it may
                        // not be set yet.
                        SearchView searchView = discountListActivity3.searchView;
                        if (searchView != null) {
                            searchView.setQuery("", false);
                        }
                        discountListActivity3.showDiscounts(discountList);
                    }
                    // Emits true only for a non-empty list, e.g. 3 discounts gives true and 0
                    // gives false.
                    discountListPresenter6.loadingSubject.onNext(Boolean.valueOf(!discountList.isEmpty()));
                }
                return;
            // Kind 4: remote load error. It counts as an expired token only when its message
            // equals the printed TOKEN_EXPIRED outcome; then the presenter rebinds user data for
            // the view instead of showing the error screen. Either way the throwable is logged
            // under loadDiscountRemote.
            case 4:
                Throwable th2 = (Throwable) obj;
                DiscountListPresenter discountListPresenter3 = this.presenter;
                discountListPresenter3.loadingSubject.onNext(Boolean.FALSE);
                boolean equals = RemoteDaoCallOutcome.TOKEN_EXPIRED.print().equals(th2.getMessage());
                DiscountListView discountListView2 = this.view;
                if (equals) {
                    discountListPresenter3.bindUserData(discountListView2);
                } else {
                    DiscountListActivity discountListActivity4 = (DiscountListActivity) discountListView2;
                    discountListActivity4.hideProgress();
                    discountListActivity4.showEmpty(discountListActivity4.getResources().getString(R.string.discount_code_list_empty_error_text), R.drawable.ic_discount_large, true, false);
                }
                StaticHelpers.logException(discountListPresenter3.logger, "loadDiscountRemote", th2, 5);
                return;
            // Kind 5: the same three-way display as kind 3, but it does not hide progress, stop
            // refreshing or clear the search field.
            case 5:
                DiscountEventModel discountEventModel2 = (DiscountEventModel) obj;
                DiscountListPresenter discountListPresenter4 = this.presenter;
                discountListPresenter4.getClass();
                boolean canCreateDiscount = discountEventModel2.getCanCreateDiscount();
                DiscountListView discountListView3 = this.view;
                if (!canCreateDiscount) {
                    BaseActivity baseActivity = (BaseActivity) discountListView3;
                    baseActivity.getClass();
                    String cantCreateText = baseActivity.getResources().getString(R.string.discount_code_list_cant_create);
                    ((DiscountListActivity) discountListView3).showEmpty(cantCreateText, R.drawable.ic_discount_large, false, false);
                } else {
                    List discounts = discountEventModel2.getDiscounts();
                    if (discounts.isEmpty()) {
                        BaseActivity baseActivity2 = (BaseActivity) discountListView3;
                        baseActivity2.getClass();
                        ((DiscountListActivity) discountListView3).showEmpty(baseActivity2.getResources().getString(R.string.discount_code_list_empty_text), R.drawable.ic_discount_large, false, true);
                    } else {
                        ((DiscountListActivity) discountListView3).showDiscounts(discounts);
                    }
                    discountListPresenter4.loadingSubject.onNext(Boolean.valueOf(!discounts.isEmpty()));
                }
                // This runs whatever the model said, including the cant-create case. The event id
                // is narrowed from long to int by a cast, so only its low 32 bits are kept.
                Event event = new Event("Código deletado");
                event.putString("Nível de acesso", discountListPresenter4.user.getUserEventAccessType().printPtBr());
                event.putInt((int) discountListPresenter4.user.getEventId(), "ID do evento");
                discountListPresenter4.eventTracker.track(event);
                return;
            // Any other kind: a delete error, with the same token check as kind 4. Otherwise a
            // short toast (length 0) shows the delete-error text, and the adapter, if set, redraws
            // every row from its current data.
            default:
                Throwable th3 = (Throwable) obj;
                DiscountListPresenter discountListPresenter5 = this.presenter;
                discountListPresenter5.loadingSubject.onNext(Boolean.FALSE);
                boolean equals2 = RemoteDaoCallOutcome.TOKEN_EXPIRED.print().equals(th3.getMessage());
                DiscountListView discountListView4 = this.view;
                if (equals2) {
                    discountListPresenter5.bindUserData(discountListView4);
                } else {
                    BaseActivity baseActivity3 = (BaseActivity) discountListView4;
                    baseActivity3.getClass();
                    String string = baseActivity3.getResources().getString(R.string.discount_delete_error);
                    DiscountListActivity discountListActivity5 = (DiscountListActivity) discountListView4;
                    Toast.makeText(discountListActivity5, string, 0).show();
                    RecyclerView.Adapter adapter = discountListActivity5.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }
}

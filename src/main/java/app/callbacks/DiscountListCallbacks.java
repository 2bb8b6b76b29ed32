/*
 * Bundles the discount list screen's callbacks into one class, with the kind choosing behaviour
 * separately for each interface method. accept with kind 0 takes new search text. It records a
 * tracking event, normalizes the text into a search term and builds a stream: discount items are
 * flattened from the business source, filtered by the term, sorted, searched and combined with the
 * cached data. The stream is subscribed for the activity's lifecycle. Any other kind in accept
 * logs the throwable it receives. onClick redraws the list for kind 3 and otherwise dismisses the
 * dialog and clears the stored progress dialog. onRefresh asks the presenter to reload the user's
 * content.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp;
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;

public final class DiscountListCallbacks implements Consumer, SwipeRefreshLayout.OnRefreshListener, MaterialDialog.SingleButtonCallback {
   /**
    * accept tests for 0 and onClick tests for 3; onRefresh ignores the kind.
    */
   public final int kind;
   public final DiscountListActivity activity;

   public DiscountListCallbacks(final DiscountListActivity activity, final int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void accept(final Object o) {
      final DiscountListActivity activity = this.activity;
      switch(this.kind) {
      case 0: {
         // Search query changed: track it and filter the discounts
         final CharSequence s = (CharSequence)o;
         final int defaultIndex = DiscountListActivity.DEFAULT_INDEX;
         activity.getClass();
         final String string = s.toString();
         final DiscountListPresenter presenter = (DiscountListPresenter)activity.presenter;
         presenter.getClass();
         // The event carries the user's access type, printed in Portuguese, and the event id as an
         // int; an id wider than 32 bits is truncated by the cast.
         final Event event = new Event("Busca");
         event.putString("N\u00edvel de acesso", presenter.user.getUserEventAccessType().printPtBr());
         event.putInt((int) presenter.user.getEventId(), "ID do evento");
         presenter.eventTracker.track(event);
         final DiscountBoImp discountBo = presenter.discountBo;
         discountBo.getClass();
         // Example: "Café 10%" is decomposed by NFD into an e plus a combining accent. Dropping
         // non-ASCII gives "Cafe 10%", dropping runs of non-alphanumerics gives "Cafe10", and
         // upper-casing gives "CAFE10". Blank input becomes "".
         final String upperCase = !TextTools.isBlank(string)
               ? Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
               .replaceAll("[^a-zA-Z0-9]+", "").toUpperCase() : "";
         // Spaces were already removed above, so the split always yields exactly one term, which
         // is "" for blank input.
         final ArrayList list = new ArrayList<>(Arrays.asList(upperCase.split(" ")));
         final Observable source = discountBo.source;
         final MultiCallback flattener = new MultiCallback(2);
         // Items of the source's iterables are emitted one by one, filtered against the term list,
         // then collected into a single sorted list.
         final ObservableFlattenIterable iterable = new ObservableFlattenIterable<>(source, flattener);
         final CheckInsDetailsSuccessConsumer filter = new CheckInsDetailsSuccessConsumer(22, discountBo, list);
         // The sorted list goes through searchDiscounts on the computation scheduler and is
         // combined with the cache. combineLatest emits only after both sources have emitted, then
         // again on each new value from either. AutoDispose ends the subscription with the
         // activity lifecycle. Results go to CallbackDispatcher along with the raw, un-normalized
         // query, and errors go to MultiEventListener.
         final ObservableObserveOn on = (ObservableObserveOn) Observable.combineLatest(discountBo.searchDiscounts(new ObservableFilter<>(iterable, filter).toSortedList(new SortComparator(18)).toObservable())
               .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()), discountBo.cache, new MultiPurposeCallback(14)).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
         ((ObservableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(on))
               .subscribe(new CallbackDispatcher(presenter, activity, string, 14), new MultiEventListener(presenter, 4));
         return;
      }
      default: {
         // Every kind other than 0 expects a Throwable and logs it at level 5 under
         // onQueryTextChange, including thread info.
         final Throwable throwable = (Throwable)o;
         final LogsImpl logger = activity.logger;
         logger.beginCall("onQueryTextChange");
         logger.setThrowable(throwable);
         logger.enableThreadInfo();
         logger.logWithLevel(5);
         return;
      }
      }
   }

   @Override
   public void onClick(final MaterialDialog dialog, final DialogAction dialogAction) {
      final DiscountListActivity activity = this.activity;
      switch(this.kind) {
      // The adapter is null until the list has been set up; in that case the click does nothing.
      case 3: {
         final int defaultIndex = DiscountListActivity.DEFAULT_INDEX;
         final RecyclerView.Adapter adapter = activity.adapter;
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
         return;
      }
      default: {
         final int defaultIndex = DiscountListActivity.DEFAULT_INDEX;
         activity.getClass();
         dialog.dismiss();
         // Reset after dismissing so later code sees that no progress dialog is held.
         activity.progressDialog = Optional.EMPTY;
         return;
      }
      }
   }

   @Override
   public void onRefresh() {
      final int defaultIndex = DiscountListActivity.DEFAULT_INDEX;
      final DiscountListActivity activity = this.activity;
      final DiscountListPresenter presenter = (DiscountListPresenter)activity.presenter;
      presenter.getClass();
      // Reloads the user content through the presenter, passing DiscountListConsumer kinds 0, 1
      // and 2 built for this activity.
      presenter.observeUserContent(activity, new DiscountListConsumer(presenter, activity, 0), new DiscountListConsumer(presenter, activity, 1), new DiscountListConsumer(presenter, activity, 2));
   }
}

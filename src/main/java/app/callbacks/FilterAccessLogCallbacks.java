/*
 * Collects the access-log filter screen's callbacks. onClick passes a dialog confirmation to one
 * of two static activity handlers, depending on the kind. onRowClicked runs
 * FilterAccessLogCallable on the io scheduler with the row's flag and id. Its result reaches
 * FilterCallback on the main thread, and errors go to AccessLogConfigErrorHandler, until the
 * activity lifecycle ends. accept runs when a filters wrapper arrives: it shows a long toast and
 * leaves the screen.
 */
package app.callbacks;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl;
import com.mivatix.organizer.accesslog.filters.data.FiltersWrapperModel;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInAdapter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

public final class FilterAccessLogCallbacks implements MaterialDialog.SingleButtonCallback, ConfigCheckInAdapter.RowClickListener, Consumer {
   /**
    * Read only by onClick: 0 means the clear was confirmed, and every other value means the back
    * was confirmed.
    */
   public final int kind;
   public final FilterAccessLogActivity activity;

   public FilterAccessLogCallbacks(final FilterAccessLogActivity activity, final int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void onClick(final MaterialDialog dialog, final DialogAction dialogAction) {
      switch(this.kind) {
      case 0:
         FilterAccessLogActivity.onClearConfirmed(this.activity, dialog, dialogAction);
         return;
      default:
         FilterAccessLogActivity.onBackConfirmed(this.activity, dialog, dialogAction);
         return;
      }
   }

   @Override
   public void onRowClicked(final boolean b, final long n, final ConfigCheckInAdapter.ConfigCheckInViewHolder configCheckInViewHolder) {
      final int defaultPosition = FilterAccessLogActivity.DEFAULT_POSITION;
      final BaseActivity a = this.activity;
      final FilterAccessLogPresenter filterAccessLogPresenter = (FilterAccessLogPresenter)a.presenter;
      final FilterAccessLogBoImpl bo = filterAccessLogPresenter.bo;
      bo.getClass();
      // The row's boolean and id are passed unchanged to the callable and to both handlers, so
      // each one works on the same row.
      final FilterAccessLogCallable callable = new FilterAccessLogCallable(bo, filterAccessLogPresenter.userBo, b, n);
      // fromCallable runs the callable once per subscription; here that is on an io thread, and
      // the outcome is delivered on the main thread.
      final ObservableObserveOn on = (ObservableObserveOn) new ObservableFromCallable<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      ((ObservableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(a)).apply(on))
            .subscribe(new FilterCallback(filterAccessLogPresenter, a, b, n, configCheckInViewHolder, 2), new AccessLogConfigErrorHandler(filterAccessLogPresenter, b, n, 1));
   }

   @Override
   public void accept(final Object o) {
      final FiltersWrapperModel filtersWrapperModel = (FiltersWrapperModel)o;
      final FilterAccessLogActivity a = this.activity;
      // 1 is Toast.LENGTH_LONG. The screen is then left through callSuperOnBackPressed rather than
      // onBackPressed.
      Toast.makeText(a, R.string.filter_access_log_left_all_configured, 1).show();
      a.callSuperOnBackPressed();
   }
}

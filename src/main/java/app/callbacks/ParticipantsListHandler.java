/*
 * Serves three callback roles for the participants list screen. As a Consumer it takes a search
 * text, logs it, posts an intent carrying the query to the activity through a SwitchRunnable on
 * the UI thread, and starts the presenter's search. As a Function it reacts to a found printer by
 * returning a short delayed signal on the main thread. As a dialog button callback it opens app
 * settings for kind 1, or the overlay permission screen for any other kind.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class ParticipantsListHandler implements Consumer,
    MaterialDialog.SingleButtonCallback, Function {
  public final int kind;
  public final ParticipantsListActivity activity;

  public ParticipantsListHandler(ParticipantsListActivity obj, int i) {
    this.kind = i;
    this.activity    = obj;
  }

  @Override
  public void accept(Object obj) {
    CharSequence sequence = (CharSequence) obj;
    int defaultInt = ParticipantsListActivity.DEFAULT_INT;
    ParticipantsListActivity activity = this.activity;
    ParticipantsListPresenter presenter = (ParticipantsListPresenter) activity.presenter;
    String query;
    // A null text becomes the empty query, so logging, the intent and the search all still run
    // with "".
    if (sequence == null) {
      query = "";
    } else {
      presenter.getClass();
      query = sequence.toString();
    }
    LogsImpl logs = presenter.logs;
    logs.beginCall("onSearchQuery");
    logs.addParameter(query);
    logs.enableThreadInfo();
    logs.logWithLevel(3);
    Intent intent = new Intent("ACTION_LIST_FRAGMENT");
    intent.putExtra("KEY_QUERY", query);
    activity.runOnUiThread(new SwitchRunnable(9, activity, intent));
    presenter.searchParticipants(query, activity);
  }

  @Override
  public Object apply(Object obj) {
    PrinterModel printerModel = (PrinterModel) obj;
    int defaultValue = ParticipantsListPresenter.defaultValue;
    activity.onPrinterFound();
    // Emits a single 0 after 150 ms on the main thread. Observable.delay runs its timer on the
    // computation scheduler by default.
    return Observable.just(0).delay(150L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    ParticipantsListActivity activity = this.activity;
    switch (kind) {
      case 1: {
        activity.navigation.getClass();
        Navigation.openSettings(activity);
        return;
      }
      default: {
        int defaultInt = ParticipantsListActivity.DEFAULT_INT;
        activity.getClass();
        // Request code 0 identifies this request in onActivityResult, and the package: URI opens
        // the overlay permission page for this app.
        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
            Uri.parse("package:" + activity.getPackageName())), 0);
        return;
      }
    }
  }
}

/*
 * Multi-purpose callback that implements RxJava, dialog, text-counter, ID3 and colour-space
 * interfaces in one class. The mode passed at construction selects the branch taken by test, by
 * the one-argument apply and by accept. Every other method ignores the mode and always does the
 * same thing. Each branch casts its argument to a fixed type, so a mode must only be used with the
 * stream or listener whose values match that type; otherwise a ClassCastException is thrown.
 */
package app.callbacks;

import android.text.Editable;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mivatix.organizer.about.ui.PrinterActivity;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.TicketListAdapter;
import com.mivatix.organizer.configcheckin.view.SelectPrinterActivity;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.myevents.data.BasicEventsInfoHolder;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsListDataProvider;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;
import com.mivatix.organizer.share.presenter.SharePresenter;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.intercom.android.sdk.state.State;
import io.intercom.android.sdk.store.Store;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class DialogPositiveCallback implements Id3Decoder.FramePredicate, Consumer, Predicate, Function,
        Deferred.DeferredHandler, BiFunction, MaterialDialog.SingleButtonCallback, DoubleFunction, Function3,
        Store.Selector, TextInputLayout.LengthCounter {
    /**
     * Selects the branch; a mode without a case of its own falls to each switch's default branch.
     */
    public final int mode;

    public DialogPositiveCallback(int i) {
        this.mode = i;
    }

    @Override
    public final Object transform(Object obj) {
        // Store selector that narrows the whole state to its programmatic carousel state.
        return ((State) obj).programmaticCarouselState();
    }

    @Override
    public final boolean test(Object obj) {
        // Mode 3 passes only empty lists and mode 4 only non-empty ones; all other modes expect a
        // String and pass it when it is not null.
        switch (this.mode) {
            case 3:
                return ((List) obj).isEmpty();
            case 4:
                return !((List) obj).isEmpty();
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            default:
                return ((String) obj) != null;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Zips a participant with its form and returns whatever withParticipantForm builds from
        // the two.
        return ((ParticipantModel) obj).withParticipantForm((ParticipantFormModel) obj2);
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        // Collects three strings into an array in argument order, so ("a", "b", "c") gives {"a",
        // "b", "c"}.
        String[] strArr = {(String) obj, (String) obj2, (String) obj3};
        int i2 = SaveAccessLogListActivity.DEFAULT_POSITION;
        return strArr;
    }

    @Override
    public final Object apply(Object obj) {
        // Mapping modes: 5, 12 and 13 unwrap a remote result's data; 14 and 15 unwrap a local
        // result's user; 10 passes the list through unchanged; 11 wraps a participant; 18 extracts
        // a printer identifier; every other mode converts text to a String.
        switch (this.mode) {
            case 5:
                // The data holder is read with get() and is expected to hold events info; the
                // events it carries are the output.
                return ((BasicEventsInfoHolder) ((RemoteDaoCallResult) obj).data.get()).getEvents();
            case 10:
                ArrayList list = (ArrayList) obj;
                int i3 = ParticipantsListFragment.INITIAL_COUNT;
                return list;
            case 11:
                // A fresh holder is built for each participant, and only its participant field is
                // set.
                ParticipantsListDataProvider.ParticipantsListData participantsListData = new ParticipantsListDataProvider.ParticipantsListData();
                participantsListData.participant = (ParticipantModel) obj;
                return participantsListData;
            case 12:
                RemoteDaoCallResult remoteDaoCallResult = (RemoteDaoCallResult) obj;
                int i5 = ParticipantsListPresenter.defaultValue;
                return (SyncResponseWrapperModel) remoteDaoCallResult.data.get();
            case 13:
                RemoteDaoCallResult remoteDaoCallResult2 = (RemoteDaoCallResult) obj;
                int i6 = ParticipantsListPresenter.defaultValue;
                return (SyncResponseWrapperModel) remoteDaoCallResult2.data.get();
            case 14:
                LocalDaoCallResult localDaoCallResult = (LocalDaoCallResult) obj;
                int i7 = ParticipantsListPresenter.defaultValue;
                return (UserModel) localDaoCallResult.data.get();
            case 15:
                LocalDaoCallResult localDaoCallResult2 = (LocalDaoCallResult) obj;
                int i8 = ParticipantsListPresenter.defaultValue;
                return (UserModel) localDaoCallResult2.data.get();
            case 18:
                return ((PrinterModel) obj).getIdentifier();
            default:
                // Converts any CharSequence, such as the text of an edit field, to a String.
                return ((CharSequence) obj).toString();
        }
    }

    @Override
    public final double invoke(double d) {
        // Identity transfer function: 0.25 maps to 0.25.
        return d;
    }

    /**
     * Does nothing when the deferred provider becomes available.
     */
    @Override
    public final void handle(Provider provider) {
    }

    @Override
    public final void accept(Object obj) {
        // Consumer modes: 1 and 2 log a permission call's success and failure, and 8 logs a
        // search-view error with thread details. Modes 16, 23 and 26 discard the value, and 17
        // prints the stack trace. Mode 24 logs a printer search error, 28 logs an add-ticket click
        // error, and every other mode logs a remove-ticket click error.
        switch (this.mode) {
            case 1:
                Unit unit = (Unit) obj;
                LogsImpl create = CoreDependenciesProvider.createLogs(MyEventsPresenter.class);
                create.beginCall("basePermissions.invoke");
                // Success is logged at level 4, and the failure below at level 5, both tagged with
                // the MyEventsPresenter class.
                create.logWithLevel(4);
                return;
            case 2:
                Throwable th = (Throwable) obj;
                LogsImpl create2 = CoreDependenciesProvider.createLogs(MyEventsPresenter.class);
                create2.beginCall("basePermissions.invoke");
                create2.setThrowable(th);
                create2.logWithLevel(5);
                return;
            case 8:
                Throwable th2 = (Throwable) obj;
                int i = ParticipantsListActivity.DEFAULT_INT;
                LogsImpl create3 = CoreDependenciesProvider.createLogs(ParticipantsListActivity.class);
                create3.beginCall("RxSearchView.queryTextChanges");
                create3.enableThreadInfo();
                create3.setThrowable(th2);
                create3.logWithLevel(5);
                return;
            case 16:
                Boolean printed = (Boolean) obj;
                return;
            case 17:
                ((Throwable) obj).printStackTrace();
                return;
            case 23:
                Integer integer = (Integer) obj;
                return;
            case 24:
                Throwable th3 = (Throwable) obj;
                int i2 = SelectPrinterActivity.DEFAULT_POSITION;
                LogsImpl forClass = Logger.forClass(SelectPrinterActivity.class, "mAppPrinter.searchPrinters");
                forClass.setThrowable(th3);
                // Unlike the other error branches, this entry is written with logCall instead of
                // an explicit level.
                forClass.logCall();
                return;
            case 26:
                Boolean bool = (Boolean) obj;
                return;
            case 28:
                Throwable th4 = (Throwable) obj;
                int i4 = TicketListAdapter.TicketListViewHolder.DEFAULT_VALUE;
                LogsImpl forClass2 = Logger.forClass(TicketListAdapter.class, "bind(addTicket).RxView.clicks");
                forClass2.setThrowable(th4);
                forClass2.logWithLevel(5);
                return;
            default:
                Throwable th5 = (Throwable) obj;
                int i5 = TicketListAdapter.TicketListViewHolder.DEFAULT_VALUE;
                LogsImpl forClass3 = Logger.forClass(TicketListAdapter.class, "bind(removeTicket).RxView.clicks");
                forClass3.setThrowable(th5);
                forClass3.logWithLevel(5);
                return;
        }
    }

    // Accepts COMM and MLLT frames; version 2 tags only need the first three id bytes
    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // With i equal to 2 the last id byte is ignored, so (2, 67, 79, 77, 0) matches; for any
        // other i the fourth byte must be 77 or 84, depending on the frame.
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)
                || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        int i = ParticipantsListActivity.DEFAULT_INT;
        // Any button wired to this callback just closes the dialog; the action that was pressed is
        // not examined.
        materialDialog.dismiss();
    }

    /** The counter's default: the number of characters typed, none for no text. */
    @Override
    public final int countLength(Editable editable) {
        return editable != null ? editable.length() : 0;
    }
}

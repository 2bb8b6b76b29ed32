/*
 * Bundles many small, unrelated callbacks into one class. The mode given at construction picks the
 * behaviour, and the object can serve as predicate, mapper, combiner, consumer, colour transfer
 * function, Firebase registrar processor, dialog button callback, data-transport transformer or
 * media listener event. The same mode number means different things in different methods, so a
 * mode only makes sense for the method the object is called through. Where a method switches on
 * mode, a value without a case takes that method's default branch.
 */
package app.callbacks;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.datatransport.Transformer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.mivatix.organizer.addparticipants.choosetickets.data.ReservationTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.StartManualOrderResultModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.eventstats.data.EventStatsModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GenericCallbacks implements Predicate, Function, BiFunction, Consumer, DoubleFunction, ComponentRegistrarProcessor, MaterialDialog.SingleButtonCallback, Transformer, ListenerSet.Event {
    public final int mode;

    public GenericCallbacks(int i) {
        this.mode = i;
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list unchanged, whatever the mode.
        return componentRegistrar.getComponents();
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The item is ignored in every mode.
        BehaviorSubject behaviorSubject = ChooseTicketsPresenter.stateSubject;
    }

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        // Pairs a started manual order with a ticket list, keeping only the order's reservation
        // id; the mode is not read here.
        StartManualOrderResultModel startManualOrderResultModel = (StartManualOrderResultModel) obj;
        List list = (List) obj2;
        BehaviorSubject behaviorSubject = ChooseTicketsPresenter.stateSubject;
        return new ReservationTicketsModel(startManualOrderResultModel.getReservationId(), list);
    }

    @Override // io.reactivex.functions.Function, com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        int i = this.mode;
        switch (i) {
            case 5:
                Map map = (Map) obj;
                // Mode 5 copies the map's values, in the map's iteration order, into a new
                // ArrayList, so later changes to the list leave the map as it was.
                return new ArrayList(map.values());
            case 6:
                List list = (List) obj;
                BehaviorSubject behaviorSubject = ChooseTicketsPresenter.stateSubject;
                return list;
            case 14:
                return ((ConfigCheckInModel) obj).getFilters();
            case 19:
                // get() is called without a check, so the data must be present; mode 18 of test
                // returns isPresent() on this same field.
                return (EventStatsModel) ((RemoteDaoCallResult) obj).data.get();
            case 21:
                // Mode 21 turns percentage text into two decimals. For example, "12,5%" becomes
                // "12.5", then DecimalFormat "0.00" gives "12.50", using the default locale's
                // decimal symbol. Text that does not parse, such as "", returns "0.0".
                String replaceAll = ((String) obj).replaceAll("%", "").replaceAll(",", ".");
                String str = "0.0";
                try {
                    str = String.valueOf(new DecimalFormat("0.00").format(Double.valueOf(replaceAll)));
                    return str;
                } catch (NumberFormatException unused) {
                    return str;
                }
            default:
                // Any mode without its own case here must be given a CrashlyticsReport.
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                // DataTransportCrashlyticsReportSender's transform; its JSON encoder is private,
                // reportToJson is the public call to it.
                return new CrashlyticsReportJsonTransform().reportToJson(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
            // Modes 1 and 3 appear after default but still reach their own branches, because a
            // switch matches case labels wherever they stand.
            case 1:
                return ((TicketModelWrapper) obj).getSelectedQuantity();
            case 3:
                TicketModelWrapper ticketModelWrapper = (TicketModelWrapper) obj;
                double quantity = ticketModelWrapper.getSelectedQuantity().longValue();
                // Mode 3 gives a line total of sale value times selected quantity, for example
                // 25.0 × 3 = 75.0, returned as a boxed Double.
                return ticketModelWrapper.getSaleValue() * quantity;
        }
    }

    // Mode 9 encodes linear values with the sRGB curve; other modes decode them back to linear.
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        int i = this.mode;
        float[] fArr = ColorSpaces.INSTANCE.getSrgbPrimaries$ui_graphics();
        if (i != 9) {
            // Below 0.04045 the curve is linear, dividing by 12.92 (here, multiplying by 0.0774);
            // above it the result is ((v + 0.055) / 1.055)^2.4. The sign is removed and restored
            // with copySign, so -0.5 maps to about -0.214, the mirror of 0.5.
            double abs = d < 0.0d ? -d : d;
            return Math.copySign(abs >= 0.04045d ? Math.pow((0.9478672985781991d * abs) + 0.05213270142180095d, 2.4d) : 0.07739938080495357d * abs, d);
        }
        double abs2 = d < 0.0d ? -d : d;
        // Below 0.0031308 the value is multiplied by 12.92; above it the result is 1.055·v^(1/2.4)
        // − 0.055, written as a division by 0.9479. For example, 0.214 maps back to about 0.5.
        return Math.copySign(abs2 >= 0.0031308049535603718d ? (Math.pow(abs2, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs2 / 0.07739938080495357d, d);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        int i = this.mode;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Every mode only calls getClass() on the listener and makes no other call, so a null
        // listener throws NullPointerException.
        switch (i) {
            case 23:
                analyticsListener.getClass();
                return;
            case 24:
                analyticsListener.getClass();
                return;
            case 25:
                analyticsListener.getClass();
                return;
            case 26:
                analyticsListener.getClass();
                return;
            case 27:
                analyticsListener.getClass();
                return;
            case 28:
                analyticsListener.getClass();
                return;
            default:
                analyticsListener.getClass();
                return;
        }
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Mode 12 always dismisses the dialog. Any other mode dismisses only when getSelectedIndex
        // is not -1 and otherwise leaves the dialog open.
        switch (this.mode) {
            case 12:
                int i = ConfigCheckInActivity.defaultValue4;
                materialDialog.dismiss();
                return;
            default:
                int i2 = ConfigCheckInActivity.defaultValue4;
                MaterialDialog.Builder builder = materialDialog.getBuilder();
                if (materialDialog.getSelectedIndex() != -1) {
                    materialDialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        int i = this.mode;
        boolean z = true;
        // z starts true and each case clears it on its own failing condition. Modes 0 and 2 pass
        // non-empty lists, mode 4 passes wrappers with a selected quantity other than 0, mode 15
        // passes enabled configs, modes 16 and 17 pass disabled ones, mode 18 passes results with
        // data, and all other modes pass filters that are not active.
        switch (i) {
            case 0:
                if (((ArrayList) obj).isEmpty()) {
                    z = false;
                }
                return z;
            case 2:
                if (((ArrayList) obj).isEmpty()) {
                    z = false;
                }
                return z;
            case 4:
                // The literal 0L boxes to a Long, so this equals only matches a Long quantity of
                // 0.
                if (((TicketModelWrapper) obj).getSelectedQuantity().equals(0L)) {
                    z = false;
                }
                return z;
            case 15:
                return ((ConfigCheckInModel) obj).isEnabled();
            case 16:
            case 17:
                return !((ConfigCheckInModel) obj).isEnabled();
            case 18:
                return ((RemoteDaoCallResult) obj).data.isPresent();
            default:
                if (((FilterModel) obj).isActive()) {
                    z = false;
                }
                return z;
        }
    }
}

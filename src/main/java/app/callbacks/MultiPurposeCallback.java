/*
 * Int-keyed adapter that implements several callback interfaces so one class can fill many small
 * roles in reactive chains, dialogs, media3 and Firebase component setup. The one-argument apply
 * maps discounts, remote results and ticket-type stats; the two-argument apply builds discount
 * lists and event models; test filters discounts, tickets and empty optionals; getConstructor
 * loads a media3 extractor by reflection. create, invoke, onClick and release do not read kind:
 * create delegates to an ExecutorsRegistrar lambda, invoke and release do nothing, and onClick
 * dismisses the dialog.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.discountcode.discounts.data.DiscountEventModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel;
import com.mivatix.organizer.eventstats.data.EventStatsModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each interface method switches on kind; kinds not listed fall to the default branch.
 */
// The served media3 keeps DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier private, so
// getConstructor below is no longer an implementation of it.
public final class MultiPurposeCallback implements ListenerSet.Event,
        Predicate, Function, BiFunction, DrmSessionManager.DrmSessionReference, MaterialDialog.SingleButtonCallback,
        ComponentFactory {

    public final int kind;

    public MultiPurposeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 11:
                DiscountModel discount = (DiscountModel) o;
                return discount.getAmount();
            case 15:
                RemoteDaoCallResult result = (RemoteDaoCallResult) o;
                // Kind 15 turns a call result into a stream: a success with present data emits
                // that list once, and anything else becomes an error whose message is the printed
                // outcome, so a caller can flatMap over it.
                return (result.isSuccess() && result.data.isPresent() ? Observable.just((List) result.data.get()) : Observable.error(new Exception(result.outcome.print())));
            case 17:
                EventStatsModel eventStatsModel = (EventStatsModel) o;
                return eventStatsModel.getTicketTypes();
            case 18:
                List ticketTypeModelList = (List) o;
                // LinkedHashMap keeps the input order of ticket types; a repeated id keeps its
                // first position but takes the later name. Example: types (1, A), (2, B), (1, C)
                // give {1=C, 2=B}.
                Map map = new LinkedHashMap();
                for (int i = 0; i < ticketTypeModelList.size(); i++) {
                    map.put(((TicketTypeModel) ticketTypeModelList.get(i)).getId(), ((TicketTypeModel) ticketTypeModelList.get(i)).getName());
                }
                return map;
            case 20:
                List ticketTypeModelList2 = (List) o;
                // Kind 20 yields a Boolean that is true when at least one ticket type is present.
                return !ticketTypeModelList2.isEmpty();
            case 22:
                Optional optionalEventStatsModel = (Optional) o;
                Optional eventStatsModelOptional;
                // Kind 22 never returns an empty Optional: a present value is copied, and an
                // absent one is replaced by a default-built EventStatsModel.
                if (optionalEventStatsModel.isPresent()) {
                    EventStatsModel eventStatsModel2 = EventStatsModel.copy((EventStatsModel) optionalEventStatsModel.get());
                    eventStatsModelOptional = new Optional(eventStatsModel2);
                } else {
                    EventStatsModel eventStatsModel2 = EventStatsModel.newBuilder()
                            .build();
                    eventStatsModelOptional = new Optional(eventStatsModel2);
                }

                return eventStatsModelOptional;
            case 24:
                RemoteDaoCallResult result3 = (RemoteDaoCallResult) o;
                // Kinds 24, 25 and the default unwrap data with no success check, so the incoming
                // result must already carry data.
                return result3.data.get();
            case 25:
                RemoteDaoCallResult result4 = (RemoteDaoCallResult) o;
                Optional data = result4.data;
                return data.get();
            default:
                RemoteDaoCallResult result2 = (RemoteDaoCallResult) o;
                return result2.data.get();
        }
    }

    @Override
    public Object apply(Object o, Object o1) {
        switch (kind) {
            case 12:
                Long quantity = (Long) o;
                List discounts = (List) o1;
                // Kind 12 prepends a selected entry with an empty discount and the given quantity,
                // but only when discounts exist; with none the result is an empty list. Example:
                // two discounts give a list of three.
                if (discounts.isEmpty()) {
                    return new ArrayList();
                } else {
                    ArrayList newList = new ArrayList();
                    DiscountModel noneDiscount = DiscountModel.builder()
                            .build();
                    DiscountWrapperModel.Builder discountWrapperBuilder = DiscountWrapperModel.builder();
                    discountWrapperBuilder.setQuantity(quantity);
                    discountWrapperBuilder.setSelected(true);
                    discountWrapperBuilder.setDiscount(noneDiscount);
                    newList.add(discountWrapperBuilder.build());
                    newList.addAll(discounts);

                    return newList;
                }
            case 13:
                List discounts1 = (List) o;
                Boolean hasNoDiscounts = (Boolean) o1;
                // Kinds 13, 14 and the default build the same DiscountEventModel, passing the flag
                // as canCreateDiscount and the list as discounts.
                DiscountEventModel.Builder discountEventBuilder = DiscountEventModel.builder();
                discountEventBuilder.setCanCreateDiscount(hasNoDiscounts);
                discountEventBuilder.setDiscounts(discounts1);
                return discountEventBuilder.build();
            case 14:
                List discounts2 = (List) o;
                Boolean hasNoDiscounts2 = (Boolean) o1;
                DiscountEventModel.Builder discountEventBuilder2 = DiscountEventModel.builder();
                discountEventBuilder2.setCanCreateDiscount(hasNoDiscounts2);
                discountEventBuilder2.setDiscounts(discounts2);
                return discountEventBuilder2.build();
            default:
                List discounts3 = (List) o;
                Boolean hasNoDiscounts3 = (Boolean) o1;
                DiscountEventModel.Builder discountEventBuilder3 = DiscountEventModel.builder();
                discountEventBuilder3.setCanCreateDiscount(hasNoDiscounts3);
                discountEventBuilder3.setDiscounts(discounts3);
                return discountEventBuilder3.build();
        }
    }

    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case 8:
                // Kind 8 returns the FLAC extractor's int-argument constructor only when
                // FlacLibrary.isAvailable reports true and null otherwise; other kinds return the
                // MIDI extractor's no-argument constructor. Class.forName throws
                // ClassNotFoundException when the named class cannot be loaded.
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE) : null;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Calls the named lambda of ExecutorsRegistrar through HiddenMembers, with null as the
        // receiver and the container as the only argument.
        return HiddenMembers.callHidden(ExecutorsRegistrar.class, "lambda$getComponents$4", null, container);
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 10:
                DiscountModel discountModel = (DiscountModel) o;
                return !discountModel.isIncomplete();
            case 19:
                TicketModelWrapper ticketModelWrapper = (TicketModelWrapper) o;
                // Kind 19 keeps tickets with a sale value strictly above zero, so free tickets are
                // dropped.
                return ticketModelWrapper.getSaleValue().doubleValue() > 0.0;
            case 23:
                Optional optionalEventStatsModel = (Optional) o;
                // Kind 23 and the default both pass only empty optionals.
                return !optionalEventStatsModel.isPresent();
            default:
                Optional optionalEventStatsModel2 = (Optional) o;
                return !optionalEventStatsModel2.isPresent();
        }
    }

    @Override
    public void invoke(Object o) {
        // The analytics listener callbacks dispatched through here have empty bodies.
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Dismisses on whichever button was pressed, without looking at the action.
        materialDialog.dismiss();
    }

    @Override
    public void release() { }
}

/*
 * Attaches a printable label to a participant when the event is a meeting room with a label
 * configuration. The one-argument apply builds a stream that zips the participant with event stats
 * fetched on the io scheduler. A new mapper then combines the pair in the two-argument apply,
 * which formats three lines and a QR code from the configuration and returns the participant
 * carrying the label. Otherwise the participant is returned as received.
 */
package app.callbacks;

import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.data.LabelConfiguration;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.participantslist.data.LabelToPrint;
import com.mivatix.organizer.participantslist.data.ParticipantModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

public final class ParticipantLabelMapper implements Function, BiFunction {
    public final ParticipantsBoImpl participantsBo;

    public ParticipantLabelMapper(ParticipantsBoImpl participantsBo) {
        this.participantsBo = participantsBo;
    }

    @Override
    public Object apply(Object participantObj) {
        ParticipantModel participant = (ParticipantModel) participantObj;

        ParticipantsBoImpl self = participantsBo;
        self.getClass();
        ObservableJust participantObs = new ObservableJust(participant);

        MultiTaskCallable labelsCallable = new MultiTaskCallable(self, 7);
        // ObservableDefer calls the callable only on subscription, so nothing is fetched when
        // apply returns; each subscriber triggers its own fetch.
        ObservableDefer eventStatsObs = new ObservableDefer(labelsCallable);

        MultiCallback batchAdapter = new MultiCallback(20);
        ObservableMap eventStatsMapped = new ObservableMap(eventStatsObs, batchAdapter);
        // The stats are observed on the scheduler of Schedulers.io(), not on the caller's
        // thread.
        Observable eventStatsScheduled = eventStatsMapped.subscribeOn(Schedulers.io());

        ParticipantLabelMapper rule = new ParticipantLabelMapper(self);
        // zip pairs the single participant with the first stats item and passes both to the
        // two-argument apply. Because ObservableJust emits one item, at most one pair is produced.
        return Observable.zip(participantObs, eventStatsScheduled, (BiFunction) rule);
    }

    @Override
    public Object apply(Object participantObj, Object eventStatsObj) {
        ParticipantModel participant = (ParticipantModel) participantObj;
        EventStatsModel eventStats = (EventStatsModel) eventStatsObj;

        participantsBo.getClass();
        LabelConfiguration labelCfg = eventStats.getLabelConfiguration();
        boolean isMeetingRoom = eventStats.isMeetingRoom();
        // Both conditions are needed. If isMeetingRoom is false, or the configuration is null, the
        // input object is returned without a label.
        if (isMeetingRoom && labelCfg != null) {
            String line1 = ParticipantsBoImpl.formatLabelField(labelCfg.getLine1(), participant);
            String line2 = ParticipantsBoImpl.formatLabelField(labelCfg.getLine2(), participant);
            String line3 = ParticipantsBoImpl.formatLabelField(labelCfg.getLine3(), participant);
            // trim() strips leading and trailing whitespace, so " ABC " is printed as "ABC".
            String qrCode = participant.getTicketCode().trim();

            LabelToPrint.Builder labelBuilder = LabelToPrint.builder();
            labelBuilder.enableToPrint();
            labelBuilder.setLine1(line1);
            labelBuilder.setLine2(line2);
            labelBuilder.setLine3(line3);
            labelBuilder.setQrCode(qrCode);

            // The result of withLabelToPrint replaces the local participant, so the labelled
            // object is the one returned.
            participant = participant.withLabelToPrint(labelBuilder.build());
        }
        return participant;
    }
}

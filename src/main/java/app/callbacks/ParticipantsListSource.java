/*
 * Produces one of three results from the stored list on call, depending on the variant. Variant 0
 * gives an Rx Single that counts the items passing the ListFlattener(19) filter and maps that
 * count with ListFlattener(20). Variant 1 gives a list of multi-form init models, and any other
 * value gives an Observable built from the list.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormFragmentInitModel;
import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCountSingle;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParticipantsListSource implements Callable {
    public final int variant;
    public final List items;

    public ParticipantsListSource(int i, List list) {
        this.variant = i;
        this.items = list;
    }

    @Override
    public final Object call() {
        List list = this.items;
        switch (this.variant) {
            case 0:
                return new SingleMap<>(new ObservableCountSingle<>(new ObservableFilter<>(Observable.fromIterable(list), new ListFlattener(19))), new ListFlattener(20));
            case 1:
                BehaviorSubject behaviorSubject = InsertParticipantsDataPresenter.resumeSubject;
                ArrayList arrayList = new ArrayList();
                // Each wrapper contributes one MultiFormFragmentInitModel per selected unit.
                // Quantities 2 and 1 give three models, and a quantity of 0 adds none. A null
                // ticket id or sale value throws on unboxing.
                for (TicketModelWrapper ticketModelWrapper : (List<TicketModelWrapper>) list) {
                    long selectedQuantity = ticketModelWrapper.getSelectedQuantity();
                    for (int j = 0; j < selectedQuantity; j++) {
                        arrayList.add(new MultiFormFragmentInitModel(ticketModelWrapper.getName(), ticketModelWrapper.getTicketId().longValue(), ticketModelWrapper.getSaleValue().doubleValue()));
                    }
                }
                return arrayList;
            default:
                // The list is emitted once, and every item of the Iterable that MultiCallback(2)
                // returns for it is then emitted separately.
                return new ObservableFlattenIterable<>(Observable.just(list), new MultiCallback(2));
        }
    }
}

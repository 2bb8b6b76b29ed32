/*
 * Each mode wires the same stored map through RxJava operators, whose step logic lives in numbered
 * GenericCallbacks and ResultMapper instances. Mode 0 maps with GenericCallbacks 5, flattens with
 * ResultMapper 27, filters with GenericCallbacks 4, and collects what remains into one list. Mode
 * 2 and the default instead map with ResultMapper 28, filter, flatten with ResultMapper 27, and
 * map each item. No step runs until the returned stream is subscribed.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Builds ticket streams from one map by type; mode 0 runs a pipeline and returns its result, other
 * modes return an unsubscribed Observable (2: line prices, others: line quantities).
 */
public final class TicketsSourceCallable implements Callable {

  public final int mode;
  public final HashMap ticketsByType;

  public TicketsSourceCallable(final ChooseTicketsBoImp bo, final HashMap ticketsByType,
    final int mode) {
    this.mode = mode;
    this.ticketsByType = ticketsByType;
  }

  @Override
  public final Object call() {
    switch (this.mode) {
      case 0:
        final ObservableJust observableJust = (ObservableJust) Observable.just(this.ticketsByType);
        final GenericCallbacks callback3 = new GenericCallbacks(5);
        final ObservableMap map2 = new ObservableMap(observableJust, callback3);
        final ResultMapper resultMapper2 = new ResultMapper(27);
        final ObservableFlattenIterable flatMap = new ObservableFlattenIterable(map2, resultMapper2);
        final GenericCallbacks callback2 = new GenericCallbacks(4);
        final ObservableFilter filterTickets = new ObservableFilter(flatMap, callback2);

        // toList emits once, after the flattened stream completes. Mode 0 therefore yields a
        // single list, which is empty when every item is filtered out.
        return filterTickets.toList().toObservable();

      case 2:
        // The price of each selected line, with the same steps as the quantities below.
        final ObservableMap linesByType = new ObservableMap(Observable.just(this.ticketsByType), new ResultMapper(28));
        final ObservableFilter lines = new ObservableFilter(linesByType, new GenericCallbacks(2));
        return new ObservableMap(new ObservableFlattenIterable(lines, new ResultMapper(27)), new GenericCallbacks(3));

      default:
        final ObservableJust justTickets = (ObservableJust) Observable.just(this.ticketsByType);
        final ResultMapper resultMapper = new ResultMapper(28);
        final ObservableMap mapDateFilters = new ObservableMap(justTickets, resultMapper);
        // The default path differs from mode 2 only in its filter (GenericCallbacks 0 instead of
        // 2) and its final mapping (GenericCallbacks 1 instead of 3).
        final GenericCallbacks callback = new GenericCallbacks(0);

              final ObservableFilter tickets = new ObservableFilter(
              mapDateFilters, callback);
      final ObservableFlattenIterable iterable = new ObservableFlattenIterable(tickets,
              new ResultMapper(27));

              return  new ObservableMap(iterable, new GenericCallbacks(1));
    }
  }
}

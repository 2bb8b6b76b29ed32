package com.mivatix.organizer.discountcode.discounts.business;

import app.callbacks.DiscountMapper;
import app.callbacks.MultiPurposeCallback;
import app.callbacks.SortComparator;

import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountDaoImpl;
import com.mivatix.organizer.discountcode.discounts.data.DiscountEventModel;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.serverapi.service.DiscountsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Discount codes of the selected event: GET events/{id}/discountCodes, turned into the list the
 * discount screens show, with the names of the ticket types each code applies to.
 */
public class DiscountBoImp implements DiscountBo {

  public final EventStatsBoImpl eventStatsBo;
  public final ChooseTicketsBoImp chooseTicketsBo;
  public final DiscountDaoImpl discountDao;

  /**
   * The discounts as last loaded (a list of DiscountModel in code order); each search takes the
   * latest list once from source, so its sorting can complete.
   */
  public final BehaviorSubject discountsSubject = BehaviorSubject.create();
  /**
   * take(1): each subscriber gets the latest list once and then completes. Before the first load
   * it waits until a list arrives.
   */
  public Observable source = discountsSubject.take(1);
  /**
   * Whether the user may create discount codes, as last loaded.
   */
  public final BehaviorSubject cache = BehaviorSubject.create();
  /**
   * Never null; searchResults turns null into "".
   */
  public String searchQuery = "";

  public DiscountBoImp(EventStatsBoImpl eventStatsBo, ChooseTicketsBoImp chooseTicketsBo,
      DiscountDaoImpl discountDao) {
    this.eventStatsBo = eventStatsBo;
    this.chooseTicketsBo = chooseTicketsBo;
    this.discountDao = discountDao;
  }

  /**
   * The event's discounts, and whether the user may create new ones (owners and managers).
   */
  public final ObservableObserveOn getDiscounts(UserModel user) {
    EventAccessType accessType = user.getUserEventAccessType();
    // Only owners and managers may create codes.
    boolean canCreate = accessType == EventAccessType.OWNER || accessType == EventAccessType.MANAGER;
    // Pushed before the download, so it is set even when the download fails.
    cache.onNext(canCreate);
    // The rows are built on the io thread, where the download ran; only delivery moves to the main
    // thread.
    return (ObservableObserveOn) loadDiscounts(user)
        .map(list -> DiscountEventModel.builder().setCanCreateDiscount(canCreate).setDiscounts(wrap((List) list)).build())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Downloads the discounts; a failed call ends the stream with the outcome's text.
   */
  public final Observable loadDiscounts(UserModel user) {
    // Nothing is sent until subscription, and then on an io thread.
    return Observable.fromCallable(() -> {
      Retrofit retrofit = discountDao.getRetrofit();
      DiscountsService service = retrofit.create(DiscountsService.class);
      // Runs before the call and its token argument are built.
      discountDao.ensureAccessToken();
      return discountDao.performCall(service.getEventDiscounts(user.getSelectedEventId(), user.getToken(),
          "YOUR_API_KEY", discountDao.getAppVersion(), discountDao.getDeviceName()), retrofit);
    }).subscribeOn(Schedulers.io()).flatMap(o -> {
      RemoteDaoCallResult result = (RemoteDaoCallResult) o;
      // A failed call or empty data pushes nothing, so the subject keeps the previous list.
      if (!result.isSuccess() || !result.data.isPresent()) {
        return Observable.error(new Exception(result.outcome.print()));
      }
      // With no cached event stats the name map is empty.
      List models = (List) new DiscountMapper(this).apply(result.data.get(), ticketTypeNames());
      Collections.sort(models, new SortComparator(SortComparator.SORT_ORDER_DESCENDING_ALPHA));
      // Published before returning, so later searches replay this same sorted list.
      discountsSubject.onNext(models);
      return Observable.just(models);
    });
  }

  /**
   * The results of a search (discount models, as the caller filtered and sorted them), as list
   * rows.
   */
  public final Observable searchDiscounts(Observable results) {
    return results.map(list -> wrap((List) list));
  }

  /**
   * Keeps the search text and replays the loaded discounts as list rows; callers filter them by the
   * text.
   */
  public final Observable searchResults(String query) {
    this.searchQuery = query == null ? "" : query;
    // The subject itself, not source, so each later load also flows into the search.
    return searchDiscounts(discountsSubject);
  }

  /**
   * The rows of the list: a header with the number of codes, then one row per complete discount.
   * No discount gives no rows at all.
   */
  private List wrap(List models) {
    // Only models passing this test become rows; the header counts those rows. For example, 5
    // models with 3 complete give a header of 3 and 3 rows.
    MultiPurposeCallback complete = new MultiPurposeCallback(10);
    DiscountMapper mapper = new DiscountMapper(this);
    ArrayList rows = new ArrayList();
    for (Object model : models) {
      if (complete.test(model)) {
        rows.add(mapper.apply(model));
      }
    }
    return (List) new MultiPurposeCallback(12).apply((long) rows.size(), rows);
  }

  private Map<Long, String> ticketTypeNames() {
    // Empty when no stats are cached; if an id repeats, the last name wins.
    HashMap<Long, String> names = new HashMap<>();
    if (eventStatsBo.cachedStats.isPresent()) {
      for (TicketTypeModel type : ((EventStatsModel) eventStatsBo.cachedStats.get()).getTicketTypes()) {
        names.put(type.getId(), type.getName());
      }
    }
    return names;
  }
}

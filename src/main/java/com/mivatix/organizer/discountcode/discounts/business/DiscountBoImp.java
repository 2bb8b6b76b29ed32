package com.mivatix.organizer.discountcode.discounts.business;

import app.callbacks.DiscountMapper;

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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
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
   * The discounts as last loaded (a list of DiscountWrapperModel), replayed to each search.
   */
  public final BehaviorSubject discountsSubject = BehaviorSubject.create();
  public Observable source = discountsSubject;
  public Observable cache = discountsSubject;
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
  public final Observable getDiscounts(UserModel user) {
    EventAccessType accessType = user.getUserEventAccessType();
    boolean canCreate = accessType == EventAccessType.OWNER || accessType == EventAccessType.MANAGER;
    return loadDiscounts(user)
        .map(list -> DiscountEventModel.builder().setCanCreateDiscount(canCreate).setDiscounts((List) list).build())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Downloads the discounts; a failed call ends the stream with the outcome's text.
   */
  public final Observable loadDiscounts(UserModel user) {
    return Observable.fromCallable(() -> {
      Retrofit retrofit = discountDao.getRetrofit();
      DiscountsService service = retrofit.create(DiscountsService.class);
      discountDao.ensureAccessToken();
      return discountDao.performCall(service.getEventDiscounts(user.getSelectedEventId(), user.getToken(),
          "YOUR_API_KEY", discountDao.getAppVersion(), discountDao.getDeviceName()), retrofit);
    }).subscribeOn(Schedulers.io()).flatMap(o -> {
      RemoteDaoCallResult result = (RemoteDaoCallResult) o;
      if (!result.isSuccess() || !result.data.isPresent()) {
        return Observable.error(new Exception(result.outcome.print()));
      }
      DiscountMapper mapper = new DiscountMapper(this);
      List models = (List) mapper.apply(result.data.get(), ticketTypeNames());
      ArrayList wrapped = new ArrayList();
      for (Object model : models) {
        wrapped.add(mapper.apply(model));
      }
      discountsSubject.onNext(wrapped);
      return Observable.just(wrapped);
    });
  }

  /**
   * The results of a search, as the caller filtered and sorted them.
   */
  public final Observable searchDiscounts(Observable results) {
    return results;
  }

  /**
   * Keeps the search text and replays the loaded discounts; callers filter them by the text.
   */
  public final Observable searchResults(String query) {
    this.searchQuery = query == null ? "" : query;
    return discountsSubject;
  }

  private Map<Long, String> ticketTypeNames() {
    HashMap<Long, String> names = new HashMap<>();
    if (eventStatsBo.cachedStats.isPresent()) {
      for (TicketTypeModel type : ((EventStatsModel) eventStatsBo.cachedStats.get()).getTicketTypes()) {
        names.put(type.getId(), type.getName());
      }
    }
    return names;
  }
}

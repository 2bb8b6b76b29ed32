/*
 * Static search helpers. One folds text to unaccented upper case. The other turns a query and a
 * list into a Single, filtering only when the query has text.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.business;

import app.callbacks.TicketsCallable;

import android.text.TextUtils;

import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDaoImpl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.schedulers.Schedulers;

import java.text.Normalizer;
import java.util.List;

public final class CheckInStatsFilterBo {

    public final CheckInStatsFilterLocalDaoImpl localDao;

    public CheckInStatsFilterBo(CheckInStatsFilterLocalDaoImpl localDao)
    {
        this.localDao=localDao;
    }

    /**
     * NFD splits an accented letter into its base and a combining mark, and the regex then drops
     * every non-ASCII char. So "ação" becomes "ACAO", while a letter with no ASCII base, such as
     * "ß", is removed entirely.
     */
    public static String normalizeForSearch(CharSequence search) {
        String removeCedilha = Normalizer.normalize(search, Normalizer.Form.NFD);
        String removeAcentosEDiacricos = removeCedilha.replaceAll("[^\\p{ASCII}]", "");
        return removeAcentosEDiacricos.toUpperCase();
    }

    public static Single filterByQuery(CharSequence query, List toBeFilteredAccessListItems) {
        if (query != null && !TextUtils.isEmpty(query.toString())) {

            // filtering runs off the main thread; results are delivered back on it
            TicketsCallable task = new TicketsCallable(7, toBeFilteredAccessListItems, query);
            return new SingleDefer(task).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }else
        {
            // A null or empty query returns the list unchanged, without switching threads. A null
            // list throws NullPointerException here.
            ObjectHelper.requireNonNull(toBeFilteredAccessListItems, "item is null");
            return new SingleJust<>(toBeFilteredAccessListItems);
        }
    }



}

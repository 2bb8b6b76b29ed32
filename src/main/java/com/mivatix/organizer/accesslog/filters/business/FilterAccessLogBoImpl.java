/*
 * Exposes the user's access-log filters as an observable built from a filter-loading callable.
 */
package com.mivatix.organizer.accesslog.filters.business;

import app.callbacks.FilterAccessLogCallable2;

import com.mivatix.organizer.accesslog.filters.data.FilterAccessLogLocalDaoImpl;
import com.mivatix.organizer.core.business.UserBo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

public final class FilterAccessLogBoImpl {

	public final FilterAccessLogLocalDaoImpl localDao;

	public FilterAccessLogBoImpl(FilterAccessLogLocalDaoImpl localDao) {
		this.localDao = localDao;
	}

	public final Observable fetchFilters(UserBo user) {
		// The callable runs on an io thread for each subscription, and its result is delivered on
		// the Android main thread.
		return new ObservableFromCallable<>(new FilterAccessLogCallable2(this, user, 1))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}

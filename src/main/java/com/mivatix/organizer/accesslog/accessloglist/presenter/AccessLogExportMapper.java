/*
 * Converts between an export request and its data for reactive chains. As a Function it zips the
 * request's model with the access logs fetched for its items. As a BiFunction it packs a model and
 * a list back into a request.
 */
package com.mivatix.organizer.accesslog.accessloglist.presenter;

import app.callbacks.MultiCallback;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

public final class AccessLogExportMapper implements BiFunction, Function {

  public final AccessLogListPresenter presenter;

  public AccessLogExportMapper(AccessLogListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object apply(Object input) {
    AccessLogListPresenter.BasicInformationExport inputCasted = (AccessLogListPresenter.BasicInformationExport) input;
    return Observable.zip(
        Observable.just(inputCasted.model),
        presenter.accessLogBo.getAccessLogs(inputCasted.items),
        new MultiCallback(4));
  }

  @Override
  public Object apply(Object phrase1, Object phrase2) {
    // Goes through the presenter instance because the request type is an inner class of it.
    return presenter.new BasicInformationExport((AccessLogListModel) phrase1, (List) phrase2);
  }
}

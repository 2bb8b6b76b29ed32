/*
 * Serves as both halves of the presenter's initial load. As a BiFunction it pairs the event stats
 * Optional with the loaded access log in the presenter's AccessLogInformations holder. As a
 * Consumer it takes that holder, publishes the log to the presenter's model subject, ends the
 * initial load and fills the save form. When the log is missing ids, only the event name is
 * prefilled, taken from the event stats if present; otherwise the name, both times and the text
 * fields all come from the log itself.
 */
package com.mivatix.organizer.accesslog.saveaccessloglist.presenter;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public final class SaveAccessLogInformationsConsumer implements BiFunction, Consumer {
    public final SaveAccessLogPresenter presenter;

    public SaveAccessLogInformationsConsumer(SaveAccessLogPresenter p) {
        presenter = p;
    }

    @Override
    public void accept(Object array) {
        SaveAccessLogPresenter.AccessLogInformations ml = (SaveAccessLogPresenter.AccessLogInformations) array;

        AccessLogListModel log = ml.accessLogList;
        presenter.modelSubject.onNext(log);

        Optional op = ml.eventStats;
        // This name is used only in the missing-ids branch below; the other branch takes the name
        // from the log.
        String eventName = op.isPresent() ? ((EventStatsModel) op.get()).getName() : "";

        // Cleared here so that later updateUi calls on the presenter skip the reload.
        presenter.initialLoad = false;
        ((SaveAccessLogListActivity) presenter.view).showContent();

        AccessLogListModel l = ml.accessLogList;
        if (l.isMissingIds()) {
            ((SaveAccessLogListActivity) presenter.view).prefillEventName(eventName);
        } else {
            ((SaveAccessLogListActivity) presenter.view).prefillEventName(l.getEventName());

            // Seconds and milliseconds are zeroed so the stored time keeps minute precision; for
            // example 09:15:42.500 becomes 09:15:00.000. The presenter's save methods later
            // compare start and end using these values.
            Calendar startTime = Calendar.getInstance();
            startTime.setTimeInMillis(l.getInitialTime());
            startTime.set(Calendar.SECOND, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            presenter.startTime = new Optional(startTime);

            Calendar endTime = Calendar.getInstance();
            endTime.setTimeInMillis(l.getEndTime());
            endTime.set(Calendar.SECOND, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            presenter.endTime = new Optional(endTime);

            SaveAccessLogListActivity view = (SaveAccessLogListActivity) presenter.view;
            int startHour = startTime.get(Calendar.HOUR_OF_DAY);
            int startMinute = startTime.get(Calendar.MINUTE);
            int endHour = endTime.get(Calendar.HOUR_OF_DAY);
            int endMinute = endTime.get(Calendar.MINUTE);

            ((SaveAccessLogListActivity) view).updateTimeLabels(startHour, startMinute, endHour, endMinute);

            SaveAccessLogListActivity view2 = (SaveAccessLogListActivity) presenter.view;
            String lectureName = l.getLectureOrStandName();
            // A null supervisor becomes an empty string before the form is filled.
            String supervisorName = l.getSupervisor() != null ? l.getSupervisor() : "";
            String operatorName = l.getOperator();
            ((SaveAccessLogListActivity) view2).fillFields(lectureName, supervisorName, operatorName);
        }
    }

    @Override
    public Object apply(Object arrayString, Object arrayModels) {
        Optional<EventStatsModel> eventStats = (Optional<EventStatsModel>) arrayString;
        AccessLogListModel accesslogList = (AccessLogListModel) arrayModels;
        // AccessLogInformations is an inner class, so it has to be created through the presenter
        // instance.
        return presenter.new AccessLogInformations(eventStats, accesslogList);
    }
}

/*
 * Ignores the combined value it receives and reads the current text of the screen's fields
 * instead. It then passes them as a positional array to the presenter's save check for the list
 * type that kind selects.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.saveaccessloglist.presenter.SaveAccessLogPresenter;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;

import io.reactivex.functions.Consumer;

/**
 * A field of the save screen changed: the fields are checked again, 0 for a stand list (event,
 * stand, supervisor, operator), 1 for a lecture list (event, lecture, operator).
 */
public final class SaveAccessLogConsumer implements Consumer {
    public final SaveAccessLogListActivity activity;
    public final int kind;

    public SaveAccessLogConsumer(SaveAccessLogListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object combined) {
        SaveAccessLogPresenter presenter = (SaveAccessLogPresenter) activity.presenter;
        // A field whose getText() returns null counts as empty text, so every slot of the array
        // holds a String.
        String eventName = activity.eventName.getText() == null ? "" : activity.eventName.getText().toString();
        String standOrLecture = activity.standLecture.getText() == null ? "" : activity.standLecture.getText().toString();
        String operator = activity.operator.getText() == null ? "" : activity.operator.getText().toString();
        switch (kind) {
            case 0:
                String supervisor = activity.supervisor.getText() == null ? "" : activity.supervisor.getText().toString();
                // The presenter reads the array by position: only the stand list puts the
                // supervisor between the stand and the operator. Any kind other than 0 is treated
                // as a lecture list.
                presenter.saveStandAccessLog(new String[] {eventName, standOrLecture, supervisor, operator});
                return;
            default:
                presenter.saveLectureAccessLog(new String[] {eventName, standOrLecture, operator});
                return;
        }
    }
}

/*
 * Serves both as the RxJava function that fetches access logs for an incoming list and as the
 * consumer that shares the exported file. apply reads the presenter's accessLogBo and returns its
 * getAccessLogs result for the list. accept first posts an ExportDialogStatus event to the
 * presenter, then asks the presenter's view to share the file with a title built from the model.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.accessloglist.view.ExportAccessLogView;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public final class AccessLogExporter implements Consumer, Function {
    public final AccessLogListPresenter presenter;
    public final AccessLogListModel model;

    public AccessLogExporter(AccessLogListPresenter accessLogListPresenter, AccessLogListModel accessLogListModel) {
        this.presenter = accessLogListPresenter;
        this.model = accessLogListModel;
    }

    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        AccessLogListPresenter accessLogListPresenter = this.presenter;
        accessLogListPresenter.getClass();
        accessLogListPresenter.postEvent(new ExportAccessLogView.ExportDialogStatus());
        // The title joins event name, lecture or stand name and operator, so event X, stand Y and
        // operator Z give "Registro de acesso - X - Y - Operador Z"; the presenter's view must be
        // an AccessLogListActivity or the cast throws ClassCastException.
        AccessLogListModel accessLogListModel = this.model;
        ((AccessLogListActivity) accessLogListPresenter.view).shareFile(file, "Registro de acesso - " + accessLogListModel.getEventName() + " - " + accessLogListModel.getLectureOrStandName() + " - Operador " + accessLogListModel.getOperator());
    }

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        AccessLogListPresenter accessLogListPresenter = this.presenter;
        UserModel userModel = accessLogListPresenter.user;
        this.model.getClass();
        return accessLogListPresenter.accessLogBo.getAccessLogs(list);
    }
}

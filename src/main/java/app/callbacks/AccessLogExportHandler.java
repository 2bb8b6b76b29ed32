/*
 * Serves as two steps of an access-log export chain. As a Function it turns export options into an
 * Observable that runs the export task on an IO thread and emits on the Android main thread. As a
 * Consumer it takes a File, posts an export-dialog status event and hands the file to the
 * activity's share action. Both steps read the same presenter and the entry list given at
 * construction: the list feeds the export task and also supplies the share title.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportAllInformationsModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportInformationsTask;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.accessloglist.view.ExportAccessLogView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public final class AccessLogExportHandler implements Function, Consumer {
    public final ArrayList list;
    public final AccessLogListPresenter presenter;

    public AccessLogExportHandler(AccessLogListPresenter accessLogListPresenter, ArrayList arrayList) {
        this.presenter = accessLogListPresenter;
        this.list = arrayList;
    }

    @Override
    public Object apply(Object obj) {
        ExportAllInformationsModel exportAllInformationsModel = (ExportAllInformationsModel) obj;
        AccessLogListPresenter accessLogListPresenter = this.presenter;
        // subscribeOn(Schedulers.io()) runs the callable on an IO thread wherever it sits in the
        // chain, and observeOn moves emissions to the main thread, so later steps may touch views.
        // The task gets the presenter's DAO and user along with the export options and the
        // captured list.
        return new ObservableFromCallable(new ExportInformationsTask(accessLogListPresenter.accessLogBo.accessLogDao, exportAllInformationsModel, this.list, accessLogListPresenter.user)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        AccessLogListPresenter accessLogListPresenter = this.presenter;
        accessLogListPresenter.getClass();
        accessLogListPresenter.postEvent(new ExportAccessLogView.ExportDialogStatus());
        StringBuilder sb = new StringBuilder("Registro de acesso - ");
        ArrayList arrayList = this.list;
        // The title uses the first entry only. An entry for event "Show" and operator "Ana" gives
        // "Registro de acesso - Show - Operador Ana"; an empty list gives "Registro de acesso -  -
        // Operador ".
        sb.append(arrayList.isEmpty() ? "" : ((AccessLogListModel) arrayList.get(0)).getEventName());
        sb.append(" - Operador ");
        sb.append(arrayList.isEmpty() ? "" : ((AccessLogListModel) arrayList.get(0)).getOperator());
        ((AccessLogListActivity) accessLogListPresenter.view).shareFile(file, sb.toString());
    }
}

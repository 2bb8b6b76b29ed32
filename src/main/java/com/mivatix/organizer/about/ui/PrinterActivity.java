/*
 * Sends a sample print job and lists discovered printers. onCreate queries the status of one fixed
 * printer, fills the list with the names of printers that AppPrinter discovers, and routes item
 * clicks to PrinterItemClickListener. The print button builds a sample PrintModel and subscribes
 * to printer.print, keeping the subscription in printObserver. A new click or onPause disposes
 * that earlier subscription. Presenter events lead away from this screen: onReady opens login and
 * onDetached opens the event list.
 */
package com.mivatix.organizer.about.ui;

import app.callbacks.CallbackAdapter;
import app.callbacks.PrinterItemClickListener;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;

public class PrinterActivity extends BaseActivity {
    public static final int defaultValue8 = 0;
    /**
     * Subscription for the latest print request. It is null before the first click and after
     * onPause.
     */
    public LambdaObserver printObserver;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Created when the activity object is constructed, so it already exists when onCreate and
     * onClickPrint use it.
     */
    public final AppPrinter printer = CoreDependenciesProvider.createAppPrinter();
    public final Navigation navigation = Navigation.INSTANCE;

    @Override
    public final void onReady() {
        navigation.getClass();
        // onReady sends the user to the login screen.
        Navigation.openLogin(this);
    }

    @Override
    public final String getScreenName() {
        return "Impressoras";
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(BusinessDependenciesProvider.createUserBo()) {
            @Override
            public final void updateUi(
                    final UserModel userModel, final BaseView view) {

            }
        };
    }

    @Override
    public final void onDetached() {
        navigation.getClass();
        Navigation.openMyEvents(this);
    }

    @OnClick(R.id.print)
    public void onClickPrint() {

        // Disposes the previous print subscription first so two jobs never deliver callbacks at
        // once; printObserver is then replaced at the end of this method.
        if (printObserver != null && !printObserver.isDisposed()) {
            printObserver.getClass();
            DisposableHelper.dispose(printObserver);
        }
        // The job carries fixed sample texts for the top, centre and bottom, plus a fixed ticket
        // code.
        PrintModel.Builder builder = PrintModel.builder();
        builder.setTextTop("Texto 1");
        builder.setTextCenter("Texto 2");
        builder.setTextBottom("Texto 3");
        builder.setTicketCode("QRCode");
        PrintModel printModel = builder.build();
        Observable observable = printer.print(printModel);

        CallbackAdapter onNext = new CallbackAdapter(16);
        CallbackAdapter onError = new CallbackAdapter(17);
        // CallbackAdapter 16 handles each result and 17 handles errors; completion is ignored.
        LambdaObserver observer = new LambdaObserver(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        printObserver = observer;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.printer_activity);
        ButterKnife.bind(this);

        PrinterModel.Builder builder = PrinterModel.builder();
        builder.setIdentifier("192.168.0.104");
        builder.setName("Dedicated printer");
        PrinterModel model = builder.build();
        AppPrinter printer = this.printer;
        // The status query is subscribed without handlers, so its result is discarded and any
        // error goes to RxJava's global error handler.
        printer.queryStatus(model).subscribe();
        // Starts empty. The adapter wraps this list, so adapter.add in the observer below also
        // grows it.
        ArrayList printers = new ArrayList();
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                android.R.id.text1, printers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PrinterItemClickListener(this, adapter));
        Observable observable = printer.observeDiscoveredPrinters();
        CallbackAdapter mapper = new CallbackAdapter(18);
        // Each discovered printer passes through CallbackAdapter 18 to become the String that the
        // observer adds to the list.
        ObservableMap map = new ObservableMap(observable, mapper);
        // Adds each name to the adapter and refreshes the list. No observeOn is applied, so this
        // runs on whatever thread the discovery stream emits on. Errors and completion do nothing.
        Observer observer = new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                String printerName = value;
                adapter.add(printerName);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        };
        map.subscribe(observer);
    }

    @Override
    public final void onPause() {

        // Stops a pending print subscription when the screen is left and clears the field, so
        // onClickPrint starts fresh on return.
        if (printObserver != null && !printObserver.isDisposed()) {
            printObserver.getClass();
            DisposableHelper.dispose(printObserver);
            printObserver = null;
        }
        super.onPause();
    }
}

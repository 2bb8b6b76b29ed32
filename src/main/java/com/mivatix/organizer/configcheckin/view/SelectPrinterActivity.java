/*
 * Lists the printers that AppPrinter reports, in a list that SelectPrinterAdapter reads directly
 * from the printers field. The nested presenter calls refreshPrinters from its onStart.
 * refreshPrinters empties the list and subscribes to discovery, with each result handled on the
 * main thread by MultiActionListener and errors handled by DialogPositiveCallback. AutoDispose
 * ties that subscription to the activity lifecycle, so each start begins a fresh discovery.
 */
package com.mivatix.organizer.configcheckin.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DialogPositiveCallback;
import app.callbacks.MultiActionListener;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/**
 * Lists the printers the app printer finds for its printer type; tapping one selects it for the
 * badge prints and closes the screen.
 */
public final class SelectPrinterActivity extends BaseActivity implements BaseView {

    public static final int DEFAULT_POSITION = 0;

    public final AppPrinter appPrinter = CoreDependenciesProvider.createAppPrinter();
    /**
     * The adapter holds this same list, so anything added here shows once the adapter is notified.
     */
    public final ArrayList<PrinterModel> printers = new ArrayList<>();
    public SelectPrinterAdapter printerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_printer_activity);
        Toolbar toolbar = findViewById(R.id.select_printer_activity_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.select_print);

        RecyclerView list = findViewById(R.id.select_printer_activity_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created in onCreate, before any refresh, because refreshPrinters notifies
        // it straight away.
        printerAdapter = new SelectPrinterAdapter(this, printers);
        list.setAdapter(printerAdapter);
    }

    /**
     * Run by the presenter each time the screen starts (BaseActivity.onStart is final).
     */
    public final void refreshPrinters() {
        // Clearing first means each start lists only the printers found since that start, and
        // notifying at once removes the stale rows from the screen.
        printers.clear();
        printerAdapter.notifyDataSetChanged();
        // Each discovered printer is added to the list as it is found.
        appPrinter.observeDiscoveredPrinters()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new MultiActionListener(16, this, printers), new DialogPositiveCallback(24));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SelectPrinterPresenter();
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_select_printer);
    }

    @Override
    public final void onReady() {
        Navigation.setCurrentController(this);
    }

    @Override
    public final void onDetached() {
        Navigation.removeThisController(this);
    }

    /**
     * The screen needs nothing of the user; the base presenter keeps the session checks.
     */
    public static final class SelectPrinterPresenter extends BasePresenter<BaseView> {
        /**
         * The base presenter is constructed with the user business object from
         * BusinessDependenciesProvider.
         */
        public SelectPrinterPresenter() {
            super(BusinessDependenciesProvider.createUserBo());
        }

        @Override
        public final void updateUi(com.mivatix.organizer.core.data.UserModel userModel, BaseView view) {
        }

        @Override
        public final void onStart(BaseView view) {
            // super.onStart runs before the refresh; the cast assumes the view is a
            // SelectPrinterActivity and throws ClassCastException for any other view.
            super.onStart(view);
            ((SelectPrinterActivity) view).refreshPrinters();
        }
    }
}

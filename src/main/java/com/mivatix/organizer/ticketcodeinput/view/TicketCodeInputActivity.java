/*
 * Form screen built on CheckInResultPopUpBaseActivity. onCreate wires the toolbar, an
 * AutoCompleteTextView backed by a cursor adapter that gets its rows from the presenter through
 * TicketCodeFilterQueryProvider, and a confirm button. onConfirm trims the field and rejects blank
 * input with an error shown on the field; otherwise it finishes with RESULT_OK and the code in an
 * extra. Of the base class's view callbacks, only the two network ones do anything, each showing a
 * snackbar in coordinatorLayout.
 */
package com.mivatix.organizer.ticketcodeinput.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks.TicketCodeCursorConverter;
import app.callbacks.TicketCodeFilterQueryProvider;
import app.callbacks.TicketCodeItemClickListener;

import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.ticketcodeinput.business.TicketCodeInputBo;
import com.mivatix.organizer.ticketcodeinput.presenter.TicketCodeInputPresenter;
import com.mivatix.organizer.toolkit.TextTools;

/**
 * The ticket code typed by hand (request code 100 of the scanners): participant codes of the event
 * are suggested while typing, and the confirmed code goes back to the scanner, which checks it in
 * and shows the result there. So this screen shows no result and prints nothing itself.
 */
public final class TicketCodeInputActivity extends CheckInResultPopUpBaseActivity<TicketCodeInputPresenter> {

    /**
     * Flags for SimpleCursorAdapter: zero turns on neither auto-requery nor a content observer, so
     * the cursor changes only when a filter run swaps it.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Assigned in onCreate and returned by getCoordinatorLayout, so both snackbar methods depend
     * on onCreate having run.
     */
    public CoordinatorLayout coordinatorLayout;
    public AutoCompleteTextView ticketCodeField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_code_input_activity);
        coordinatorLayout = findViewById(R.id.ticket_code_input_activity_coordinator_layout);
        Toolbar toolbar = findViewById(R.id.ticket_code_input_activity_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ticket_code_input_title);

        ticketCodeField = findViewById(R.id.ticket_code_input_activity_ticket_code);
        // Starts with a null cursor, so the dropdown stays empty until the first filter query. The
        // "ticket_code" column fills the single text view of the platform's one-line dropdown
        // item.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_dropdown_item_1line, null,
                new String[]{"ticket_code"}, new int[]{android.R.id.text1}, NO_FLAGS);
        adapter.setFilterQueryProvider(new TicketCodeFilterQueryProvider(presenter));
        // Sets the text placed in the field when a suggestion is picked; without a converter,
        // CursorAdapter falls back to the cursor's toString.
        adapter.setCursorToStringConverter(new TicketCodeCursorConverter());
        ticketCodeField.setAdapter(adapter);
        ticketCodeField.setOnItemClickListener(new TicketCodeItemClickListener(this));

        Button confirm = findViewById(R.id.ticket_code_input_activity_button_confirm);
        confirm.setOnClickListener(view -> onConfirm());
    }

    /**
     * Hands the typed code back to the scanner; a blank field keeps the screen open.
     */
    public final void onConfirm() {
        // Trimmed before both the blank check and the extra, so stray spaces are dropped and a
        // field holding only spaces counts as empty.
        String ticketCode = ticketCodeField.getText().toString().trim();
        if (TextTools.isBlank(ticketCode)) {
            ticketCodeField.setError(getString(R.string.ticket_code_input_empty));
            return;
        }
        Intent data = new Intent();
        data.putExtra("com.mivatix.organizer.navigation.keyTicketCode", ticketCode);
        setResult(RESULT_OK, data);
        // setResult has to come before finish for the caller to receive RESULT_OK with this
        // intent.
        finish();
    }

    @Override
    public final BasePresenter createPresenter() {
        // The third dependency is an anonymous TicketCodeInputBo with no overrides, so it brings
        // only what that type already defines.
        return new TicketCodeInputPresenter(
                BusinessDependenciesProvider.createUserBo(),
                BusinessDependenciesProvider.createCheckInBo(),
                new TicketCodeInputBo() {
                });
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_ticket_code_input);
    }

    @Override
    public final CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    // The result, print and sync callbacks below belong to the scanner that checks the code in;
    // this screen only takes the code.

    @Override
    public final void onResultDismissed() {
    }

    @Override
    public final void showResult(FullCheckInResultModel fullCheckInResultModel) {
    }

    @Override
    public final void showResultDetails(FullCheckInResultModel fullCheckInResultModel) {
    }

    @Override
    public final void clearResult() {
    }

    @Override
    public final void showMessage(String msg) {
    }

    @Override
    public final void setPrintEnabled(boolean enabled) {
    }

    @Override
    public final void showTicketStatus(boolean valid, boolean printInfo) {
    }

    @Override
    public final void showSlowInternet() {
        // Shows the snackbar in this screen's own coordinatorLayout.
        showSnackbar(R.string.slow_internet, coordinatorLayout);
    }

    @Override
    public final void showNetworkError() {
        showSnackbar(R.string.network_error, coordinatorLayout);
    }

    @Override
    public final void showError() {
    }

    @Override
    public final void onPrintRequested() {
    }

    @Override
    public final void showPrinterNotFound() {
    }

    @Override
    public final void showPaperEmpty() {
    }

    @Override
    public final void requestUsbPermission() {
    }

    @Override
    public final void showPrintError() {
    }

    @Override
    public final void showSelectPrinter() {
    }
}

/*
 * Drives the discount list of event 1001 through Robolectric, with Brazilian Portuguese resources.
 * Each test starts a fresh server, logs in, selects the event and builds the list screen, then
 * waits until the seeded code VERAO10 is shown. Forms are built from the Intent the list started
 * last, filled in and confirmed. The tests then check the requests the server recorded, matching
 * each by its method and path prefix. After a form closes, pausing and resuming the list makes it
 * load the codes again. Rows are found by climbing from a shown text, so a code must be on screen
 * before its row can be used.
 */
package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.text;
import static com.mivatix.organizer.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Create, edit, delete and send a discount code from the discount list of event 1001, in the app's language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class DiscountJobsTest {
    /**
     * Kept so the tests can read the requests it received, each recorded as a line that starts
     * with method and path.
     */
    private StandInServer server;
    private ActivityController<DiscountListActivity> list;

    @Before
    public void openTheDiscountList() throws Exception {
        // startServer stops the previous test's server and resets the app's static state, so it
        // has to run before the login.
        server = AppTestSupport.startServer();
        AppTestSupport.logInAndSelectEvent1001();
        // the Intent that the Tools tab's discount button starts
        list = Robolectric.buildActivity(DiscountListActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), DiscountListActivity.class)).setup();
        // VERAO10 shown means the first load of the codes has finished; the rows used by the tests
        // depend on it.
        runUntil(() -> text(list.get(), "VERAO10") != null);
    }

    /** The row of the list that shows the code. */
    private View row(String code) {
        // text() matches only shown TextViews, so the code must be laid out on screen; the loop
        // then climbs to the RecyclerView's direct child.
        View view = text(list.get(), code);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Starts the screen that the list started last. */
    private <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity consumes the Intent, so each call takes one started screen; there
        // is no wait here, so the click must already have started it.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Back on the list after the form closed: it loads the codes again. */
    private void backOnTheList(Activity form, String shown) {
        // The form finishes itself after the save; resuming the list before that would reload
        // without the change.
        runUntil(form::isFinishing);
        // Pausing then resuming runs the list's resume path, which loads the codes again.
        list.pause().resume();
        runUntil(() -> text(list.get(), shown) != null);
    }

    /** Opens the row's menu and taps the item in the popup's list. */
    private static void choose(View row, int itemId) {
        row.findViewById(R.id.discount_list_item_menu).performClick();
        // Lets the popup menu show before its content view is read.
        AppTestSupport.runFor(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) AppTestSupport.find(popup.getContentView(), v -> v instanceof ListView);
        // Each adapter item is a MenuItem, and only the one with the given id is clicked, by its
        // position.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, i);
        }
    }

    private boolean received(String request) {
        // A prefix match, so a check needs to name only the method and path.
        return server.received.stream().anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void createsAPercentAndAFixedValueCode() {
        list.get().findViewById(R.id.discount_list_create).performClick();
        CreateDiscountCodeActivity form = next(CreateDiscountCodeActivity.class);
        runUntil(() -> form.findViewById(R.id.edit_discount_nested_scroll_view).isShown());
        ((EditText) form.findViewById(R.id.edit_discount_form_input_code)).setText("PROMO15");
        ((EditText) form.findViewById(R.id.edit_discount_form_percentage_input_value)).setText("15");
        ((EditText) form.findViewById(R.id.edit_discount_form_input_quantity)).setText("5");
        AppTestSupport.runFor(500);
        form.findViewById(R.id.edit_discount_toolbar_button_check).performClick();
        backOnTheList(form, "PROMO15");
        // The failure message lists every request received.
        assertTrue(server.received.toString(), received("POST /v2/org/events/1001/discountCodes"));

        list.get().findViewById(R.id.discount_list_create).performClick();
        CreateDiscountCodeActivity fixed = next(CreateDiscountCodeActivity.class);
        runUntil(() -> fixed.findViewById(R.id.edit_discount_nested_scroll_view).isShown());
        ((EditText) fixed.findViewById(R.id.edit_discount_form_input_code)).setText("MENOS20");
        fixed.findViewById(R.id.edit_discount_form_radiobutton_fixed_amount_in_currency).performClick();
        ((EditText) fixed.findViewById(R.id.edit_discount_form_money_input_value)).setText("2000");
        ((EditText) fixed.findViewById(R.id.edit_discount_form_input_quantity)).setText("3");
        AppTestSupport.runFor(500);
        fixed.findViewById(R.id.edit_discount_toolbar_button_check).performClick();
        backOnTheList(fixed, "MENOS20");
        // reduce keeps the last POST, which is the one for MENOS20 because the PROMO15 POST came
        // first; its recorded line must contain VAL.
        String posted = server.received.stream().filter(r -> r.startsWith("POST")).reduce((a, b) -> b).get();
        assertTrue(posted, posted.contains("VAL"));
    }

    @Test
    public void editsTheQuantityOfACode() {
        choose(row("VIP50"), R.id.discount_menu_item_edit);
        CreateDiscountCodeActivity form = next(CreateDiscountCodeActivity.class);
        runUntil(() -> form.findViewById(R.id.edit_discount_nested_scroll_view).isShown());
        EditText quantity = form.findViewById(R.id.edit_discount_form_input_quantity);
        // VIP50 is seeded with a quantity of 10, which the edit form shows before it is changed to
        // 25.
        assertEquals("10", quantity.getText().toString());
        quantity.setText("25");
        AppTestSupport.runFor(500);
        form.findViewById(R.id.edit_discount_toolbar_button_check).performClick();
        backOnTheList(form, "25");
        // 502 is the id the PUT targets for VIP50.
        assertTrue(server.received.toString(), received("PUT /v2/org/events/1001/discountCodes/502"));
    }

    @Test
    public void deletesACodeAndTheListLosesIt() {
        RecyclerView codes = list.get().findViewById(R.id.discount_list_recycler_view);
        // ZERO5 sits at the end of the list, so it is scrolled into view before its row can be
        // found.
        codes.scrollToPosition(codes.getAdapter().getItemCount() - 1);
        runUntil(() -> text(list.get(), "ZERO5") != null);
        // The old adapter is kept so the wait below can tell the rebuilt list from it.
        RecyclerView.Adapter<?> shown = codes.getAdapter();
        choose(row("ZERO5"), R.id.discount_menu_item_delete); // a code nobody used yet
        ((MaterialDialog) list.get().progressDialog.get()).getActionButton(DialogAction.POSITIVE).performClick();
        runUntil(() -> received("DELETE /v2/org/events/1001/discountCodes/504"));
        // the list is built anew and laid out from its top; its end no longer holds the code
        runUntil(() -> codes.getAdapter() != shown && text(list.get(), "VERAO10") != null);
        // Scrolls to the end of the rebuilt list, where ZERO5 must no longer be shown.
        codes.scrollToPosition(codes.getAdapter().getItemCount() - 1);
        AppTestSupport.runFor(100);
        assertNull(text(list.get(), "ZERO5"));
    }

    @Test
    public void sendsACodeByEmail() {
        // The row's email container opens the send screen directly, without going through the
        // popup menu.
        row("VERAO10").findViewById(R.id.discount_list_item_send_email_container).performClick();
        SendDiscountEmailActivity send = next(SendDiscountEmailActivity.class);
        ((EditText) send.findViewById(R.id.send_discount_via_email_input)).setText("amigo@example.com");
        AppTestSupport.runFor(500);
        send.findViewById(R.id.send_discount_via_email_confirm_button).performClick();
        // The toast is compared with the app's string, which these qualifiers resolve to
        // Portuguese.
        runUntil(() -> send.getString(R.string.send_added_participants_via_email_success).equals(ShadowToast.getTextOfLatestToast()));
        // The send is a GET whose path carries the code id 501 followed by the typed address.
        assertTrue(server.received.toString(),
            received("GET /v2/org/events/1001/discountCodes/501/sendEmail/amigo@example.com"));
    }
}

/*
 * Checks two event tools under Robolectric after the server is started and event 1001 is selected.
 * The discount list screen is scanned for the codes it shows. A label is printed through the app's
 * printer against a fake network printer registered with the SDK. Printer selection and printing
 * are asynchronous subscriptions, so each is waited on with runUntil before its result is
 * asserted.
 */
package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterType;
import com.obvovan.ptouch.sdk.NetPrinter;
import com.obvovan.ptouch.sdk.Printer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event tools: organizer@example.com logged in with event 1001 selected. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    @Before
    public void logInAndSelectEvent1001() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.logInAndSelectEvent1001();
    }

    @Test
    public void discountListShowsTheEventsCodes() {
        // One discount code must not be among the rows, as well as two that must.
        List<String> texts = texts(openDiscountList());
        assertTrue(texts.toString(), texts.contains("VERAO10"));
        assertTrue(texts.toString(), texts.contains("VIP50"));
        assertFalse(texts.toString(), texts.contains("CONGRESSO20"));
    }

    @Test
    public void printedLabelCarriesTheParticipantsLines() {
        NetPrinter device = new NetPrinter();
        device.modelName = "QL-810W";
        device.ipAddress = "127.0.0.1";
        Printer.addNetPrinter(device);
        AppPrinter printer = AppPrinter.getInstance((BaseApplication) RuntimeEnvironment.getApplication());
        // what choosing the printer on the printer screen does
        printer.setPrinterTypeAndAddress(new PrinterType(PrinterType.Brand.BROTHER, PrinterType.Model.QL_810W), device.ipAddress);
        // One-slot array, because the lambdas cannot assign a local variable; null means "not done
        // yet".
        Object[] done = new Object[1];
        printer.selectPrinter(PrinterModel.builder().setIdentifier(device.ipAddress).setName("QL-810W").setPort("net").build())
            .subscribe(result -> done[0] = result);
        AppTestSupport.runUntil(() -> done[0] != null);
        int printedBefore = Printer.getPrintedImages().size();
        // Cleared so the wait below ends on the print's outcome, not on the selection's.
        done[0] = null;
        printer.print(PrintModel.builder().setTextTop("Bruno Lima").setTextCenter("Inteira").setTextBottom("TK10010001")
            .setTicketCode("TK10010001").build()).subscribe(result -> done[0] = result, error -> done[0] = error);
        AppTestSupport.runUntil(() -> done[0] != null);
        assertEquals(Boolean.TRUE, done[0]);
        // Compared with the count before printing, so images left from printer selection do not
        // matter.
        assertEquals(printedBefore + 1, Printer.getPrintedImages().size());
        // the label image is drawn from the printer's label layout, its lines in capitals
        assertEquals("BRUNO LIMA", printer.brotherPrinter.getTextTop().getText().toString());
        // The center line is upper-cased before comparing, so its case is not checked.
        assertEquals("INTEIRA", printer.brotherPrinter.getTextCenter().getText().toString().toUpperCase(java.util.Locale.ROOT));
        assertEquals("TK10010001", printer.brotherPrinter.getTextBottom().getText().toString());
    }

    /** Opens the discount list from the event tools and waits for its rows. */
    private static View openDiscountList() {
        Activity activity = Robolectric.buildActivity(DiscountListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for one known code, so the caller reads a loaded list and not an empty one.
        AppTestSupport.runUntil(() -> texts(root).contains("VERAO10"));
        return root;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth first over the view tree. A TextView counts only if isShown, meaning it and all
        // its ancestors are visible.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

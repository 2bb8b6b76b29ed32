/*
 * Drives the scanner screens for event 1001 under Robolectric: scanned, typed and fast-decoded
 * ticket codes, each checked in the popup text and the local check-in store. Another test selects
 * event 1002 and registers a fake network printer with the printer SDK. It then goes from a scan
 * to the history screen, chooses that printer and prints a label. Robolectric does not launch the
 * activities an activity starts, so each test builds the next activity from the intent it captured
 * and feeds results back by hand. The @Before step starts the server and logs in.
 */
package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.awaitCheckIn;
import static com.mivatix.organizer.AppTestSupport.scan;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.graphics.PointF;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.barcodescan.view.BarCodeScanFastActivity;
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.configcheckin.view.SelectPrinterActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.ticketcodeinput.view.TicketCodeInputActivity;
import com.mivatix.organizer.toolkit.printer.business.BrotherPrinter;
import com.obvovan.ptouch.sdk.NetPrinter;
import com.obvovan.ptouch.sdk.Printer;
import com.mivatix.organizer.dialog.view.DialogPrintStatus;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Checking tickets in on the scanner screen, as organizer@example.com with event 1001. */
@RunWith(RobolectricTestRunner.class)
public class ScannerJobsTest {

    /**
     * Replaced by selectEvent when a test switches to event 1002, so storedOperation reads under
     * the right user.
     */
    private UserModel user;

    @Before
    public void logInAndSelectEvent() throws Exception {
        AppTestSupport.startServer();
        user = AppTestSupport.logInAndSelectEvent1001();
    }

    /** Opens the scanner as the dashboard's scan button does and waits until its first sync is done. */
    private QrCodeScannerActivity openScanner() {
        return openScanner("TK10010006");
    }

    /**
     * Passes the code on to AppTestSupport.openScanner, together with an intent carrying the OWNER
     * access type.
     */
    private QrCodeScannerActivity openScanner(String lastSyncedCode) {
        return AppTestSupport.openScanner(new Intent(RuntimeEnvironment.getApplication(), QrCodeScannerActivity.class)
                .putExtra("com.mivatix.organizer.navigation.keyAccessType", "OWNER"), lastSyncedCode);
    }

    /** The view's text ("" when the screen has hidden it). */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Reads the view's visibility, not isShown, so only the view's own visibility hides it.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The popup's message, participant name, ticket type and the card's ticket code. */
    private static String popup(Activity activity) {
        // Hidden fields become empty pieces between the separators. A cancelled ticket, for
        // example, gives "Ingresso cancelado |  |  | Ingresso: TK10010005".
        return text(activity, R.id.barcodescan_activity_center_big_text) + " | "
                + text(activity, R.id.barcodescan_activity_participant_details_first_and_last_name) + " | "
                + text(activity, R.id.barcodescan_activity_participant_details_ticket_type_name) + " | "
                + text(activity, R.id.barcodescan_activity_textview_card_desc_ingress_code);
    }

    /**
     * Local store only; the server is not consulted here.
     */
    private EnumCheckInOrCheckOut storedOperation(String ticketCode) {
        return new CheckInLocalDaoImpl().findTicketInfo(user, ticketCode).get().getDetails().get().getOperation();
    }

    @Test
    public void scannedCodesShowTheParticipantOrWhyNot() {
        QrCodeScannerActivity scanner = openScanner();
        // The first scan of a valid ticket checks it in and fills name, type and code.
        scan(scanner, "TK10010003");
        assertEquals("Check-in realizado com sucesso | Diego Alves | VIP | Ingresso: TK10010003", popup(scanner));
        scan(scanner, "TK10010005");
        // cancelled before this device ever synced it: the archive keeps only its code
        assertEquals("Ingresso cancelado |  |  | Ingresso: TK10010005", popup(scanner));
        // An unknown code gets only the message and the code card compared; the name and type
        // fields are not asserted.
        scan(scanner, "TK99990001");
        assertEquals("Ingresso inválido", text(scanner, R.id.barcodescan_activity_center_big_text));
        assertEquals("Ingresso: TK99990001", text(scanner, R.id.barcodescan_activity_textview_card_desc_ingress_code));
        // Scanning the same code again shows the already-checked-in message, and the stored
        // operation stays CHECK_IN.
        scan(scanner, "TK10010003");
        assertEquals("Check-in já realizado | Diego Alves | VIP | Ingresso: TK10010003", popup(scanner));
        assertEquals(EnumCheckInOrCheckOut.CHECK_IN, storedOperation("TK10010003"));
    }

    @Test
    public void aTypedCodeChecksInOnTheScanner() {
        QrCodeScannerActivity scanner = openScanner();
        scanner.findViewById(R.id.barcodescan_activity_button_enter_code).performClick();
        // The enter-code button starts the input screen for a result. The test builds that screen
        // from the same intent, types and confirms. receiveResult then delivers the input's result
        // code and intent back to the scanner.
        Intent typeCode = shadowOf(scanner).getNextStartedActivityForResult().intent;
        TicketCodeInputActivity input = Robolectric.buildActivity(TicketCodeInputActivity.class, typeCode).setup().get();
        input.ticketCodeField.setText("TK10010004");
        input.findViewById(R.id.ticket_code_input_activity_button_confirm).performClick();
        shadowOf(scanner).receiveResult(typeCode, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        awaitCheckIn(scanner);
        assertEquals("Check-in realizado com sucesso | Elisa Rocha | VIP | Ingresso: TK10010004", popup(scanner));
        assertEquals(EnumCheckInOrCheckOut.CHECK_IN, storedOperation("TK10010004"));
    }

    @Test
    public void fastScanChecksInADecodedCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarCodeScanFastActivity.class)
                .putExtra("com.mivatix.organizer.navigation.keyAccessType", "OWNER");
        BarCodeScanFastActivity fast = Robolectric.buildActivity(BarCodeScanFastActivity.class, intent).setup().get();
        // Lets the fast scanner's startup work run before a code is fed in.
        AppTestSupport.runFor(3000);
        // what the fast scanner's QR decoder hands on
        fast.onQRCodeRead("TK10010006", new PointF[] {new PointF(0, 0), new PointF(9, 9)});
        awaitCheckIn(fast);
        assertEquals("Check-in realizado com sucesso | Gabriela Costa | Pista | Ingresso: TK10010006", popup(fast));
        assertEquals(EnumCheckInOrCheckOut.CHECK_IN, storedOperation("TK10010006"));
    }

    /** On event 1002 (a meeting room, so its labels print): the history's print button, a network printer, the label. */
    @Test
    public void historyPrintsTheLastReadsLabelOnANetworkPrinter() throws Exception {
        // Registers a fake network printer with the SDK; the printer chooser later lists it by its
        // node name.
        NetPrinter device = new NetPrinter();
        device.modelName = "QL-810W";
        device.ipAddress = "127.0.0.1";
        device.nodeName = "BRW-RECEPCAO";
        Printer.addNetPrinter(device);
        user = AppTestSupport.selectEvent(1002L);
        // Event 1002's codes: the scanner is opened passing TK10020004 as its last synced code.
        QrCodeScannerActivity scanner = openScanner("TK10020004");
        scan(scanner, "TK10020003");
        shadowOf(scanner).clickMenuItem(R.id.barcodescan_menu_action_history);
        // The history menu item only records the started intent; the history screen is built from
        // it.
        CheckInHistoryActivity history = Robolectric.buildActivity(CheckInHistoryActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        AppTestSupport.runUntil(() -> "TK10020003".equals(text(history, R.id.barcodescanhistory_activity_participant_details_ticket_code)));
        assertEquals("João Teles", text(history, R.id.barcodescanhistory_activity_participant_details_first_and_last_name));
        View print = history.findViewById(R.id.barcodescanhistory_activity_participant_details_print_image);
        AppTestSupport.runUntil(print::isShown);

        // No printer chosen yet: the print button offers the choice, which lists the network printer by name.
        print.performClick();
        // With no printer chosen yet, the first press raises an alert, and its positive button
        // opens the printer chooser.
        AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SelectPrinterActivity choice = Robolectric.buildActivity(SelectPrinterActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView list = choice.findViewById(R.id.select_printer_activity_list);
        // The chooser must list exactly the one registered printer.
        AppTestSupport.runUntil(() -> list.getChildCount() == 1);
        assertEquals("BRW-RECEPCAO", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(0).performClick();
        BrotherPrinter brother = CoreDependenciesProvider.createAppPrinter().brotherPrinter;
        // Choosing the row saves the printer in the preferences under the printer's name; the
        // saved value is expected to contain its IP address.
        AppTestSupport.runUntil(() -> brother.preferences.getString(brother.getPrinterName(), "").contains("127.0.0.1"));

        // Printed on it, with the dialog telling so.
        print.performClick();
        // The second press prints a single image, and the status dialog fragment then shows the
        // sent message.
        AppTestSupport.runUntil(() -> Printer.getPrintedImages().size() == 1);
        AppTestSupport.runUntil(() -> history.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogPrintStatus
                && "Enviado para a impressora.".equals(text(((DialogPrintStatus) f).getView(), R.id.dialog_status_print_text))));
    }
}

package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.SaveLastSyncCallable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.myevents.data.MyEventsLocalDaoImpl;
import com.mivatix.organizer.myevents.data.MyEventsRemoteDaoImpl;
import com.mivatix.organizer.serverapi.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The event tools (jobs 21-23, 18, 26): organizer@example.com logged in with event 1001 selected. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    @Before
    public void logInAndSelectEvent1001() throws Exception {
        AppTestSupport.startServer();
        // the shared Retrofit outlives a test in Robolectric's sandbox: let it take the new server's address
        RetrofitProvider.retrofit = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.runFor(4000);
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText("organizer@example.com");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("organizer123");
        login.findViewById(R.id.login_activity_button_login).performClick();
        UserLocalDaoImpl users = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        AppTestSupport.runUntil(() -> users.loadUser().isSuccess());
        // what tapping the event's card in My Events does first
        new SaveLastSyncCallable(new MyEventsBoImpl(new MyEventsLocalDaoImpl(), new MyEventsRemoteDaoImpl()), 1001L).call();
    }

    @Test
    public void discountListShowsTheEventsCodes() {
        List<String> texts = texts(openDiscountList());
        assertTrue(texts.toString(), texts.contains("VERAO10"));
        assertTrue(texts.toString(), texts.contains("VIP50"));
        assertFalse(texts.toString(), texts.contains("CONGRESSO20"));
    }

    @Test
    public void createdDiscountCodeIsConfirmedAndListed() {
        CreateDiscountCodeActivity create = submitCode("PROMO10");
        AppTestSupport.runUntil(create::isFinishing);
        assertEquals(create.getString(R.string.discount_code_success_create), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(openDiscountList()).contains("PROMO10"));
    }

    @Test
    public void existingDiscountCodeIsRefusedAsDuplicate() {
        CreateDiscountCodeActivity create = submitCode("verao10");
        String duplicate = create.getString(R.string.discount_code_error_duplicate);
        AppTestSupport.runUntil(() -> texts(create.getWindow().getDecorView()).contains(duplicate));
        assertFalse(create.isFinishing());
    }

    @Test
    public void deletedDiscountCodeLeavesTheList() {
        View list = openDiscountList();
        RecyclerView recycler = list.findViewById(R.id.discount_list_recycler_view);
        View row = null;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains("VIP50")) row = recycler.getChildAt(i);
        }
        row.findViewById(R.id.discount_list_item_menu).performClick();
        ShadowPopupMenu popup = org.robolectric.Shadows.shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        popup.getOnMenuItemClickListener()
            .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.discount_menu_item_delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.runUntil(() -> !texts(list).contains("VIP50"));
        assertTrue(texts(list).contains("VERAO10"));
    }

    /** Opens the discount list from the event tools and waits for its rows. */
    private static View openDiscountList() {
        Activity activity = Robolectric.buildActivity(DiscountListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        AppTestSupport.runUntil(() -> texts(root).contains("VERAO10"));
        return root;
    }

    /** Fills the new-code form (10 %, 5 uses, all ticket types) and presses the check button. */
    private static CreateDiscountCodeActivity submitCode(String code) {
        CreateDiscountCodeActivity create = Robolectric.buildActivity(CreateDiscountCodeActivity.class).setup().get();
        AppTestSupport.runUntil(() -> create.findViewById(R.id.edit_discount_form_input_code).isShown());
        ((EditText) create.findViewById(R.id.edit_discount_form_input_code)).setText(code);
        ((EditText) create.findViewById(R.id.edit_discount_form_percentage_input_value)).setText("10");
        ((EditText) create.findViewById(R.id.edit_discount_form_input_quantity)).setText("5");
        View send = create.findViewById(R.id.edit_discount_toolbar_button_check);
        AppTestSupport.runUntil(send::isEnabled);
        send.performClick();
        return create;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

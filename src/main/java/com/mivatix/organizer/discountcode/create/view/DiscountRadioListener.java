/*
 * Reacts to checks in the quantity and ticket-type radio groups of CreateDiscountCodeActivity, one
 * instance per group, with mode saying which group's ids to handle. It reads the activity's bound
 * views and presenter directly and writes presenter state. It then asks the presenter to validate
 * or update the form, so it must only fire while the views are bound.
 */
package com.mivatix.organizer.discountcode.create.view;

import android.text.Editable;
import android.view.View;
import android.widget.RadioGroup;

import com.mivatix.organizer.R;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.Collections;

public final class DiscountRadioListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Mode values passed by the activity when it attaches each listener; any other mode is
     * ignored.
     */
    public static final int RADIO_ID_QUANTITY = 1;
    public static final int RADIO_ID_TICKETS = 0;

    public final int mode;
    public final CreateDiscountCodeActivity activity;

    public DiscountRadioListener(CreateDiscountCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case RADIO_ID_QUANTITY: {
                switch (checkedId) {
                    // Unlimited: hide the quantity input, log, store 0 as the available quantity,
                    // drop any quantity error and revalidate the whole form.
                    case R.id.edit_discount_form_radiobutton_unlimited: {
                        activity.editQuantity.setVisibility(View.GONE);
                        CreateDiscountCodePresenter presenter = activity.presenter;
                        LogsImpl logs = presenter.logger;
                        logs.setMethodName("setQuantityUnlimited");
                        logs.log(3);
                        presenter.uploadModelBuilder.availableQuantity(0);
                        activity.clearQuantityError();
                        presenter.validateForm(activity);
                        break;
                    }

                    // Limited: show the input again and replay its current text to the presenter
                    // as an edit, so validation uses what the user had typed; null text becomes an
                    // empty string.
                    case R.id.edit_discount_form_radiobutton_quantity: {
                        activity.editQuantity.setVisibility(View.VISIBLE);
                        Editable editable = activity.editQuantity.getText();
                        String quantity = editable == null ? "" : editable.toString();
                        CreateDiscountCodePresenter presenter = activity.presenter;
                        LogsImpl logs = presenter.logger;
                        logs.setMethodName("setQuantityLimited");
                        logs.log(3);
                        presenter.onQuantityTextEdited(activity, quantity);
                        break;
                    }

                    // Ids not listed, such as -1 after clearCheck, change nothing.
                    default: {
                        // No implementation.
                        break;
                    }
                }
                break;
            }

            case RADIO_ID_TICKETS: {
                switch (checkedId) {
                    // All ticket types: hide the list, empty the presenter's filter subjects and
                    // revalidate.
                    case R.id.edit_discount_form_radiobutton_all_ticket_types: {
                        activity.recyclerView.setVisibility(View.GONE);
                        CreateDiscountCodePresenter presenter = activity.presenter;
                        presenter.filterSubjects = Collections.emptyList();
                        presenter.validateForm(activity);
                        break;
                    }

                    // For custom filters, the presenter shows the filters through expandFilters.
                    case R.id.edit_discount_form_radiobutton_define_filters: {
                        CreateDiscountCodePresenter presenter = activity.presenter;
                        presenter.expandFilters(activity);
                        break;
                    }

                    default: {
                        // No implementation.
                        break;
                    }
                }
                break;
            }

            default: {
                // No implementation.
                break;
            }
        }
    }

}

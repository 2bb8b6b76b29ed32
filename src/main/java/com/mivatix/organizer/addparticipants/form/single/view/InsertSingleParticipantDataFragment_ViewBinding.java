/*
 * Binds and releases the fragment's annotated view fields for ButterKnife. The constructor looks
 * up each field by its id in the inflated layout. unbind sets every one of those fields back to
 * null and forgets the target.
 */
package com.mivatix.organizer.addparticipants.form.single.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivatix.organizer.R;

public final class InsertSingleParticipantDataFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, so ButterKnife throws if an id is missing from the layout. The
     * quoted field name appears in that error message.
     */
    public InsertSingleParticipantDataFragment_ViewBinding(InsertSingleParticipantDataFragment target, View source) {
        this.target = target;

        target.button = Utils.findRequiredView(source, R.id.insert_single_participant_data_fragment_footer_button, "field 'button'");
        target.quantityText = Utils.findRequiredViewAsType(source, R.id.insert_single_participant_data_fragment_footer_quantity, "field 'quantityText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.insert_single_participant_data_fragment_footer_price, "field 'priceText'", TextView.class);
        // findRequiredViewAsType also checks that the found view has the given class before
        // assigning it.
        target.validatorEmail = Utils.findRequiredViewAsType(source, R.id.list_item_form_email_validator, "field 'validatorEmail'", TextInputLayout.class);
        target.inputEmail = Utils.findRequiredViewAsType(source, R.id.list_item_form_input_email, "field 'inputEmail'", TextInputEditText.class);
        target.validatorName = Utils.findRequiredViewAsType(source, R.id.list_item_form_name_validator, "field 'validatorName'", TextInputLayout.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.list_item_form_input_name, "field 'inputName'", TextInputEditText.class);
        target.validatorSurname = Utils.findRequiredViewAsType(source, R.id.list_item_form_surname_validator, "field 'validatorSurname'", TextInputLayout.class);
        target.inputSurname = Utils.findRequiredViewAsType(source, R.id.list_item_form_input_surname, "field 'inputSurname'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before nulling the views. A second
        // call then finds no target and throws.
        InsertSingleParticipantDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same set and order they were bound, so none keeps a
        // reference to the destroyed view.
        target.button = null;
        target.quantityText = null;
        target.priceText = null;
        target.validatorEmail = null;
        target.inputEmail = null;
        target.validatorName = null;
        target.inputName = null;
        target.validatorSurname = null;
        target.inputSurname = null;
    }

    /**
     * Set by the constructor and cleared by unbind. Null here means the bindings were already
     * released.
     */
    public InsertSingleParticipantDataFragment target;
}

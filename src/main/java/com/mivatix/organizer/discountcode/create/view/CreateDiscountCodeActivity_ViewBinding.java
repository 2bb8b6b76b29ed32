/*
 * Binds every view field of CreateDiscountCodeActivity to its view inside the given root and later
 * clears them again. The constructor looks up each id with ButterKnife's Utils. A required lookup
 * fails with an exception naming the field when the view is missing or, for the typed lookups, of
 * another class, so a layout change must keep these ids and types. unbind is the only teardown
 * path and may run once.
 */
package com.mivatix.organizer.discountcode.create.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivatix.organizer.R;
import com.mivatix.organizer.toolkit.ui.MoneyEditText;

public final class CreateDiscountCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  public CreateDiscountCodeActivity target;

  /**
   * When bound through ButterKnife.bind on an activity, source is the window's decor view, and all
   * ids are searched beneath it.
   */
  public CreateDiscountCodeActivity_ViewBinding(CreateDiscountCodeActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the lookup fails.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.edit_discount_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.edit_discount_toolbar_button_x, "field 'toolbarCloseButton'", ImageButton.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.edit_discount_toolbar_button_check, "field 'sendButton'", ImageButton.class);
    target.toolbarProgress = Utils.findRequiredViewAsType(source, R.id.edit_discount_toolbar_progress, "field 'toolbarProgress'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.edit_discount_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.codeValidator = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_input_code_validator, "field 'codeValidator'", TextInputLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_input_code, "field 'editCode'", TextInputEditText.class);
    target.quantityValidator = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_input_quantity_validator, "field 'quantityValidator'", TextInputLayout.class);
    target.editQuantity = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_input_quantity, "field 'editQuantity'", TextInputEditText.class);
    target.screenProgress = Utils.findRequiredViewAsType(source, R.id.edit_discount_screen_progress, "field 'screenProgress'", ProgressBar.class);
    // emptyView is a plain View, so findRequiredView checks only that the view exists, with no
    // class check.
    target.emptyView = Utils.findRequiredView(source, R.id.edit_discount_empty_view, "field 'emptyView'");
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.edit_discount_empty_view_button_retry, "field 'retryButton'", Button.class);
    target.quantityRadioGroup = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_quantity_radiobutton_group, "field 'quantityRadioGroup'", RadioGroup.class);
    target.valueRadioGroup = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_value_radiobutton_group, "field 'valueRadioGroup'", RadioGroup.class);
    target.ticketsRadioGroup = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_filters_radiobutton_group, "field 'ticketsRadioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_filters_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.percentageValidator = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_percentage_input_container, "field 'percentageValidator'", TextInputLayout.class);
    target.percentageEditText = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_percentage_input_value, "field 'percentageEditText'", TextInputEditText.class);
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_money_input_value, "field 'moneyEditText'", MoneyEditText.class);
    target.moneyValidator = Utils.findRequiredViewAsType(source, R.id.edit_discount_form_money_input_container, "field 'moneyValidator'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind finds null
    // and throws IllegalStateException instead of touching the activity again.
    CreateDiscountCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity; any later use of these fields finds
    // null.
    target.coordinatorLayout = null;
    target.toolbarTitle = null;
    target.toolbarCloseButton = null;
    target.sendButton = null;
    target.toolbarProgress = null;
    target.nestedScrollView = null;
    target.codeValidator = null;
    target.editCode = null;
    target.quantityValidator = null;
    target.editQuantity = null;
    target.screenProgress = null;
    target.emptyView = null;
    target.retryButton = null;
    target.quantityRadioGroup = null;
    target.valueRadioGroup = null;
    target.ticketsRadioGroup = null;
    target.recyclerView = null;
    target.percentageValidator = null;
    target.percentageEditText = null;
    target.moneyEditText = null;
    target.moneyValidator = null;
  }
}

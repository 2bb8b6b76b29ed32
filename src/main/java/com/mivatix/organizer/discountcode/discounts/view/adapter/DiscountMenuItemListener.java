/*
 * Handles a choice from a discount card's popup menu, for the card and wrapper model it was built
 * with. Edit opens the create screen with the discount as an extra. Delete swaps the card's menu
 * icon for a spinner and opens a confirmation dialog whose buttons are wired to callbacks holding
 * the activity, model and row position. The dialog is stored in the activity's progressDialog, so
 * a second delete while it exists opens nothing new.
 */
package com.mivatix.organizer.discountcode.discounts.view.adapter;

import app.callbacks.CheckInsDetailsSuccessConsumer;
import app.callbacks.DiscountListCallbacks;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.navigation.Navigation;

public final class DiscountMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final DiscountListAdapter.DiscountViewHolder holder;

    public final DiscountWrapperModel wrapperModel;

    public DiscountMenuItemListener(DiscountListAdapter.DiscountViewHolder holder, DiscountWrapperModel wrapperModel){
        this.holder = holder;
        this.wrapperModel = wrapperModel;
    }

    @Override
    public boolean onMenuItemClick( MenuItem item) {
        // The activity comes from the adapter the holder belongs to, since this listener holds
        // only the holder and the wrapper model.
        DiscountListActivity activity = holder.getOuterAdapter().activity;

        switch(item.getItemId()){
            case R.id.discount_menu_item_edit:
                DiscountModel model = wrapperModel.getDiscount();
                Intent intent = new Intent(activity, CreateDiscountCodeActivity.class);
                // The create screen reads the discount under this key. This putExtra only compiles
                // if the model is Parcelable or Serializable.
                intent.putExtra("com.mivatix.organizer.keyDiscountModel", model);
                Navigation.startActivity(intent, activity);
                // Called after the new screen is started, so the slide animations replace the
                // default transition.
                activity.overridePendingTransition(R.anim.slide_into_left, R.anim.exit_to_left);
                return true;
            case R.id.discount_menu_item_delete:
                // The spinner is shown before the open-dialog check, so it stays visible even when
                // no new dialog is made.
                holder.progressMenu.setVisibility(View.VISIBLE);
                holder.menu.setVisibility(View.GONE);

                // Position at click time, passed to the confirm callback together with the wrapper
                // model.
                int position = holder.getAdapterPosition();

                // a delete dialog is already open
                if (activity.progressDialog.isPresent()) {
                    return true;
                }

                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(R.string.discount_code_delete_dialog_title);
                builder.content(R.string.discount_code_delete_dialog_body);
                // The dialog cannot be cancelled by back press or by an outside touch, so it
                // closes only through its buttons, which fire the callbacks below.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.positiveText(R.string.discount_code_delete_dialog_confirm);
                builder.positiveColorRes(R.color.default_color_primary);
                builder.negativeColorRes(R.color.warm_grey);
                builder.negativeText(R.string.cancel);
                builder.onPositive(new CheckInsDetailsSuccessConsumer(activity, wrapperModel, position));
                builder.onNegative(new DiscountListCallbacks(activity, 3));
                builder.onAny(new DiscountListCallbacks(activity, 4));
                MaterialDialog dialog = builder.build();
                // Stored before show so that the presence check above sees it on the next delete
                // click.
                activity.progressDialog = new Optional<>(dialog);
                dialog.show();

                return true;
        }

        // Any other item is left unhandled, and returning false tells the menu the click was not
        // consumed.
        return false;
    }
}

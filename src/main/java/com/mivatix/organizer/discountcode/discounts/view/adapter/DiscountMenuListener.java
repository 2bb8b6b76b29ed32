/*
 * Opens a discount card's popup menu when its menu icon is tapped. It inflates the menu anchored
 * to that icon and restyles the edit and delete titles with a color and a 0.7 size factor. It
 * hides delete once the code has been used, tries to force item icons on, and shows the menu. Item
 * choices go to a DiscountMenuItemListener for the same holder and wrapper model.
 */
package com.mivatix.organizer.discountcode.discounts.view.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.mivatix.organizer.R;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DiscountMenuListener implements View.OnClickListener {

    public final DiscountListAdapter.DiscountViewHolder holder;

    public final DiscountModel model;

    public final DiscountWrapperModel wrapperModel;

    public DiscountMenuListener( DiscountListAdapter.DiscountViewHolder holder, DiscountModel model, DiscountWrapperModel wrapperModel ) {
        this.holder = holder;
        this.model = model;
        this.wrapperModel = wrapperModel;
    }

    @Override
    public void onClick(View view) {
        // A new popup is made for each click, anchored to the holder's menu icon so it opens
        // beside the row that was tapped.
        PopupMenu popupMenu = new PopupMenu(
                holder.itemView.getContext(), holder.menu);

        popupMenu.inflate(R.menu.discount_item_menu);

        MenuItem item = popupMenu.getMenu().findItem(R.id.discount_menu_item_edit);

        if (item != null) {
            // The spans cover the whole title text, from 0 to its length, so the full label gets
            // the color and is drawn at 70 percent of normal size.
            Spannable spannableString = new SpannableString(item.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0097FF")),
                    0, spannableString.length(), 0);

            spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            item.setTitle(spannableString);
        }

        MenuItem deleteItem = popupMenu.getMenu().findItem(R.id.discount_menu_item_delete);

        if (deleteItem != null) {
            Spannable spannableString = new SpannableString(deleteItem.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e35a5a")),
                    0, spannableString.length(), 0);

            spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            deleteItem.setTitle(spannableString);

            // A code used at least once cannot be deleted from here: an amount of 3 hides the item
            // and an amount of 0 shows it.
            if (model.getAmount() > 0) {
                deleteItem.setVisible(false);
            } else {
                deleteItem.setVisible(true);
            }
        }

        // If the field or method is not found or the call fails, the exception is swallowed and
        // the menu still shows, just without icons.
        try {
            // Reads the popup's private field named b by reflection and calls
            // setForceShowIcon(true) on the object it holds, so items show their icons.
            Field field = popupMenu.getClass().getDeclaredField("b");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popupMenu);
            Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod(
                    "setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            //ignore error
        }

        popupMenu.show();

        // Item clicks go to a DiscountMenuItemListener for this same holder and wrapper, which
        // reads the discount from the wrapper.
        popupMenu.setOnMenuItemClickListener(
                new DiscountMenuItemListener(holder, wrapperModel));
    }
}

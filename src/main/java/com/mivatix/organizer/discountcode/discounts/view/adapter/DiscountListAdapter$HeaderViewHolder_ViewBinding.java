/*
 * Binds the single header text view of a selected-item header row and releases it again, in the
 * same shape as the discount row binding. DiscountListAdapter calls ButterKnife.bind on the header
 * holder right after inflating it, which runs this constructor.
 */
package com.mivatix.organizer.discountcode.discounts.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class DiscountListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

    public DiscountListAdapter.HeaderViewHolder target;

    public DiscountListAdapter$HeaderViewHolder_ViewBinding(
        DiscountListAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming 'header' if the header layout lacks this id or holds a view
        // there that is not a TextView.
        target.header = Utils
            .findRequiredViewAsType( source, R.id.discount_list_header_text, "field 'header'", TextView.class );
    }

    @Override
    public void unbind() {
        DiscountListAdapter.HeaderViewHolder target = this.target;
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        else
            this.target = null;

        target.header = null;
    }
}

/*
 * Handles clicks on the discount list screen by kind. Kind 0 retries loading: it hides the empty
 * view, shows the loading state, and asks the presenter to observe user content with three
 * DiscountListConsumer callbacks of kinds 0 to 2. Any other kind opens the create-discount screen
 * with a slide transition.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.mivatix.organizer.R;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.navigation.Navigation;

public final class DiscountListClickListener implements View.OnClickListener {
    public final int kind;
    public final DiscountListActivity activity;

    public DiscountListClickListener(DiscountListActivity discountListActivity, int i) {
        this.kind = i;
        this.activity = discountListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            DiscountListPresenter discountListPresenter = (DiscountListPresenter) (this.activity).presenter;
            int i = DiscountListActivity.DEFAULT_INDEX;
            discountListPresenter.getClass();
            this.activity.navigation.getClass();
            Navigation.startActivity(new Intent(this.activity, CreateDiscountCodeActivity.class), this.activity);
            // overridePendingTransition must follow startActivity so that the slide animation
            // applies to that transition.
            this.activity.overridePendingTransition(R.anim.slide_into_left, R.anim.exit_to_left);
            return;
        }
        DiscountListPresenter discountListPresenter2 = (DiscountListPresenter) (this.activity).presenter;
        int i2 = DiscountListActivity.DEFAULT_INDEX;
        discountListPresenter2.getClass();
        (this.activity).hideEmptyView();
        (this.activity).showLoading();
        // The three consumers share the presenter and activity and differ only in their kind
        // codes.
        discountListPresenter2.observeUserContent(this.activity, new DiscountListConsumer(discountListPresenter2, activity, 0), new DiscountListConsumer(discountListPresenter2, activity, 1), new DiscountListConsumer(discountListPresenter2, activity, 2));
    }
}

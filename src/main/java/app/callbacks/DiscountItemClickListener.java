/*
 * Click handler for a discount list row: kind 0 shares the discount, and any other kind opens the
 * screen for emailing it. Both paths reach the hosting DiscountListActivity through the view
 * holder's outer adapter and its presenter. Sharing first records a tracking event with the access
 * level and event id. It then builds a link from the discount id and code, plus a title naming the
 * event, and passes both to Navigation.shareText.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.mivatix.organizer.R;
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel;
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.discountcode.discounts.view.adapter.DiscountListAdapter;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.eventtracking.Event;

public final class DiscountItemClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Kept instead of the activity, so the adapter, activity and position are looked up at click
     * time.
     */
    public final DiscountListAdapter.DiscountViewHolder holder;

    public final DiscountWrapperModel model;

    public DiscountItemClickListener(DiscountListAdapter.DiscountViewHolder holder, DiscountWrapperModel discount, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.model = discount;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:
                DiscountListActivity activity = holder.getOuterAdapter().activity;

                int position = holder.getAdapterPosition();

                // The presenter is cast to DiscountListPresenter; any other presenter type throws
                // ClassCastException here.
                DiscountListPresenter presenter = (DiscountListPresenter) activity.presenter;

                presenter.getClass();

                Event shareEvent = new Event("Código compartilhado");

                // The access level is rendered with printPtBr before being attached to the event.
                String accessLevel = presenter.user.getUserEventAccessType().printPtBr();

                shareEvent.putString("Nível de acesso", accessLevel);

                long eventId = presenter.user.getEventId();

                // The long event id is cast to int, so values above Integer.MAX_VALUE wrap
                // around in the tracked event.
                shareEvent.putInt((int) eventId, "ID do evento");

                presenter.eventTracker.track(shareEvent);

                // Both id and code come from the wrapped discount, so getDiscount must return
                // non-null or this throws NullPointerException.
                long discountId = model.getDiscount().getDiscountId();

                String discountCode = model.getDiscount().getCode();

                DiscountBoImp discountBo = presenter.discountBo;

                discountBo.getClass();

                String link = "https://www.eventos.example/evento__" + discountId + "?d=" + discountCode;

                EventStatsBoImpl eventStatsBo = discountBo.eventStatsBo;

                // With no cached stats the event name is empty, so the share title is formatted
                // with an empty string rather than failing.
                String eventName = eventStatsBo.cachedStats.isPresent() ? ((EventStatsModel)eventStatsBo.cachedStats.get()).getName() : "";

                String text = activity.getString(R.string.discount_item_share_title, eventName);

                // Dereferences navigation so a null one fails before sharing; shareText itself is
                // a static call.
                activity.navigation.getClass();

                Navigation.shareText(activity, text, link);

                break;

            default:
                DiscountListActivity activity1 = holder.getOuterAdapter().activity;

                int position1 = holder.getAdapterPosition();

                DiscountListPresenter presenter1 = (DiscountListPresenter) activity1.presenter;

                presenter1.getClass();

                DiscountModel discountModel = model.getDiscount();

                activity1.navigation.getClass();

                // The discount travels as an Intent extra under a fixed key, so DiscountModel must
                // be a type putExtra accepts, such as Parcelable or Serializable.
                Intent intent = new Intent(activity1, SendDiscountEmailActivity.class);

                intent.putExtra("com.mivatix.organizer.keyDiscountModel", discountModel);

                Navigation.startActivity(intent, activity1);

                // Called right after startActivity, so the fade-in and fade-out pair applies to
                // this transition.
                activity1.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                break;

        }

    }

}

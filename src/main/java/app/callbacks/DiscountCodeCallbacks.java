/*
 * Routes events from the create-discount-code screen to its presenter or activity, with the
 * constructor's action number choosing the behavior. As an RxJava Consumer it receives edited
 * text. Action 1 stores the trimmed code and revalidates the form, actions 3 and 4 both pass the
 * text to onValueTextEdited2, and any other action passes it to onQuantityTextEdited. As a dialog
 * button callback, action 0 finishes the activity, and any other action dismisses the dialog and
 * clears the activity's stored dialog.
 */
package app.callbacks;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;

import io.reactivex.functions.Consumer;

public final class DiscountCodeCallbacks
        implements MaterialDialog.SingleButtonCallback,
        Consumer {
    /**
     * accept and onClick both read this number, so the same value can pick different branches in
     * each: action 0 given to accept, for example, goes to the quantity branch.
     */
    public final int action;
    public final CreateDiscountCodeActivity activity;

    public DiscountCodeCallbacks(
            CreateDiscountCodeActivity createDiscountCodeActivity,
            int i) {
        this.action = i;
        this.activity = createDiscountCodeActivity;
    }

    @Override
    public void accept(Object object) {
        CreateDiscountCodeActivity createDiscountCodeActivity = activity;
        int i = action;
        // Every action casts the event to String, so the stream must emit text; for actions other
        // than 1, a null reaches the presenter unchanged.
        String obj = (String) object;
        switch (i) {
            case 1: {
                int i2 = CreateDiscountCodeActivity.NO_MODE;
                CreateDiscountCodePresenter createDiscountCodePresenter = (CreateDiscountCodePresenter) createDiscountCodeActivity.presenter;
                createDiscountCodePresenter.getClass();
                // A null code is ignored, leaving the builder and the form state untouched.
                if (obj != null) {
                    String trim = obj.trim();
                    // The trimmed text is stored on the presenter's upload builder, then
                    // validateForm re-checks the whole form with the activity as its view.
                    createDiscountCodePresenter.uploadModelBuilder.code(trim);
                    TextUtils.isEmpty(trim);
                    createDiscountCodePresenter.validateForm(createDiscountCodeActivity);
                }
                return;
            }
            case 3: {
                int i2 = CreateDiscountCodeActivity.NO_MODE;
                ((CreateDiscountCodePresenter) createDiscountCodeActivity.presenter).onValueTextEdited2(createDiscountCodeActivity, obj);
                return;
            }
            case 4: {
                int i2 = CreateDiscountCodeActivity.NO_MODE;
                ((CreateDiscountCodePresenter) createDiscountCodeActivity.presenter).onValueTextEdited2(createDiscountCodeActivity, obj);
                return;
            }
            default: {
                int i2 = CreateDiscountCodeActivity.NO_MODE;
                ((CreateDiscountCodePresenter) createDiscountCodeActivity.presenter).onQuantityTextEdited(createDiscountCodeActivity, obj);
                return;
            }
        }
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        CreateDiscountCodeActivity createDiscountCodeActivity = activity;
        switch (action) {
            case 0:
                int i = CreateDiscountCodeActivity.NO_MODE;
                ((CreateDiscountCodePresenter) createDiscountCodeActivity.presenter).getClass();
                // Finishes the activity directly; the presenter is not asked to do anything first.
                createDiscountCodeActivity.finish();
                return;
            default:
                int i2 = CreateDiscountCodeActivity.NO_MODE;
                createDiscountCodeActivity.getClass();
                materialDialog.dismiss();
                // Resetting the field to Optional.EMPTY after dismissing records that no dialog is
                // held any more.
                createDiscountCodeActivity.dialogOptional = Optional.EMPTY;
        }
    }
}

/*
 * One RxJava consumer handles two failure outcomes of sending a discount code, and the mode
 * chooses which. Mode 0 receives a LocalDaoCallOutcome, logs it at level 5 under "onSendClicked"
 * with the tag as an argument, and then tells the activity that saving failed. Any other mode
 * receives a Throwable, logs it as an error and reports a send error.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeView;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class CreateDiscountCodeCallback implements Consumer
{
    public final int mode;
    public final CreateDiscountCodePresenter presenter;
    public final String tag;
    public final CreateDiscountCodeView view;

    public CreateDiscountCodeCallback(final CreateDiscountCodePresenter presenter, final String tag, final CreateDiscountCodeView view, final int mode)
    {
        this.mode = mode;
        this.presenter = presenter;
        this.tag = tag;
        this.view = view;
    }
	
    @Override
    public final void accept(final Object o) {
        // The mode fixes the payload type: with mode 0 the argument must be a LocalDaoCallOutcome,
        // and otherwise a Throwable, or the cast fails.
        if (this.mode == 0) {
            final LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) o;
            final LogsImpl logs = this.presenter.logger;
            logs.setMethod("onSendClicked");
            logs.addArgument(this.tag);
            logs.setMessage(outcome.print());
            logs.log(5);
            ((CreateDiscountCodeActivity) this.view).onSaveFailed();
            return;
        }
        // The tag is appended to the method name, so a tag "x" is logged under "onSendClicked.x".
        final String method = "onSendClicked." + this.tag;
        this.presenter.logger.logError(method, (Throwable) o);
        ((CreateDiscountCodeActivity) this.view).onSendError();
    }
}

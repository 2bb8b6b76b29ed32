/*
 * Handles the loading of a participant form, and kind chooses the step. Kind 0 takes a local DAO
 * result and, on success, has the presenter load the form for the contained user. Kind 1 and the
 * default log a load error under different call names and then schedule the form's auto-dismissal.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.participantform.presenter.ParticipantFormPresenter;
import com.mivatix.organizer.participantform.view.ParticipantForm;
import com.mivatix.organizer.participantform.view.ParticipantFormActivty;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class ParticipantFormConsumer implements Consumer {

    public final int kind;

    public final ParticipantFormPresenter presenter;

    public final ParticipantForm form;

    public ParticipantFormConsumer(ParticipantFormPresenter presenter, ParticipantForm form, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.form = form;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 0:
                LocalDaoCallResult localDaoCallResult = (LocalDaoCallResult) o;
                ParticipantFormPresenter participantFormPresenter = this.presenter;
                // A failed result is ignored, and nothing is logged or shown for it.
                if (localDaoCallResult.isSuccess()) {
                    // The data of a successful result is taken to be a UserModel, and it and the
                    // form are passed to the presenter.
                    participantFormPresenter.loadForm((UserModel) localDaoCallResult.data.get(), form);
                    return;
                }
                return;
            case 1:
                Throwable th = (Throwable) o;
                LogsImpl logs = this.presenter.logger;
                logs.beginCall("loadParticipantForm");
                logs.setThrowable(th);
                logs.logCall();
                ((ParticipantFormActivty)form).scheduleAutoDismiss();
                return;
            default:
                Throwable th2 = (Throwable) o;
                LogsImpl logs2 = this.presenter.logger;
                logs2.beginCall("loadParticipantFormFirst");
                logs2.setThrowable(th2);
                logs2.logCall();
                ((ParticipantFormActivty)form).scheduleAutoDismiss();
                return;
        }
    }
}

/*
 * Serves two roles using one stored target and position. As an accessibility command, it moves a
 * side sheet to the state given by position. As an RxJava function, it looks up the participant at
 * position in the presenter's list and emits it as a one-item Observable. The caller's choice of
 * interface decides the role, so the target's type must match it, or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.participantslist.data.ParticipantModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

// The target is a SideSheetBehavior when used as an accessibility command,
// and a SeeParticipantsDetailsPresenter when used as a function.
public final class ParticipantDetailsAction implements Function, AccessibilityViewCommand {
    public final Object target;
    public final int position;

    public ParticipantDetailsAction(Object target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) this.target).setState(this.position);
        // Returning true reports the command as handled.
        return true;
    }

    @Override
    public final Object apply(Object integerObj) {
        Integer item = (Integer) integerObj;
        var presenter = (SeeParticipantsDetailsPresenter) target;
        // The lookup index is the stored position, so position 2 fetches the third participant. An
        // index outside the list makes get() throw.
        ParticipantModel participant = (ParticipantModel) presenter.participants.get(this.position);
        return Observable.just(participant);
    }
}

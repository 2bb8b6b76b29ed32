/*
 * Acts as an Rx mapping function that fills a participant's blank ticket code with the stored
 * label. It also acts as a feature-manager callback that forwards the label and the completion
 * flag to a hidden member of FacebookException.
 */
package app.callbacks;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.toolkit.TextTools;

import io.reactivex.functions.Function;

public final class ParticipantNameCallback implements FeatureManager.Callback, Function {
    public final String label;

    public ParticipantNameCallback(String str) {
        this.label = str;
    }

    @Override
    public Object apply(Object obj) {
        ParticipantModel participantModel = (ParticipantModel) obj;
        // Only blank ticket codes are replaced; the other fields are kept.
        if (TextTools.isBlank(participantModel.getTicketCode())) {
            // The model is rebuilt through its builder, not changed in place. For example, a blank
            // code yields a new model whose ticket code equals label.
            ParticipantModel.Builder builder = participantModel.toBuilder();
            builder.setTicketCode(this.label);
            participantModel = builder.build();
        }
        // When the code is not blank, the same instance is returned unchanged.
        return participantModel;
    }

    @Override
    public void onCompleted(boolean z) {
        HiddenMembers.callHidden(FacebookException.class, "_init_$lambda-0", null, this.label, z);
    }
}

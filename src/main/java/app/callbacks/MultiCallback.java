/*
 * Implements many small stateless callbacks in one class, with kind choosing what most interface
 * methods do. Four methods ignore kind: create delegates to AbtRegistrar, constructPrimitive
 * builds an AES-CMAC primitive, the two-argument apply builds an export model and onClick
 * dismisses the dialog. The others switch on kind. Facebook feature callbacks forward to named
 * lambdas, Consumer kinds update a flag or the Intercom session, Function kinds unwrap results and
 * Predicate kinds filter models, results and token states.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.mivatix.organizer.BaseApplication;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportAllInformationsModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ParticipantAccessLogListModel;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.core.business.TokenStatus;
import com.mivatix.organizer.core.business.TokenStatusWrapper;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.intercom.data.IntercomLoginDaoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Locale;

public final class MultiCallback implements ComponentFactory, Predicate, Function, BiFunction, MaterialDialog.SingleButtonCallback, FeatureManager.Callback, PrimitiveConstructor.PrimitiveConstructionFunction, Consumer {
    // Selects which callback this instance performs
    public final int kind;

    public MultiCallback(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // The container is passed through unchanged, whatever kind this instance holds.
        return AbtRegistrar.a(componentContainer);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Only AesCmacKey is accepted; any other Key type fails this cast with ClassCastException
        // before a primitive is built.
        AesCmacKey aesCmacKey = (AesCmacKey) key;
        // The constructor throws "Can not use AES-CMAC in FIPS-mode." when only FIPS is allowed.
        return new ChunkedAesCmacImpl(aesCmacKey);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        // Each kind hands the completion flag to HiddenMembers.callHidden with a fixed class and
        // lambda name and a null receiver. Kinds do not match lambda numbers: 9 selects
        // onSuccess$lambda-2 and 16 selects onSuccess$lambda-1, while kind 6 targets
        // ActivityLifecycleTracker instead.
        switch(this.kind) {
            case 6:
                HiddenMembers.callHidden(ActivityLifecycleTracker.class, "startTracking$lambda-0", null, z);
                return;
            case 8:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-8", null, z);
                return;
            case 9:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-2", null, z);
                return;
            case 10:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-10", null, z);
                return;
            case 11:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-7", null, z);
                return;
            case 12:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-3", null, z);
                return;
            case 13:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-9", null, z);
                return;
            case 14:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-6", null, z);
                return;
            case 15:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-5", null, z);
                return;
            case 16:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-1", null, z);
                return;
            case 17:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-4", null, z);
                return;
            // Any kind not listed above, including 7, reaches onSuccess$lambda-0.
            default:
                HiddenMembers.callHidden(HiddenMembers.forName("com.facebook.appevents.AppEventsManager$start$1"), "onSuccess$lambda-0", null, z);
                return;
        }
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch(this.kind) {
            case 24: {
                Boolean enabled = (Boolean) obj;
                Locale locale = BarcodeScanPresenter.locale;
                // Kind 24 writes the flag into a static field of BarcodeScanPresenter, so every
                // presenter instance sees the new value. It then logs the change at level 3, for
                // example "Updated to true".
                BarcodeScanPresenter.signatureCheckEnabled = enabled;
                LogsImpl logs = Logger.forClass(BarcodeScanPresenter.class, "runsCheck");
                logs.setStep("firebase");
                logs.setMessage("Updated to " + enabled);
                logs.log(3);
                return;
            }
            default: {
                LocalDaoCallResult result = (LocalDaoCallResult) obj;
                int appState = BaseApplication.appState;
                LogsImpl logs = Logger.forTag("BaseApplication", "intercomLogin");
                // Default branch: syncs the Intercom session with the local user. A fresh
                // IntercomLoginDaoImpl logs in when the call succeeded and holds a user, and logs
                // out otherwise.
                IntercomLoginDaoImpl intercomDao = new IntercomLoginDaoImpl();
                Optional user = result.data;
                // A failed call and a successful call with no user both lead to logout.
                if (result.isSuccess() && user.isPresent()) {
                    UserModel model = (UserModel) user.get();
                    intercomDao.login(model);
                    logs.addParam("user", model.getEmail());
                    // Only the login path is logged, at level 4, with the user's email as a
                    // parameter.
                    logs.log(4);
                } else {
                    intercomDao.logout();
                }
                return;
            }
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch(this.kind) {
            // Kind 2 passes the list through unchanged; the cast only checks its type.
            case 2:
                return (List) obj;
            case 20:
                // Kinds 20, 23 and the default call get on a wrapped Optional and assume it holds
                // a value; predicate kinds 19 and 22 test exactly that presence.
                return (EventStatsModel) ((Optional) obj).get();
            case 23: {
                RemoteDaoCallResult result = (RemoteDaoCallResult) obj;
                Locale locale = BarcodeScanPresenter.locale;
                return (EventStatsModel) result.data.get();
            }
            default:
                // Any other kind treats the input as a LocalDaoCallResult and returns its
                // UserModel.
                return (UserModel) ((LocalDaoCallResult) obj).data.get();
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        switch(this.kind) {
            case 1:
                // Kinds 1 and 3 keep only complete participant or access log models.
                return !((ParticipantAccessLogListModel) obj).isIncomplete();
            case 3:
                return !((AccessLogListModel) obj).isIncomplete();
            case 19:
                return ((Optional) obj).isPresent();
            case 21:
                // Kind 21 keeps successful remote results whether or not they carry data, unlike
                // kind 22.
                return ((RemoteDaoCallResult) obj).isSuccess();
            case 22: {
                RemoteDaoCallResult result = (RemoteDaoCallResult) obj;
                Locale locale = BarcodeScanPresenter.locale;
                return result.data.isPresent();
            }
            case 27:
                // Each token kind passes one status: 27 passes GOOD_AND_READY, 28 passes EXPIRED
                // and any unlisted kind passes TIME_TO_REFRESH.
                return ((TokenStatusWrapper) obj).status == TokenStatus.GOOD_AND_READY;
            case 28:
                return ((TokenStatusWrapper) obj).status == TokenStatus.EXPIRED;
            default:
                return ((TokenStatusWrapper) obj).status == TokenStatus.TIME_TO_REFRESH;
        }
    }

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        // Pairs an access log list with its participant list in one ExportAllInformationsModel;
        // the first argument must be the list model and the second the List.
        AccessLogListModel accessLogListModel = (AccessLogListModel) obj;
        List list = (List) obj2;
        ExportAllInformationsModel.Builder builder = ExportAllInformationsModel.builder();
        builder.setAccessLogListModel(accessLogListModel);
        builder.setParticipants(list);
        return builder.build();
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        int screenState = AccessLogParticipantListActivity.initialValue;
        // Dismissing is the only effect; the dialog action is not checked, so any button closes
        // the dialog.
        materialDialog.dismiss();
    }

}

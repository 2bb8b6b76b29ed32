/*
 * Single adapter implementing many SDK callback interfaces, with the int kind choosing what each
 * method does. As a component factory it yields executors and installations, messaging or
 * performance instances for Firebase component registration. As a predicate and function it
 * filters and maps filter models in RxJava streams, and as a version extractor it reports target
 * SDK, min SDK, device type or installer. The Facebook callbacks forward to FacebookSdk
 * initialisation steps, the task continuations produce fixed results, and the ListenerSet event
 * notifies a player listener. No method keeps any state beyond kind.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.components.Qualified;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mivatix.organizer.accesslog.filters.data.FiltersWrapperModel;
import com.mivatix.organizer.configcheckin.data.FilterModel;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class FirebaseSdkAdapter implements ComponentFactory, ListenerSet.Event, FacebookSdk.GraphRequestCreator, FeatureManager.Callback, Continuation, Function, Predicate, LibraryVersionComponent.VersionExtractor, EventHandler, SuccessContinuation {
    /**
     * Each method switches on this value on its own; a kind not listed in a method falls into that
     * method's default branch.
     */
    public final int kind;

    public FirebaseSdkAdapter(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 return the value held by the registrar's BLOCKING_EXECUTOR or
                // LITE_EXECUTOR Lazy, obtained through HiddenMembers.
                return (ScheduledExecutorService) ((Lazy) HiddenMembers.getStaticHidden(ExecutorsRegistrar.class, "BLOCKING_EXECUTOR")).get();
            case 1:
                return (ScheduledExecutorService) ((Lazy) HiddenMembers.getStaticHidden(ExecutorsRegistrar.class, "LITE_EXECUTOR")).get();
            case 2:
                Lazy lazy = (Lazy) HiddenMembers.getStaticHidden(ExecutorsRegistrar.class, "BG_EXECUTOR");
                return UiExecutor.INSTANCE;
            case 23:
                // Delegates to the installations registrar's component lambda, passing the
                // container as its only argument.
                return HiddenMembers.callHidden(FirebaseInstallationsRegistrar.class, "lambda$getComponents$0", null, componentContainer);
            case 25:
                // The registrar's own factory for FirebaseMessaging (it also takes the transport qualifier).
                for (Component component : new FirebaseMessagingRegistrar().getComponents()) {
                    // Picks the component whose provided interfaces include unqualified
                    // FirebaseMessaging and runs its factory with this container; null is returned
                    // when none is listed.
                    if (component.getProvidedInterfaces().contains(Qualified.unqualified(FirebaseMessaging.class))) {
                        return component.getFactory().create(componentContainer);
                    }
                }
                return null;
            default:
                // All other kinds build through FirebasePerfRegistrar.a.
                return FirebasePerfRegistrar.a(componentContainer);
        }
    }

    @Override
    // com.facebook.FacebookSdk.GraphRequestCreator
    public final GraphRequest createPostRequest(AccessToken accessToken, String str, JSONObject jSONObject, GraphRequest.Callback callback) {
        // Ignores kind and builds a POST request from the given token, path, body and callback.
        return GraphRequest.newPostRequest(accessToken, str, jSONObject, callback);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Kind 13 and every unlisted kind pass wrappers that are not fully configured; 17 passes
        // configured ones, while 15 and 16 split FilterModels on isSelected.
        switch (this.kind) {
            case 13:
                return !((FiltersWrapperModel) obj).isAllConfigured();
            case 15:
                return !((FilterModel) obj).isSelected();
            case 16:
                return ((FilterModel) obj).isSelected();
            case 17:
                return ((FiltersWrapperModel) obj).isAllConfigured();
            default:
                return !((FiltersWrapperModel) obj).isAllConfigured();
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 12:
                // Kind 12 unwraps the filter list; every other kind treats the input as a Long and
                // returns its decimal string, so 42L becomes "42".
                return ((FiltersWrapperModel) obj).getFilters();
            default:
                return ((Long) obj).toString();
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        // Kinds 5 to 8 and the default each forward the flag to a different FacebookSdk step,
        // lambda-4 through lambda-8.
        switch (this.kind) {
            case 5:
                HiddenMembers.callHidden(FacebookSdk.class, "sdkInitialize$lambda-4", null, z);
                return;
            case 6:
                HiddenMembers.callHidden(FacebookSdk.class, "sdkInitialize$lambda-5", null, z);
                return;
            case 7:
                HiddenMembers.callHidden(FacebookSdk.class, "sdkInitialize$lambda-6", null, z);
                return;
            case 8:
                HiddenMembers.callHidden(FacebookSdk.class, "sdkInitialize$lambda-7", null, z);
                return;
            default:
                HiddenMembers.callHidden(FacebookSdk.class, "sdkInitialize$lambda-8", null, z);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.kind) {
            case 10:
                // Ignores the task: kind 10 yields 403 and any other kind yields -1.
                return 403;
            default:
                return -1;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Every kind discards its argument and completes with a null result; the casts only make a
        // wrong input type throw ClassCastException.
        switch (this.kind) {
            case 27:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
            case 28:
                ConfigContainer configContainer = (ConfigContainer) obj;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse fetchResponse2 = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object contextObject) {
        Context context = (Context) contextObject;
        switch (this.kind) {
            case 19: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Returns an empty string when application info is missing.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            case 20: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // minSdkVersion is read only from API 24 onward; earlier devices report an empty
                // string.
                return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
            case 21: {
                int i = Build.VERSION.SDK_INT;
                // Checks run in the order tv, watch, auto, then embedded only from API 26; the
                // first match wins and no match gives an empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            }
            default: {
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // A null installer gives an empty string; otherwise the name goes through the
                // registrar's safeValue.
                return installerPackageName != null ? (String) HiddenMembers.callHidden(FirebaseCommonRegistrar.class, "safeValue", null, installerPackageName) : "";
            }
        }
    }

    @Override // com.google.firebase.events.EventHandler
    public final void handle(Event event) {
        // No kind of this class is subscribed to a Firebase event in the program; nothing to do.
    }

    /**
     * Tells the listener passed in that the first frame has rendered, whatever the kind.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}

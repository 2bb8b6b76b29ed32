/*
 * Combines many small deferred tasks in one Runnable. The kind chosen at construction selects what
 * run does, and target, first and second are that task's arguments, cast to the types the kind
 * expects. The tasks forward media format changes to listeners, log remote config personalization
 * assignments to analytics, drive camera surface processing and futures, finish intent handling,
 * refresh event stats, attach a pager indicator and pass performance metrics to the transport.
 * Several kinds reach a library member through HiddenMembers by passing its name as a string. A
 * kind paired with the wrong arguments fails only when run, with a ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.Personalization;
import com.mivatix.organizer.addparticipants.form.view.widget.ParticipantsPagerAttacher;
import com.mivatix.organizer.addparticipants.form.view.widget.ParticipantsPagerIndicator;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;

import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Values 0 to 17 have their own cases, and any other value forwards a video format change.
     */
    public final int kind;
    /**
     * The object the task acts on, such as a dispatcher, processor, executor, presenter or
     * manager.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                int utilValue = Util.SDK_INT;
                // The dispatcher's listener is fetched through HiddenMembers and then told the new
                // format along with the decoder reuse evaluation.
                AudioRendererEventListener listener = (AudioRendererEventListener) HiddenMembers.getHidden(eventDispatcher, "listener");
                listener.onAudioInputFormatChanged((Format) this.first, (DecoderReuseEvaluation) this.second);
                return;
            }
            case 1: {
                Pattern pattern = ConfigGetParameterHandler.e;
                // target must be a PersonalizationBiConsumer, first a config key and second a
                // ConfigContainer.
                PersonalizationBiConsumer personalizationBiConsumer = (PersonalizationBiConsumer) ((BiConsumer) this.target);
                String str = (String) this.first;
                ConfigContainer configContainer = (ConfigContainer) this.second;
                Personalization personalization = personalizationBiConsumer.personalization;
                AnalyticsConnector analyticsConnector = (AnalyticsConnector) personalization.a.get();
                // With no analytics connector, nothing is logged.
                if (analyticsConnector == null) {
                    return;
                }
                // Both configContainer.e and configContainer.b need at least one entry; otherwise
                // the task ends without logging.
                if (configContainer.e.length() >= 1) {
                    JSONObject jSONObject = configContainer.b;
                    if (jSONObject.length() >= 1) {
                        JSONObject optJSONObject = configContainer.e.optJSONObject(str);
                        // Only a key with an entry in configContainer.e and a non-empty choiceId
                        // is logged.
                        if (optJSONObject == null) {
                            return;
                        }
                        String optString = optJSONObject.optString("choiceId");
                        if (!optString.isEmpty()) {
                            // Report each assignment only once per key
                            synchronized (personalization.b) {
                                if (optString.equals(personalization.b.get(str))) {
                                    return;
                                }
                                // The check and the put run under the same lock, so two concurrent
                                // runs for the same key and choice log it only once.
                                personalization.b.put(str, optString);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("arm_key", str);
                            bundle.putString("arm_value", jSONObject.optString(str));
                            bundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                            // armIndex defaults to -1 when the entry lacks it.
                            bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                            bundle.putString("group", optJSONObject.optString("group"));
                            AnalyticsConnectorImpl connectorImpl = (AnalyticsConnectorImpl) analyticsConnector;
                            // Two events go out in order: first the assignment details, then the
                            // choice id alone.
                            connectorImpl.logEvent("fp", "personalization_assignment", bundle);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("_fpid", optString);
                            connectorImpl.logEvent("fp", "_fpc", bundle2);
                        }
                    }
                }
                return;
            }
            case 2: {
                Bundle bundle3 = (Bundle) this.second;
                // Forwards the handler, login request and result bundle to the named lambda of
                // CustomTabLoginMethodHandler.
                HiddenMembers.callHidden(CustomTabLoginMethodHandler.class, "onCustomTabComplete$lambda-0", null, (CustomTabLoginMethodHandler) this.target, (LoginClient.Request) this.first, bundle3);
                return;
            }
            case 3:
                // Runs first when the processor's mIsReleased flag is set, and second otherwise.
                // The flag is unboxed, so it must not be null.
                if ((Boolean) HiddenMembers.getHidden((DefaultSurfaceProcessor) this.target, "mIsReleased")) {
                    ((Runnable) this.first).run();
                } else {
                    ((Runnable) this.second).run();
                }
                return;
            case 4: {
                DynamicRange dynamicRange = (DynamicRange) this.first;
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) this.second;
                DefaultSurfaceProcessor defaultSurfaceProcessor3 = (DefaultSurfaceProcessor) this.target;
                try {
                    ((OpenGlRenderer) HiddenMembers.getHidden(defaultSurfaceProcessor3, "mGlRenderer")).init(dynamicRange);
                    completer2.set(null);
                } catch (RuntimeException e3) {
                    completer2.setException(e3);
                }
                return;
            }
            case 5: {
                // Wraps the future and completer in a FutureCompleterTask and runs it on the given
                // executor, not on this thread.
                FutureCompleterTask task = new FutureCompleterTask(17, (ListenableFuture) this.first, (CallbackToFutureAdapter.Completer) this.second);
                ((Executor) this.target).execute(task);
                return;
            }
            case 6: {
                Intent intent = (Intent) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.target;
                try {
                    // The finally block completes the task source even if handleIntent throws, and
                    // the exception still leaves run.
                    enhancedIntentService.handleIntent(intent);
                } finally {
                    taskCompletionSource.setResult(null);
                }
                return;
            }
            case 7: {
                Locale locale = EventStatsPresenter.brazilLocale;
                ((EventStatsPresenter) this.target).updateInBackgroundForUser((EventStatsView) this.first, (UserModel) this.second);
                return;
            }
            case 8: {
                MediaSourceEventListener.EventDispatcher eventDispatcher3 = (MediaSourceEventListener.EventDispatcher) this.target;
                int i2 = eventDispatcher3.windowIndex;
                Object obj2 = this.first;
                MediaLoadData mediaLoadData = (MediaLoadData) this.second;
                ((MediaSourceEventListener) obj2).onDownstreamFormatChanged(i2, eventDispatcher3.mediaPeriodId, mediaLoadData);
                return;
            }
            case 9: {
                LoginClient.Request request = (LoginClient.Request) this.first;
                Bundle bundle4 = (Bundle) this.second;
                // Forwards the handler, request and bundle to the named lambda of
                // NativeAppLoginMethodHandler.
                HiddenMembers.callHidden(NativeAppLoginMethodHandler.class, "processSuccessResponse$lambda-0", null, (NativeAppLoginMethodHandler) this.target, request, bundle4);
                return;
            }
            case 10: {
                ViewGroup viewGroup = (ViewGroup) this.first;
                Integer num = (Integer) this.second;
                // Forwards the view group and the integer in second to the named OverlayPresenter
                // lambda.
                HiddenMembers.callHidden(OverlayPresenter.class, "lambda$onStateChange$0", (OverlayPresenter) this.target, viewGroup, num);
                return;
            }
            case 11: {
                ParticipantsPagerIndicator indicator = (ParticipantsPagerIndicator) this.target;
                // pendingPosition is reset to -1 before the pager in first is attached with the
                // attacher.
                indicator.pendingPosition = -1;
                ParticipantsPagerAttacher attacher = (ParticipantsPagerAttacher) this.second;
                indicator.attach(this.first, attacher);
                return;
            }
            case 12: {
                Context context = (Context) this.first;
                PerfSession perfSession = (PerfSession) this.second;
                // Passes the manager, context and session to SessionManager.a.
                SessionManager.a((SessionManager) this.target, context, perfSession);
                return;
            }
            case 13:
                // Forwards the surface edge and map entry to the named SurfaceProcessorNode
                // lambda.
                HiddenMembers.callHidden(SurfaceProcessorNode.class, "lambda$sendSurfaceOutputs$0", (SurfaceProcessorNode) this.target, (SurfaceEdge) this.first, (Map.Entry) this.second);
                return;
            case 14: {
                com.facebook.bolts.TaskCompletionSource taskCompletionSource = (com.facebook.bolts.TaskCompletionSource) this.first;
                Callable callable = (Callable) this.second;
                // Forwards the cancellation token, completion source and callable to the named
                // Task.Companion lambda.
                HiddenMembers.callHidden(Task.Companion.class, "call$lambda-2", null, (CancellationToken) this.target, taskCompletionSource, callable);
                return;
            }
            case 15: {
                AndroidLogger logger = TransportManager.r1;
                TransportManager transportManager = (TransportManager) this.target;
                // Kinds 15 to 17 share one shape. A new PerfMetric builder gets i() called, its g
                // field and the metric in first go to PerfMetric.A, B or C by metric type, and
                // then the builder and process state go to transportManager.e.
                PerfMetric.Builder F2 = PerfMetric.F();
                F2.i();
                PerfMetric.A((PerfMetric) F2.g, (GaugeMetric) this.first);
                transportManager.e(F2, (ApplicationProcessState) this.second);
                return;
            }
            case 16: {
                AndroidLogger logger = TransportManager.r1;
                TransportManager transportManager = (TransportManager) this.target;
                PerfMetric.Builder F3 = PerfMetric.F();
                F3.i();
                PerfMetric.B((PerfMetric) F3.g, (TraceMetric) this.first);
                transportManager.e(F3, (ApplicationProcessState) this.second);
                return;
            }
            case 17: {
                AndroidLogger logger = TransportManager.r1;
                TransportManager transportManager = (TransportManager) this.target;
                PerfMetric.Builder F4 = PerfMetric.F();
                F4.i();
                PerfMetric.C((PerfMetric) F4.g, (NetworkRequestMetric) this.first);
                transportManager.e(F4, (ApplicationProcessState) this.second);
                return;
            }
            default: {
                // Mirrors kind 0 for video: the dispatcher's listener is fetched through
                // HiddenMembers and told the video input format change.
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) this.target;
                int utilValue = Util.SDK_INT;
                VideoRendererEventListener listener = (VideoRendererEventListener) HiddenMembers.getHidden(eventDispatcher, "listener");
                listener.onVideoInputFormatChanged((Format) this.first, (DecoderReuseEvaluation) this.second);
                return;
            }
        }
    }
}

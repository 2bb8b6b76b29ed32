/*
 * Supplies Firebase component instances, with kind picking which one. Kind 0 builds a
 * DefaultHeartBeatController from the container, 1 defers to FirebasePerfRegistrar and any other
 * value defers to RemoteConfigRegistrar; each receives the stored Qualified.
 */
package app.callbacks;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentRegistrarFactory implements ComponentFactory {
    public final int kind;
    /**
     * For kind 0 this is the key for the Executor fetched from the container; for other kinds it
     * is only passed on to the registrar.
     */
    public final Qualified qualified;

    public ComponentRegistrarFactory(Qualified qualified, int i) {
        this.kind = i;
        this.qualified = qualified;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                Context context = (Context) componentContainer.get(Context.class);
                // Context and FirebaseApp are looked up by class, but the executor is looked up by
                // the qualified key.
                return new DefaultHeartBeatController(context, ((FirebaseApp) componentContainer.get(FirebaseApp.class)).d(), componentContainer.e(HeartBeatConsumer.class), componentContainer.b(UserAgentPublisher.class), (Executor) componentContainer.d(this.qualified));
            case 1:
                return FirebasePerfRegistrar.b(this.qualified, componentContainer);
            default:
                return RemoteConfigRegistrar.a(this.qualified, componentContainer);
        }
    }
}

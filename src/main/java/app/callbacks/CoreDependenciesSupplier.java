/*
 * Kotlin function object that calls CoreDependenciesProvider.createFirebaseRemoteConfigHelper on
 * each invoke and returns its result.
 */
package app.callbacks;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;

import kotlin.jvm.functions.Function0;

public final class CoreDependenciesSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return CoreDependenciesProvider.createFirebaseRemoteConfigHelper();
    }
}

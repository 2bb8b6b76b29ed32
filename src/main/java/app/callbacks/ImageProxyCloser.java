/*
 * Collects several unrelated single-method callbacks in one class that keeps no state. They are a
 * clock returning the system time, a Firebase component factory delegating to
 * TransportRegistrar.a, an image listener that takes the next image and closes it, a transport
 * schedule callback that ignores its result, and a text transformation that leaves text unchanged.
 * Because no field is kept, one instance can serve in any of these roles.
 */
package app.callbacks;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.Threads;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

import io.intercom.android.sdk.utilities.commons.TimeProvider;

public final class ImageProxyCloser
        implements ImageReaderProxy.OnImageAvailableListener, TimeProvider, TransportScheduleCallback, ComponentFactory, VisualTransformation {
    @Override // io.intercom.android.sdk.utilities.commons.TimeProvider
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer component) {
        return TransportRegistrar.a(component);
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        try {
            try {
                // The AutoCloseable returned by b() is closed in this same call, so no image is
                // kept past this method; only toString() is called on it first.
                AutoCloseable auto = imageReaderProxy.b();
                if (auto != null) {
                    Threads.a();
                    auto.toString();
                    Logger.a("CaptureNode");
                    auto.close();
                } else {
                    new ImageCaptureException("Failed to acquire latest image", null);
                    Threads.a();
                }
            } catch (IllegalStateException e) {
                new ImageCaptureException("Failed to acquire latest image", e);
                Threads.a();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The scheduling outcome, including any exception, is ignored.
     */
    @Override // com.google.android.datatransport.TransportScheduleCallback
    public void onSchedule(Exception exc) {
    }

    /**
     * Returns the text as is with the identity offset mapping, so positions in the original and
     * the displayed text are the same.
     */
    @Override // androidx.compose.ui.text.input.VisualTransformation
    public TransformedText filter(AnnotatedString text) {
        return new TransformedText(text, OffsetMapping.Companion.getIdentity());
    }

    // Rethrows any throwable, including checked ones from close(), without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

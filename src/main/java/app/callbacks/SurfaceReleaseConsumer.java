package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.core.util.Consumer;

public final class SurfaceReleaseConsumer implements Consumer {
    public final int selector;

    public final Object primary;

    public final Object secondary;

    public SurfaceReleaseConsumer(int selector, Object primary, Object secondary) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Selector 0 releases the Surface before its SurfaceTexture. Any other selector handles a
     * close event for a processor output.
     */
    @Override
    public final void accept(Object event) {
        switch (this.selector) {
            case 0:
                ((Surface) this.primary).release();
                ((SurfaceTexture) this.secondary).release();
                return;
            default:
                SurfaceOutput.Event event2 = (SurfaceOutput.Event) event;
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.primary;
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.secondary;
                surfaceOutput.close();
                // Only a surface that was still registered with the processor is torn down in the
                // renderer. A second close event finds nothing to remove and does nothing.
                // The processor's output map and renderer are not public in the camera library, so
                // they are reached reflectively; unregisterOutputSurface does the renderer's checks
                // and the removal.
                try {
                    java.lang.reflect.Field outputs = DefaultSurfaceProcessor.class.getDeclaredField("mOutputSurfaces");
                    outputs.setAccessible(true);
                    Surface surface = (Surface) ((java.util.Map) outputs.get(defaultSurfaceProcessor)).remove(surfaceOutput);
                    if (surface != null) {
                        java.lang.reflect.Field renderer = DefaultSurfaceProcessor.class.getDeclaredField("mGlRenderer");
                        renderer.setAccessible(true);
                        OpenGlRenderer openGlRenderer = (OpenGlRenderer) renderer.get(defaultSurfaceProcessor);
                        openGlRenderer.unregisterOutputSurface(surface);
                        return;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
        }
    }
}

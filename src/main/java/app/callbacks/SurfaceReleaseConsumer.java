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
                Surface surface = (Surface) defaultSurfaceProcessor.M.remove(surfaceOutput);
                if (surface != null) {
                    OpenGlRenderer openGlRenderer = defaultSurfaceProcessor.f;
                    openGlRenderer.d(true);
                    openGlRenderer.c();
                    openGlRenderer.q(surface, true);
                    return;
                }
                return;
        }
    }
}

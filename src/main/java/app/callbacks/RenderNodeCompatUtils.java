/*
 * Static one-call wrappers over RenderNode and ShortcutInfo.Builder setters. Each method forwards
 * its arguments unchanged to the platform call and returns nothing, except the factory that
 * creates a new node. The RenderNode methods change the node passed in, and the ShortcutInfo
 * methods change the builder before it is built.
 */
package app.callbacks;

import android.app.Person;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.Outline;
import android.graphics.RenderNode;

public abstract class RenderNodeCompatUtils {
    public static RenderNode createComposeRenderNode() {
        // The name is a debugging label, and every node created here carries the same "Compose"
        // name.
        RenderNode renderNode = new RenderNode("Compose");
        return renderNode;
    }

    public static void setElevation(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    public static void setTranslationY(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }

    public static void setRotationY(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }

    public static void setRotationZ(RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    public static void setPivotY(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        // false tells the renderer the content does not overlap itself, so alpha can be applied
        // without an offscreen layer.
        renderNode.setHasOverlappingRendering(false);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        // The null Paint means no alpha, blend mode or colour filter from a Paint is applied to
        // the layer.
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void enableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void offsetTopAndBottom(RenderNode renderNode, int i) {
        // Moves both top and bottom by i pixels, keeping the height; a negative value moves the
        // node up.
        renderNode.offsetTopAndBottom(i);
    }

    public static void setPersons(ShortcutInfo.Builder builder, Person[] personArr) {
        // The array is passed to the builder as given.
        builder.setPersons(personArr);
    }

    public static void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setLongLived(ShortcutInfo.Builder builder, boolean z) {
        builder.setLongLived(z);
    }
}

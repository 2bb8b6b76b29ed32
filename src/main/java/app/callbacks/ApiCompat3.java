/*
 * Static one-line wrappers around newer Android view APIs: reading rounded display corners from
 * window insets, building ContentInfo objects, and building and reading view translation requests
 * and responses. Callers create a builder with one method, then fill it with the matching setter
 * wrappers. The class keeps no state.
 */
package app.callbacks;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/**
 * Abstract with only static members, so it cannot be instantiated and is only called statically.
 */
public abstract class ApiCompat3 {


    /**
     * Either corner getter can return null when the display reports no rounded corner at that
     * position, so callers must check the result.
     */
    public static RoundedCorner topRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner topLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse resp) {
        // Reads under the same "android:text" key that setTranslationText writes, so a request and
        // its response pair up through that key.
        return resp.getValue("android:text");
    }

    /**
     * Unchecked cast; anything that is not a ViewTranslationCallback throws ClassCastException
     * here.
     */
    public static ViewTranslationCallback asViewTranslationCallback(Object o) {
        return (ViewTranslationCallback) o;
    }

    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(AutofillId id, long supportedTranslations) {
        return new ViewTranslationRequest.Builder(id, supportedTranslations);
    }

    public static void noOp() {
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue trv) {
        builder.setValue("android:text", trv);
    }
}

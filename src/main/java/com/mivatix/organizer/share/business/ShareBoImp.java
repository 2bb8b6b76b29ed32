/*
 * Fetches an image through the Fresco pipeline and exposes it as an RxJava observable. On success
 * it emits one decoded bitmap and completes; otherwise it errors. Nothing is requested until a
 * subscriber arrives, and each subscription starts its own pipeline fetch. Results reach
 * subscribers on the Android main thread.
 */
package com.mivatix.organizer.share.business;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

public final class ShareBoImp {

  public final ObservableObserveOn<Bitmap> fetchBitmap(String uri) {
    return (ObservableObserveOn<Bitmap>) new ObservableCreate<Bitmap>((ObservableEmitter<Bitmap> emitter) -> {
      ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();

      // Passes this object as the caller context of the request.
      DataSource<CloseableReference<CloseableImage>> dataSource =
          Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

      // CallerThreadExecutor runs these callbacks on whichever thread the pipeline delivers on;
      // the switch to the main thread happens only in observeOn.
      dataSource.subscribe(new BaseBitmapDataSubscriber() {
        @Override public final void onNewResultImpl(Bitmap bitmap) {
          if (bitmap != null) {
            emitter.onNext(bitmap);
            emitter.onComplete();
          } else emitter.onError(new Exception("Bitmap is null"));

          // Closing in both outcomes releases the request once its result has been passed to the
          // emitter.
          dataSource.close();
        }

        @Override public final void onFailureImpl(DataSource dataSource) {
          // A failed fetch reports the same message as a null bitmap, so subscribers cannot tell
          // the two cases apart.
          Exception ex = new Exception("Bitmap is null");
          emitter.onError(ex);
          dataSource.close();
        }
      }, CallerThreadExecutor.getInstance());
    }).observeOn(AndroidSchedulers.mainThread());
  }
}

/*
 * Runnable that reports one audio error to the listener held by an EventDispatcher. The kind given
 * to the constructor picks which listener callback receives it.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable2 implements Runnable {
  public final int kind;
  public final AudioRendererEventListener.EventDispatcher dispatcher;
  public final Exception error;

  public AudioEventRunnable2(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception error, int kind) {
    this.kind = kind;
    this.dispatcher = eventDispatcher;
    this.error = error;
  }

  @Override
  public final void run() {
    Exception error = this.error;
    AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
    int kind = this.kind;
    // getClass() works as a null check, so a null dispatcher throws here before the switch.
    dispatcher.getClass();
    // Kind 0 sends the error to y; every other value, not just 1, sends it to u.
    switch (kind) {
      case 0:
        int sdkInt = Util.a;
        dispatcher.b.y(error);
        return;
      default:
        int sdkInt2 = Util.a;
        dispatcher.b.u(error);
        return;
    }
  }
}

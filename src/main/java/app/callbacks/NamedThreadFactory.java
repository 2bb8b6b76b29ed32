/*
 * Creates threads that all carry the constructor's prefix as their full name, with no counter
 * appended. Mode 0 also raises each thread to priority 10, Thread.MAX_PRIORITY (capped by its
 * thread group), while other modes keep the priority inherited from the creating thread.
 */
package app.callbacks;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  
  public final int mode;
  public final String prefix;
  
  public NamedThreadFactory(String prefix, int mode) {
    this.mode = mode;
    this.prefix = prefix;
  }
  
  @Override
  public final Thread newThread(Runnable r) {
    String prefix = this.prefix;
    switch (mode) {
      case 0:
        Thread thread = new Thread(r, prefix);
        thread.setPriority(10);
        return thread;
      default:

        int i = Util.SDK_INT;
        return new Thread(r, prefix);
    }
  }
}

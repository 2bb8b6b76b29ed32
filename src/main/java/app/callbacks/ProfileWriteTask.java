/*
 * A Runnable that, when run, passes the stored code and data to writer.b.a. This lets that call be
 * handed to any executor and run later.
 */
package app.callbacks;

import androidx.profileinstaller.DeviceProfileWriter;

import java.io.Serializable;

public final class ProfileWriteTask implements Runnable {
  public final DeviceProfileWriter writer;
  public final int code;
  public final Serializable data;

  public ProfileWriteTask(DeviceProfileWriter writer, int code, Serializable data) {
    this.writer = writer;
    this.code = code;
    this.data = data;
  }

  @Override
  public final void run() {
    this.writer.b.a(this.code, this.data);
  }
}

/*
 * Reads a byte stream fully into an array, closing it through a Closer whatever happens, and
 * offers a character view tied to one charset. The inner view decodes either as a Reader over a
 * new stream from the outer source, or as a String built from the outer byte array.
 */
package com.google.common.io;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayDeque;

public abstract class ByteSource {
  public abstract InputStream a() throws IOException;

  /**
   * The stream is registered with the Closer before any read, so the finally block closes it even
   * when reading throws. The deque, with initial capacity 20, collects the chunks read, starting
   * from a total of zero bytes.
   */
  public final byte[] b() throws IOException {
    Closer closer = Closer.create();
    try {
      InputStream inputStream = (InputStream) closer.register(a());
      Optional size = Optional.absent();
      if (size.isPresent()) {
        return ByteStreams.toByteArray(inputStream, ((Long) size.get()).longValue());
      }
      Preconditions.checkNotNull(inputStream);
      return ByteStreams.toByteArrayInternal(inputStream, new ArrayDeque<byte[]>(20), 0);
    } catch (Throwable e) {
      closer.rethrow(e);
      throw null;
    } finally {
      closer.close();
    }
  }

  public class AsCharSource extends CharSource {
    public final Charset a;

    public AsCharSource(Charset charset) {
      this.a = (Charset) Preconditions.checkNotNull(charset);
    }

    @Override
    public final Reader a() throws IOException {
      return new InputStreamReader(ByteSource.this.a(), this.a);
    }

    @Override
    public final String b() throws IOException {
      return new String(ByteSource.this.b(), this.a);
    }

    @Override
    public final String toString() {
      String sourceName = String.valueOf(ByteSource.this.toString());
      String charsetName = String.valueOf(this.a);
      // Presizes the builder: 15 is the 14 characters of ".asCharSource(" plus the closing
      // parenthesis.
      StringBuilder sb = new StringBuilder(sourceName.length() + 15 + charsetName.length());
      sb.append(sourceName);
      sb.append(".asCharSource(");
      sb.append(charsetName);
      sb.append(")");
      return sb.toString();
    }
  }
}

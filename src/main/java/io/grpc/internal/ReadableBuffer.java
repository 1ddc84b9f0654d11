/*
 * Declares a closeable source of bytes consumed in order: callers check readableBytes, then read
 * or skip, and may mark and later reset the position when markSupported returns true.
 */
package io.grpc.internal;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public interface ReadableBuffer extends Closeable {
  int readableBytes();

  int readUnsignedByte();

  void skipBytes(int length);

  ReadableBuffer readBytes(int length);

  void readBytes(ByteBuffer dest);

  void readBytes(byte[] dest, int offset, int length);

  void readBytes(OutputStream dest, int length) throws IOException;

  boolean markSupported();

  void mark();

  void reset();

  @Override
  void close();
}

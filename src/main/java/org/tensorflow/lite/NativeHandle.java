package org.tensorflow.lite;

import java.io.Closeable;

/** Represents a resource/handle that needs to be closed before disposing the object. */
public interface NativeHandle extends Closeable {
  /** Returns the native handle value. */
  long nativeHandle();

  /**
   * The default does nothing, so implementers holding native memory must override it to release
   * that memory.
   */
  @Override
  default void close() {}
}

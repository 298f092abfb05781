package org.tensorflow.lite;

/** Basic interface for providing a {@code NativeHandle}. */
public interface HandleProvider {
  /** Gets the {@code NativeHandle}. */
  NativeHandle getHandle();
}

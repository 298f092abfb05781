package org.tensorflow.lite;

import java.nio.ByteBuffer;

/**
 * A {@link java.nio.ByteBuffer ByteBuffer} based {@link Interpreter} backed by a
 * {@link NativeInterpreterWrapperExperimental}.
 */
public final class BufferInterpreter extends Interpreter {

  /** Options for configuring a {@link org.tensorflow.lite.BufferInterpreter}. */
  public static final class BufferOptions extends Interpreter.Options {}

  /**
   * Initializes a {@code BufferInterpreter} for the model held in {@code modelBuffer}.
   *
   * @param modelBuffer a TensorFlow Lite model
   * @param options a {@code BufferOptions} instance
   */
  public BufferInterpreter(ByteBuffer modelBuffer, BufferOptions options) {
    // The wrapper is assigned before init so that close() can still release it if init throws.
    wrapper = new NativeInterpreterWrapperExperimental(modelBuffer, options);
    wrapper.init();
  }
}

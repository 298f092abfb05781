package org.tensorflow.lite;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a TensorFlow Lite model through a native interpreter wrapper.
 *
 * <p>A {@code Interpreter} owns resources that <b>must</b> be explicitly freed by invoking
 * {@link #close()}.
 */
public class Interpreter implements AutoCloseable {

  /** An options class for controlling runtime interpreter behavior. */
  public static class Options extends BaseOptions {}

  /**
   * Runs the model with a single input, writing the first output into {@code output}.
   *
   * @throws IllegalStateException if the interpreter has already been closed.
   */
  public final void run(Object input, Object output) {
      // Only a single input is passed, and its output is registered at index 0.
      final Object[] inputs = {input};
      Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, output);
      // The field is read once into a local, so a close() that runs between the null check and the
      // call cannot null it out mid-run.
      NativeInterpreterWrapper wrapper = this.wrapper;
      if (wrapper == null) {
        throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
      }
      wrapper.run(inputs, outputs);
  }

  @Override
  public final void close() {
    // The null check makes close idempotent: a second call, or the call from finalize, does
    // nothing.
    if (wrapper != null) {
      wrapper.close();
      wrapper = null;
    }
  }

  @Override
  public final void finalize() throws Throwable {
    // super.finalize runs even if close throws.
    try {
      close();
    } finally {
      super.finalize();
    }
  }

  /**
   * Non-null until close(); run() rejects calls once this is null.
   */
  public NativeInterpreterWrapperExperimental wrapper;
}

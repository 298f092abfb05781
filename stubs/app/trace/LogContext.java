package app.trace;

/**
 * Stand-in for the Alipay SDK's trace context (not served), which its reports are made under.
 * Nothing reads it.
 */
public class LogContext {
}

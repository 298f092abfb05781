/*
 * An IllegalArgumentException whose recorded stack trace omits frames of jsoup's Validate class,
 * so the first remaining frame is the code that called it.
 */
package util;

import java.util.ArrayList;

import org.jsoup.helper.Validate;

public final class FilteredException extends IllegalArgumentException {
    /**
     * Holds Validate's class name, not this class's; frames of that class are removed.
     */
    public static final String ownClassName = Validate.class.getName();

    public FilteredException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        super.fillInStackTrace();
        StackTraceElement[] stackTrace = getStackTrace();
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!stackTraceElement.getClassName().equals(ownClassName)) {
                arrayList.add(stackTraceElement);
            }
        }
        setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
        return this;
    }
}

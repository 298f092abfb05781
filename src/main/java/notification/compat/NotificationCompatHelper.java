/*
 * Static pass-through wrappers for framework notification and text APIs that need API level 28:
 * setting an action's semantic action, and constructing a MessagingStyle, one of its messages and
 * a PrecomputedText.Params builder. Each method only forwards its arguments, so callers must check
 * the SDK level first, as the @RequiresApi marks require.
 */
package notification.compat;

import android.app.Notification;
import android.app.Person;
import android.text.PrecomputedText;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class NotificationCompatHelper {

    @RequiresApi(28)
    public static void setSemanticAction(@NonNull Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    @RequiresApi(28)
    public static Notification.MessagingStyle.Message newMessagingMessage(CharSequence text, long timestamp, Person person) {
        return new Notification.MessagingStyle.Message(text, timestamp, person);
    }

    @RequiresApi(28)
    public static Notification.MessagingStyle newMessagingStyle(@NonNull Person person) {
        return new Notification.MessagingStyle(person);
    }

    @RequiresApi(28)
    public static PrecomputedText.Params.Builder newTextParamsBuilder(@NonNull TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}

/*
 * Clicks a view that has no id and checks that onDebouncedClick receives that same view.
 */
package ui.clicks;

import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A click goes through the report to the listener's own handling.
 */
@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {
    @Test
    public void aViewWithoutAnIdIsClicked() {
        // A View built in code has the id View.NO_ID, the case named by this test.
        View view = new View(RuntimeEnvironment.getApplication());
        // The anonymous listener can only capture effectively final locals, so the clicked view is
        // passed out through this holder.
        AtomicReference<View> clicked = new AtomicReference<>();
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clicked.set(v);
            }
        });
        view.performClick();
        assertSame(view, clicked.get());
    }
}

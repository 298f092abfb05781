/*
 * Switches the main screen's bottom-bar tab chosen by index. Only index 2 does anything: it resets
 * the tab colours, starts a transaction from the activity's hide helper, colours the calendar icon
 * and label green and shows the calendar fragment.
 */
package listener;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.eltetia.pokarnote.CalendarNotesFragment;
import com.eltetia.pokarnote.DrawableIds;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.MainActivity;

import app.ui.ColorRes;

/**
 * A tab of the main screen's bottom bar, chosen by index: 2 is the calendar, whose fragment is
 * created on first use.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;
    public final Object owner;

    public IndexedClickListener(int index, MainActivity activity, Object owner) {
        this.index = index;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 2:
                activity.resetTabColors();
                final FragmentTransaction transaction = MainActivity.hideAllFragments(activity);
                activity.calendarIcon.setImageResource(DrawableIds.rili_green);
                activity.calendarLabel.setTextColor(activity.getResources().getColor(ColorRes.green_4EB107));
                // The calendar fragment is created and added only on the first click; later clicks
                // reuse the field and only show it.
                if (activity.calendarFragment == null) {
                    activity.calendarFragment = new CalendarNotesFragment();
                    transaction.add(Id.FrameLayout, activity.calendarFragment, CalendarNotesFragment.class.getSimpleName());
                }
                // commitAllowingStateLoss lets the switch go through even after the activity's
                // state is saved, at the cost of losing it on restore.
                transaction.show(activity.calendarFragment).commitAllowingStateLoss();
                break;
        }
    }
}

/*
 * Switches the main screen to the home tab. It resets every tab's colours, hides all fragments in
 * one transaction from MainActivity.hideAllFragments, and turns the home icon and label green. It
 * then shows the ReadNotesFragment, adding it first if it has not been created yet.
 */
package com.eltetia.pokarnote;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.ColorRes;

public final class HomeTabClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public HomeTabClickListener(MainActivity activity)
    { this.activity = activity; }

    @Override
    public final void onClick(View v)
    {
        activity.resetTabColors();
        final FragmentTransaction transaction = MainActivity.hideAllFragments(activity);

        activity.homeIcon.setImageResource(DrawableIds.home_green);
        activity.homeLabel.setTextColor(activity.getResources().getColor(ColorRes.green_4EB107));

        // The fragment is created once and kept on the activity, with its class's simple name as
        // its tag. Later clicks only show it again.
        if (activity.homeFragment == null)
        {
            activity.homeFragment = new ReadNotesFragment();
            transaction.add(Id.FrameLayout, activity.homeFragment, ReadNotesFragment.class.getSimpleName());
        }

        // The hide and show steps share one transaction. commitAllowingStateLoss still commits
        // after the activity's state has been saved, but such a change may be lost on restore.
        transaction.show(activity.homeFragment).commitAllowingStateLoss();
    }
}

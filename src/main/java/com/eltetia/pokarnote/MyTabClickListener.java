/*
 * Switches the main screen to the "my" tab. It resets all tab colours, hides every fragment in one
 * transaction, and turns the "my" icon and label green. It then shows MyFragment, adding it on
 * first use.
 */
package com.eltetia.pokarnote;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.ColorRes;

public final class MyTabClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public MyTabClickListener(MainActivity activity)
    { this.activity = activity; }

    @Override
    public final void onClick(View v)
    {
        activity.resetTabColors();
        final FragmentTransaction transaction = MainActivity.hideAllFragments(activity);

        activity.myIcon.setImageResource(DrawableIds.my_green);
        activity.myLabel.setTextColor(activity.getResources().getColor(ColorRes.green_4EB107));

        // The fragment is created on the first click and kept in activity.myFragment, so it is
        // added to the FrameLayout only once. Its tag is its class's simple name.
        if (activity.myFragment == null)
        {
            activity.myFragment = new com.eltetia.module_my.MyFragment();
            transaction.add(Id.FrameLayout, activity.myFragment, com.eltetia.module_my.MyFragment.class.getSimpleName());
        }

        // The other fragments were hidden in this same transaction, so one commit both hides them
        // and shows this one.
        transaction.show(activity.myFragment).commitAllowingStateLoss();
    }
}

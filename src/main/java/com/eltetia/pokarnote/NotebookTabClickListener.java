/*
 * Switches the main screen to the notebook tab. It resets all tab colours, hides every fragment in
 * one transaction, and sets the green read icon and green label. It then shows FolderEditFragment,
 * adding it on first use.
 */
package com.eltetia.pokarnote;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.ColorRes;

public final class NotebookTabClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public NotebookTabClickListener(MainActivity activity)
    { this.activity = activity; }

    @Override
    public final void onClick(View v)
    {
        activity.resetTabColors();
        final FragmentTransaction transaction = MainActivity.hideAllFragments(activity);

        activity.notebookIcon.setImageResource(DrawableIds.read_green);
        activity.notebookLabel.setTextColor(activity.getResources().getColor(ColorRes.green_4EB107));

        // The fragment is created once and kept in activity.notebookFragment, so it is added to
        // the FrameLayout only once. Its tag is its class's simple name.
        if (activity.notebookFragment == null)
        {
            activity.notebookFragment = new FolderEditFragment();
            transaction.add(Id.FrameLayout, activity.notebookFragment, FolderEditFragment.class.getSimpleName());
        }

        // One commit both hides the other fragments and shows this one.
        transaction.show(activity.notebookFragment).commitAllowingStateLoss();
    }
}

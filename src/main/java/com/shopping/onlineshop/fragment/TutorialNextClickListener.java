/*
 * Moves the tutorial ViewPager to the page after the fragment's position when the next card is
 * clicked, then notifies the pager's adapter. The pager is looked up by id in the container that
 * the fragment received.
 */
package com.shopping.onlineshop.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.onlineshop.R;

class TutorialNextClickListener implements View.OnClickListener {
    final TutorialFragment tutorialFragment;
    final ViewGroup container;

    TutorialNextClickListener(TutorialFragment tutorialFragment, ViewGroup container) {
        this.tutorialFragment = tutorialFragment;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Positions 0 to 4 move to 1 to 5.
        if (tutorialFragment.position >= 0 && tutorialFragment.position < 5) {
            ((ViewPager) container.findViewById(R.id.tutorial_vp)).setCurrentItem((tutorialFragment.position) + 1);
            ((ViewPager) container.findViewById(R.id.tutorial_vp)).getAdapter().notifyDataSetChanged();
        }
    }
}

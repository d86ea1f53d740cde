/*
 * Builds one page of a five-page tutorial. onCreateView reads the page index from the "Position"
 * argument and uses it to pick heading and subheading strings from parallel arrays. A switch on
 * the same index then sets which option lines and which container are visible. The next card's
 * listener reads the position field and moves the ViewPager on, so position must be set before the
 * card can be clicked.
 */
package com.shopping.onlineshop.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.util.AppUtils;

public class TutorialFragment extends Fragment {
    /**
     * Package-visible so TutorialNextClickListener can read it; onCreateView sets it from the
     * arguments, and it must lie in 0 to 4 to index the resource arrays.
     */
    int position;
    /**
     * The heading and subheading arrays are parallel and both indexed by position; each holds five
     * entries, so a position of 5 or more throws ArrayIndexOutOfBoundsException.
     */
    private int headingRes[] = {R.string.tut_01, R.string.tut_02, R.string.tut_03, R.string.tut_04,
            R.string.tut_05};
    private int subheadingRes[] = {R.string.tut_01_02, R.string.tut_02_02, R.string.tut_03_02,
            R.string.tut_04_02, R.string.tut_05_02};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view;
        String subHeadingText = null;

        view = inflater.inflate(R.layout.tutorial_fragment_layout, container, false);
        // A missing arguments bundle throws NullPointerException here; a missing key yields 0, the
        // first page.
        position = getArguments().getInt("Position");
        ((TextView) view.findViewById(R.id.tutorial_heading_tv)).setText(headingRes[position]);
        // Without an attached activity the subheading stays null, and the view is hidden below.
        if ((getActivity()) == null || getActivity().getResources() == null)
            subHeadingText = null;
        else
            subHeadingText = getActivity().getResources().getString(subheadingRes[position]);

        // A subheading that fails the check hides its view instead of showing empty text.
        if (AppUtils.isValidString(subHeadingText)) {
            ((TextView) view.findViewById(R.id.tutorial_sub_heading_text)).setVisibility(View.VISIBLE);
            // Only the first page styles characters 12 to 20 in green and bold, since the end
            // index 21 is exclusive; the text must be at least 21 characters long, or setSpan
            // throws IndexOutOfBoundsException.
            if (position == 0) {
                SpannableString numberSS = new SpannableString(subHeadingText);
                numberSS.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.final_green_1)), 12, 21, 0);
                numberSS.setSpan(new StyleSpan(Typeface.BOLD), 12, 21, 0);
                ((TextView) view.findViewById(R.id.tutorial_sub_heading_text)).setText(numberSS);

            } else
                ((TextView) view.findViewById(R.id.tutorial_sub_heading_text)).setText(subHeadingText);
        } else
            ((TextView) view.findViewById(R.id.tutorial_sub_heading_text)).setVisibility(View.GONE);

        // Example: position 2 shows two option lines, 3 shows four, 4 hides the whole container,
        // and 0 or 1 hide every option line but keep the container visible.
        switch (position) {
            case 2:
                ((RelativeLayout) view.findViewById(R.id.container)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option1)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option1)).setText(R.string.tutarray_03_01);
                ((TextView) view.findViewById(R.id.subheader_option2)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option2)).setText(R.string.tutarray_03_02);
                ((TextView) view.findViewById(R.id.subheader_option3)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.subheader_option4)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.terms_condition_wv)).setVisibility(View.GONE);

                // Page 2 also hides the third and fourth option lines and the terms view.
                break;
            case 3:
                ((RelativeLayout) view.findViewById(R.id.container)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option1)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option1)).setText(R.string.tutarray_04_01);
                ((TextView) view.findViewById(R.id.subheader_option2)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option2)).setText(R.string.tutarray_04_02);
                ((TextView) view.findViewById(R.id.subheader_option3)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option3)).setText(R.string.tutarray_04_03);
                ((TextView) view.findViewById(R.id.subheader_option4)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.subheader_option4)).setText(R.string.tutarray_04_04);
                ((TextView) view.findViewById(R.id.terms_condition_wv)).setVisibility(View.GONE);

                break;
            // Only the container's visibility is set here; the option views inside it are left as
            // inflated.
            case 4:


                ((RelativeLayout) view.findViewById(R.id.container)).setVisibility(View.GONE);

                break;
            default:

                ((TextView) view.findViewById(R.id.subheader_option1)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.subheader_option2)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.subheader_option3)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.subheader_option4)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.terms_condition_wv)).setVisibility(View.GONE);
                ((RelativeLayout) view.findViewById(R.id.container)).setVisibility(View.VISIBLE);

                break;
        }
        CardView ivNext = (CardView) view.findViewById(R.id.next);
        ivNext.setVisibility(View.VISIBLE);
        // The listener looks up the pager by id inside container, so container must be the pager
        // or hold it.
        ivNext.setOnClickListener(new TutorialNextClickListener(this, container));

        return view;
    }
}

/*
 * Shared base for the order fragments; onCreate only passes through to Fragment's.
 */
package com.shopping.onlineshop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

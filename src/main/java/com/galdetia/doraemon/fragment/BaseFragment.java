package com.galdetia.doraemon.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens.
 */
public class BaseFragment extends Fragment {
}

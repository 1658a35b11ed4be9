package com.callevia.adhifunny;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Common base for the app's fragments
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

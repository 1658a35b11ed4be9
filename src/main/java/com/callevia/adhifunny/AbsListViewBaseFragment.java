/*
 * Holds the scroll-pause settings for image-list fragments and builds a PauseOnScrollListener from
 * them. It is rebuilt in onCreate and again in onResume, so values that a subclass sets in between
 * are picked up. By default, image loading pauses during a fling but not during a slow scroll.
 */
package com.callevia.adhifunny;

import android.os.Bundle;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public abstract class AbsListViewBaseFragment extends BaseFragment {

    protected static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";

    protected static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";
    protected AbsListView listView;
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;
    protected PauseOnScrollListener mImageListener;

    public AbsListViewBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScrollListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyScrollListener();
    }

    private void applyScrollListener(){
        // Replaces any earlier listener with a new one that uses the shared ImageLoader singleton.
        mImageListener = new PauseOnScrollListener(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
    }

}

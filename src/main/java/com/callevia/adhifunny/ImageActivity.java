package com.callevia.adhifunny;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows one item's media in ImageFragment
 */
public class ImageActivity extends FragmentActivity implements ImageFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra(Constants.Extra.IMAGE_URL);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ImageFragment.newInstance(url))
                    .commit();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

package com.callevia.adhifunny;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up ImageLoader before anything is shown and holds the feed that both lists share
 */
public class FunnyApplication extends Application {
    private DataSource mDataSource;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        if (Constants.Config.DEVELOPER_MODE) {
            config.writeDebugLogs();
        }
        ImageLoader.getInstance().init(config.build());
        mDataSource = new DataSource();
    }

    public DataSource getDataSource() {
        return mDataSource;
    }
}

package com.callevia.adhifunny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

/**
 * The app's start here: runs the launcher under Robolectric against the stand-in feed server serving
 * stubs/posts.txt and writes a PNG of the screen. With -Dopen=N it then taps row N of the first list
 * and writes the viewer's screen too. Run: mvn -q test -Dtest=StartApp [-Dopen=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Process server = StandIn.start(Paths.get("stubs/posts.txt"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            StandIn.settle();
            screenshot(activity, "screen.png");

            String open = System.getProperty("open");
            if (open != null) {
                ListView list = activity.findViewById(R.id.list);
                int row = Integer.parseInt(open);
                list.performItemClick(list.getChildAt(row), row, row);
                Intent intent = shadowOf(activity).getNextStartedActivity();
                System.out.println("Opened " + intent.getStringExtra(Constants.Extra.IMAGE_URL));
                ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
                WebView webView = viewer.findViewById(R.id.imageWebView);
                System.out.println("Viewer's WebView loaded " + shadowOf(webView).getLastLoadedUrl());
                screenshot(viewer, "viewer.png");
            }
        } finally {
            server.destroy();
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}

package com.callevia.adhifunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    private static ImageActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra(Constants.Extra.IMAGE_URL, url);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private static String webUrl(String url) {
        WebView webView = open(url).findViewById(R.id.imageWebView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void pictureLoadsIntoTheImageViewBehindTheProgressDialog() throws Exception {
        Process server = StandIn.start(Paths.get("stubs/posts.txt"));
        try {
            ImageView imageView = open("http://feeds.example/cat.png").findViewById(R.id.imageImageView);
            assertEquals(View.VISIBLE, imageView.getVisibility());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(160, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());
        } finally {
            server.destroy();
        }
    }

    @Test
    public void gifIsShownAsAnHtmlPage() {
        WebView webView = open("http://feeds.example/a&b.gif").findViewById(R.id.imageWebView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("text/html; charset=UTF-8", shadowOf(webView).getLastLoadData().mimeType);
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("<img src=\"http://feeds.example/a&amp;b.gif\""));
    }

    @Test
    public void mp4PlaysInTheVideoView() {
        VideoView videoView = open("http://feeds.example/clip.mp4").findViewById(R.id.imageVideoView);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals("http://feeds.example/clip.mp4", shadowOf(videoView).getVideoURIString());
    }

    @Test
    public void youtubeLinksOpenTheEmbedPlayer() {
        assertEquals("http://www.youtube.com/embed/abc123", webUrl("https://www.youtube.com/watch?v=abc123"));
        assertEquals("http://www.youtube.com/embed/abc123", webUrl("https://youtu.be/abc123"));
        assertEquals("http://www.youtube.com/embed/abc123", webUrl("https://www.youtube.com/embed/abc123"));
    }

    @Test
    public void vimeoLinksOpenThePlayer() {
        assertEquals("http://player.vimeo.com/video/123456", webUrl("https://vimeo.com/123456"));
    }

    @Test
    public void otherPagesLoadInTheWebView() {
        assertEquals("http://example.org/page.html", webUrl("http://example.org/page.html"));
    }

    @Test
    public void fragmentInteractionOpensTheUri() {
        ImageActivity activity = open("http://example.org/page.html");
        ImageFragment fragment = (ImageFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.onButtonPressed(Uri.parse("http://example.org/more"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.org/more", started.getDataString());
    }
}

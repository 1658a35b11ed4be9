package com.callevia.adhifunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
    private static Path posts;
    private static Process server;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        posts = Files.createTempDirectory("feed").resolve("posts.txt");
        server = StandIn.start(posts);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void startApp() throws Exception {
        Files.copy(Paths.get("stubs/posts.txt"), posts, StandardCopyOption.REPLACE_EXISTING);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.settle();
    }

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    private ListView list(int group) {
        FragmentActivity activity = controller.get();
        ImageListFragment fragment = (ImageListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + group);
        assertEquals(group, fragment.getArguments().getInt(Constants.Extra.FRAGMENT_INDEX));
        return fragment.getView().findViewById(R.id.list);
    }

    private String content(ListView list, int position) {
        return ((DataSource.HiDataItem) list.getItemAtPosition(position)).Content;
    }

    @Test
    public void startListsGroup0FirstPage() {
        ListView list = list(0);
        assertEquals(10, list.getCount());
        assertEquals("Cat meets the vacuum cleaner for the first time", content(list, 0));
        TextView author = list.getChildAt(0).findViewById(R.id.author);
        assertEquals("maya", author.getText().toString());
    }

    @Test
    public void group1ListsItsOwnPosts() {
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(1);
        ListView list = list(1);
        assertEquals(4, list.getCount());
        assertEquals("Best dad joke of the week", content(list, 0));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        ListView list = list(0);
        list.setSelection(9);
        StandIn.settle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        StandIn.settle();
        assertEquals(13, list.getCount());
        assertEquals("Autocorrect strikes again", content(list, 12));
    }

    @Test
    public void refreshReloadsAtOnceWhileAPlainReloadWaits() throws Exception {
        Files.write(posts, ("0|0|new|Fresh post|1|http://feeds.example/dog.png|http://feeds.example/dog.png\n"
                + Files.readString(posts)).getBytes());
        controller.pause().resume();
        StandIn.settle();
        assertNotEquals("Fresh post", content(list(0), 0));

        shadowOf(controller.get()).clickMenuItem(R.id.action_refresh);
        StandIn.settle();
        assertEquals("Fresh post", content(list(0), 0));
        assertEquals(10, list(0).getCount());
    }

    @Test
    public void tappingARowOpensTheViewerWithItsMedia() {
        ListView list = list(0);
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=abc123XYZ", started.getStringExtra(Constants.Extra.IMAGE_URL));
    }
}

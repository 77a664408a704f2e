/*
 * Drives the post publish screen under Robolectric while logged in as user 1. A test fills in the
 * title and content, feeds photo paths back through the picker's activity result and presses the
 * title-bar button. It then checks the toast, that the screen finishes, and what findPost reads
 * back from the backend. Photos are small files written into the cache dir, so their paths point
 * at real files. A separate test opens the picker on its own and checks that it returns the paths
 * held in the static AgeTipUpdater.cachedPaths.
 */
package com.telnelix.yucitest.forum;

import static com.telnelix.yucitest.forum.Forum.context;
import static com.telnelix.yucitest.forum.Forum.findPost;
import static com.telnelix.yucitest.forum.Forum.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.neighborhood.PostPublishActivity_;
import com.telnelix.yucitest.activity.photoview.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Publishing a post, logged in as user 1. */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishTest {

    @Test
    public void publishesAPostWithPhotos() throws Exception {
        login();
        Activity a = publish();
        ((EditText) a.findViewById(R.id.post_title)).setText("楼下花园开了");
        ((EditText) a.findViewById(R.id.post_content)).setText("大家去看看");
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        ((GridView) a.findViewById(R.id.pic_gv)).performItemClick(null, 0, 0); // the add tile
        // Tapping the add tile has to launch the picker for a result; its intent is kept so that
        // receiveResult can route the reply to that request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.telnelix.yucitest.activity.photoview.PhotoPickerActivity", picker.getComponent().getClassName());
        // SELECTED_PHOTOS is the extra key under which the screen reads the chosen paths back.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        assertEquals(3, ((GridView) a.findViewById(R.id.pic_gv)).getAdapter().getCount()); // 2 photos + add tile
        a.findViewById(R.id.tx_title_right).performClick();
        // The checks below rely on the publish having completed within this settle.
        Host.settle(1500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        String stored = findPost("楼下花园开了");
        assertNotNull(stored);
        assertTrue(stored.contains("\"userId\":\"1\""));
        // Counts the occurrences of "/files/u": split yields one more piece than there are
        // matches, so two stored photo URLs give 3 pieces and 3 - 1 = 2.
        assertEquals(2, stored.split("/files/u").length - 1);
    }

    @Test
    public void publishRefusesAnEmptyTitle() throws Exception {
        login();
        Activity a = publish();
        ((EditText) a.findViewById(R.id.post_content)).setText("没有标题");
        a.findViewById(R.id.tx_title_right).performClick();
        Host.settle(500);
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can correct it, and findPost shows nothing was stored
        // under that title.
        assertFalse(a.isFinishing());
        assertNull(findPost("没有标题"));
    }

    @Test
    public void thePickerReturnsThePhotosAlreadyChosen() throws Exception {
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(photo("c.png"));
        AgeTipUpdater.cachedPaths = chosen; // what the publish screen hands over after a pick
        PhotoPickerActivity p = Host.open(PhotoPickerActivity.class, new Intent(context(), PhotoPickerActivity.class)).get();
        p.findViewById(R.id.tx_title_right).performClick();
        assertTrue(p.isFinishing());
        // List equality compares element by element, so the picker must return the paths in the
        // same order.
        assertEquals(chosen, shadowOf(p).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
    }

    /**
     * Writes the file's own name as its content so that each photo exists and is not empty, and
     * returns the absolute path as a picker result would carry it.
     */
    private static String photo(String name) throws Exception {
        File f = new File(context().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return f.getAbsolutePath();
    }

    /** Opens the publish screen. */
    private static Activity publish() {
        // get() returns the activity that Host.open created; every call builds a fresh publish
        // screen.
        return Host.open(PostPublishActivity_.class, new Intent(context(), PostPublishActivity_.class).putExtra("invitationCateId", "1")).get();
    }
}

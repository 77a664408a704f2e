/*
 * Robolectric tests for the electronic medical record screens: paging and deleting in the list,
 * adding a record with camera or gallery photos, editing a record and removing its photo in the
 * preview, and the first record after an empty list. The screens talk to the medical record
 * service, and one test also posts a record to that service directly at Host.server().url().
 * BitmapUtils.pendingTasks is static state shared by the screens and the tests; it is cleared
 * before each test and its size is read as the number of photos on the open record. Gallery is a
 * content provider put under MediaStore.AUTHORITY so a gallery pick resolves to a file the test
 * wrote. Expected counts and rows rest on the service's seeded records for user "1", plus any
 * record an earlier test added.
 */
package com.telnelix.yucitest.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.healthservice.electronicmedical.ElectronicMedicalRecordActivity_;
import com.telnelix.yucitest.activity.healthservice.electronicmedical.ElectronicMedicalRecordDetailActivity_;
import com.telnelix.yucitest.activity.healthservice.electronicmedical.GalleryActivity;
import com.telnelix.yucitest.util.BitmapUtils;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** Electronic medical records against the medical record service and the picture upload of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Every test starts as user "1", the owner of the seeded records. The static BitmapUtils
     * fields keep their values between tests in the same process, so they are reset here.
     */
    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ZHSQ", 0).edit().putString("userId", "1").commit();
        BitmapUtils.pendingTasks.clear();
        BitmapUtils.sampleSize = 0;
    }

    @Test
    public void addARecordWithCameraPhotosUpToTheLimit() throws Exception {
        ElectronicMedicalRecordActivity_ records = Host.open(ElectronicMedicalRecordActivity_.class, new Intent()).get();
        records.findViewById(R.id.layout_right).performClick();
        // The add screen is started with the user id read from the "ZHSQ" preferences.
        Intent add = Host.nextStarted(records);
        assertEquals("1", add.getStringExtra("userId"));
        ElectronicMedicalRecordDetailActivity_ detail = Host.open(ElectronicMedicalRecordDetailActivity_.class, add).get();

        // Saving with the basics missing is refused.
        detail.findViewById(R.id.tx_title_right).performClick();
        Host.settle(500);
        assertEquals("请完善基本信息", ShadowToast.getTextOfLatestToast());

        type(detail, R.id.name_et, "周七");
        type(detail, R.id.age_et, "30");
        detail.findViewById(R.id.sex_et).performClick();
        // The sex field opens a popup window, and the choice is clicked inside that popup's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.woman_tv).performClick();
        detail.findViewById(R.id.date_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 10 here is shown as month 11 in
        // date_tv.
        picker.updateDate(2025, 10, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals("2025-11-20", text(detail, R.id.date_tv));
        type(detail, R.id.section_et, "外科");
        type(detail, R.id.basic_condition_et, "手指割伤");
        type(detail, R.id.diagnostic_information_et, "清创缝合");

        // Each takePhoto clicks the grid cell at index pendingTasks.size(), the add tile that
        // follows the photos already attached. Example: after two photos it clicks cell 2.
        for (int i = 0; i < 5; i++) takePhoto(detail);
        assertEquals(4, BitmapUtils.pendingTasks.size()); // the fifth photo is past the limit

        detail.findViewById(R.id.tx_title_right).performClick();
        Host.settle(2500);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A RESULT_OK result tells the list that started the detail screen that the record was
        // saved.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The new record is read back at row 0 of a fresh list, so the list puts the newest record
        // first.
        records = Host.open(ElectronicMedicalRecordActivity_.class, new Intent()).get();
        ListView list = (ListView) records.findViewById(R.id.electronic_medical_record_listview);
        assertEquals("周七", row(list, 0, R.id.name_tv));
        // Cleared so the count after opening counts only the photos loaded with the saved record.
        BitmapUtils.pendingTasks.clear();
        list.performItemClick(null, 0, 0);
        // The list starts the detail screen for a result, so its intent comes from
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent open = shadowOf(records).getNextStartedActivityForResult().intent;
        Host.open(ElectronicMedicalRecordDetailActivity_.class, open);
        Host.settle(2000);
        assertEquals(4, BitmapUtils.pendingTasks.size()); // the uploaded photos come back with the record
    }

    /** The phone's gallery as a provider: each picture it lists is the file at path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered. query ignores the uri and every
         * argument and always returns one row whose DATA column is path, so any image id resolves
         * to that file.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            rows.addRow(new Object[]{path});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes through this provider do nothing: insert returns null, and delete and update
         * report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Picking a gallery image must attach exactly one photo and leave the source file's bytes
     * unchanged; before holds those bytes for the comparison.
     */
    @Test
    public void aPhotoPickedFromTheGalleryIsAddedAndTheOriginalKept() throws Exception {
        File original = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        writePicture(original);
        byte[] before = Files.readAllBytes(original.toPath());
        Gallery.path = original.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ElectronicMedicalRecordActivity_ records = Host.open(ElectronicMedicalRecordActivity_.class, new Intent()).get();
        records.findViewById(R.id.layout_right).performClick();
        ElectronicMedicalRecordDetailActivity_ detail = Host.open(ElectronicMedicalRecordDetailActivity_.class, Host.nextStarted(records)).get();

        ((GridView) detail.findViewById(R.id.attachment_gv)).performItemClick(null, 0, 0);
        // With nothing attached, cell 0 is the add tile, and its popup offers select_phone_tv for
        // the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_phone_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The id in the uri does not matter, because Gallery answers every query with the file at
        // path.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Host.settle(100);
        assertEquals(1, BitmapUtils.pendingTasks.size());
        // Identical bytes show any scaling or compression for upload worked on a copy, not on the
        // picked file.
        assertTrue(Arrays.equals(before, Files.readAllBytes(original.toPath())));
    }

    /**
     * The list shows 10 rows per page; asking for page 2 appends the rest up to total. A return
     * from a record reloads from page 1, and a delete removes its row at once before a header
     * refresh reloads the count.
     */
    @Test
    public void pagesOpenAndDeleteTheRecordTapped() {
        ActivityController<ElectronicMedicalRecordActivity_> screen = Host.open(ElectronicMedicalRecordActivity_.class, new Intent());
        ElectronicMedicalRecordActivity_ records = screen.get();
        ListView list = (ListView) records.findViewById(R.id.electronic_medical_record_listview);
        PullToRefreshView pages = (PullToRefreshView) records.findViewById(R.id.pull_refresh_view);
        int total = pages.getTotalCount(); // 11 seeded, one more when a record was added before
        assertEquals(10, list.getAdapter().getCount());

        pages.setPage(2);
        records.onFooterRefresh(pages);
        Host.settle(1500);
        assertEquals(total, list.getAdapter().getCount());
        // Worked example: with 11 records, page 2 holds one row at position 10, which opens the
        // record with id "1".
        list.performItemClick(null, total - 1, 0); // the last row of page 2: the oldest visit
        ShadowActivity.IntentForResult open = shadowOf(records).getNextStartedActivityForResult();
        // 100 is the request code the list uses when opening a record's detail screen.
        assertEquals(100, open.requestCode);
        assertEquals("1", open.intent.getStringExtra("id"));
        assertEquals("上呼吸道感染", open.intent.getStringExtra("message"));
        screen.pause().stop().restart().resume(); // back from the record: the list starts again at page 1
        Host.settle(1500);
        assertEquals(10, list.getAdapter().getCount());
        pages.setPage(2);
        records.onFooterRefresh(pages);
        Host.settle(1500);
        assertEquals(total, list.getAdapter().getCount());

        // A long click asks for confirmation, and only the positive button deletes. The adapter
        // then drops that row without reloading, so its count goes from total to total - 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, total - 1, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(total - 1, list.getAdapter().getCount());
        // The header refresh reloads page 1, which shows the server's new total and a full first
        // page of 10.
        records.onHeaderRefresh(pages);
        Host.settle(1500);
        assertEquals(total - 1, pages.getTotalCount());
        assertEquals(10, list.getAdapter().getCount());
    }

    /**
     * User "9" has no records, so the empty view shows until a record is added behind the screen
     * and the restart reloads the list.
     */
    @Test
    public void aFirstRecordShowsWhenTheEmptyListIsBack() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("ZHSQ", 0).edit().putString("userId", "9").commit();
        ActivityController<ElectronicMedicalRecordActivity_> screen = Host.open(ElectronicMedicalRecordActivity_.class, new Intent());
        PullToRefreshView pages = (PullToRefreshView) screen.get().findViewById(R.id.pull_refresh_view);
        // The empty state is the parent of tx_loading_result, and that parent's visibility is what
        // the screen toggles.
        View empty = (View) pages.findViewById(R.id.tx_loading_result).getParent();
        assertEquals(View.VISIBLE, empty.getVisibility());
        HttpURLConnection add = (HttpURLConnection) new URL(Host.server().url() + "/as/HRMedicalrecordService/medicalrecordService/key").openConnection();
        // setDoOutput lets the connection send the JSON body below, which makes the request a
        // POST.
        add.setDoOutput(true);
        add.getOutputStream().write(("{\"cmd\":\"insertMedicalrecord\",\"params\":{\"userId\":\"9\",\"name\":\"赵六\",\"age\":\"40\","
                + "\"sex\":\"M\",\"department\":\"内科\",\"illness\":\"头痛\",\"message\":\"偏头痛\",\"visitingTime\":\"2025-06-01\"}}").getBytes("UTF-8"));
        // getResponseCode sends the request and waits for the reply, so the record exists before
        // the screen restarts.
        assertEquals(200, add.getResponseCode());
        screen.pause().stop().restart().resume(); // back from adding the first record
        Host.settle(1500);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("赵六", row((ListView) screen.get().findViewById(R.id.electronic_medical_record_listview), 0, R.id.name_tv));
    }

    /**
     * Opens the record with a photo, edits its diagnosis, removes the photo in the preview and
     * saves, then reopens the record to check both changes.
     */
    @Test
    public void changeARecordAndRemoveItsPhotoInThePreview() {
        ElectronicMedicalRecordActivity_ records = Host.open(ElectronicMedicalRecordActivity_.class, new Intent()).get();
        ListView list = (ListView) records.findViewById(R.id.electronic_medical_record_listview);
        int cardiology = 0;
        while (!row(list, cardiology, R.id.section_tv).equals("心内科")) cardiology++;
        list.performItemClick(null, cardiology, 0); // 王芳's visit to 心内科, with one photo
        Intent open = shadowOf(records).getNextStartedActivityForResult().intent;
        // The row found is the seeded record with id "5", which has one photo.
        assertEquals("5", open.getStringExtra("id"));
        ElectronicMedicalRecordDetailActivity_ detail = Host.open(ElectronicMedicalRecordDetailActivity_.class, open).get();
        Host.settle(1500);
        assertEquals("王芳", text(detail, R.id.name_et));
        assertEquals("女", text(detail, R.id.sex_et));
        assertEquals(1, BitmapUtils.pendingTasks.size());

        detail.findViewById(R.id.tx_title_right).performClick(); // 修改
        type(detail, R.id.diagnostic_information_et, "原发性高血压");
        GridView photos = (GridView) detail.findViewById(R.id.attachment_gv);
        // Cell 0 now holds the existing photo rather than the add tile. In edit mode the click
        // opens GalleryActivity with "modify" set instead of the add popup.
        photos.performItemClick(null, 0, 0);
        Intent preview = Host.nextStarted(detail);
        assertEquals(GalleryActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("modify", false));
        GalleryActivity gallery = Host.open(GalleryActivity.class, preview).get();
        // The text shows the photo being viewed over the limit of 4 that also stops the camera
        // photos in addARecordWithCameraPhotosUpToTheLimit.
        assertEquals("完成(1/4)", text(gallery, R.id.send_button));
        gallery.findViewById(R.id.tx_title_right).performClick(); // 删除
        // The preview removes the photo from the static pendingTasks, so the detail screen behind
        // it sees the removal without any result being passed back.
        assertEquals(0, BitmapUtils.pendingTasks.size());
        assertTrue(gallery.isFinishing());

        // The second tap on tx_title_right, now in edit mode, saves the changes.
        detail.findViewById(R.id.tx_title_right).performClick(); // 保存
        Host.settle(2500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Reopening with the same intent loads the record from the service again, so the new
        // diagnosis and the zero photo count come from what was saved.
        detail = Host.open(ElectronicMedicalRecordDetailActivity_.class, open).get();
        Host.settle(1500);
        assertEquals("原发性高血压", text(detail, R.id.diagnostic_information_et));
        assertEquals(0, BitmapUtils.pendingTasks.size());
    }

    /** Taps the add tile, takes a picture with the camera app and hands it back. */
    private static void takePhoto(ElectronicMedicalRecordDetailActivity_ detail) throws Exception {
        GridView photos = (GridView) detail.findViewById(R.id.attachment_gv);
        // The add tile sits right after the photos already attached, so its position equals
        // pendingTasks.size().
        photos.performItemClick(null, BitmapUtils.pendingTasks.size(), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_phone_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The detail screen gives the camera a file uri in EXTRA_OUTPUT, and a JPEG is written at
        // that path. RESULT_OK is then returned with null data, since the picture is read from
        // that file.
        writePicture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Host.settle(100);
    }

    /**
     * Writes a small 64 by 48 JPEG at quality 90, first creating the parent folders in case the
     * target path's directory does not exist yet.
     */
    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2196F3);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row straight from the adapter with no recycled view, so rows can be read whether
     * or not the list has laid them out.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}

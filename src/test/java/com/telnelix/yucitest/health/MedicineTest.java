/*
 * Tests the family medicine chest: a paged list of medicines, the form that adds or changes one,
 * deletion after a confirm dialog, and a barcode scanner fed a drawn frame. The list and form take
 * the user id from shared preferences, so logIn writes it before every test. Adding and changing
 * medicines alter the stored data, and the test reopens the list to see the new totals and rows.
 * The scanner test builds an EAN-13 image, turns it into an NV21 preview frame, and hands it to
 * the camera's preview callback directly.
 */
package com.telnelix.yucitest.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.healthservice.familymedicine.HealthFamilyActivity_;
import com.telnelix.yucitest.activity.healthservice.familymedicine.HealthFamilyAddActivity_;
import com.telnelix.yucitest.activity.healthservice.familymedicine.MipcaActivityCapture;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The family medicine chest against the medicine chest service of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    /**
     * Runs before every test; commit writes synchronously, so the id is in place before any screen
     * opens.
     */
    @Before
    public void logIn() {
        // What the login leaves behind (PreferencesHelper): the user's id in "ZHSQ".
        RuntimeEnvironment.getApplication().getSharedPreferences("ZHSQ", 0).edit().putString("userId", "1").commit();
    }

    @Test
    public void addChangeAndDeleteMedicines() {
        // The first load fills one page of 10 rows, while the view's total count says 11 medicines
        // exist.
        HealthFamilyActivity_ chest = Host.open(HealthFamilyActivity_.class, new Intent()).get();
        ListView list = (ListView) chest.findViewById(R.id.lv_health_family);
        PullToRefreshView pages = (PullToRefreshView) chest.findViewById(R.id.pull_refresh_view);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(11, pages.getTotalCount());

        chest.findViewById(R.id.layout_right).performClick();
        Intent add = Host.nextStarted(chest);
        // Tag "0" opens the form for a new medicine; the user id comes from the preferences
        // written in logIn.
        assertEquals("0", add.getStringExtra("tempValue"));
        assertEquals("1", add.getStringExtra("userId"));
        HealthFamilyAddActivity_ form = Host.open(HealthFamilyAddActivity_.class, add).get();
        ((EditText) form.findViewById(R.id.et_name)).setText("连花清瘟胶囊");
        ((EditText) form.findViewById(R.id.et_base_info)).setText("流感");
        // Months are 0-based in DatePickerDialog, so 2025, 0, 2 is shown as "2025-01-02".
        pickDate(form, R.id.createPeriod_layout, 2025, 0, 2);
        pickDate(form, R.id.validityPeriod_layout, 2027, 11, 31);
        assertEquals("2025-01-02", text(form, R.id.tv_create_time));
        form.findViewById(R.id.tx_title_right).performClick();
        Host.settle(1500);
        // A saved form finishes itself, which is how the test knows saving worked.
        assertTrue(form.isFinishing());

        chest = Host.open(HealthFamilyActivity_.class, new Intent()).get();
        list = (ListView) chest.findViewById(R.id.lv_health_family);
        pages = (PullToRefreshView) chest.findViewById(R.id.pull_refresh_view);
        // The new medicine makes the total 12, but the first page still holds only 10.
        assertEquals(12, pages.getTotalCount());
        pages.setPage(2);
        // Setting page 2 and calling the footer refresh loads the next page and adds it to the
        // rows already shown, giving 12.
        chest.onFooterRefresh(pages);
        Host.settle(1500);
        assertEquals(12, list.getAdapter().getCount());
        // The newly added medicine comes last, at index 11, after the ten of page one and the one
        // other.
        assertTrue(rowText(list, 11).contains("连花清瘟胶囊"));

        // A row opens the medicine for a change.
        list.performItemClick(null, 11, 0);
        Intent edit = Host.nextStarted(chest);
        // Tag "1" opens the same form in change mode, filled with the tapped row's data.
        assertEquals("1", edit.getStringExtra("tempValue"));
        form = Host.open(HealthFamilyAddActivity_.class, edit).get();
        assertEquals("连花清瘟胶囊", text(form, R.id.et_name));
        ((EditText) form.findViewById(R.id.et_base_info)).setText("流感发热");
        form.findViewById(R.id.tx_title_right).performClick();
        Host.settle(1500);
        assertTrue(form.isFinishing());

        // A long press deletes the row after confirmation.
        chest = Host.open(HealthFamilyActivity_.class, new Intent()).get();
        list = (ListView) chest.findViewById(R.id.lv_health_family);
        String first = rowText(list, 0);
        // The long-press listener is called directly, with no row view, to open the confirm
        // dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Row 0 is read again from the same list, so the deleted first medicine must be gone from
        // it.
        assertFalse(rowText(list, 0).equals(first));
        pages = (PullToRefreshView) chest.findViewById(R.id.pull_refresh_view);
        // A header refresh reloads from page one, and the total drops back to 11.
        chest.onHeaderRefresh(pages);
        Host.settle(1500);
        assertEquals(11, pages.getTotalCount());
    }

    @Test
    public void productionDateAfterExpiryIsRefused() {
        HealthFamilyAddActivity_ form = Host.open(HealthFamilyAddActivity_.class,
                new Intent().putExtra("tempValue", "0").putExtra("userId", "1")).get();
        ((EditText) form.findViewById(R.id.et_name)).setText("过期药");
        // The made date 2026-06-01 lies after the expiry 2025-06-01, with months 0-based.
        pickDate(form, R.id.createPeriod_layout, 2026, 5, 1);
        pickDate(form, R.id.validityPeriod_layout, 2025, 5, 1);
        form.findViewById(R.id.tx_title_right).performClick();
        Host.settle(500);
        assertEquals("创建日期必须小于有效期", ShadowToast.getTextOfLatestToast());
        // Refusal shows the toast and leaves the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void scanningAMedicineBarcodeReturnsItsNumber() throws Exception {
        HealthFamilyActivity_ chest = Host.open(HealthFamilyActivity_.class, new Intent()).get();
        chest.findViewById(R.id.layout_scan).performClick();
        Intent scan = Host.nextStarted(chest);
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());

        // Every media source gets an empty MediaInfo, so setting up a MediaPlayer on this screen
        // does not fail under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MipcaActivityCapture capture = Host.open(MipcaActivityCapture.class, scan).get();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        // Called directly, since nothing under Robolectric creates the preview surface on its own.
        capture.surfaceCreated(preview.getHolder()); // the camera surface is ready

        // The camera stand-in: the frame it hands over is an image file of the box's barcode.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.get());
        // The frame must match the preview size the camera reports, or the decoder would read it
        // at the wrong width.
        Camera.Size size = camera.getParameters().getPreviewSize();
        File frame = barcodeImage("690123456789", size.width, size.height);
        shadowOf(camera).invokePreviewCallback(nv21(frame, size.width, size.height));
        Host.settle(1500);

        assertTrue(capture.isFinishing());
        // The writer adds the EAN-13 check digit: 6+0+2+4+6+8 = 26 plus 3 x (9+1+3+5+7+9) = 102
        // gives 128, so the check digit is 2 and the code is 6901234567892.
        assertEquals("6901234567892", shadowOf(capture).getResultIntent().getStringExtra("result"));
        assertEquals("6901234567892", ShadowToast.getTextOfLatestToast());
    }

    /** An EAN-13 code drawn black on white into a binary greyscale image file (PGM), size w x h. */
    private static File barcodeImage(String digits, int w, int h) throws Exception {
        // The bars take three quarters of the width and half the height; the matrix may come out
        // wider than asked, so its own size is used below.
        BitMatrix bars = new EAN13Writer().encode(digits, BarcodeFormat.EAN_13, w * 3 / 4, h / 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PGM header names the width, the height and 255 as the top grey level; one byte per
        // pixel follows.
        out.write(("P5\n" + w + " " + h + "\n255\n").getBytes("US-ASCII"));
        // The bars are centred: on a 640x480 frame with a 480x240 matrix, left is 80 and top is
        // 120.
        int left = (w - bars.getWidth()) / 2, top = (h - bars.getHeight()) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels outside the matrix are white, so the code has a quiet zone around it.
                boolean black = x >= left && y >= top && x - left < bars.getWidth() && y - top < bars.getHeight() && bars.get(x - left, y - top);
                out.write(black ? 0 : 255);
            }
        }
        File file = File.createTempFile("frame", ".pgm");
        try (FileOutputStream o = new FileOutputStream(file)) {
            o.write(out.toByteArray());
        }
        return file;
    }

    /** The image's grey levels as the Y plane of an NV21 preview frame (neutral chroma). */
    private static byte[] nv21(File pgm, int w, int h) throws Exception {
        byte[] file = Files.readAllBytes(pgm.toPath());
        // NV21 holds w*h luma bytes followed by half as many interleaved chroma bytes, so 640x480
        // takes 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // The pixels are the last w*h bytes of the file, which skips the header whatever its
        // length.
        System.arraycopy(file, file.length - w * h, frame, 0, w * h);
        // A chroma value of 128 means no colour, so the frame is pure grey.
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        return frame;
    }

    private static void pickDate(HealthFamilyAddActivity_ form, int field, int year, int month, int day) {
        form.findViewById(field).performClick();
        Host.settle(100);
        // The click opens a DatePickerDialog, taken as the newest dialog after the handler
        // settles.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Pressing OK, not only setting the date, is what hands the date back to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position) {
        android.view.View row = list.getAdapter().getView(position, null, list);
        // A row reads as its name, a space and its info, so contains can find the name whatever
        // the info holds.
        return ((TextView) row.findViewById(R.id.tv_medicine_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_medicine_info)).getText();
    }
}

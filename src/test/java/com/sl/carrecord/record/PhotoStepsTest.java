/*
 * Drives the photo steps of adding a vehicle record under Robolectric against a TestServer. Photos
 * come from the camera or an image picker, and the tests check that they are marked, viewed,
 * deleted and uploaded step by step. Before each test, setUp logs in as user 1, prepares external
 * storage and a camera app, and grants write permission. The static helpers all work on the
 * screen's photo grid: grid idles so the cells are bound, addFrom taps the trailing add cell and
 * picks an action-sheet button, and takePhoto answers the camera request by writing a JPEG through
 * the returned uri. Background marking runs off the main thread, so tests await photos and
 * workersEnded before they assert.
 */
package com.sl.carrecord.record;

import static com.sl.carrecord.record.Fixture.click;
import static com.sl.carrecord.record.Fixture.follow;
import static com.sl.carrecord.record.Fixture.start;
import static com.sl.carrecord.record.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.base.PhotosViewActivity;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Vehicle;
import com.sl.carrecord.ui.record.AddPhoto2Activity;
import com.sl.carrecord.ui.record.AddPhoto3Activity;
import com.sl.carrecord.ui.record.AddPhoto4Activity;
import com.sl.carrecord.ui.record.AddPhoto5Activity;
import com.sl.carrecord.ui.record.AddPhotoActivity;
import com.sl.carrecord.ui.record.RecordActivity;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoStepsTest {

    /**
     * A fresh fake server from TestServer; the tests read its vehicles list and its files map
     * after uploads.
     */
    private CarRecordServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.server();
        Fixture.login(1);
        Fixture.externalStorage();
        Fixture.installCamera();
        // The permission is granted on the shadow application, so the activities can write to
        // storage without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static RecyclerView grid(Activity a) {
        // Idling runs the pending layout and adapter work first; without it, cells that are not
        // yet bound have no view holder.
        ShadowLooper.idleMainLooper();
        return a.findViewById(R.id.recyclerView_photo_admin);
    }

    static View cell(Activity a, int position) {
        // Throws NullPointerException when position has no bound holder, for example a cell that
        // is off screen.
        return grid(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps "+" (the last cell) and then the action sheet's button titled title. */
    static void addFrom(Activity a, String title) {
        // The last adapter position is the add cell: with one photo the count is 2, so index 1 is
        // tapped.
        cell(a, grid(a).getAdapter().getItemCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The first child of the sheet's content root is cast as the button container, and each of
        // its children as a Button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button b = (Button) buttons.getChildAt(i);
            if (b.getText().toString().equals(title)) {
                b.performClick();
                ShadowLooper.idleMainLooper();
                // Choosing an action must also dismiss the sheet.
                assertFalse(sheet.isShowing());
                return;
            }
        }
        // Reached only when no button's text equals title exactly.
        throw new AssertionError("no " + title);
    }

    /** Takes a photo with the system camera, which writes through the FileProvider uri. */
    static void takePhoto(Activity a) throws Exception {
        addFrom(a, "拍照");
        // This call takes the queued start off the shadow, so the intent is the camera request
        // that the tap just issued.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The image must go through the app's own FileProvider authority.
        assertEquals("com.sl.carrecord.fileprovider", output.getAuthority());
        // through the descriptor: closing Android's own stream needs java.io opened to reflection
        Fixture.writeJpeg(new FileOutputStream(a.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor()));
        // The data is null, as it is from a camera app that writes straight to EXTRA_OUTPUT, so
        // the activity has to find the photo on its own.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static List<String> photos(Activity a) {
        // Reads the activity's private field "list" by reflection.
        return Fixture.field(a, "list");
    }

    /** No thread that marks photos for a step is left running. */
    static boolean workersEnded() {
        // A snapshot of every live thread's stack, true when none of them is inside a method named
        // lambda$onActivityResult…; callers poll it through Fixture.await.
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getMethodName().startsWith("lambda$onActivityResult")));
    }

    private static ArrayList<String> none() {
        return new ArrayList<>();
    }

    /**
     * Only list carries photos, the other four lists are empty and VehiclePicturesID is 0; other
     * tests reuse these extras by retargeting the intent with setClass.
     */
    private static Intent stepOne(String vehicleId, ArrayList<String> photos) {
        return new Intent(RuntimeEnvironment.getApplication(), AddPhotoActivity.class)
                .putExtra("VehicleID", vehicleId).putExtra("VehiclePicturesID", 0)
                .putExtra("list", photos).putExtra("list2", none()).putExtra("list3", none())
                .putExtra("list4", none()).putExtra("list5", none());
    }

    @Test
    public void fullGroupRefusesMoreAndAFailedUploadStays() {
        // Five paths plus a trailing empty entry; the screen holds five photos, which is the cap,
        // so position 5 is the add cell.
        ArrayList<String> five = new ArrayList<>(Arrays.asList("p/1.jpg", "p/2.jpg", "p/3.jpg", "p/4.jpg", "p/5.jpg", ""));
        AddPhotoActivity step = start(AddPhotoActivity.class, stepOne("99", five));
        assertEquals(5, photos(step).size());
        cell(step, 5).performClick();
        assertEquals("证件照片最多5张", ShadowToast.getTextOfLatestToast());
        // Vehicle 99 is not on the test server, so the upload fails with that message; the photos
        // stay and no next step opens.
        click(step, R.id.toolbar_right);
        Fixture.await(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, photos(step).size());
        assertEquals(null, shadowOf(step).getNextStartedActivity());
    }

    @Test
    public void stepsAddDeleteViewAndUploadEachGroup() throws Exception {
        // A JPEG in the public pictures directory becomes item 0 in the image selector.
        File album = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "a.jpg");
        album.getParentFile().mkdirs();
        Fixture.writeJpeg(new FileOutputStream(album));

        AddPhotoActivity step = start(AddPhotoActivity.class, stepOne("1", none()));
        assertEquals("证件照片（2/6）", text(step, R.id.toolbar_title));

        takePhoto(step);
        Fixture.await(() -> photos(step).size() == 1);
        // The stored path is a new marked file under /storage, not the raw camera file held in
        // mTmpFile.
        String marked = photos(step).get(0);
        assertTrue(marked, marked.contains("/storage") && new File(marked).exists());
        assertNotEquals(Fixture.<File>field(step, "mTmpFile").getAbsolutePath(), marked);

        addFrom(step, "相册");
        Intent pick = shadowOf(step).getNextStartedActivityForResult().intent;
        // One photo is taken already, so the picker allows 5 − 1 = 4 more.
        assertEquals(4, pick.getIntExtra("max_select_count", 0));
        ImageSelectorActivity selector = start(ImageSelectorActivity.class, pick);
        // In the selector's root, child 1 is the image list and child 0 is clicked to confirm the
        // choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        list.performItemClick(null, 0, 0);
        root.getChildAt(0).performClick();
        // Feeds the selector's own result back to the step, as the system does when the selector
        // finishes.
        shadowOf(step).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // Waits for the worker too, so the marked file is complete before its path is checked.
        Fixture.await(() -> photos(step).size() == 2 && workersEnded());
        assertTrue(photos(step).get(1).contains("/storage/emulated/0/carrecord/"));

        // the viewer opens on the tapped photo
        cell(step, 1).findViewById(R.id.img_item_photo_admin).performClick();
        PhotosViewActivity viewer = follow(step, PhotosViewActivity.class);
        // "2/2" shows that the viewer opened at index 1 of two photos.
        assertEquals("2/2", text(viewer, R.id.toolbar_title));

        String fromAlbum = photos(step).get(1);
        // Deleting the camera photo leaves only the album photo, and the grid shrinks to that
        // photo plus the add cell.
        cell(step, 0).findViewById(R.id.delete_item_photo_admin).performClick();
        assertEquals(Arrays.asList(fromAlbum), photos(step));
        assertEquals(2, grid(step).getAdapter().getItemCount());

        // Uploads step 1 and moves on; the server keeps the step's paths as pictures(1), equal to
        // the screen's list.
        click(step, R.id.toolbar_right);
        Activity next = follow(step, AddPhoto2Activity.class);
        Vehicle v = server.vehicles.get(0);
        assertEquals(1, v.pictures(1).size());
        assertEquals(v.pictures(1), photos(step));

        // steps 3 to 6: one camera photo in step 3, then straight on
        takePhoto(next);
        // A final copy of next, because next is reassigned in the loop and the lambda needs a
        // fixed reference.
        Activity step3 = next;
        Fixture.await(() -> photos(step3).size() == 1);
        // Each later screen is finished with toolbar_right without adding photos and is followed
        // into the next class, so after the loop next is the last step.
        for (Class<? extends Activity> cls : Arrays.asList(AddPhoto3Activity.class, AddPhoto4Activity.class, AddPhoto5Activity.class)) {
            Activity current = next;
            click(current, R.id.toolbar_right);
            next = follow(current, cls);
        }
        assertEquals("完成", text(next, R.id.toolbar_right));
        Activity last = next;
        click(last, R.id.toolbar_right);
        Intent back = Fixture.started(last, RecordActivity.class);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The return to the record list clears the screens above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Step 1 still has one photo, step 2 holds the camera photo, and the server keeps that
        // photo's uploaded file under its path.
        assertEquals(1, v.pictures(1).size());
        assertEquals(1, v.pictures(2).size());
        assertTrue(server.files.containsKey(v.pictures(2).get(0)));
    }

    @Test
    public void eachStepKeepsACameraPhotoThatCannotBeMarkedAndEndsItsWorker() {
        // as on a device: a file holding no image decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Each step class is started with the same extras retargeted to it, and each must handle
        // an empty camera result alone.
        for (Class<? extends Activity> cls : Arrays.asList(AddPhotoActivity.class, AddPhoto2Activity.class,
                AddPhoto3Activity.class, AddPhoto4Activity.class, AddPhoto5Activity.class)) {
            Activity step = start(cls, stepOne("1", none()).setClass(RuntimeEnvironment.getApplication(), cls));
            addFrom(step, "拍照");
            Intent camera = shadowOf(step).getNextStartedActivityForResult().intent;
            shadowOf(step).receiveResult(camera, Activity.RESULT_OK, null); // the camera app saved nothing
            // Also waits for the progress dialog to close and the worker to end.
            Fixture.await(() -> photos(step).size() == 1 && !ShadowDialog.getLatestDialog().isShowing() && workersEnded());
            // With nothing to decode, the unmarked temp path is kept as the photo instead of a
            // marked copy.
            assertEquals(Fixture.<File>field(step, "mTmpFile").getAbsolutePath(), photos(step).get(0));
        }
    }

    @Test
    public void closedStepsLeaveTheBus() {
        for (Class<? extends Activity> cls : Arrays.asList(AddPhotoActivity.class, AddPhoto2Activity.class,
                AddPhoto3Activity.class, AddPhoto4Activity.class)) {
            // setup runs the screen through create, start and resume, after which it must be
            // registered on the default EventBus.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls,
                    stepOne("1", none()).setClass(RuntimeEnvironment.getApplication(), cls)).setup();
            assertTrue(EventBus.getDefault().isRegistered(screen.get()));
            click(screen.get(), R.id.toolbar_back);
            // Runs the rest of the lifecycle after the back tap; by destroy, each class must have
            // unregistered.
            screen.pause().stop().destroy();
            assertFalse(cls.getSimpleName(), EventBus.getDefault().isRegistered(screen.get()));
        }
    }
}

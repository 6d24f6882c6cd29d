/*
 * Opens an existing vehicle from the record list, in edit or view mode, against the in-process
 * server. setUp resets the seed data and gives the first seed vehicle one stored ID photo and one
 * car photo, with their bytes on the server. openRow starts RecordActivity, checks that the row's
 * delete button matches the mode, taps the edit or view button and follows to the form. The login
 * chosen per test decides the mode: user 1 gets 编辑 and can save, while user 3 gets 查看 and walks
 * all steps without changing the vehicle.
 */
package com.sl.carrecord.record;

import static com.sl.carrecord.record.Fixture.click;
import static com.sl.carrecord.record.Fixture.follow;
import static com.sl.carrecord.record.Fixture.text;
import static com.sl.carrecord.record.Fixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Vehicle;
import com.sl.carrecord.ui.record.AddPhoto2Activity;
import com.sl.carrecord.ui.record.AddPhoto3Activity;
import com.sl.carrecord.ui.record.AddPhoto4Activity;
import com.sl.carrecord.ui.record.AddPhoto5Activity;
import com.sl.carrecord.ui.record.AddPhotoActivity;
import com.sl.carrecord.ui.record.AddRecordActivity;
import com.sl.carrecord.ui.record.RecordActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditViewTest {

    /**
     * The two paths are stored as the vehicle's picture lists and as keys in the server's file
     * map.
     */
    private static final String ID_PHOTO = "upload/vehicle/1/1_1.jpg";
    private static final String CAR_PHOTO = "upload/vehicle/1/5_2.jpg";

    private CarRecordServer server;
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        server = TestServer.server();
        vehicle = server.vehicles.get(0);
        // The picture fields hold comma-terminated lists, here of one path each.
        vehicle.NoIDPicture = ID_PHOTO + ",";
        vehicle.VehiclePicture = CAR_PHOTO + ",";
        // The files' bytes let the app's photo downloads succeed.
        server.files.put(ID_PHOTO, new byte[] {1});
        server.files.put(CAR_PHOTO, new byte[] {2});
    }

    /** Opens the list and taps the first row's 编辑 / 查看. */
    private AddRecordActivity openRow(String label) {
        RecordActivity list = Fixture.start(RecordActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_record);
        // Rows load asynchronously. Idling afterwards lays out row 0 so that its view holder can
        // be found.
        Fixture.await(() -> rows.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // 查看 rows hide delete, while 编辑 rows show it.
        int deleteVisibility = label.equals("查看") ? View.GONE : View.VISIBLE;
        assertEquals(deleteVisibility, row.findViewById(R.id.tv_item_record_delete).getVisibility());
        View edit = row.findViewById(R.id.tv_item_record_edit);
        assertEquals(label, ((android.widget.TextView) edit).getText().toString());
        edit.performClick();
        return follow(list, AddRecordActivity.class);
    }

    @Test
    public void editFillsTheFormSavesAndKeepsTheStoredPhotos() throws Exception {
        Fixture.login(1);
        // External storage, a camera app and the write permission are what
        // PhotoStepsTest.takePhoto needs later in this test.
        Fixture.externalStorage();
        Fixture.installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddRecordActivity form = openRow("编辑");
        assertEquals("编辑车辆备案（1/6）", text(form, R.id.toolbar_title));
        assertEquals("鲁A12345", text(form, R.id.et_new_target_car_number));
        assertEquals("赵车主", text(form, R.id.et_new_target_name));
        assertEquals("860000000000001", text(form, R.id.et_new_target_sbm));
        assertEquals("1010001", text(form, R.id.et_new_target_sima));
        assertEquals(vehicle.IDNumber, text(form, R.id.et_new_target_card_number));
        // The region name arrives asynchronously, after the rest of the form is filled.
        Fixture.await(() -> text(form, R.id.et_new_target_city).equals("山东省济南市历下区"));

        type(form, R.id.et_new_target_name, "赵新主");
        click(form, R.id.bt_new_target);
        // The first tap stops at the empty 运输经营许可证号 field, so the test fills it and the two fields
        // after it before submitting again.
        assertEquals("请填写运输经营许可证号", ((android.widget.EditText) form.findViewById(R.id.et_new_target_jyxk)).getError());
        type(form, R.id.et_new_target_jyxk, "鲁交运001");
        type(form, R.id.et_new_target_car_jdcxs, "LFV00000000000001");
        type(form, R.id.et_new_target_clyy, "鲁营001");
        Fixture.submit(form);
        // follow returns once the save has finished, so the vehicle on the server already shows
        // the new owner name and UpdateBy.
        AddPhotoActivity step = follow(form, AddPhotoActivity.class);
        assertEquals("赵新主", vehicle.OwnerName);
        assertEquals("13800000001", vehicle.UpdateBy);
        // Step 1 starts with the stored ID photo downloaded.
        assertEquals(Arrays.asList(ID_PHOTO), PhotoStepsTest.photos(step));

        PhotoStepsTest.takePhoto(step);
        Fixture.await(() -> PhotoStepsTest.photos(step).size() == 2);
        // Moving on saves the step's photos. The stored list keeps the old path first and adds the
        // new upload, whose file the server now holds.
        click(step, R.id.toolbar_right);
        Intent step2 = Fixture.started(step, AddPhoto2Activity.class);
        List<String> stored = vehicle.pictures(1);
        assertEquals(2, stored.size());
        assertEquals(ID_PHOTO, stored.get(0));
        assertTrue(server.files.containsKey(stored.get(1)));
        // Step 2 receives the vehicle's car photos as "list5".
        assertEquals(Arrays.asList(CAR_PHOTO), step2.getSerializableExtra("list5"));
    }

    @Test
    public void viewIsReadOnlyAndWalksTheStepsWithoutTheServer() {
        Fixture.login(3);
        String updated = vehicle.TimeUpdated;
        AddRecordActivity form = openRow("查看");
        // In view mode, text fields cannot take focus, the card-type picker is disabled and the
        // device choice is hidden.
        assertFalse(form.findViewById(R.id.et_new_target_name).isFocusable());
        assertFalse(form.findViewById(R.id.et_new_target_card_type).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.ll_add_record_rg).getVisibility());

        // Text set in code still reaches the field, but view mode saves nothing; OwnerName and
        // TimeUpdated stay unchanged below.
        type(form, R.id.et_new_target_name, "改不了");
        click(form, R.id.bt_new_target);
        Activity step = follow(form, AddPhotoActivity.class);
        RecyclerView grid = PhotoStepsTest.grid(step);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.delete_item_photo_admin).getVisibility());
        // Walks steps 2 to 5 through the toolbar's right button.
        for (Class<? extends Activity> cls : Arrays.asList(AddPhoto2Activity.class, AddPhoto3Activity.class,
                AddPhoto4Activity.class, AddPhoto5Activity.class)) {
            click(step, R.id.toolbar_right);
            step = follow(step, cls);
        }
        assertEquals(1, PhotoStepsTest.grid(step).getAdapter().getItemCount());
        click(step, R.id.toolbar_right);
        // The last step returns to the list with CLEAR_TOP, which drops the step screens above it.
        assertTrue((Fixture.started(step, RecordActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("赵车主", vehicle.OwnerName);
        assertEquals(updated, vehicle.TimeUpdated);
        assertEquals(Arrays.asList(ID_PHOTO), vehicle.pictures(1));
    }

    @Test
    public void editFillsTheFormWhenTheDeviceCodeHasLetters() {
        Fixture.login(1);
        // The assertions after the 监管编码 check show the form kept filling past a device code
        // containing letters.
        vehicle.DeviceCode = "SL1010001"; // a 监管编码 scanned from a code with letters
        AddRecordActivity form = openRow("编辑");
        assertEquals("SL1010001", text(form, R.id.et_new_target_sima));
        assertEquals(vehicle.IDNumber, text(form, R.id.et_new_target_card_number));
        assertEquals(Arrays.asList(ID_PHOTO), Fixture.field(form, "picList"));
    }
}

/*
 * Creates a repair order through the form with photos and checks the order and its uploaded files
 * in the store, then the record list and the detail's picture. openRepairForm reaches the form
 * from the service tab through a confirmation dialog. fill picks a fault, a date and a time slot
 * and types a phone number. pickPhotos works the picture selector, and writePictures supplies the
 * image files. Library screens are reached by child position under content(), so the helpers
 * depend on the layout order of those screens. The last test builds the form directly to check its
 * refusals.
 */
package com.elmelin.householdpowerplants.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.network.bean.OrderBase;
import com.elmelin.householdpowerplants.picture.adapter.GridImageAdapter;
import com.elmelin.householdpowerplants.service.ui.CreateServiceActivity;
import com.elmelin.householdpowerplants.service.ui.MyServiceDetailActivity;
import com.elmelin.householdpowerplants.service.ui.MyServiceRecordActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zuo.biao.library.ui.DatePickerWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a service order with photos, and the form's refusals. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CreateServiceTest extends ServiceTestBase {

    /** The repair form for sunuser's faults, reached from the service tab. */
    private static CreateServiceActivity openRepairForm() {
        // Logs in as the sunshine user, with the same account and password the My tab tests use.
        MainTabActivity main = openServiceTab("sunuser", "Sun12345");
        main.findViewById(R.id.tv_repair_service).performClick();
        // The repair entry shows a dialog first; its positive button starts the form.
        waitFor(() -> shownAlert() != null);
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return Robolectric.buildActivity(CreateServiceActivity.class, nextStarted(main)).setup().get();
    }

    /**
     * The root of the layout set on the activity; the helpers index into its children.
     */
    private static ViewGroup content(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Idles the main looper after the click so that posted work, such as a dialog being shown,
     * runs before the test continues.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the second fault, a promise day and the first time of day, and types a phone. */
    private static void fill(CreateServiceActivity form) {
        click(form, R.id.gz_name);
        // Position 1 is the second fault, shown afterwards as the fault name checked in
        // createOrderWithPhotos.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        click(form, R.id.promise_time);
        // The date window's first child is its DatePicker and its second is the confirm control;
        // month 4 is May, because months count from zero.
        answer(form, DatePickerWindow.class, w -> {
            ((DatePicker) content(w).getChildAt(0)).updateDate(2030, 4, 9);
            content(w).getChildAt(1).performClick();
        });
        click(form, R.id.promise_limit);
        waitFor(() -> shownAlert() != null && shownAlert().getListView() != null);
        // Position 0 is the first time slot, which is stored as the morning slot.
        shownAlert().getListView().performItemClick(null, 0, 0);
        ((EditText) form.findViewById(R.id.customer_mobile)).setText("13900000009");
    }

    /** Opens the picker from the form's add cell, ticks its first n pictures (newest first) and confirms. */
    private static void pickPhotos(CreateServiceActivity form, int n) {
        ((RecyclerView) form.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.fiv).performClick();
        // The selector's grid is the root's second child, and its confirm control is the third
        // child of the first child.
        answer(form, PictureSelectorActivity.class, picker -> {
            GridView cells = (GridView) content(picker).getChildAt(1);
            // Ticks cells 0 to n-1; the selector caps a selection at 4, so n of 5 triggers the
            // limit toast.
            for (int i = 0; i < n; i++) cells.performItemClick(cells.getChildAt(i), i, i);
            ((ViewGroup) content(picker).getChildAt(0)).getChildAt(2).performClick();
        });
    }

    @Test
    public void createOrderWithPhotos() throws Exception {
        CreateServiceActivity form = openRepairForm();
        // Five pictures are written; the selector lists the newest first.
        List<File> photos = writePictures(form, 5);
        fill(form);
        assertEquals("电网过压", ((TextView) form.findViewById(R.id.gz_name)).getText().toString());
        RecyclerView grid = form.findViewById(R.id.recycler_view);
        pickPhotos(form, 5);
        assertEquals("你最多可以选择4张图片", ShadowToast.getTextOfLatestToast());
        // Four photos fill the grid; at the limit no add cell is shown, so 4 items give 4
        // children.
        waitFor(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);
        capture(form, "create-service");
        // Opens a preview of the second picked photo; the fifth child of the viewer's header
        // deletes it.
        grid.getChildAt(1).findViewById(R.id.fiv).performClick();
        Intent preview = nextStarted(form);
        Activity viewer = Robolectric.buildActivity(PictureExternalPreviewActivity.class, preview).setup().get();
        ((ViewGroup) content(viewer).getChildAt(0)).getChildAt(4).performClick();
        // After the delete 3 photos remain and the add cell returns, so there are 3 data items and
        // 4 children.
        waitFor(() -> ((GridImageAdapter) grid.getAdapter()).getData().size() == 3 && grid.getChildCount() == 4);

        click(form, R.id.commit);
        // Commit asks for confirmation; the positive button submits, starts the record list and
        // finishes the form.
        assertEquals("确认提交？", shadowOf(shownAlert()).getMessage().toString());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent records = nextStarted(form);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        Map<String, Object> order;
        List<byte[]> stored = new ArrayList<>();
        synchronized (server.store()) {
            // The order just created is the store's last one; bdImgs holds comma-separated file
            // names that map to the stored bytes.
            order = server.store().orders.get(server.store().orders.size() - 1);
            for (String name : String.valueOf(order.get("bdImgs")).split(",")) stored.add(server.store().files.get(name));
        }
        assertEquals("逆变器A", order.get("deviceName"));
        assertEquals("SG5K-D", order.get("applianceModel"));
        assertEquals("逆变器", order.get("applianceCategory"));
        assertEquals("电网电压高于允许范围", order.get("remarks"));
        assertEquals("13900000009", order.get("customerMobile"));
        assertEquals("上午(08:00-12:00)", order.get("promiseLimit"));
        assertEquals("", order.get("type"));
        // the picker lists the newest first (photo4..photo1 ticked); the preview deleted photo3
        assertEquals(3, stored.size());
        // Ticked in order: photo4, photo3, photo2, photo1; the preview removed photo3, leaving
        // indexes 4, 2 and 1.
        for (int i = 0; i < 3; i++) assertTrue(Arrays.equals(bytes(photos.get(new int[]{4, 2, 1}[i])), stored.get(i)));

        MyServiceRecordActivity list = Robolectric.buildActivity(MyServiceRecordActivity.class, records).setup().get();
        ListView rows = list.findViewById(R.id.lv_service_record);
        // Two rows: an order already in the store and the new one, which is listed first.
        waitFor(() -> rows.getCount() == 2);
        assertEquals(order.get("id"), ((OrderBase) rows.getAdapter().getItem(0)).getId());
    }

    /** The detail of an order created with a photo shows that photo: every pixel its colour. */
    @Test
    public void detailShowsUploadedPhoto() throws Exception {
        CreateServiceActivity form = openRepairForm();
        // Of the two files written, the second is the newest, so it is the one the single tick
        // picks; its pixel at (0, 0) gives the colour the detail must show on every pixel.
        int colour = BitmapFactory.decodeFile(writePictures(form, 2).get(1).getPath()).getPixel(0, 0);
        fill(form);
        pickPhotos(form, 1);
        click(form, R.id.commit);
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MyServiceRecordActivity list = Robolectric.buildActivity(MyServiceRecordActivity.class, nextStarted(form)).setup().get();
        ListView rows = list.findViewById(R.id.lv_service_record);
        waitFor(() -> rows.getCount() == 2);
        // Row 0 is the order just created.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        MyServiceDetailActivity detail = Robolectric.buildActivity(MyServiceDetailActivity.class, nextStarted(list)).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) detail.findViewById(R.id.showPicLayout)).getChildAt(0);
        // The picture loads asynchronously, so this waits for a BitmapDrawable whose pixels all
        // match.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && Arrays.stream(pixels(((BitmapDrawable) shown.getDrawable()).getBitmap())).allMatch(p -> p == colour));
    }

    /**
     * Copies the bitmap's pixels row by row, using the width as stride; a 2 by 3 bitmap gives 6
     * ints.
     */
    private static int[] pixels(Bitmap b) {
        int[] out = new int[b.getWidth() * b.getHeight()];
        b.getPixels(out, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return out;
    }

    /**
     * Builds the form directly with a type and a faults JSON string, skipping the service tab.
     */
    private static CreateServiceActivity form(int type, String faults) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateServiceActivity.class)
                .putExtra("type", type).putExtra("faults", faults);
        return Robolectric.buildActivity(CreateServiceActivity.class, intent).setup().get();
    }

    /** An unselected fault, an empty description or an empty phone is refused with its message. */
    @Test
    public void refusesIncompleteForm() {
        // An empty faults array leaves no fault to select.
        click(form(1, "[]"), R.id.commit);
        assertEquals("请先选择故障名称", ShadowToast.getTextOfLatestToast());

        // The fault's description is a single space and is refused as blank; once a description is
        // typed, the missing phone number is refused next.
        CreateServiceActivity repair = form(1, "[{\"fault_name\":\"电网过压\",\"fault_desc\":\" \"}]");
        click(repair, R.id.commit);
        assertEquals("请先填写故障描述", ShadowToast.getTextOfLatestToast());
        ((EditText) repair.findViewById(R.id.customer_feedback)).setText("逆变器停机");
        click(repair, R.id.commit);
        assertEquals("请先填写联系方式", ShadowToast.getTextOfLatestToast());

        // Type 2 with no faults: the phone number is filled, but the service description is
        // missing.
        CreateServiceActivity reservation = form(2, null);
        ((EditText) reservation.findViewById(R.id.customer_mobile)).setText("13900000009");
        click(reservation, R.id.commit);
        assertEquals("请先填写服务描述", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog is showing, so the refusal stopped the form before submission.
        assertNull(shownAlert());
    }
}

/*
 * Robolectric tests drive XzUploadImgActivity through its buttons and picker results. They check
 * the dialog windows and texts, and confirm that a failure dialog's confirm button reopens the
 * picker while its cancel button does not. The helpers click a view and capture the next started
 * intent, check that it is an image picker, and feed a picker result back to get the dialog that
 * results.
 */
package com.norranex.xzcardktx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norranex.xzcardktx.dialog.OpenCardFailDialog;
import com.norranex.xzcardktx.dialog.XzUploadTipDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XzUploadImgActivityTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets a new activity already
     * taken through setup().
     */
    private final ActivityController<XzUploadImgActivity> controller =
            Robolectric.buildActivity(XzUploadImgActivity.class).setup();
    private final XzUploadImgActivity activity = controller.get();

    /**
     * Returns null when the click started no activity.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent picker(Intent intent) {
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        assertEquals("image/*", intent.getType());
        return intent;
    }

    /**
     * Sends the result back against the picker intent the activity actually started, so its
     * PICK_IMAGE request code matches. The return value is the latest dialog, or null if none was
     * shown.
     */
    private Dialog resultDialog(int resultCode, Uri uri) {
        Intent picker = picker(click(R.id.uploadButton));
        shadowOf(activity).receiveResult(picker, resultCode, new Intent().setData(uri));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tipButtonShowsTipDialogAtBottomOnceAndCloseDismisses() {
        click(R.id.tipButton);
        click(R.id.tipButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof XzUploadTipDialog && dialog.isShowing());
        // A single shown dialog after two clicks confirms the tip dialog instance is reused.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(R.style.bottomDialogAnimation, params.windowAnimations);
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedImageIsShownWithoutDialog() throws Exception {
        // A real 2×2 PNG is written so that BitmapFactory can decode the returned URI.
        File file = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNull(resultDialog(Activity.RESULT_OK, Uri.fromFile(file)));
        assertNotNull(((ImageView) activity.findViewById(R.id.cardImage)).getDrawable());
    }

    @Test
    public void noImageShowsCenteredFailDialogWhoseConfirmPicksAgain() {
        // The data intent is non-null but has a null URI, yet RESULT_CANCELED alone already
        // selects the failure branch.
        Dialog dialog = resultDialog(Activity.RESULT_CANCELED, null);
        assertTrue(dialog instanceof OpenCardFailDialog && dialog.isShowing());
        assertEquals("未选择图片", text(dialog, R.id.failMessage));
        assertEquals("重新上传", text(dialog, R.id.sureText));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        dialog.findViewById(R.id.sureLayout).performClick();
        // The confirm click must have started a new image picker as well as closing the dialog.
        picker(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreadableImageShowsFailDialogWhoseCancelOnlyCloses() {
        // The file does not exist, so opening it fails and the activity reports it as unreadable.
        Dialog dialog = resultDialog(Activity.RESULT_OK, Uri.fromFile(new File("missing.png")));
        assertEquals("图片无法读取", text(dialog, R.id.failMessage));
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must not run the confirm action, so no picker is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void destroyingActivityDismissesShowingDialog() {
        click(R.id.tipButton);
        // Destroying the controller dispatches ON_DESTROY through the activity's registry.
        controller.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

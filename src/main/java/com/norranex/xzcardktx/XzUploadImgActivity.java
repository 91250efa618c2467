/*
 * Lets the user pick a card image from the system picker and shows it, or shows a failure dialog
 * whose confirm action opens the picker again. onCreate builds one tip dialog and one fail dialog
 * and reuses them for every click and result. The upload button leads to pickImage, whose result
 * comes back through onActivityResult to either the image view or showFail. A plain Activity is
 * not a LifecycleOwner, so the activity drives its own LifecycleRegistry and passes itself to both
 * dialogs.
 */
package com.norranex.xzcardktx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.norranex.xzcardktx.dialog.OpenCardFailDialog;
import com.norranex.xzcardktx.dialog.XzUploadTipDialog;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a card image and shows it; the tip dialog and the fail dialog are created once and reused.
 */
public class XzUploadImgActivity extends Activity implements LifecycleOwner {
    private static final int PICK_IMAGE = 1;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private XzUploadTipDialog tipDialog;
    private OpenCardFailDialog failDialog;
    private ImageView cardImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only ON_CREATE and ON_DESTROY are ever dispatched, and ON_CREATE happens before the
        // dialogs are built with this activity.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        setContentView(R.layout.xz_upload_img_activity);
        cardImage = findViewById(R.id.cardImage);
        tipDialog = new XzUploadTipDialog(this);
        failDialog = new OpenCardFailDialog(this);
        // Because the same dialog is shown each time, repeated taps never stack copies.
        findViewById(R.id.tipButton).setOnClickListener(v -> tipDialog.show());
        findViewById(R.id.uploadButton).setOnClickListener(v -> pickImage());
    }

    private void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode != PICK_IMAGE) return;
        // A cancelled picker, or a result without a URI, counts as no selection.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            showFail("未选择图片");
            return;
        }
        Bitmap bitmap = null;
        // A missing or unopenable URI makes openInputStream throw, and try-with-resources closes
        // any stream that did open.
        try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            // reported below as unreadable
        }
        // A null bitmap covers both the caught exception and data that BitmapFactory could not
        // decode.
        if (bitmap == null) showFail("图片无法读取");
        else cardImage.setImageBitmap(bitmap);
    }

    private void showFail(String message) {
        // Each call replaces the message and confirm action on the shared dialog; Function0<Unit>
        // requires the lambda to return Unit.INSTANCE.
        failDialog.setFailData(message, () -> {
            pickImage();
            return Unit.INSTANCE;
        });
        failDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dispatching ON_DESTROY is what lets a dialog that is still showing close when the
        // activity is destroyed.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @NotNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}

/*
 * Tip dialog shown as a full-width bottom sheet (mode 1); its only control is a close button that
 * dismisses it.
 */
package com.norranex.xzcardktx.dialog;

import android.view.View;

import com.norranex.xzcardktx.XzUploadImgActivity;
import com.norranex.xzcardktx.R;
import com.norranex.xzcardktx.base.dialog.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class XzUploadTipDialog extends BaseDialog {
    public XzUploadTipDialog(@NotNull XzUploadImgActivity activity) {
        super(activity);
    }

    public static final void onCloseClick(XzUploadTipDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.xz_upload_tip_dialog;
    }

    @Override
    public final void initViews() {
        // The button is found here because onCreate sets the tip layout before it calls initViews.
        View closeView = findViewById(R.id.closeButton);
        closeView.setOnClickListener(v -> onCloseClick(this, v));
    }

    @Override
    public final int getDisplayMode() {
        return 1;
    }
}

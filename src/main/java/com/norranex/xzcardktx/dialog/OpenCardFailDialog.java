/*
 * Centered dialog that reports a failed upload and offers a retry. setFailData stores the message,
 * button label and callback, and show pushes them into the views that initViews found. Confirm
 * runs the callback and then closes the dialog; cancel only closes it.
 */
package com.norranex.xzcardktx.dialog;

import android.view.View;
import android.widget.TextView;

import com.norranex.xzcardktx.XzUploadImgActivity;
import com.norranex.xzcardktx.SureClickListener;
import com.norranex.xzcardktx.R;
import com.norranex.xzcardktx.base.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenCardFailDialog extends BaseDialog {
    /**
     * Stays null until initViews runs, which happens when the dialog is first shown.
     */
    @Nullable
    public TextView messageView;
    @Nullable
    public TextView confirmView;
    @NotNull
    public Function0<Unit> sureCallback;
    @NotNull
    public String message;
    @NotNull
    public String confirmText;

    public OpenCardFailDialog(@NotNull XzUploadImgActivity activity) {
        super(activity);
        // does nothing until a listener is set
        this.sureCallback = () -> Unit.INSTANCE;
        this.message = "";
        this.confirmText = "";
    }

    public static final void onCancelClick(OpenCardFailDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void onConfirmClick(OpenCardFailDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The callback runs before dismiss, so the dialog is still open while it executes.
        dialog.sureCallback.invoke();
        dialog.dismiss();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.open_card_fail_dialog;
    }

    @Override
    public final void initViews() {
        this.messageView = findViewById(R.id.failMessage);
        this.confirmView = findViewById(R.id.sureText);
        View cancelView = findViewById(R.id.cancelButton);
        View confirmLayout = findViewById(R.id.sureLayout);
        cancelView.setOnClickListener(v -> onCancelClick(this, v));
        confirmLayout.setOnClickListener(v -> onConfirmClick(this, v));
    }

    @Override
    public final int getDisplayMode() {
        return 2;
    }

    public final void setFailData(@Nullable String message, @NotNull SureClickListener clickSureListener) {
        Intrinsics.checkNotNullParameter(clickSureListener, "clickSureListener");
        // A null message is stored as an empty string. The button label is fixed, and the new
        // listener replaces any earlier callback.
        this.message = message == null ? "" : message;
        this.confirmText = "重新上传";
        this.sureCallback = clickSureListener;
    }

    @Override
    public final void show() {
        // super.show must come first: on the first show it triggers onCreate and initViews, which
        // fill messageView and confirmView, and setting text earlier would find both null. Because
        // the text is set even when the base class skips a repeat show, calling show again while
        // visible refreshes the texts.
        super.show();
        TextView messageTextView = this.messageView;
        if (messageTextView != null) messageTextView.setText(this.message);
        TextView confirmTextView = this.confirmView;
        if (confirmTextView != null) confirmTextView.setText(this.confirmText);
    }
}

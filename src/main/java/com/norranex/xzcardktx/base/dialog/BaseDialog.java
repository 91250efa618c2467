/*
 * Base for the app's dialogs: the constructor sizes and places the window from the subclass's
 * display mode, and onCreate inflates the subclass layout before letting it bind views. Once the
 * activity is destroyed, its lifecycle dismisses the dialog.
 */
package com.norranex.xzcardktx.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.norranex.xzcardktx.XzUploadImgActivity;
import com.norranex.xzcardktx.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDialog extends Dialog implements LifecycleObserver {

    public BaseDialog(@NotNull XzUploadImgActivity activity) {
        super(activity, R.style.dialogTheme);
        // The mode is read in the constructor, before subclass fields are set, so getDisplayMode
        // must not depend on instance state; any value other than 1 or 2 leaves the window as the
        // theme styles it.
        if (getDisplayMode() == 1) {
            Window window = getWindow();
            if (window != null) {
                // Clearing the decor padding lets the width set below reach the screen edges.
                View decorView = window.getDecorView();
                if (decorView != null) decorView.setPadding(0, 0, 0, 0);
            }
            Window window1 = getWindow();
            if (window1 != null) window1.setWindowAnimations(R.style.bottomDialogAnimation);
            Window window2 = getWindow();
            WindowManager.LayoutParams params = window2 != null ? window2.getAttributes() : null;
            // Together these give a
            // full-width sheet at the bottom edge.
            if (params != null) params.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (params != null) params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (params != null) params.gravity = Gravity.BOTTOM;
            Window window3 = getWindow();
            // Changes to the attributes take effect only once they are written back to the window.
            if (window3 != null) window3.setAttributes(params);
        } else if (getDisplayMode() == 2) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) decorView.setPadding(0, 0, 0, 0);
            }
            Window window1 = getWindow();
            WindowManager.LayoutParams params = window1 != null ? window1.getAttributes() : null;
            if (params != null) params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            if (params != null) params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With zero decor padding the window wraps its content exactly.
            if (params != null) params.gravity = Gravity.CENTER;
            Window window2 = getWindow();
            if (window2 != null) window2.setAttributes(params);
        }
        // Registering makes onDestroy below run when the activity is destroyed; an activity that
        // is not a LifecycleOwner gets no automatic dismissal.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void initViews();

    // 1: full width at the bottom with an animation, 2: wrapped and centered
    public abstract int getDisplayMode();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so the subclass's findViewById calls can find their
        // views.
        setContentView(getLayoutResId());
        initViews();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(@NotNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The dialog is dismissed only if it is showing, then detached so it gets no further
        // lifecycle events.
        if (isShowing()) dismiss();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void show() {
        // A call made while the dialog is already showing returns early, so repeated calls are
        // harmless.
        if (isShowing()) return;
        super.show();
    }
}

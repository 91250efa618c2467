package com.norranex.xzcardktx;

/**
 * The app's resource ids under readable names.
 */
public final class UiResources {
    public static final class Styles {
        public static final int dialogTheme = R.style.dialogTheme;
        public static final int bottomDialogAnimation = R.style.bottomDialogAnimation;
    }

    public static final class Layouts {
        public static final int xzUploadImgActivity = R.layout.xz_upload_img_activity;
        public static final int openCardFailDialog = R.layout.open_card_fail_dialog;
        public static final int xzUploadTipDialog = R.layout.xz_upload_tip_dialog;
    }

    public static final class Ids {
        public static final int tipButton = R.id.tipButton;
        public static final int uploadButton = R.id.uploadButton;
        public static final int cardImage = R.id.cardImage;
        public static final int failMessage = R.id.failMessage;
        public static final int sureText = R.id.sureText;
        public static final int cancelButton = R.id.cancelButton;
        public static final int sureLayout = R.id.sureLayout;
        public static final int closeButton = R.id.closeButton;
    }
}

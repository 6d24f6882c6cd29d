/*
 * Builds the sheet's dialog in code: a white vertical panel of Buttons pinned to the bottom of a
 * full-width window with no title. Builder writes straight into a new fragment's fields. show()
 * adds the fragment under the tag "actionSheet", and onCreateDialog reads those fields when the
 * dialog is created. isCancel starts true and only a tap on another button clears it. So the back
 * key, an outside tap and the cancel button all report a cancel, and dismissed makes the close
 * happen only once.
 */
package com.sl.carrecord.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons sliding up from the bottom of the screen: the other buttons in the order
 * given, then the cancel button. Tapping any of them closes the sheet; the listener hears which
 * other button was tapped (index from 0) and whether the sheet closed by cancelling.
 */
public class ActionSheet extends DialogFragment {

    /**
     * onOtherButtonClick is called right after the sheet has been asked to close. onDismiss
     * follows when the dialog actually closes.
     */
    public interface ActionSheetListener {

        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    /**
     * The default label, replaced by setCancelButtonTitle.
     */
    private String cancelButtonTitle = "取消";
    /**
     * Empty by default, so a sheet with no other titles shows only the cancel button.
     */
    private String[] otherButtonTitles = new String[0];
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * The value onDismiss reports. It stays true unless another button is tapped.
     */
    private boolean isCancel = true;
    /**
     * Set by whichever close path runs first, so dismissAllowingStateLoss is not called twice.
     */
    private boolean dismissed;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < otherButtonTitles.length; i++) {
            final int index = i;
            // index is a final copy of i, so each lambda reports its own position: the third title
            // reports 2.
            panel.addView(button(context, otherButtonTitles[i], v -> {
                // Cleared before dismiss so the later onDismiss reports a choice, not a cancel.
                isCancel = false;
                dismiss();
                if (listener != null) {
                    listener.onOtherButtonClick(this, index);
                }
            }));
        }
        // The cancel button only closes the sheet. isCancel is still true, so the listener gets
        // onDismiss with true and no index.
        panel.addView(button(context, cancelButtonTitle, v -> dismiss()));

        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        // The transparent window background removes the dialog's own frame, so only the white
        // panel shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The sheet spans the full width and is as tall as its buttons.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static Button button(Context context, String title, android.view.View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(title);
        button.setOnClickListener(onClick);
        return button;
    }

    /**
     * Closes the sheet; a second call does nothing, so a listener may call it from onDismiss.
     */
    @Override
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // Allowing state loss lets a tap close the sheet even after the host has saved its state,
        // instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also covers closes by the back key or an outside tap, which do not go through dismiss().
        dismissed = true;
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        /**
         * Settings take effect only if made before the dialog is created, since onCreateDialog
         * reads these fields once.
         */
        private final ActionSheet actionSheet = new ActionSheet();

        Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            actionSheet.cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            actionSheet.otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            actionSheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            actionSheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // The transaction commits asynchronously. The returned sheet can be kept so dismiss()
            // can be called on it later.
            actionSheet.show(fragmentManager, "actionSheet");
            return actionSheet;
        }
    }
}

/*
 * Builds the dialog's views in code once, in the constructor, and keeps them in final fields; the
 * setters change those views or the wrapped Dialog and return this so calls chain, and show and
 * dismiss pass straight through.
 */
package com.brineria.gwjniutils.gwcoreutils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog with a title, a message, an optional content view and one negative button.
 * The views carry android.R.id.title, android.R.id.message, android.R.id.custom and
 * android.R.id.button2.
 */
public class MaterialDialog {
    private final Dialog mDialog;
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final FrameLayout mContentView;
    private final Button mNegativeButton;

    public MaterialDialog(Context context) {
        mDialog = new Dialog(context);
        // Must run before setContentView below; Android rejects a window feature request once
        // content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setId(android.R.id.title);
        mMessageView = new TextView(context);
        mMessageView.setId(android.R.id.message);
        mContentView = new FrameLayout(context);
        mContentView.setId(android.R.id.custom);
        mNegativeButton = new Button(context);
        mNegativeButton.setId(android.R.id.button2);
        // Hidden until setNegativeButton gives it text and a listener, so a dialog without one
        // shows no empty button.
        mNegativeButton.setVisibility(View.GONE);
        // The add order is the vertical order on screen: title, message, custom content, button.
        layout.addView(mTitleView);
        layout.addView(mMessageView);
        layout.addView(mContentView);
        layout.addView(mNegativeButton);
        mDialog.setContentView(layout);
    }

    public MaterialDialog setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        mMessageView.setText(message);
        return this;
    }

    public MaterialDialog setContentView(View view) {
        // Clearing first makes a second call replace the content instead of stacking another view
        // under it.
        mContentView.removeAllViews();
        mContentView.addView(view);
        return this;
    }

    public MaterialDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(listener);
        mNegativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A dialog that a touch outside may not cancel cannot be cancelled with Back either.
     */
    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        // Both flags take the same value, so passing true also makes Back cancel the dialog.
        mDialog.setCancelable(cancel);
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener fires on every dismissal, whether from dismiss, Back or a touch outside.
     */
    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}

/*
 * Builds every dialog on one shared frame: onCreate sets the title from getTitleText, wires both
 * buttons to onButtonClick, then inflates getLayoutId into the content frame and hands the result
 * to onViewCreated. A subclass supplies those three methods, while callers set the listener and
 * restyle the buttons.
 */
package com.alvaza.cmwifi.main.base;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.fast.link.wifi.R;

/**
 * A titled dialog over an activity: the content of getLayoutId above a negative and a positive
 * button. Either button reports to the listener and closes the dialog.
 */
public abstract class BaseDialog extends AppCompatDialog {

    public interface OnButtonClickListener {
        /**
         * button is DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE.
         */
        void onClick(int button);
    }

    /**
     * Both are null until onCreate runs, so the text, colour and background setters below work
     * only once the dialog is created, for example after show().
     */
    public TextView negativeButton;
    public TextView positiveButton;
    /**
     * Read only when a button is clicked, so it may be set before or after the dialog is shown.
     */
    public OnButtonClickListener buttonClickListener;

    public BaseDialog(AppCompatActivity activity) {
        super(activity);
    }

    public abstract int getLayoutId();

    public abstract String getTitleText();

    /**
     * Called with the content view once the dialog's views exist.
     */
    public abstract void onViewCreated(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_base);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(getTitleText());
        negativeButton = findViewById(R.id.btn_negative);
        positiveButton = findViewById(R.id.btn_positive);
        // Each button passes the matching DialogInterface constant, so one listener can tell them
        // apart.
        negativeButton.setOnClickListener(v -> onButtonClick(DialogInterface.BUTTON_NEGATIVE));
        positiveButton.setOnClickListener(v -> onButtonClick(DialogInterface.BUTTON_POSITIVE));
        ViewGroup content = findViewById(R.id.fl_dialog_content);
        // With attachToRoot true, inflate returns the content frame rather than the inflated
        // layout's root, so onViewCreated receives the frame with the layout inside it.
        onViewCreated(LayoutInflater.from(getContext()).inflate(getLayoutId(), content, true));
    }

    public final void onButtonClick(int button) {
        if (buttonClickListener != null) {
            buttonClickListener.onClick(button);
        }
        // The listener runs before dismiss, so it can still read the dialog's views; without a
        // listener the dialog still closes.
        dismiss();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeTextColor(int color) {
        negativeButton.setTextColor(color);
    }

    public void setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
    }

    public void setNegativeBackground(Drawable drawable) {
        negativeButton.setBackground(drawable);
    }

    public void setPositiveBackground(Drawable drawable) {
        positiveButton.setBackground(drawable);
    }
}

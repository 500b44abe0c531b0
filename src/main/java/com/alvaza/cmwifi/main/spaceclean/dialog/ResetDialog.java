/*
 * Shows a notice that photos were restored, with a button that turns off later notices. The choice
 * is stored through SpUtils under the key "canShow". The positive button writes false, and show()
 * reads the key with a default of true, so the dialog keeps appearing until the user opts out
 * once.
 */
package com.alvaza.cmwifi.main.spaceclean.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvaza.cmwifi.main.base.BaseDialog;
import com.fast.link.wifi.R;

import app.base.lib.utils.SpUtils;

/**
 * 恢复相册的 dialog
 */
public class ResetDialog extends BaseDialog {

    public static ResetDialog create(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            return new ResetDialog((AppCompatActivity) activity);
        } else {
            return null;
        }
    }

    public Context context;
 
    public ResetDialog(AppCompatActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_reset;
    }

    @Override
    public String getTitleText() {
        return "照片恢复成功";
    }

    @Override
    public void onViewCreated(View view) {
        setNegativeText("我知道了");
        setPositiveText("不再提醒");
        // The negative button, not the positive one, gets the white text and the filled blue
        // background here.
        setNegativeTextColor(getContext().getResources().getColor(R.color.white));
        setNegativeBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        // 不再提醒
        setOnButtonClickListener(button -> {
            // Only the positive button changes the stored flag; the negative button leaves it
            // unchanged.
            if (button == DialogInterface.BUTTON_POSITIVE) {
                SpUtils.putBoolean("canShow", false);
            }
        });
    }
    
    @Override
    public void show() {
        // When the flag is false the call is dropped silently, so callers cannot tell whether the
        // dialog appeared.
        if (SpUtils.getBoolean("canShow", true)) {
            super.show();
        }
    }
}

/*
 * Robolectric tests of DeleteDialog and ResetDialog shown over a MainActivity built for each test.
 * Texts are read through the layout's view ids, and the layout's own buttons are clicked rather
 * than dialog button constants. ResetDialog's "don't remind" choice must survive a new application
 * start.
 */
package com.alvaza.cmwifi.main.spaceclean.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alvaza.cmwifi.AppStartTest;
import com.alvaza.cmwifi.main.MainActivity;
import com.fast.link.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 14 and 15: the delete and reset dialogs over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own set-up activity.
     */
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    public static String text(Dialog dialog, int id) {
        // Throws if the id is not in the dialog's layout, since findViewById then returns null.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void deleteDialogShowsItsTypeAndReportsTheButtons() {
        String[] titles = {"删除选中的照片", "删除选中的视频", "删除选中的音乐", "删除选中的文档", "删除选中的文件"};
        // Types 0 to 4 index the titles array. Only type 0 gets its own second line, and the rest
        // share the same text.
        for (int type = 0; type < 5; type++) {
            DeleteDialog dialog = DeleteDialog.createWithType(activity, type);
            dialog.show();
            assertEquals(titles[type], text(dialog, R.id.tv_dialog_title));
            assertEquals(type == 0 ? "7天内可在照片回收站找到" : "删除后将无法恢复", text(dialog, R.id.rgp_gender_choose));
            dialog.dismiss();
        }

        List<Integer> buttons = new ArrayList<>();
        DeleteDialog dialog = DeleteDialog.create(activity);
        dialog.setOnButtonClickListener(buttons::add);
        dialog.show();
        assertEquals("删除后将无法恢复", text(dialog, R.id.rgp_gender_choose));
        assertEquals("删除", text(dialog, R.id.btn_positive));
        dialog.findViewById(R.id.btn_positive).performClick();
        // A button click must both dismiss the dialog and report the DialogInterface constant. The
        // list's order shows the positive report came first.
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.btn_negative).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), buttons);

        activity.finish();
        // Once the activity is finishing, create() must give no dialog.
        assertNull(DeleteDialog.create(activity));
    }

    @Test
    public void resetDialogShowsUntilDontRemindIsPressed() {
        ResetDialog dialog = ResetDialog.create(activity);
        dialog.show();
        assertEquals("照片恢复成功", text(dialog, R.id.tv_dialog_title));
        assertEquals("我知道了", text(dialog, R.id.btn_negative));
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());

        dialog = ResetDialog.create(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The positive button records the choice. After restart() and a reset of the latest
        // dialog, a null latest dialog shows that show() displayed nothing.
        dialog.findViewById(R.id.btn_positive).performClick();

        AppStartTest.restart();
        ShadowDialog.reset();
        ResetDialog.create(activity).show();
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Stand-in for the dialogs of the outside cm tool library: the given text above two buttons.
 */
package cm.logic.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;

public class ToolDialog {

    public final AlertDialog dialog;

    public ToolDialog(Activity activity, CharSequence text, String positive, Runnable onPositive,
                      String negative, Runnable onNegative) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(positive, (d, which) -> onPositive.run())
                .setNegativeButton(negative, (d, which) -> onNegative.run())
                .create();
    }

    public void show(boolean dimBehind, boolean cancelable) {
        dialog.setCancelable(cancelable);
        if (!dimBehind) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }
}

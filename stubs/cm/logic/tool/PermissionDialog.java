/*
 * Stand-in for the outside cm tool library's permission dialog.
 */
package cm.logic.tool;

import android.app.Activity;

public class PermissionDialog extends ToolDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public PermissionDialog(Activity activity, CharSequence text, Listener listener) {
        super(activity, text, "确定", listener::onConfirm, "取消", listener::onCancel);
    }
}

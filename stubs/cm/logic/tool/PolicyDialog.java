/*
 * Stand-in for the outside cm tool library's privacy policy dialog.
 */
package cm.logic.tool;

import android.app.Activity;

public class PolicyDialog extends ToolDialog {

    public interface Listener {
        void onAgree();

        void onDecline();
    }

    public PolicyDialog(Activity activity, CharSequence text, Listener listener) {
        super(activity, text, "同意", listener::onAgree, "不同意", listener::onDecline);
    }
}

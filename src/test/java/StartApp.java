/*
 * Resolves the launcher activity from the package manager's launch intent, builds it under
 * Robolectric, lets three seconds of main-looper time pass, and prints the application, the screen
 * and its visible texts. describe walks a view tree depth first and appends one line for each
 * visible TextView that has text.
 */
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher icon does, under Robolectric, and prints what is on screen.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // idleFor advances the simulated clock, so tasks delayed by up to three seconds, such as
        // timers, run before printing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println(describe(activity.getWindow().getDecorView(), ""));
        // Only the most recently created dialog is checked, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            System.out.println(describe(dialog.getWindow().getDecorView(), ""));
        }
    }

    /**
     * The texts shown in a view tree, one line each, buttons in brackets.
     */
    public static String describe(View view, String out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace("\n", " / ");
            boolean checked = view instanceof Checkable && ((Checkable) view).isChecked();
            // For example a clickable view with text "OK" adds "  [OK]", and a checked
            // CheckedTextView titled "DNS" adds "  DNS (checked)".
            out += "  " + (view.isClickable() ? "[" + text + "]" : text) + (checked ? " (checked)" : "") + "\n";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out = describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}

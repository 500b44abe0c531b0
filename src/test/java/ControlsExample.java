/*
 * Builds the main screen under Robolectric, adds several custom views to its ll_main layout,
 * drives them a little, and prints their visible texts and states through StartApp.describe. It
 * then shows the delete and reset dialogs and prints their view trees too. Nothing is asserted, so
 * the output is checked by eye.
 */
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alvaza.cmwifi.main.MainActivity;
import com.alvaza.cmwifi.main.spaceclean.dialog.DeleteDialog;
import com.alvaza.cmwifi.main.spaceclean.dialog.ResetDialog;
import com.alvaza.cmwifi.view.AlignTopTextView;
import com.alvaza.cmwifi.view.DoorBellAnimal;
import com.alvaza.cmwifi.view.FixLineTextView;
import com.alvaza.cmwifi.view.NetworkBoostLayout;
import com.alvaza.cmwifi.view.ScanView;
import com.fast.link.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.lib.bean.WifiItem;

import static org.robolectric.Shadows.shadowOf;

/**
 * The views and dialogs that have no screen of their own, on the main screen.
 * Run: mvn -q test -Dtest=ControlsExample
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsExample {

    @Test
    public void show() {
        // setup drives the activity through create, start and resume, so its layout exists for
        // findViewById.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout screen = activity.findViewById(R.id.ll_main);

        NetworkBoostLayout boost = new NetworkBoostLayout(activity, null);
        boost.setTitle("网络加速");
        WifiItem dns = new WifiItem("DNS 优化", false);
        boost.addItem(dns);
        boost.addItem(new WifiItem("信道优化", false));
        // The item is changed in place and then re-shown by position, 0 being the first item
        // added.
        dns.done = true;
        boost.updateItem(0);
        ScanView scan = new ScanView(activity, null);
        AlignTopTextView align = new AlignTopTextView(activity, null);
        align.setText("AlignTopTextView");
        NestedScrollView scroll = new NestedScrollView(activity);
        FixLineTextView lines = new FixLineTextView(activity, null);
        lines.setFixHeight(200);
        lines.setText("1\n2\n3\n4\n5\n6");
        scroll.addView(lines);
        // Added in this order, so describe prints them top to bottom in the same order.
        for (View view : new View[]{boost, scan, new DoorBellAnimal(activity, null), align, scroll}) {
            screen.addView(view);
        }
        align.setAlignTextTop(R.id.toolbar);
        scan.start();
        // Runs the tasks queued on the main looper, so work posted by the views happens before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println(StartApp.describe(screen, ""));
        System.out.println("ScanView running: " + scan.isRunning());
        scan.stop();
        System.out.println("ScanView running after stop: " + scan.isRunning());
        // The scroll view has layout params only because it was added to the screen above; a view
        // that was never added returns null here.
        System.out.println("FixLineTextView lines: " + lines.getLineCount() + ", scroll height: " + scroll.getLayoutParams().height);

        DeleteDialog delete = DeleteDialog.createWithType(activity, 1);
        delete.setOnButtonClickListener(button -> System.out.println("DeleteDialog button: " + button));
        delete.show();
        // A dialog's views live in its own window, so its decor view is described, not the
        // activity's screen.
        System.out.println("DeleteDialog:\n" + StartApp.describe(delete.getWindow().getDecorView(), ""));
        delete.findViewById(R.id.btn_positive).performClick();
        ResetDialog reset = ResetDialog.create(activity);
        reset.show();
        System.out.println("ResetDialog:\n" + StartApp.describe(reset.getWindow().getDecorView(), ""));
    }
}

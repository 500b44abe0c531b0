/*
 * Robolectric tests of the custom views, checked inside MainActivity's layout. Views are added to
 * the ll_main LinearLayout by show(), which forces a full 1080×1920 exact measure and layout and
 * then drains the main looper. This lets RecyclerView rows, animations and posted layout changes
 * exist before the assertions. Tests read the views' own fields, such as titleView, ripples and
 * maskView, directly.
 */
package com.alvaza.cmwifi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.cmwifi.main.MainActivity;
import com.fast.link.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import app.base.lib.bean.WifiItem;
import app.base.lib.utils.StatusBarUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 to 13: the custom views, on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Must be a LinearLayout, since show() passes LinearLayout.LayoutParams.
     */
    public final LinearLayout screen = activity.findViewById(R.id.ll_main);

    public <T extends View> T show(T view) {
        screen.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each call measures and lays out the whole screen again, including views added earlier.
        // fixLineTextView relies on this to lay out its scroll view again.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void toolbarTakesItsXmlAttributesAndClosesTheScreen() {
        MyToolbar header = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), header.getTitle());
        assertEquals(activity.getColor(R.color.black33), header.titleView.getCurrentTextColor());
        // The status bar height is also checked to be above 0, so this equality cannot pass as 0
        // equal to 0.
        assertEquals(StatusBarUtils.getStatusBarHeight(activity), header.getPaddingTop());
        assertTrue(StatusBarUtils.getStatusBarHeight(activity) > 0);

        MyToolbar toolbar = new MyToolbar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.closeIcon, "@drawable/ic_scan_mask")
                .addAttribute(R.attr.rightIcon, "@drawable/bg_fun_btn_blue")
                .addAttribute(R.attr.rightText, "More")
                .addAttribute(R.attr.title, "Boost")
                .addAttribute(R.attr.titleColor, "#FF0000")
                .build());
        assertEquals("Boost", toolbar.getTitle());
        // "#FF0000" parses to Color.RED.
        assertEquals(Color.RED, toolbar.titleView.getCurrentTextColor());
        assertEquals("More", toolbar.rightTextView.getText().toString());
        assertNotNull(toolbar.getIvRight().getDrawable());
        // The same class built from this attribute set gets no top padding, unlike the header in
        // the layout.
        assertEquals(0, toolbar.getPaddingTop());
        assertEquals(R.drawable.ic_scan_mask, shadowOf(toolbar.closeButton.getDrawable()).getCreatedFromResId());

        // With no close listener set, a click on the close button must finish the host activity.
        toolbar.setOnClickCloseListener(null);
        toolbar.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boostLayoutShowsTheWifiNameAndItsRows() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is given with the quotes that WifiManager returns around a UTF-8 name. The view
        // must show it without them.
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkBoostLayout boost = new NetworkBoostLayout(activity, null);
        assertEquals("HomeNet", boost.wifiNameView.getText().toString());
        boost.setTitle("网络加速");
        // An empty title must leave the earlier one in place.
        boost.setTitle("");
        assertEquals("网络加速", boost.titleView.getText().toString());

        WifiItem dns = new WifiItem("DNS", false);
        boost.addItem(dns);
        boost.addItem(new WifiItem("Channel", true));
        dns.done = true;
        // The row's done flag is changed on the item, and updateItem(0) must refresh row 0 so that
        // it shows as checked.
        boost.updateItem(0);
        // Rows only exist after layout, which show() forces.
        RecyclerView rows = show(boost).findViewById(R.id.recycler_view);
        assertEquals(2, rows.getChildCount());
        assertEquals("DNS", ((CheckedTextView) rows.getChildAt(0)).getText().toString());
        assertTrue(((CheckedTextView) rows.getChildAt(0)).isChecked());
    }

    @Test
    public void scanViewRotatesItsMaskWhileStarted() {
        ScanView scan = show(new ScanView(activity, null));
        scan.start();
        assertTrue(scan.isRunning());
        assertEquals(scan.rotateAnimation, scan.maskView.getAnimation());
        // The rotation is set by hand so that stop() is seen to reset it to 0.
        scan.maskView.setRotation(90);
        scan.stop();
        assertFalse(scan.isRunning());
        assertEquals(0f, scan.maskView.getRotation(), 0f);
    }

    @Test
    public void doorBellDrawsRipplesWhileVisible() {
        DoorBellAnimal bell = show(new DoorBellAnimal(activity, null));
        assertFalse(bell.ripples.isEmpty());
        DoorBellAnimal.Ripple ripple = bell.ripples.get(0);
        // A single draw must move the first ripple's progress to 1.
        bell.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(1, ripple.progress);

        // Hiding the view must clear the ripples and mark the bell stopped.
        bell.setVisibility(View.GONE);
        assertTrue(bell.ripples.isEmpty());
        assertTrue(bell.stopped);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void alignTopTextViewTakesTheFontGapAsItsMargin() {
        TextView reference = show(new TextView(activity));
        reference.setId(View.generateViewId());
        reference.setTextSize(40);
        AlignTopTextView text = show(new AlignTopTextView(activity, null));
        text.setAlignTextTop(reference.getId());
        // The expected margin is the 40 sp reference's ascent offset minus this view's own,
        // truncated to an int by the cast.
        int margin = (int) (text.getAscentOffset(reference) - text.getAscentOffset(text));
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).topMargin);
    }

    @Test
    public void fixLineTextViewPinsTheScrollHeightPastFourLines() {
        NestedScrollView scroll = new NestedScrollView(activity);
        FixLineTextView text = new FixLineTextView(activity, null);
        scroll.addView(text);
        text.setFixHeight(300);
        text.setText("1\n2\n3\n4");
        // With 4 lines, the scroll view must keep WRAP_CONTENT.
        show(scroll);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, scroll.getLayoutParams().height);
        text.setText("1\n2\n3\n4\n5\n6");
        // The throwaway view only triggers a new measure and layout of the screen. With 6 lines,
        // the scroll view's height must then be pinned to the fixed 300.
        show(new View(activity));
        assertEquals(300, scroll.getLayoutParams().height);
    }
}

/*
 * Caps the height of the nearest NestedScrollView ancestor once this text wraps past four lines.
 * The check runs on every measure pass. The height comes from fixHeight, which setFixHeight must
 * set first; until then it is 0, and 0 would be written as the height.
 */
package com.alvaza.cmwifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/**
 * 超过 4 行时固定外层 NestedScrollView 高度的 TextView
 */
public class FixLineTextView extends AppCompatTextView {
    public int fixHeight;
    public FixLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyFixHeight() {
        // apply fix height
        ViewParent parent = getParent();
        // Walks up through all ancestors, not only the direct parent; if there is no
        // NestedScrollView above, nothing changes.
        while (parent != null && !(parent instanceof NestedScrollView)) {
            parent = parent.getParent();
        }

        if (parent != null) {
            NestedScrollView scrollView = (NestedScrollView) parent;
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = fixHeight;

            scrollView.setLayoutParams(params);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = getLineCount();

        // Four or fewer lines leave the scroll view's height as it is; the height is not restored
        // if the text later gets shorter.
        if (lineCount > 4) {
            applyFixHeight();
        }
    }

    public void setFixHeight(int height) {
        this.fixHeight = height;
    }
}

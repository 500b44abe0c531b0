/*
 * Moves a TextView down with a top margin so that its glyph tops line up with a sibling TextView.
 * For each view it takes the gap between the font's top line and its ascent line. The difference
 * between the two gaps becomes the margin.
 */
package com.alvaza.cmwifi.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 跟参考 TextView 顶部对齐的 TextView
 */
public class AlignTopTextView extends TextView {

    public AlignTopTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public final float getAscentOffset(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // top lies at or above ascent, so the gap is usually zero or positive; for example, an
        // ascent of -30 and a top of -36 give 6.
        return fm.ascent - fm.top;
    }

    public void setAlignTextTop(int refViewId) {

        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }

        View refView = parent.findViewById(refViewId);
        if (refView instanceof TextView) {
            float refOffset = getAscentOffset((TextView) refView);
            float ownOffset = getAscentOffset(this);

            // The cast needs a parent whose layout params are MarginLayoutParams, so call this
            // only after the view is attached to such a parent.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

            // Example: a reference gap of 6 and an own gap of 4 give a margin of 2 pixels; a
            // negative difference gives a negative margin.
            params.topMargin = (int) (refOffset - ownOffset);
            setLayoutParams(params);
        }
    }
}

/*
 * Header bar for app screens: it inflates a layout with a close icon, a title, a right icon and a
 * right text, then fills them from XML attributes. The close button calls goBack by default. The
 * setters let a screen replace icons, texts and click handlers later. The four view references are
 * bound once in the constructor, and the other methods use them without a null check, so the
 * layout must contain all four ids.
 */
package com.alvaza.cmwifi.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fast.link.wifi.R;

import app.base.lib.utils.StatusBarUtils;

/**
 * app页面头布局：关闭按钮、标题、右侧文本文字或图标
 */
public class MyToolbar extends FrameLayout {


    public ImageView closeButton;
    public TextView titleView;
    public ImageView rightIconView;
    public TextView rightTextView;

    public MyToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.layout_toolbar_app, this);

        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        rightIconView = findViewById(R.id.iv_right);
        rightTextView = findViewById(R.id.tv_right);
 

        // Default close action; setOnClickCloseListener replaces it.
        closeButton.setOnClickListener(v -> goBack());

        // The styled attributes must be released with recycle() once they are read, which happens
        // at the end of the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.alvaza.cmwifi.R.styleable.MyToolbar);

        // 关闭图标
        Drawable closeIcon = typedArray.getDrawable(R.styleable.MyToolbar_closeIcon);
        // Without a closeIcon attribute the layout's own drawable stays in place.
        if (closeIcon != null) {
            closeButton.setImageDrawable(closeIcon);
        }


        // 右侧图标
        Drawable rightIcon = typedArray.getDrawable(R.styleable.MyToolbar_rightIcon);
        if (rightIcon != null) {
            rightIconView.setImageDrawable(rightIcon);
        }

        // 标题
        String title = typedArray.getString(R.styleable.MyToolbar_title);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // 标题颜色
        String textColor = typedArray.getString(R.styleable.MyToolbar_titleColor);
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on other text. Without a titleColor attribute the title
            // uses the black33 color resource.
            titleView.setTextColor(Color.parseColor(textColor));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.black33));
        }
        
        
        // 右侧文字
        String rightText = typedArray.getString(R.styleable.MyToolbar_rightText);
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }


        // 是否为状态栏留出顶部间距
        boolean staturBar = typedArray.getBoolean(R.styleable.MyToolbar_statusBar, false);
        if (staturBar) {
            // Adds the status bar height to the existing top padding, so the bar's content sits
            // below the status bar area.
            setPadding(getPaddingLeft(), getPaddingTop() + StatusBarUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
        }

        typedArray.recycle();
    }
    public void goBack() {
        // Any exception from the back handling is swallowed, and a context that is not an Activity
        // does nothing.
        try {
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.onBackPressed();
            }
        } catch (Exception ignore) {
        }
    }

    public ImageView getIvRight() {
        return rightIconView;
    }


    public String getTitle() {
        if (titleView == null) {
            return "";
        }
        return titleView.getText().toString();
    }

    public void setLeftIcon(Drawable drawable) {
        closeButton.setImageDrawable(drawable);
    }

    /**
     * A null listener is ignored, so the default goBack handler stays.
     */
    public void setOnClickCloseListener(OnClickListener listener) {
        if (listener != null) {
            closeButton.setOnClickListener(listener);
        }
    }


    /**
     * Applies to the right text only; the right icon has its own setter below.
     */
    public void setOnRightClickListener(OnClickListener listener) {
        if (listener != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    public void setOnRightIvClickListener(OnClickListener listener) {
        if (listener != null) {
            rightIconView.setOnClickListener(listener);
        }
    }

    public void setOnRightIvVizibility(int visibility) {
        rightIconView.setVisibility(visibility);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRigtIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setTitleColor(int colorId) {
        titleView.setTextColor(getResources().getColor(colorId));
    }

    /**
     * setTextSize(float) reads the value in sp.
     */
    public void setTitleSize(float textSize) {
        titleView.setTextSize(textSize);
    }
}

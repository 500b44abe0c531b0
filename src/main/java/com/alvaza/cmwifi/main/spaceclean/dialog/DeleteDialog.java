/*
 * Builds a confirmation dialog for deleting selected media on top of BaseDialog, which calls back
 * here for the layout id, the title and the view setup. Callers use one of two factories:
 * createWithType for a media list, or create for the recycle-bin screen. The recycle-bin factory
 * sets mIsInRecycleHint and leaves mediaType at 0. getTitleText and onViewCreated both branch on
 * mediaType, so the title and the body text follow the same code.
 */
package com.alvaza.cmwifi.main.spaceclean.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvaza.cmwifi.main.base.BaseDialog;
import com.fast.link.wifi.R;

/**
 * 删除相册的 dialog
 */

public class DeleteDialog extends BaseDialog {
    /*
    *  媒体类型：0 照片、1 视频、2 音乐、3 文档、4 文件
    * */
    public int mediaType;

    public TextView mContent;
    /*
    * 是否是在回收站界面触发的删除dialog
    * */
    public boolean mIsInRecycleHint = false;

    /*
    *  构造dialog方法
    * */
    public static DeleteDialog create(Activity activity) {
        // Returns null when the activity is null, finishing or not an AppCompatActivity, so
        // callers must check for null before calling show().
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            return new DeleteDialog((AppCompatActivity) activity);
        } else {
            return null;
        }
    }
    /*
    *  按媒体类型构造dialog
    * */
    public static DeleteDialog createWithType(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            return new DeleteDialog((AppCompatActivity) activity, type);
        } else {
            return null;
        }
    }
 
    /**
     * mIsInRecycleHint stays false here, so a type 0 dialog gets the text saying photos can still
     * be found in the recycle bin.
     */
    public DeleteDialog(AppCompatActivity context, int mediaType) {
        super(context);
        this.mediaType = mediaType;
    }

    public DeleteDialog(AppCompatActivity activity) {
        super(activity);
        // mediaType keeps its default of 0 here, so this dialog shows the photo title and, because
        // of this flag, the text saying deletion cannot be undone.
        mIsInRecycleHint = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete;
    }

    /*
    *  视频：删除选中的视频
    *   音乐:删除选中的音乐
    *   文档：删除选中的文档
    *   文件：删除选中的文件
    *   其他：删除选中的照片
    * */
    @Override
    public String getTitleText() {
        // Codes 1 to 4 each get their own title; 0 and any unknown code fall through to the photo
        // title.
        switch (mediaType) {
            case 1:
                return "删除选中的视频";
            case 2:
                return "删除选中的音乐";
            case 3:
                return "删除选中的文档";
            case 4:
                return "删除选中的文件";
        }
        return "删除选中的照片";
    }

    @Override
    public void onViewCreated(View view) {
 
        setNegativeText("取消");
        setPositiveText("删除");
        setPositiveTextColor(getContext().getResources().getColor(R.color.white));
        setPositiveBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        // 弹窗显示结果UI
        mContent = findViewById(R.id.rgp_gender_choose);
        //  不同的类型展示不同的UI
        switch (mediaType) {
            // Only photos depend on the flag: outside the recycle bin they can still be recovered,
            // and inside it deletion is final.
            case 0:
                //  照片
                mContent.setText(mIsInRecycleHint ? "删除后将无法恢复" : "7天内可在照片回收站找到");
                break;
            case 1:
            case 2:
            case 3:
            // A code outside 0 to 4 matches no case and leaves whatever text the layout gave
            // mContent.
            case 4:
                //  视频、音乐、文档、文件
                mContent.setText("删除后将无法恢复");
                break;
        }
    }
}

/*
 * Gives every screen a shared frame: onCreate installs a fullscreen layout with a status bar
 * backdrop and a toolbar. Subclasses then supply their own layout through setContentView, which
 * inflates it into the frame's content wrapper. findViewById is redirected to that inflated
 * content, so subclass lookups search only their own views, while the frame's views are reached
 * through the public fields. On API 23 and above the toolbar and content are pushed down by the
 * status bar height, which is read once and cached in StatusBarUtils.
 */
package app.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.melnevio.partytool.R;

import app.util.StatusBarUtils;

/**
 * 定制基本样式的页面，含Toolbar，工具类
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewGroup contentWrapper;
    public View leftButton;
    public TextView middleTitle;
    public View statusBar;
    public TextView rightText;

    /**
     * Instantiate the View of the child class
     */
    public View inflatedView = null;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载框架布局并获取其View
        super.setContentView(R.layout.activity_fullscreen);
        // The frame's own views are looked up through super.findViewById because the override
        // below searches inflatedView, which is still null at this point.
        final FrameLayout windowBackground = super.findViewById(R.id.fl_window_background);
        this.contentWrapper = super.findViewById(R.id.fl_content_wrapper_view);
        this.statusBar = super.findViewById(R.id.view_statusbar_bg);
        this.leftButton = super.findViewById(R.id.v_toolbar_left);
        this.middleTitle = super.findViewById(R.id.v_toolbar_middle);
        this.rightText = super.findViewById(R.id.v_toolbar_right);

        // 设置自定义视图的样式
        this.statusBar.setBackgroundResource(R.color.colorPrimary);

        // 手动向上偏移一段距离，避免状态栏与标题重叠（不影响布局）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置 Android 状态栏的字体颜色，状态栏为亮色的时候字体和图标是黑色，状态栏为暗色的时候字体和图标为白色。
            StatusBarUtils.setLightStatusBar(getWindow(), true);
            final LinearLayout toolbarAndWrapperView =  super.findViewById(R.id.ll_toolbar_and_wrapper_view);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)toolbarAndWrapperView.getLayoutParams();
            final Context context = this.getApplicationContext();
            // A value of -1 means the height has not been looked up yet, and the first successful
            // lookup stores it so later activities skip the resource query.
            int statusBarHeight = StatusBarUtils.statusBarHeight;
            if(statusBarHeight == -1) {
                final Resources res = context.getResources();
                final int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = res.getDimensionPixelSize(resourceId);
                    StatusBarUtils.statusBarHeight = statusBarHeight;
                }
            }
            // A top margin equal to the status bar height moves the toolbar and content below the
            // status bar; for example, a device reporting 72 px gets a 72 px margin.
            params.topMargin = statusBarHeight;
            toolbarAndWrapperView.setLayoutParams(params);
        }
    }

    /**
     * 设置标题
     * @param s 标题
     */
    public void setToolbarTitle(final CharSequence s) {
        this.middleTitle.setText(s);
    }

    public void setupToolbar(final String title) {
        this.middleTitle.setText(title);
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                BaseActivity.this.finish();
            }
        });

        // The listener takes no action, but setting it makes the right text view clickable.
        this.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
            }
        });
    }

    public View getLeftButton() {
        return this.leftButton;
    }

    public void setRightText(final String text) {
        this.rightText.setText(text);
    }

    /**
     * 传递 findViewById 到 子类中
     */
    @Override
    public <T extends View> T findViewById(final int id) {
        // Subclasses must call setContentView before looking up views, since inflatedView stays
        // null until then.
        return this.inflatedView.findViewById(id);
    }

    /**
     * 子 Activity 调用的 setContentView 方法，我们提前加载视图到 inflatedView 之上
     */
    @Override
    public void setContentView(final int layoutResID) {
        // With attachToRoot set to true the inflater returns the root, so inflatedView holds
        // contentWrapper itself and lookups cover everything attached to it.
        this.inflatedView = LayoutInflater.from(this).inflate(layoutResID, contentWrapper, true);
    }
}

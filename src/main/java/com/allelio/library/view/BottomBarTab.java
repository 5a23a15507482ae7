/*
 * Builds one bottom-bar tab as a vertical LinearLayout with a 22dp icon above a 10sp title. It
 * swaps the icon resource and the title colour whenever the selected state changes. The
 * constructor creates both children and then calls updateState(false), so every new tab starts
 * with the unselected look. The position field is only a value that the owning bar sets and reads
 * back.
 */
package com.allelio.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏的一个 tab：上图标下文字，选中时换成选中图标和选中文字颜色
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#345ED3");
    private static final int COLOR_UNSELECTED = Color.parseColor("#8B9BAA");

    private final int selectedIcon;
    private final int unselectedIcon;
    private final ImageView ivIcon;
    private final TextView tvTitle;
    /** 在 BottomBar 中的位置 */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int selectedIcon, int unselectedIcon, String title) {
        super(context);
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        ivIcon = new ImageView(context);
        int iconSize = dp2px(22);
        addView(ivIcon, new LayoutParams(iconSize, iconSize));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvTitle.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp2px(2);
        addView(tvTitle, titleParams);

        updateState(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // The View's own selected flag is set before the visuals, so after this call both always
        // agree.
        super.setSelected(selected);
        updateState(selected);
    }

    void setTabPosition(int position) {
        tabPosition = position;
    }

    int getTabPosition() {
        return tabPosition;
    }

    private void updateState(boolean selected) {
        // View 的构造过程中可能先于图标、文字创建就被调用
        if (ivIcon == null || tvTitle == null) {
            return;
        }
        // Icon and colour come from the same flag, so setSelected(true) shows selectedIcon in
        // COLOR_SELECTED and false shows unselectedIcon in COLOR_UNSELECTED.
        ivIcon.setImageResource(selected ? selectedIcon : unselectedIcon);
        tvTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel. At density 2.75, 22dp gives 60.5, plus 0.5 gives 61.0, so
        // the result is 61px; plain truncation of 60.5 would give 60.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Bottom navigation tab cell: an icon over a single-line label whose look follows the selected or
 * unselected state, which BaseNavigationItemCell switches through the onDefault and onActive
 * overrides. init builds both child views and applies the unselected look. setValue supplies the
 * two icons and the text, and setColor swaps the tint pair and reapplies the current state.
 */
package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.utils.LayoutUtil;

/**
 * 底部导航
 */
public class NavigationItemCell extends BaseNavigationItemCell {
    private ImageView imageView;
    private TextView textView;
    private int primaryColor;
    private int normalColor;
    /**
     * -1 marks an icon not yet given through setValue; while it holds, onDefault and onActive
     * leave the image untouched and change only the label color.
     */
    private int defaultIcon = -1;
    private int activeIcon = -1;

    public NavigationItemCell(Context context) {
        super(context);
    }

    public NavigationItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        // Default tints come from app resources; setColor can replace both later.
        primaryColor = getResources().getColor(R.color.text_blue);
        normalColor = getResources().getColor(R.color.tab_gray);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, LayoutUtil.createFrame(24, 24, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 8, 0, 24));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(textView, LayoutUtil.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0, 0, 8));

        // Applies the unselected look at once, so a freshly built cell shows the normal label
        // color.
        onDefault();
    }

    @Override
    protected void onDefault() {
        if (defaultIcon != -1) {
            imageView.setImageResource(defaultIcon);
        }
        textView.setTextColor(normalColor);
    }

    @Override
    protected void onActive() {
        if (activeIcon != -1) {
            imageView.setImageResource(activeIcon);
        }
        textView.setTextColor(primaryColor);
    }

    /**
     * Stores the new pair, then repaints with whichever one matches the isSelected flag, so a
     * selected tab changes color right away.
     */
    public void setColor(int primaryColor, int normalColor) {
        this.primaryColor = primaryColor;
        this.normalColor = normalColor;
        if (isSelected) {
            onActive();
        } else {
            onDefault();
        }
    }

    public void setValue(int icon, int iconActive, CharSequence text) {
        this.defaultIcon = icon;
        this.activeIcon = iconActive;
        // Shows the inactive icon immediately whatever the current selection; the active icon
        // appears on the next onActive call, and the label color is not touched here.
        imageView.setImageResource(icon);
        textView.setText(text);
    }
}

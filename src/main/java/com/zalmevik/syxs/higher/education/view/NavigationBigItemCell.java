/*
 * A larger navigation cell: an icon placed above a small single-line label, both anchored to the
 * bottom center. The base class's onActive and onDefault hooks switch the icon and the label color
 * between the active and default sets. An icon of -1 means none has been set, so the image is left
 * as it is. Colors come from resources, and setColor can replace them later.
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
 * 主页导航条子项大icon cell
 *
 */
public class NavigationBigItemCell extends BaseNavigationItemCell {
    private int primaryColor;
    private int normalColor;
    /**
     * -1 marks that no icon is set; the state hooks then change only the text color.
     */
    private int defaultIcon = -1;
    private int activeIcon = -1;

    private ImageView imageView;
    private TextView textView;

    public NavigationBigItemCell(Context context) {
        super(context);
    }

    public NavigationBigItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NavigationBigItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        primaryColor = getResources().getColor(R.color.text_blue);
        normalColor = getResources().getColor(R.color.tab_gray);


        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, LayoutUtil.createFrame(36, 36, Gravity.CENTER | Gravity.BOTTOM, 0, 8, 0, 24));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Long titles stay on one line and are cut off at the end with an ellipsis.
        textView.setSingleLine();
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // SP units make the 10-point label follow the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(textView, LayoutUtil.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.BOTTOM, 0, 0, 0, 8));
        // Both icons are still -1 at this point, so only the normal text color is applied.
        onDefault();
    }

    @Override
    protected void onDefault() {
        if (defaultIcon != -1) imageView.setImageResource(defaultIcon);
        textView.setTextColor(normalColor);
    }

    @Override
    protected void onActive() {
        if (activeIcon != -1) imageView.setImageResource(activeIcon);
        textView.setTextColor(primaryColor);
    }

    public void setColor(int primaryColor, int normalColor) {
        this.primaryColor = primaryColor;
        this.normalColor = normalColor;
        // isSelected comes from the base class; the new colors show at once for the current state.
        if (isSelected) onActive();
        else onDefault();
    }

    public void setValue(int defaultIcon, int iconActive, CharSequence title) {
        this.defaultIcon = defaultIcon;
        this.activeIcon = iconActive;
        // Shows defaultIcon whatever the current state; activeIcon is applied only by a later
        // onActive call.
        imageView.setImageResource(defaultIcon);
        textView.setText(title);
    }
}

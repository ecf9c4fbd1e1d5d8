// Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout, not served by any
// registry): only the members this app calls, written from its calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of a VerticalTabLayout: a frame showing the page title until a view of the caller's
 * own is added to it, which then replaces the title. A selected tab is marked with
 * View.setSelected, so selector drawables in added views follow it.
 */
public class TabView extends FrameLayout {

    private static final int TITLE_COLOR = 0xFF666666;
    private static final int TITLE_SELECTED_COLOR = 0xFF0B5AF9;

    private final TextView titleView;

    public TabView(Context context) {
        super(context);
        setClickable(true);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(TITLE_COLOR);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()));
        titleView.setPadding(pad, pad, pad, pad);
        super.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** The title shown while no view of the caller's own is added. */
    public TabView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != titleView) {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child != titleView && getChildCount() <= 1) {
            titleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleView.setTextColor(selected ? TITLE_SELECTED_COLOR : TITLE_COLOR);
    }
}

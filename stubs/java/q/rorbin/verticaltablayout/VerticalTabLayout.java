// Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout, not served by any
// registry): only the members this app calls, written from its calls.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

/**
 * A vertical list of selectable tabs. setupWithViewPager makes one TabView per page (titled with
 * the adapter's page title) and keeps tab and page in step both ways: selecting a tab shows its
 * page, and turning the page selects its tab. The selected tab is marked by a bar on the leading
 * edge, indicatorWidth wide (0 hides it). In TAB_MODE_FIXED the tabs share the height; in
 * TAB_MODE_SCROLLABLE each keeps its own height and the list scrolls.
 */
public class VerticalTabLayout extends ScrollView {

    public static final int TAB_MODE_FIXED = 10;
    public static final int TAB_MODE_SCROLLABLE = 11;

    /** Told when a tab becomes selected, and when the selected tab is selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int tabMode = TAB_MODE_FIXED;
    private int indicatorWidth;
    private int selectedPosition = -1;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private boolean selectingFromPager;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != selectedPosition) {
                selectingFromPager = true;
                try {
                    setTabSelected(position);
                } finally {
                    selectingFromPager = false;
                }
            }
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            setPagerAdapter(newAdapter);
        }
    };

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorWidth = Math.round(3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFF0B5AF9);
    }

    /** TAB_MODE_FIXED or TAB_MODE_SCROLLABLE. */
    public void setTabMode(int mode) {
        if (mode != TAB_MODE_FIXED && mode != TAB_MODE_SCROLLABLE) {
            throw new IllegalArgumentException("Unknown tab mode " + mode);
        }
        tabMode = mode;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
        tabStrip.requestLayout();
    }

    /** Width in pixels of the selected tab's bar; 0 hides it. */
    public void setIndicatorWidth(int width) {
        indicatorWidth = Math.max(0, width);
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    /** The tab at this position, or null when there is none. */
    public TabView getTabAt(int position) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return null;
        }
        return (TabView) tabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    /**
     * Binds the tabs to the pager: one tab per page, the pager's current page selected (listeners
     * are told), and kept in step from then on. null unbinds.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            setPagerAdapter(null);
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(pager.getAdapter());
    }

    /**
     * Selects the tab at this position: listeners get onTabSelected (or onTabReselected when it was
     * already selected), the list scrolls it into view and a bound pager turns to its page.
     */
    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (position == selectedPosition) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        TabView previous = getTabAt(selectedPosition);
        if (previous != null) {
            previous.setSelected(false);
        }
        tab.setSelected(true);
        selectedPosition = position;
        scrollToTab(tab);
        invalidate();
        if (!selectingFromPager && viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(tab, position);
        }
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        tabStrip.removeAllViews();
        selectedPosition = -1;
        if (pagerAdapter == null) {
            invalidate();
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final TabView tab = new TabView(getContext());
            CharSequence title = pagerAdapter.getPageTitle(i);
            tab.setTitle(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, tabLayoutParams());
        }
        if (count > 0) {
            int current = viewPager != null ? viewPager.getCurrentItem() : 0;
            setTabSelected(Math.max(0, Math.min(current, count - 1)));
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return tabMode == TAB_MODE_FIXED
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void scrollToTab(final TabView tab) {
        post(new Runnable() {
            @Override
            public void run() {
                int top = tab.getTop();
                int bottom = tab.getBottom();
                int visibleTop = getScrollY();
                int visibleBottom = visibleTop + getHeight() - getPaddingTop() - getPaddingBottom();
                if (top < visibleTop) {
                    smoothScrollTo(0, top);
                } else if (bottom > visibleBottom) {
                    smoothScrollTo(0, bottom - (visibleBottom - visibleTop));
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        TabView tab = getTabAt(selectedPosition);
        if (tab != null && indicatorWidth > 0) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float left = rtl ? getWidth() - indicatorWidth : 0;
            int offset = tabStrip.getTop();
            canvas.drawRect(left, offset + tab.getTop(), left + indicatorWidth, offset + tab.getBottom(),
                    indicatorPaint);
        }
    }
}

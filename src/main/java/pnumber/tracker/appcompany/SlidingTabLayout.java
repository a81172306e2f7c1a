/*
 * Builds one vertical tab per entity, with an icon slot above the title, and gives the tabs equal
 * widths across a horizontal row. It then links the row to a ViewPager in both directions. A tap
 * calls setCurrentItem with that tab's index. The pager's page-selected callback, and one direct
 * call right after the tabs are built, run updateTabSelection, which swaps each icon between the
 * entity's selected and unselected resource. Child index i matches entity index i because tabs are
 * added in list order after removeAllViews.
 */
package pnumber.tracker.appcompany;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tabs over a ViewPager, one per entity: tapping a tab moves the pager and swiping the
 * pager moves the selection. The selected tab shows its selected icon, the others their
 * unselected icon.
 */
public class SlidingTabLayout extends LinearLayout {

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager, ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        // Clearing old tabs keeps child indexes aligned with the new entity list, which
        // updateTabSelection relies on when it reads tabEntities.get(i) for child i.
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // The ImageView starts empty and must stay child 0, because updateTabSelection casts
            // child 0 to ImageView to set its icon.
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            // This copy of the loop index is captured so that each listener sends the pager to its
            // own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so three tabs each take a third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // When a tap changes the page, setCurrentItem fires this listener too, so taps and swipes
        // both end in updateTabSelection.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // This marks the pager's current page once at build time, because no page-selected event
        // fires for a page that is already showing.
        updateTabSelection(viewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = tabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    i == position ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            // setSelected lets any state-dependent drawable on the tab follow the selection as
            // well.
            tab.setSelected(i == position);
        }
    }
}

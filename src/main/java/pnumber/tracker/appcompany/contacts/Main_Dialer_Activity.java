/*
 * Sets up the toolbar with an up button and builds three TabEntity objects from parallel title and
 * icon arrays. It then gives the ViewPager a FragmentPagerAdapter over the dial pad, contacts and
 * call log fragments, and binds the tab row to that pager. The tab list must be filled and the
 * adapter set before setViewPager runs, because setViewPager builds tabs from the list and reads
 * the pager's current item.
 */
package pnumber.tracker.appcompany.contacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import pnumber.tracker.appcompany.CustomTabEntity;
import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.SlidingTabLayout;
import pnumber.tracker.appcompany.TabEntity;

/**
 * The contacts tile's screen: dial pad, contacts and call logs as three tabs over a ViewPager.
 */
public class Main_Dialer_Activity extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * These are the unselected icons. onCreate indexes this array, selectedtabIcons and str_title
     * with the same i, up to str_title.length.
     */
    final int[] tabIcons = {
            R.drawable.tab_dialpad,
            R.drawable.tab_contacts,
            R.drawable.tab_call_logs};
    final int[] selectedtabIcons = {
            R.drawable.tab_dialpad_selected,
            R.drawable.tab_contacts_selected,
            R.drawable.tab_call_logs_selected};
    private String[] str_title = new String[]{
            "DIAL PAD",
            "CONTACTS",
            "CALL LOGS"};

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dial_activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        View rootView = getWindow().getDecorView();
        for (int i = 0; i < str_title.length; i++) {
            // TabEntity takes the selected icon first, then the unselected one.
            mTabEntities.add(new TabEntity(str_title[i], selectedtabIcons[i], tabIcons[i]));
        }
        viewPager = ViewFindUtils.find(rootView, R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = ViewFindUtils.find(rootView, R.id.tabs1);
        // setViewPager builds the tabs and marks the pager's current page, which is page 0 on
        // first creation.
        tabLayout.setViewPager(viewPager, mTabEntities);
    }

    /**
     * Page order must match the tab titles and icons built in onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        // The fragments are made once, here. getItem returns these same instances, and
        // FragmentPagerAdapter calls it only for positions that have no fragment in the fragment
        // manager.
        final Fragment[] pages = {new CallDialFragment(), new ContactFragment(), new FragmentCallLogs()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public Fragment getItem(int position) {
                return pages[position];
            }

            public int getCount() {
                return pages.length;
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

/*
 * Callback giving a tab's position when it is selected or reselected.
 */
package pnumber.tracker.appcompany;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

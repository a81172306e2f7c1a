/*
 * Describes a tab by its title and selected and unselected icon resources.
 */
package pnumber.tracker.appcompany;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

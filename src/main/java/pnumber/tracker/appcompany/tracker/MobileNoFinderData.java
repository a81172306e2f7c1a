package pnumber.tracker.appcompany.tracker;

/**
 * One row of the number-series table, as SQLiteAdapter.getSearchNumberDetails returns it.
 */
public class MobileNoFinderData {
    public int mobile_no;
    public String operator_name;
    public String state_name;
    public int icon_value;
    public String latitude;
    public String longitude;
}

package pnumber.tracker.appcompany.contacts;

/**
 * A few Indian mobile number series (telecom circles and operators) that
 * ServiceAndLocationFinder reads.
 */
public class SeriesList {

    /** Location key and telecom circle. */
    public static String[][] location = {
            {"DL", "Delhi Metro"},
            {"MU", "Mumbai Metro"},
            {"KA", "Karnataka"},
            {"AP", "Andhra Pradesh"},
            {"TN", "Tamil Nadu"},
            {"KL", "Kerala"}};

    /** Row-aligned with location. */
    public static String[] trimmedLoactions = {
            "Delhi",
            "Mumbai",
            "Karnataka",
            "Andhra Pradesh",
            "Tamil Nadu",
            "Kerala"};

    /**
     * Four-digit prefix, operator code and location key; the 9200-9499 series have a fixed
     * operator and carry only the location key.
     */
    public static String phoneNumber =
            "9810 AT DL 9820 VF MU 9845 AT KA 9848 ID AP 9842 AC TN "
                    + "9212 DL 9322 MU 9447 KL";

    /** Operator code, operator and company. */
    public static String[][] netWorkProvider = {
            {"AT", "Airtel", "Bharti Airtel Ltd."},
            {"VF", "Vodafone", "Vodafone Idea Ltd."},
            {"ID", "Idea", "Vodafone Idea Ltd."},
            {"AC", "Aircel", "Aircel Ltd."}};
}

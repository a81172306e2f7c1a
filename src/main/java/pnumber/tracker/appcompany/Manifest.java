/*
 * Holds the app's package-scoped permission names as string constants in a nested permission
 * class.
 */
package pnumber.tracker.appcompany;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "pnumber.tracker.appcompany.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "pnumber.tracker.appcompany.permission.MAPS_RECEIVE";
    }
}

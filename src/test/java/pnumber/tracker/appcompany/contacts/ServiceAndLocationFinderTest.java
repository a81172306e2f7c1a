/*
 * Checks ServiceAndLocationFinder on plain numbers. find returns whether a number's series was
 * matched and fills companyName, locationName and trimmedLocation, and getSubsciber gives a short
 * operator name. It covers operator series reached through +91 and 0 prefixes, fixed number
 * ranges, numbers that are unknown, too short or landline, and a failed lookup that follows a
 * successful one.
 */
package pnumber.tracker.appcompany.contacts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ServiceAndLocationFinder's rules on the SeriesList tables. */
public class ServiceAndLocationFinderTest {

    /**
     * The number is passed as the assertion message, so a failure names the number that was not
     * found.
     */
    private static ServiceAndLocationFinder found(String number) {
        ServiceAndLocationFinder f = new ServiceAndLocationFinder();
        assertTrue(number, f.find(number));
        return f;
    }

    @Test
    public void operatorSeriesWithPlus91AndZeroPrefixes() {
        // +91 in front of the ten digits still matches. trimmedLocation drops the "Metro" of
        // locationName.
        ServiceAndLocationFinder f = found("+919810012345");
        assertEquals("Bharti Airtel Ltd.", f.companyName);
        assertEquals("Delhi Metro", f.locationName);
        assertEquals("Delhi", f.trimmedLocation);
        assertEquals("Airtel", f.getSubsciber());

        // A leading 0 is accepted in the same way.
        f = found("09820012345");
        assertEquals("Vodafone Idea Ltd.", f.companyName);
        assertEquals("Mumbai", f.trimmedLocation);
        assertEquals("Vodafone", f.getSubsciber());
    }

    @Test
    public void fixedRanges() {
        // These series match through fixed ranges and give their own companies and short names.
        ServiceAndLocationFinder f = found("9212012345");
        assertEquals("TATA Teleservices Ltd.", f.companyName);
        assertEquals("Delhi", f.trimmedLocation);
        assertEquals("Indicom", f.getSubsciber());

        f = found("9322012345");
        assertEquals("Reliance Communication Ltd.", f.companyName);
        assertEquals("Mumbai", f.trimmedLocation);
        assertEquals("Reliance", f.getSubsciber());

        f = found("9447012345");
        assertEquals("Bharat Sanchar Nigam Ltd.", f.companyName);
        assertEquals("Kerala", f.trimmedLocation);
        assertEquals("Cellone", f.getSubsciber());
    }

    @Test
    public void unknownShortAndLandlineNumbersAreNotFound() {
        ServiceAndLocationFinder f = new ServiceAndLocationFinder();
        // An unmatched number leaves "Landline" as the short name.
        assertFalse(f.find("9999012345"));
        assertEquals("Landline", f.getSubsciber());
        assertFalse(f.find("981"));
        // find rejects a number starting 0 plus an area code, yet isLAndLineNumber accepts it,
        // while a three-digit number is not taken as a landline.
        assertFalse(f.find("02223456789"));
        assertTrue(f.isLAndLineNumber("02223456789"));
        assertFalse(f.isLAndLineNumber("123"));
    }

    @Test
    public void aFailedLookupAfterAFoundOneIsLandline() {
        // Airtel from this match must not carry over: the failed lookup below resets the short
        // name to "Landline".
        ServiceAndLocationFinder f = found("9810012345");
        assertFalse(f.find("9999012345"));
        assertEquals("Landline", f.getSubsciber());
    }
}

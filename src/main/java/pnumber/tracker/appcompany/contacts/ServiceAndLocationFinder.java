/*
 * Looks up a number's provider, company and location from static tables in SeriesList. find
 * normalises the number, takes its first four digits, searches the whitespace-separated
 * phoneNumber string for that prefix, and reads the tokens after it as provider and location
 * codes. The results are left in fields that getSubsciber and the public trimmedLocation expose
 * afterwards, so find must be called before they are read. Each instance holds only the state of
 * its last lookup.
 */
package pnumber.tracker.appcompany.contacts;

import java.util.StringTokenizer;

public class ServiceAndLocationFinder {
	/**
	 * -1 means no match; -2, -3 and -4 mark the three fixed prefix ranges from checkIfFixed; zero
	 * or more is a row index into netWorkProvider.
	 */
	int index = -1;
	/**
	 * Rows are read as [code, name] in location and as [code, provider name, company name] in
	 * netWorkProvider.
	 */
	String[][] location, netWorkProvider;
	String phoneNumber;
	String locationName = "NOTFOUND";
	String companyName = "";
	public String landLineLocation = "";
	String networkProviderName = "NOTFOUND";
	public String trimmedLocation = "Location Not Found";
	boolean result = false;

	/**
	 * The tables come from static fields of SeriesList, so every instance reads the same data.
	 */
	public ServiceAndLocationFinder() {
		location = SeriesList.location;
		phoneNumber = SeriesList.phoneNumber;
		netWorkProvider = SeriesList.netWorkProvider;
	}

	/**
	 * Returns true only when the four-digit prefix is found in the table. Exceptions are swallowed
	 * and give false, and on false the name fields keep the values from the previous successful
	 * call, while index goes back to -1.
	 */
	public boolean find(String number) {
		try {
			result = false;
			index = -1;
			if (number.equals(""))
				return false;
			number = number.trim();
			if (number.charAt(0) == '+' || number.charAt(0) == '0') {
				number = remove(number);
			}
			if (isNumeric(number) && number.length() >= 4) {
				// A number whose first digit after stripping is below 7 is rejected before any
				// lookup.
				if (number.charAt(0) < '7')
					return false;
				String s = "";
				// Example: "07123456" becomes "7123456" after remove, and s is then "7123".
				for (int i = 0; i < 4; i++)
					s = s + number.charAt(i);
				StringTokenizer token = new StringTokenizer(phoneNumber);
				String check, code;
				// The string is scanned token by token, so the prefix must equal a whole token.
				// The token after it is read as a code, and for ordinary prefixes the token after
				// that is read as a location code.
				while (token.hasMoreTokens()) {
					check = token.nextToken();
					if (check.equalsIgnoreCase(s)) {
						code = token.nextToken();
						// checkIfFixed returns -5 for prefixes outside the fixed ranges, which
						// sends the lookup to netWorkProvider below, where index is replaced by a
						// row index or -1.
						index = checkIfFixed(s);
						if (index == -1) {
							result = false;
						} else if (index == -2) {
							networkProviderName = "Indicom";
							companyName = "TATA Teleservices Ltd.";
							locationName = getLocation(code);
							result = true;
						} else if (index == -3) {
							networkProviderName = "Reliance";
							companyName = "Reliance Communication Ltd.";
							locationName = getLocation(code);
							result = true;
						} else if (index == -4) {
							networkProviderName = "BSNL";
							companyName = "Bharat Sanchar Nigam Ltd.";
							locationName = getLocation(code);
							result = true;
						} else {
							index = getNetworkProvider(code);
							if (index == -1) {
								result = false;
							} else {
								networkProviderName = netWorkProvider[index][1];
								companyName = netWorkProvider[index][2];
								locationName = getLocation(token.nextToken());
								result = true;
							}
						}
						// The loop stops at the first matching prefix, so a prefix listed twice
						// uses its first entry.
						break;
					}
				}
			} else {
				return false;
			}
		} catch (Exception e) {

		}
		return result;
	}

	int checkIfFixed(String s) {
		// s holds exactly four digits after the numeric check, so parsing cannot overflow: "9345"
		// falls in 9300–9399 and gives -3.
		int intValue = Integer.parseInt(s);
		if (intValue >= 9200 && intValue <= 9299)
			return -2;
		if (intValue >= 9300 && intValue <= 9399)
			return -3;
		if (intValue >= 9400 && intValue <= 9499)
			return -4;
		return -5;
	}

	boolean isNumeric(String s) {
		int n = s.length();
		for (int i = 0; i < n; i++) {
			if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Drops the first character whatever it is: "0123" becomes "123".
	 */
	String removeZero(String s) {
		int n = s.length();
		String newS = "";
		for (int i = 1; i < n; i++)
			newS += s.charAt(i);
		return newS;
	}

	// Strips a leading "+" with a two-digit country code, or a single leading zero
	String remove(String s) {
		// Example: "+1198765" gives "98765" and "0123" gives "123"; "+1", being shorter than three
		// characters, gives "".
		int n = s.length();
		String newS = "";
		if (s.charAt(0) == '+')
			for (int i = 3; i < n; i++)
				newS += s.charAt(i);
		if (s.charAt(0) == '0')
			for (int i = 1; i < n; i++)
				newS += s.charAt(i);
		return newS;
	}

	String getLocation(String s) {
		// On a match this also sets trimmedLocation from the same row of
		// SeriesList.trimmedLoactions; with no match it returns null and leaves trimmedLocation
		// unchanged.
		for (int i = 0; i < location.length; i++) {
			if (location[i][0].equals(s)) {
				trimmedLocation = SeriesList.trimmedLoactions[i];
				return location[i][1];
			}
		}
		return null;
	}

	int getNetworkProvider(String s) {
		for (int i = 0; i < netWorkProvider.length; i++) {
			if (netWorkProvider[i][0].equals(s)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Maps the index left by the last find to a display name: -1 and the three fixed ranges map
	 * directly, a row index maps through its provider code, and an unknown code or any exception
	 * gives "".
	 */
	public String getSubsciber()
	{
		try {
			// index is -1 both when no prefix matched and before find has been called, so both
			// cases read as a landline.
			if (index == -1)
				return "Landline";
			else if (index == -2)
				return "Indicom";
			else if (index == -3)
				return "Reliance";
			else if (index == -4)
				return "Cellone";
			else if (netWorkProvider[index][0].equals("ID"))
				return "Idea";
			else if (netWorkProvider[index][0].equals("AT"))
				return "Airtel";
			else if (netWorkProvider[index][0].equals("CC"))
				return "Cellone";
			else if (netWorkProvider[index][0].equals("CG"))
				return "Cellone";
			else if (netWorkProvider[index][0].equals("DC"))
				return "Datacom";
			else if (netWorkProvider[index][0].equals("DP"))
				return "Dolphin";
			else if (netWorkProvider[index][0].equals("ET"))
				return "Elislat";
			else if (netWorkProvider[index][0].equals("LM"))
				return "Loop";
			else if (netWorkProvider[index][0].equals("MT"))
				return "MTS";
			else if (netWorkProvider[index][0].equals("PG"))
				return "Ping";
			else if (netWorkProvider[index][0].equals("RC"))
				return "Reliance";
			else if (netWorkProvider[index][0].equals("RG"))
				return "Reliance";
			else if (netWorkProvider[index][0].equals("SP"))
				return "Spice";
			else if (netWorkProvider[index][0].equals("ST"))
				return "Stel";
			else if (netWorkProvider[index][0].equals("T24"))
				return "T24";
			else if (netWorkProvider[index][0].equals("TD"))
				return "Docomo";
			else if (netWorkProvider[index][0].equals("TI"))
				return "Indicom";
			else if (netWorkProvider[index][0].equals("UN"))
				return "Uninor";
			else if (netWorkProvider[index][0].equals("VC"))
				return "Virgin";
			else if (netWorkProvider[index][0].equals("VG"))
				return "Virgin";
			else if (netWorkProvider[index][0].equals("VF"))
				return "Vodafone";
			else if (netWorkProvider[index][0].equals("AC"))
				return "Aircel";
			else if (netWorkProvider[index][0].equals("VD"))
				return "Videocon";
			else if (netWorkProvider[index][0].equals("TN"))
				return "Telenor";
			else if (netWorkProvider[index][0].equals("RJ"))
				return "JIO";
			else if (netWorkProvider[index][0].equals("SR"))
				return "Subrin";
			else
				return "";
		}
		catch (Exception e)
		{

		}
		return "";
	}

	/**
	 * Only checks that the stripped number is all digits and at least four long; it does not
	 * consult the tables. Empty, blank or null input returns false, the last two through the
	 * caught exception.
	 */
	public boolean isLAndLineNumber(String number) {
		try {
			if (number.equals(""))
				return false;
			number = number.trim();
			if (number.charAt(0) == '+' || number.charAt(0) == '0') {
				number = remove(number);
			}
			if (isNumeric(number) && number.length() >= 4)
				isLandLine = true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	boolean isLandLine = false;
}

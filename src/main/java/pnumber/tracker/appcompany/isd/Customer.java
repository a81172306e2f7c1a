package pnumber.tracker.appcompany.isd;

/**
 * One country of the ISD list: its name, its dialing code and the first letter the list is
 * grouped by.
 */
public class Customer {

	private final String country;
	private final String code;
	private final String letter;

	public Customer(String country, String code, String letter) {
		this.country = country;
		this.code = code;
		this.letter = letter;
	}

	public String getCountry() {
		return country;
	}

	public String getCode() {
		return code;
	}
}

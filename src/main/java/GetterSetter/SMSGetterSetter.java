/*
 * Holds one message's text and sender address with a selected flag. The constructor sets all three
 * together, and the setters can change them afterwards.
 */
package GetterSetter;

public class SMSGetterSetter {
	private String message;
	private String address;
	private boolean selected;

	/**
	 * Arguments are stored as given, so a null text or address stays null.
	 */
	public SMSGetterSetter(String message, String address, boolean selected) {
		this.message = message;
		this.address = address;
		this.selected = selected;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

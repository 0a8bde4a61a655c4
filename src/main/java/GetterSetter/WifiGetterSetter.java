/*
 * Mutable pair of a network's SSID and BSSID strings, each with a getter and setter.
 */
package GetterSetter;

public class WifiGetterSetter {
	private String SSID;
	private String BSSID;

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String SSID) {
		this.SSID = SSID;
	}

	public String getBSSID() {
		return BSSID;
	}

	public void setBSSID(String BSSID) {
		this.BSSID = BSSID;
	}
}

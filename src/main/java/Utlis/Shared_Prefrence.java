package Utlis;

/**
 * Constants only; every field here is static and final.
 */
public class Shared_Prefrence {

   public static final  String Printer_Name = "";
	public static final String RECORD_PREFERENCE = "record_preference";
	// The printer's address: the JVM system property printer.ip, else the printer's own default.
	public static final String Printer_IP = System.getProperty("printer.ip", "192.168.0.1");
	
}

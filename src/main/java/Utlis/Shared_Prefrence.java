package Utlis;

public class Shared_Prefrence {

   public static final  String Printer_Name = "";
	public static final String RECORD_PREFERENCE = "record_preference";
	
}

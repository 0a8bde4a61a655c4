/*
 * Creates one shared list of Wi-Fi entries on first call and returns that same list on every call
 * after it.
 */
package Utlis;

import GetterSetter.WifiGetterSetter;

import java.util.ArrayList;

public class Utility {
	private static ArrayList<WifiGetterSetter> wifiList;
	public static ArrayList<WifiGetterSetter> wifiList(){
	
		if(wifiList==null){
			wifiList= new ArrayList<>();
		}
		return wifiList;
	}

}

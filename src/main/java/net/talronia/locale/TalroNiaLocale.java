/*
 * Static helpers returning the country and language codes of the device's default locale.
 */
package net.talronia.locale;

import java.util.Locale;

public class TalroNiaLocale {

	public static String GetCountryCode(){
		return Locale.getDefault().getCountry();
	}

	public static String GetLanguage(){
		return Locale.getDefault().getLanguage();
	}
}

/*
 * Returns the network operator name using a Context stored by setContext, and falls back to an
 * empty string when no context or telephony service is available.
 */
package net.talronia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TalroNiaTelephony {
	static Context _context;
	
	public static void setContext(Context c){
		_context = c;
		
	}

	public static String getCarrierName(){
		String strCarrierName = "";
		if(_context != null){
			TelephonyManager tm = (TelephonyManager) _context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm != null){
				strCarrierName = tm.getNetworkOperatorName();
			}
		}
		return strCarrierName;
	}
}

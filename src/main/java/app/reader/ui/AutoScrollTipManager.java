/*
 * Shows the auto-scroll tip as a toast at most three times, counting the shows in a stored integer
 * that starts at a base parsed from Device.autoScrollTipBase.
 */
package app.reader.ui;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

public class AutoScrollTipManager {

	public static AutoScrollTipManager instance;
	
	/**
	 * The null check runs inside a class lock, so two threads cannot each create an instance.
	 */
	public static AutoScrollTipManager getInstance() {
		synchronized (AutoScrollTipManager.class) {
			if(instance == null){
				instance = new AutoScrollTipManager();
			}
		}
		return instance;
	}
	
	public synchronized void showTipIfNeeded(){
		//最多提示3次
    	int total = Integer.parseInt(Device.autoScrollTipBase);
		int count = SPHelperTemp.getInstance().getInt("AutoScrollNum", total);
		// Example with base 10: counts 10, 11 and 12 each show the tip and store 11, 12 and 13; at
		// 13 the method returns, giving three toasts.
		if(count < total || count >= (total+3)) {
			return;
		}
		SPHelperTemp.getInstance().setInt("AutoScrollNum", (count + 1));
		APP.showToast(R.string.tip_auto_scroll);
	}
}

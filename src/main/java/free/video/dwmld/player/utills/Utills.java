/*
 * ShowAdds has an empty body, so calling it does nothing.
 */
package free.video.dwmld.player.utills;

import android.app.Activity;

public class Utills {
	
	public static void ShowAdds(Activity activity) {
	}

}

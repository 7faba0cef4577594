/*
 * Holds mutable static settings read across the app: four ints and one string.
 */
package free.video.dwmld.player;

public class Global {

	public static int minutes_main = 10;
	public static int sec_popup = 30;
	public static int daywait = 0;
	public static int ClickPopUp = 1;
	public static String mmapid = "YOUR_MM_APP_ID";
}

package free.video.dwmld.player;

import android.app.Activity;

import com.hkcyrhvexi.eihpojpkvw164315.AdConfig;
import com.hkcyrhvexi.eihpojpkvw164315.Main;

/**
 * Static helpers for ad display plus instance helpers for playback time and progress conversion.
 */
public class Utilities {
	/**
	 * Shared by every caller, so the every-third rule counts calls across all screens together.
	 */
	static int counter = 0;
	   // Shows ads on every third call
	   public static void ShowAds(Activity context){
		  // Ads show on calls 0, 3, 6 and so on; the counter advances whether or not ads show.
		  if(counter % 3==0){
		   Main main = new Main(context);
		   main.start360BannerAd(context);
		   main.startInterstitialAd(AdConfig.AdType.overlay);
		  }
		  counter++;
	   }

    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // The cast applies to the remainder, which is under 3,600,000, so it fits in an int.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        // Minutes are not zero-padded: 3,725,000 ms gives hours 1, minutes 2, seconds 5, so
        // "1:2:05".
        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;

        // Both values are cut to whole seconds first: 90,500 of 181,000 ms gives 90/181, so 49.
        long currentSeconds = (int) (currentDuration / 1000);
        // A total under one second makes this 0; the division then yields Infinity (intValue gives
        // Integer.MAX_VALUE), or NaN (intValue gives 0) when current is also 0.
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        // Progress 50 of 181,000 ms: 181 s, then 90.5, truncated to 90, returned as 90,000 ms;
        // results are always whole seconds.
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}

package free.video.dwmld.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays one entry of the static list that callers fill before starting this activity.
 */
public class VideoPlayer extends Activity{
    VideoView video;
	/**
	 * Set by callers before startActivity and read in onCreate.
	 */
	public static ArrayList<ImageItem>  data = null;
	public static int  songIndex =0;
	  
	public VideoPlayer() {
	}
	 
 	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		Utilities.ShowAds(VideoPlayer.this);
        try{
	        // When opened with a file, play only that file; otherwise keep the list set by the caller
	        Intent intent =getIntent();
	        if(intent!= null){
	        	// A launch without data leaves videoUri null; toString then throws, the catch
	        	// swallows it, and data stays as the caller set it.
	        	Uri videoUri =  intent.getData();
	        	File file = new File(videoUri.toString());
	    		ImageItem img = new ImageItem(null, file.getName(),videoUri.toString());
	    		data = new ArrayList<ImageItem>();
	    		data.add(img);
	    		songIndex = 0;
	        }
         }catch (Exception e) {
		}  
    	
    	 // Each call advances the shared ad counter, so this one shifts which later call shows
    	 // ads.
    	 Utilities.ShowAds(VideoPlayer.this);
        MediaController vidControl = new MediaController(this);
        video = (VideoView)findViewById(R.id.videoview);
        // Needs data non-null and songIndex within its bounds.
        Uri vidUri = Uri.parse (data.get(songIndex).getUrl());
        video.setVideoURI(vidUri);
        video.start();
        vidControl.setAnchorView(video);
        video.setMediaController(vidControl);
	}
}

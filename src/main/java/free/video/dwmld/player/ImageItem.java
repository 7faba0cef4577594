package free.video.dwmld.player;

import android.graphics.Bitmap;

/**
 * One video of a list: its thumbnail (null when there is none), its title and the path or URL
 * that VideoPlayer plays.
 */
public class ImageItem {
	private Bitmap image;
	private String title;
	private String url;

	public ImageItem(Bitmap image, String title, String url) {
		this.image = image;
		this.title = title;
		this.url = url;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}

package free.video.dwmld.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as a phone would (README, "Start"): puts the videos of
 * a list (-Dvideos=file, default the sample; lines "path|title|album|artist", the path relative
 * to external storage, an empty album or artist left out) into the phone's media store and onto
 * external storage, starts MainActivity, lets its background load finish, prints the screen's
 * texts and the ad stand-in's log, and writes target/screen.png. The tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h640dp")
public class StartApp {
	static PausedExecutorService background;

	/** Puts a video into the media store as the media scanner would, and its file on storage. */
	static File addVideo(String path, String title, String album, String artist) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.RELATIVE_PATH, path.substring(0, path.lastIndexOf('/') + 1));
		values.put(MediaStore.Video.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
		values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		values.put(MediaStore.Video.Media.TITLE, title);
		values.put(MediaStore.Video.Media.ALBUM, album);
		values.put(MediaStore.Video.Media.ARTIST, artist);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri row = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		// The store gives the file its own unique name; the file goes where the store says.
		try (Cursor cursor = resolver.query(row, new String[] { MediaStore.Video.Media.DATA }, null, null, null)) {
			cursor.moveToFirst();
			File file = new File(cursor.getString(0));
			file.getParentFile().mkdirs();
			file.createNewFile();
			return file;
		}
	}

	static MainActivity launch() {
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		finishWork();
		return activity;
	}

	/** Runs the queued background loads and what they hand back to the main thread. */
	static void finishWork() {
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the visible text views in a view tree, in order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	@Test
	public void start() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("videos", "src/test/resources/sample-videos.txt")))) {
			String[] field = line.split("\\|", -1);
			addVideo(field[0], field[1], field[2].isEmpty() ? null : field[2], field[3].isEmpty() ? null : field[3]);
		}
		View screen = launch().getWindow().getDecorView();
		System.out.println("Screen shows: " + texts(screen));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk"))
			System.out.println("AdSdk: " + item.msg);
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen picture: target/screen.png");
	}
}

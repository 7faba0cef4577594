/*
 * Drives MainActivity under Robolectric the way a user would. StartApp puts videos into the media
 * store and onto storage, and launch starts the activity and runs its loads. The helpers here pick
 * tabs, tap rows, read row texts back and follow the intent that starts VideoPlayer. selectSection
 * and tap end with StartApp.finishWork, so assertions see the finished screen.
 */
package free.video.dwmld.player;

import static free.video.dwmld.player.StartApp.addVideo;
import static free.video.dwmld.player.StartApp.launch;
import static free.video.dwmld.player.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import free.video.dwmld.player.fregments.FoldreExploror;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Selecting a tab runs MainActivity.onTabSelected, which swaps in a new fragment; finishWork
	 * then lets whatever that fragment queued complete.
	 */
	static void selectSection(MainActivity activity, int position) {
		ActionBar bar = activity.getActionBar();
		bar.selectTab(bar.getTabAt(position));
		StartApp.finishWork();
	}

	/** The texts of every row that the adapter of the list or grid with this id holds. */
	static List<String> rows(Activity activity, int id) {
		// getView with a null convertView builds a fresh row per position, so the texts come from
		// the adapter's data, not from what happens to be on screen. Hidden text views add
		// nothing, since texts skips them.
		AdapterView<?> view = activity.findViewById(id);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < view.getCount(); i++)
			rows.addAll(texts(view.getAdapter().getView(i, null, view)));
		return rows;
	}

	static void tap(Activity activity, int id, int position) {
		AdapterView<?> view = activity.findViewById(id);
		// Calls the view's item click listener directly, with no row view and id 0, as if that row
		// had been tapped.
		view.performItemClick(null, position, 0);
		StartApp.finishWork();
	}

	/** Starts the VideoPlayer that the activity asked for and returns the URI that it plays. */
	static String playedBy(Activity activity) {
		// getNextStartedActivity takes the intent off the shadow's queue, and VideoPlayer is then
		// built with that same intent, so the test sees what it would really play.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());
		return playing(Robolectric.buildActivity(VideoPlayer.class, started).setup().get(), R.id.videoview);
	}

	static String playing(Activity activity, int id) {
		return shadowOf((VideoView) activity.findViewById(id)).getVideoURIString();
	}

	@Test
	public void startShowsFiveSectionsAndTheVideosGrid() throws Exception {
		addVideo("Movies/beach.mp4", "Beach walk", null, null);
		MainActivity activity = launch();
		ActionBar bar = activity.getActionBar();
		List<String> tabs = new ArrayList<>();
		for (int i = 0; i < bar.getTabCount(); i++)
			tabs.add(bar.getTabAt(i).getText().toString());
		// Tab titles come from R.array.sections in order, and tab 0, Videos, starts selected, so
		// its grid shows the single added video's title.
		assertEquals("[Videos, Albums, Artists, Folders, Stream]", tabs.toString());
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertEquals("[Beach walk]", rows(activity, R.id.gridView).toString());
	}

	@Test
	public void videosTapPlaysThatVideo() throws Exception {
		addVideo("Movies/beach.mp4", "Beach walk", null, null);
		File harbour = addVideo("Movies/harbour.mp4", "Harbour", null, null);
		MainActivity activity = launch();
		// Of two videos, cell 1 is Harbour, the second one added. Afterwards VideoPlayer.data
		// holds both and songIndex points at the tapped one.
		tap(activity, R.id.gridView, 1);
		assertEquals(harbour.getAbsolutePath(), playedBy(activity));
		assertEquals(2, VideoPlayer.data.size());
		assertEquals(1, VideoPlayer.songIndex);
	}

	@Test
	public void streamPlaysTheCopiedUrlOrAsksForOne() {
		MainActivity activity = launch();
		selectSection(activity, 4);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// With a URL on the clipboard, button1 copies it into editText1 and plays it in the tab's
		// own videoView1. Once the clip is cleared, the same tap only shows a toast.
		clipboard.setPrimaryClip(ClipData.newPlainText("url", "http://example.com/live.mp4"));
		activity.findViewById(R.id.button1).performClick();
		assertEquals("http://example.com/live.mp4", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
		assertEquals("http://example.com/live.mp4", playing(activity, R.id.videoView1));

		clipboard.clearPrimaryClip();
		activity.findViewById(R.id.button1).performClick();
		assertEquals("please copy some url", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playerOpenedByAnotherAppPlaysTheGivenVideo() {
		// A view intent with a content URI, as another app would send, is played as given without
		// going through MainActivity.
		Uri video = Uri.parse("content://media/external/video/media/7");
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, new Intent(Intent.ACTION_VIEW, video)).setup().get();
		assertEquals(video.toString(), playing(player, R.id.videoview));
	}

	/**
	 * Albums or Artists with four videos: the list holds each value once, a tap on one shows just
	 * its videos, a tap on a video plays it and back shows the list again.
	 */
	static void listThenGrid(int section, String list, int chosen, String grid) throws Exception {
		// Holiday has two videos and Family one, and one video has no album. Ann has two videos,
		// Ben one, and Harbour has no artist. So Harbour is the last cell of the chosen grid in
		// both tests.
		addVideo("Movies/a.mp4", "Beach", "Holiday", "Ann");
		addVideo("Movies/b.mp4", "Cake", "Family", "Ann");
		File harbour = addVideo("Movies/c.mp4", "Harbour", "Holiday", null);
		addVideo("Movies/d.mp4", "Loose", null, "Ben");
		MainActivity activity = launch();
		selectSection(activity, section);
		assertEquals(list, rows(activity, R.id.listView1).toString());
		tap(activity, R.id.listView1, chosen);
		assertEquals(grid, rows(activity, R.id.gridView).toString());
		// Gives the last cell: "[Beach, Harbour]" splits into 2 parts, giving index 1, and
		// "[Harbour]" into 1, giving 0. Both point at Harbour.
		tap(activity, R.id.gridView, grid.split(",").length - 1);
		assertEquals(harbour.getAbsolutePath(), playedBy(activity));

		// With the grid shown, isFirstState is false, so MainActivity replaces the fragment with a
		// new one. That new fragment must show the same list again and make it visible.
		activity.onBackPressed();
		StartApp.finishWork();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listView1).getVisibility());
		assertEquals(list, rows(activity, R.id.listView1).toString());
	}

	@Test
	public void albumsShowTheChosenAlbumsVideos() throws Exception {
		// Albums list in first-seen order, with the null album as an empty last row; row 0,
		// Holiday, holds Beach and Harbour.
		listThenGrid(1, "[Holiday, Family, ]", 0, "[Beach, Harbour]");
	}

	@Test
	public void artistsShowTheChosenArtistsVideosAlsoForNoArtist() throws Exception {
		// Artists list Ann, then the null artist as an empty row, then Ben; row 1 selects the
		// videos with no artist, which is Harbour alone.
		listThenGrid(2, "[Ann, , Ben]", 1, "[Harbour]");
	}

	@Test
	public void foldersListFoldersAndMediaFilesDescendPlayAndGoBack() throws Exception {
		// Movies gets a subfolder, a file whose name holds two dots and a text file that must not
		// be listed; Sub holds one video.
		File root = Environment.getExternalStorageDirectory();
		File movies = new File(root, "Movies");
		File sub = new File(movies, "Sub");
		File clip = new File(movies, "my.clip.mp4");
		sub.mkdirs();
		clip.createNewFile();
		new File(movies, "notes.txt").createNewFile();
		new File(sub, "inner.mp4").createNewFile();
		// stack is static and outlives activities, so it is emptied to make the walk start at the
		// root.
		FoldreExploror.stack.clear();
		MainActivity activity = launch();
		selectSection(activity, 3);
		// Folders starts with the storage root as its only row. After tapping it, Movies is found
		// by its path, not by a fixed position.
		assertEquals("[" + root + "]", rows(activity, R.id.listView1).toString());
		tap(activity, R.id.listView1, 0);
		tap(activity, R.id.listView1, rows(activity, R.id.listView1).indexOf(movies.getPath()));
		String moviesRows = "[" + sub + ", " + clip + "]";
		// TreeSet sorts the rows and drops duplicates, so the check does not depend on the order
		// in which the folder is listed.
		assertEquals(moviesRows, new TreeSet<>(rows(activity, R.id.listView1)).toString());
		tap(activity, R.id.listView1, rows(activity, R.id.listView1).indexOf(sub.getPath()));
		assertEquals("[" + new File(sub, "inner.mp4") + "]", rows(activity, R.id.listView1).toString());

		// Back with a non-empty stack sets isBackPress and replaces the fragment, which must show
		// Movies again. The clip there then plays by its absolute path.
		activity.onBackPressed();
		StartApp.finishWork();
		assertEquals(moviesRows, new TreeSet<>(rows(activity, R.id.listView1)).toString());
		tap(activity, R.id.listView1, rows(activity, R.id.listView1).indexOf(clip.getPath()));
		assertEquals(clip.getAbsolutePath(), playedBy(activity));
	}
}

package free.video.dwmld.player;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import free.video.dwmld.player.fregments.AlbumFragment;
import free.video.dwmld.player.fregments.ArtistFragment;
import free.video.dwmld.player.fregments.FoldreExploror;
import free.video.dwmld.player.fregments.SongFragment;
import free.video.dwmld.player.fregments.StreamFragment;

/**
 * The main screen: one action bar tab per section, each showing a new instance of its fragment.
 * Back first steps back inside Folders, Albums and Artists.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (String section : getResources().getStringArray(R.array.sections))
			bar.addTab(bar.newTab().setText(section).setTabListener(this));
	}

	Fragment newSection(int position) {
		switch (position) {
		case 1:
			return new AlbumFragment();
		case 2:
			return new ArtistFragment();
		case 3:
			return new FoldreExploror();
		case 4:
			return new StreamFragment();
		default:
			return new SongFragment();
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// A chosen tab shows Folders afresh: only back pops its stack.
		FoldreExploror.isBackPress = false;
		ft.replace(android.R.id.content, newSection(tab.getPosition()));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onBackPressed() {
		int section = getActionBar().getSelectedNavigationIndex();
		boolean folderBack = section == 3 && !FoldreExploror.stack.isEmpty();
		boolean gridBack = (section == 1 && !AlbumFragment.isFirstState)
				|| (section == 2 && !ArtistFragment.isFirstState);
		if (!folderBack && !gridBack) {
			super.onBackPressed();
			return;
		}
		// A new FoldreExploror pops to the parent folder; a new Album/ArtistFragment shows its list.
		FoldreExploror.isBackPress = folderBack;
		getFragmentManager().beginTransaction().replace(android.R.id.content, newSection(section)).commit();
	}
}

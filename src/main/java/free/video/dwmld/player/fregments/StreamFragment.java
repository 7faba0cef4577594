/*
 * Plays a video whose address is taken from the clipboard. On each button press it copies the
 * clipboard text into the edit box, parses it as a URI and starts the VideoView with a media
 * controller attached. Either step can fail, and each failure shows its own short toast. A
 * clipboard failure returns before any playback is tried.
 */
package free.video.dwmld.player.fregments;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import free.video.dwmld.player.R;
import free.video.dwmld.player.Utilities;

public class StreamFragment extends Fragment {
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_streamvideo, container,
				false);
		// Ads are requested every time this view is created.
		Utilities.ShowAds(getActivity());
		final EditText edt;
		edt = (EditText) rootView.findViewById(R.id.editText1);
		Button btn;
		btn = (Button) rootView.findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stays empty if reading the clipboard fails; then nothing is played.
				String link = "";
				ClipboardManager clipboard = (ClipboardManager) rootView
						.getContext().getSystemService(
								Context.CLIPBOARD_SERVICE);
				try {

					// getText() returns null when the clipboard holds no text, so toString throws
					// and the catch below shows the toast.
					link = clipboard.getText().toString();
					edt.setText(link);

				} catch (Exception e) {

					Toast.makeText(getActivity(), "please copy some url",
							Toast.LENGTH_SHORT).show();
					// Returning here means playback is never tried without a link.
					return;
				}
				try {

					MediaController vidControl = new MediaController(
							rootView.getContext());
					VideoView video = (VideoView) rootView
							.findViewById(R.id.videoView1);
					Uri vidUri = Uri.parse(link);

					video.setVideoURI(vidUri);
					video.start();
					// The controller is anchored to the video after playback has already started.
					vidControl.setAnchorView(video);
					video.setMediaController(vidControl);

				} catch (Exception e) {
					Toast.makeText(getActivity(), "invalid url!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		return rootView;
	}
}

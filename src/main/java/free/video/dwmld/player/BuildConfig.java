package free.video.dwmld.player;

public final class BuildConfig {

	public static final boolean DEBUG = false;

}

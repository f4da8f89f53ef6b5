/*
 * Plays one video full screen in a WebView that loads YouTube's embed page for the static video's
 * id. The caller fills the static fields before it starts the screen. onCreate pauses the shared
 * music and stores "PAUSE" under MUSICA in the default shared preferences. onBackPressed copies
 * the list, channels, selected channel and player into VideosActivity's statics and opens that
 * screen, which can then show the same list without another query.
 */
package br.com.pririvo.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import br.com.pririvo.bean.Canal;
import br.com.pririvo.bean.Video;

import java.util.ArrayList;

/**
 * Plays the chosen video from YouTube's embed address. The caller sets the static fields before
 * starting it; the back key hands them back to VideosActivity.
 */
public class PlayerControlsDemoActivity extends Activity {

	public static Video video;

	public static ArrayList<Video> videos;

	public static ArrayList<Canal> canais;

	public static Canal canalSelecionado;

	public static MediaPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			/**
			 * Pausar a musica; VideosActivity a retoma ao ler PAUSE
			 */
			if (player != null && player.isPlaying()) {
				player.pause();
			}
			// Written even when nothing was playing; commit writes synchronously, so the value is
			// stored before VideosActivity can read it.
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("MUSICA", "PAUSE").commit();

			final WebView webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			setContentView(webView);
			// video must be set before start; when it is null this line throws, the catch below
			// only prints, and the screen stays an empty WebView.
			webView.loadUrl("https://www.youtube.com/embed/" + video.getId());
		} catch (Exception exception) {
			System.out.println("@onCreate(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// The statics are set before startActivity so the new screen finds the same list and
			// player when it starts, as videoTocaNoPlayerComMusicaPausadaEVolta asserts with
			// assertSame.
			VideosActivity.videos = videos;
			VideosActivity.canais = canais;
			VideosActivity.canalSelecionado = canalSelecionado;
			VideosActivity.player = player;
			// super.onBackPressed is not called, so the back key does not finish this screen; it
			// only opens VideosActivity on top of it.
			startActivity(new Intent(this, VideosActivity.class));
		} catch (Exception exception) {
			System.out.println("@onBackPressed(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}
}

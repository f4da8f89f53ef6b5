/*
 * Shows the channel grid full screen, with an interstitial ad loaded up front and one looping
 * background track. onCreate builds the view, creates and starts the music only while the static
 * player is still null, then runs CarregarCanaisTask. That task's background step fills canais
 * through ConsultarCanaisJSonThread when the list is null or empty. Its UI step then hands canais,
 * player and the ad to AdapterCanais.
 */
package br.com.pririvo.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import br.com.pririvo.adapter.canais.AdapterCanais;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.kidstv.R;
import br.com.pririvo.thread.ConsultarCanaisJSonThread;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Launcher screen: the grid of channels. The static fields are handed back by VideosActivity, so
 * a list already loaded and the playing music are reused.
 */
public class MainHorizontalActivity extends Activity {

	public static ArrayList<Canal> canais;

	public static MediaPlayer player;

	private GridView gridView;

	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			// requestWindowFeature must run before setContentView; Android throws when it is
			// called after content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.activity_main_horizontal);

			gridView = findViewById(R.id.canaisGridView);
			interstitial = new InterstitialAd(this);
			interstitial.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());

			/**
			 * Musica de fundo, a mesma em todas as telas
			 */
			if (player == null) {
				// Only the first screen to run creates the track; a later one finds the static
				// player set and leaves the music as it is, so two tracks never play over each
				// other.
				player = MediaPlayer.create(this, R.raw.musica);
				player.setLooping(true);
				player.start();
			}

			// The adapter is set in onPostExecute, on the UI thread, so the grid is filled only
			// after the query step has returned.
			new CarregarCanaisTask().execute();
		} catch (Exception exception) {
			System.out.println("@onCreate(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	/**
	 * Queries the channels when none are loaded, then shows them in the grid.
	 */
	class CarregarCanaisTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the background thread; ConsultarCanaisJSonThread stores its result in the
			// static canais, which onPostExecute then reads.
			if (canais == null || canais.isEmpty()) {
				new ConsultarCanaisJSonThread().execute();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// When the server could not be reached, canais is still null here and the grid shows
			// no items, as ConsultasJSonThreadTest checks.
			gridView.setAdapter(new AdapterCanais(MainHorizontalActivity.this, MainHorizontalActivity.this, canais, player, interstitial));
		}
	}
}

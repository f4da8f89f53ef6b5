/*
 * Shows the videos of one channel in a full-screen grid, with a spinning loading image while they
 * load and a banner ad. The selected channel, the channel list and the music player arrive through
 * static fields that the tapped channel tile sets before starting this screen. onCreate hands the
 * channel and player to an AsyncTask; its background step starts a video query when the static
 * list is empty, and its post step binds that list to the grid. Going back hands the channel list
 * and player to MainHorizontalActivity's static fields and clears the video list.
 */
package br.com.pririvo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import br.com.pririvo.adapter.videos.AdapterVideos;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.bean.Video;
import br.com.pririvo.kidstv.R;
import br.com.pririvo.thread.ConsultarVideosJSonThread;
import br.com.pririvo.util.ImageVideoLoader;
import br.com.pririvo.util.Utils;
import br.com.pririvo.util.VideoLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class VideosActivity extends Activity {

	private GridView listView;

	/**
	 * Shared across instances and replaced each time the task's onPostExecute runs.
	 */
	static AdapterVideos adapterListView;

	private AnimationDrawable mAnimation;

	private CarregarVideosTask carregarVideosTask;

	private ImageView btnVoltar;

	private ImageView loadingImage;

	/**
	 * Shared list the grid shows; doInBackground queries only when it is null or empty, so voltar
	 * setting it to null makes the next visit query again.
	 */
	public static ArrayList<Video> videos = new ArrayList<Video>();

	public static ArrayList<Canal> canais = new ArrayList<Canal>();

	/**
	 * Set by the tapped channel tile before this activity starts; onCreate passes it to the load
	 * task, so it must be in place first.
	 */
	public static Canal canalSelecionado;

	/**
	 * Music player shared with the channel screen, passed to the adapter and handed back to
	 * MainHorizontalActivity in voltar.
	 */
	public static MediaPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);

			// Must run before setContentView, because window features cannot be requested once
			// content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.activity_videos);

			// Both loaders are set up with the application context, which outlives this activity.
			ImageVideoLoader.getInstance().init(getApplicationContext());
			VideoLoader.getInstance().init(getApplicationContext());

			listView = findViewById(R.id.videosListView);
			btnVoltar = findViewById(R.id.btnVoltar);

			btnVoltar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					voltar();
				}
			});

			/**
			 * Indicador de progresso: Central
			 */
			loadingImage = findViewById(R.id.loadingImage);
			loadingImage.setBackgroundResource(R.drawable.spin_animation);
			mAnimation = (AnimationDrawable) loadingImage.getBackground();
			mAnimation.start();

			/**
			 * Carregar os vídeos do canal
			 */
			carregarVideosTask = new CarregarVideosTask(this, canalSelecionado, player);
			// execute runs onPreExecute at once on the UI thread, doInBackground off it, then
			// onPostExecute back on the UI thread.
			carregarVideosTask.execute();

			/**
			 * Manter a musica tocando assim que volta desse activity
			 */
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			final String musicaPrefs = prefs.getString("MUSICA", "");

			// When the stored value is PAUSE it is switched to ON, and the shared player is
			// resumed if it exists and is not already playing.
			if (musicaPrefs == null || "PAUSE".equals(musicaPrefs)) {
				prefs.edit().putString("MUSICA", "ON").commit();

				if (player != null) {
					if (!player.isPlaying()) {
						player.start();
					}
				}
			}
			AdView mAdView = findViewById(R.id.adMob);
			// The emulator is registered as a test device, so ads served there are test ads.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);
		} catch (Exception exception) {
			// A failure anywhere in setup is only printed, and the activity stays open with
			// whatever views were already set up.
			System.out.println("@onCreate(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	/**
	 * Consumes every menu selection without acting on it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return true;
	}

	@Override
	public void onBackPressed() {
		voltar();
	}

	/**
	 * Shared by the back button and the system back key.
	 */
	private void voltar() {
		try {
			// MainHorizontalActivity reads these static fields, so they are set before it is
			// started.
			MainHorizontalActivity.canais = canais;
			MainHorizontalActivity.player = player;
			videos = null;
			final Intent intent = new Intent(this, MainHorizontalActivity.class);
			// This activity is not finished here, so it remains on the back stack beneath the new
			// MainHorizontalActivity.
			startActivity(intent);
		} catch (Exception exception) {
			System.out.println("@onBackPressed(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	/**
	 * As an inner class it reaches the activity's views and animation directly, and it keeps its
	 * own channel and player taken at construction.
	 */
	class CarregarVideosTask extends AsyncTask<Void, Integer, Void> {

		MediaPlayer player;
		Canal canalSelecionado;
		private Context context;

		CarregarVideosTask(Context context, Canal canalSelecionado, MediaPlayer player) {
			super();
			this.context = context;
			this.canalSelecionado = canalSelecionado;
			this.player = player;
		}

		@Override
		protected void onPreExecute() {
			try {

				findViewById(R.id.videosListView).setVisibility(View.INVISIBLE);
				findViewById(R.id.layoutImagem).setVisibility(View.VISIBLE);

				loadingImage.setVisibility(View.VISIBLE);
				mAnimation.setVisible(true, true);
				mAnimation.start();

				super.onPreExecute();
			} catch (Exception exception) {
				System.out.println("@onPreExecute(): " + exception.getMessage());
				exception.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// A list that is already filled is reused as it is, with no new query.
				if (videos == null || videos.size() <= 0) {
					// Queries by the selected channel's id and the current date; a null
					// canalSelecionado throws here, and the exception is only printed.
					final ConsultarVideosJSonThread thread = new ConsultarVideosJSonThread(canalSelecionado.getId(), Utils.getDataAtual());
					thread.execute();
				}
			} catch (Exception exception) {
				System.out.println("@doInBackground(): " + exception.getMessage());
				exception.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				// Binds whatever the static list holds at this point, passing this activity as
				// both the Activity and the Context.
				adapterListView = new AdapterVideos(VideosActivity.this, context, videos, player, canalSelecionado);
				listView.setAdapter(adapterListView);

				findViewById(R.id.videosListView).setVisibility(View.VISIBLE);
				findViewById(R.id.layoutImagem).setVisibility(View.INVISIBLE);

				loadingImage.setVisibility(View.INVISIBLE);
				mAnimation.setVisible(false, false);
				mAnimation.stop();

				super.onPostExecute(result);
			} catch (Exception exception) {
				System.out.println("@onPostExecute(): " + exception.getMessage());
				exception.printStackTrace();
			}
		}
	}

}

/*
 * Drives the channel and video screens the way a user does, against the local JSON server. A tap
 * on a channel tile yields the Intent for VideosActivity, and each test builds that activity
 * itself, because Robolectric records started activities instead of launching them. The tests
 * check the list and thumbnails shown, reuse of a list already in the static field, and the back
 * button handing channels and music to the launcher. They also check the round trip through the
 * video player, with the music paused and resumed.
 */
package br.com.pririvo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import br.com.pririvo.Apoio;
import br.com.pririvo.bean.Video;
import br.com.pririvo.kidstv.R;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {

	@Before
	public void iniciar() throws Exception {
		Apoio.iniciar();
	}

	/** Opens the channel screen and taps the channel at posicao, as a user does. */
	private static Intent tocarCanal(int posicao) throws Exception {
		// iniciar reset the launcher's statics, so this queries the channels and starts the music.
		final MainHorizontalActivity main = Robolectric.buildActivity(MainHorizontalActivity.class).setup().get();
		final GridView canais = main.findViewById(R.id.canaisGridView);
		// Tiles exist only after the channel query's onPostExecute has set the adapter and the
		// grid has laid them out.
		Apoio.esperar(() -> canais.getChildCount() > posicao);
		// The click listener sits on the tile's image; the tap shows the interstitial, whose
		// closing requests VideosActivity, as ItemCanaisTest checks.
		canais.getChildAt(posicao).findViewById(R.id.imagemview).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private static VideosActivity abrirVideos(Intent intent) throws Exception {
		// setup runs create, start, postCreate, resume and visible, so the screen's loading task
		// begins here.
		final VideosActivity activity = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
		final GridView grid = activity.findViewById(R.id.videosListView);
		// Ready means the grid is visible, has one child per item, and every thumbnail is set as a
		// background; for channel 0 that is two rows, each with a bitmap.
		Apoio.esperar(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == grid.getAdapter().getCount()
				&& fundos(grid));
		return activity;
	}

	/**
	 * True once each row's video view has a background, that is, once every thumbnail callback has
	 * run; an empty grid counts as done.
	 */
	private static boolean fundos(GridView grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i).findViewById(R.id.video).getBackground() == null) {
				return false;
			}
		}
		return true;
	}

	private static Intent proxima(Activity activity, Class<?> esperada) {
		// getNextStartedActivity removes the Intent it returns, so each call sees the next one;
		// when none was started the null fails on getComponent.
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(esperada.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void mostraOsVideosDoCanalComMiniaturas() throws Exception {
		final VideosActivity activity = abrirVideos(tocarCanal(0));

		final ArrayList<String> ids = new ArrayList<String>();
		for (Video video : VideosActivity.videos) {
			ids.add(video.getId());
		}
		// Newest first: ServidorJSON sorts by posting date, descending, and lists only videos
		// posted up to the date sent.
		assertEquals(Arrays.asList("sapinho0002", "galinha0001"), ids);
		final GridView grid = activity.findViewById(R.id.videosListView);
		final BitmapDrawable miniatura = (BitmapDrawable) grid.getChildAt(0).findViewById(R.id.video).getBackground();
		// The served thumbnail keeps its height, and its corner pixel is transparent because the
		// image was rounded.
		assertEquals(48, miniatura.getBitmap().getHeight());
		assertEquals(Color.TRANSPARENT, miniatura.getBitmap().getPixel(0, 0));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.layoutImagem).getVisibility());
		assertTrue(activity.findViewById(R.id.loadingImage).getBackground() instanceof AnimationDrawable);
		assertTrue(activity.findViewById(R.id.adMob) instanceof AdView);
	}

	@Test
	public void listaJaCarregadaEReusada() throws Exception {
		final Intent intent = tocarCanal(0);
		// A list already in VideosActivity.videos must be shown as it is: one item, no query, and
		// the same object kept.
		final ArrayList<Video> carregados = new ArrayList<Video>(Arrays.asList(new Video("ciranda0003", 1, "Desenhos", "ja carregado", "1:00")));
		VideosActivity.videos = carregados;

		final GridView grid = abrirVideos(intent).findViewById(R.id.videosListView);

		assertSame(carregados, VideosActivity.videos);
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void voltarDevolveCanaisEMusica() throws Exception {
		// Position 1 is the second tile; the back button has to return all three channels to the
		// launcher.
		final VideosActivity activity = abrirVideos(tocarCanal(1));

		activity.findViewById(R.id.btnVoltar).performClick();

		proxima(activity, MainHorizontalActivity.class);
		assertSame(VideosActivity.canais, MainHorizontalActivity.canais);
		assertEquals(3, MainHorizontalActivity.canais.size());
		assertSame(VideosActivity.player, MainHorizontalActivity.player);
		// The list is cleared on the way back; a list left in place would be shown again, as
		// listaJaCarregadaEReusada proves.
		assertNull(VideosActivity.videos);
	}

	@Test
	public void videoTocaNoPlayerComMusicaPausadaEVolta() throws Exception {
		final VideosActivity videos = abrirVideos(tocarCanal(0));
		final ArrayList<Video> lista = VideosActivity.videos;
		final GridView grid = videos.findViewById(R.id.videosListView);

		// The second row holds the older video of channel 0, so the player must receive
		// galinha0001, not the first id.
		grid.getChildAt(1).findViewById(R.id.video).performClick();
		final PlayerControlsDemoActivity player = Robolectric
				.buildActivity(PlayerControlsDemoActivity.class, proxima(videos, PlayerControlsDemoActivity.class)).setup().get();

		// The WebView is the content frame's only child, placed there by setContentView.
		final WebView webView = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/embed/galinha0001", shadowOf(webView).getLastLoadedUrl());
		// MainHorizontalActivity.player is the same object handed along every screen, so the pause
		// in the player screen shows here.
		assertFalse(MainHorizontalActivity.player.isPlaying());
		assertEquals("PAUSE", PreferenceManager.getDefaultSharedPreferences(player).getString("MUSICA", ""));

		player.onBackPressed();
		// After back, VideosActivity reuses the list handed to it and resumes the music, switching
		// MUSICA from PAUSE to ON.
		final VideosActivity deVolta = abrirVideos(proxima(player, VideosActivity.class));

		assertSame(lista, VideosActivity.videos);
		assertEquals(2, ((GridView) deVolta.findViewById(R.id.videosListView)).getAdapter().getCount());
		assertTrue(MainHorizontalActivity.player.isPlaying());
		assertEquals("ON", PreferenceManager.getDefaultSharedPreferences(player).getString("MUSICA", ""));
		assertSame(MainHorizontalActivity.canais, VideosActivity.canais);
	}
}

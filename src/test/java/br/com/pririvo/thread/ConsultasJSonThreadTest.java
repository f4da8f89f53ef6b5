/*
 * Runs the two JSON query threads directly against the local server and checks the statics they
 * fill. It then opens both screens with the server address pointing at a path that doesn't exist,
 * to check that they still finish loading. The assertions follow each execute at once, on the test
 * thread, so execute must have stored its data before it returns.
 */
package br.com.pririvo.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.GridView;

import br.com.pririvo.Apoio;
import br.com.pririvo.activity.MainHorizontalActivity;
import br.com.pririvo.activity.VideosActivity;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.bean.Video;
import br.com.pririvo.kidstv.R;
import br.com.pririvo.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsultasJSonThreadTest {

	@Before
	public void iniciar() throws Exception {
		Apoio.iniciar();
	}

	@Test
	public void canaisDoServidor() {
		// Runs on the test thread and stores its result in MainHorizontalActivity.canais.
		new ConsultarCanaisJSonThread().execute();

		assertEquals(3, MainHorizontalActivity.canais.size());
		final Canal canal = MainHorizontalActivity.canais.get(1);
		assertEquals("2", canal.getId());
		assertEquals("Musicas", canal.getCanal());
		assertEquals("Musicas infantis", canal.getDescricao());
		assertEquals("N", canal.getDeletar());
		assertEquals("2", canal.getQuantidade());
		// url is expected as the configured server base followed by the id and .png.
		assertEquals(Utils.getServidor() + "2.png", canal.getUrl());
		// A channel with no videos reports its count as the text "0".
		assertEquals("0", MainHorizontalActivity.canais.get(2).getQuantidade());
	}

	@Test
	public void videosDoCanalAteAData() {
		// Asks for channel 2 up to now; the result goes to VideosActivity.videos.
		new ConsultarVideosJSonThread("2", Utils.getDataAtual()).execute();

		// the stand-in also holds a video posted in 2099, after the date asked for
		assertEquals(1, VideosActivity.videos.size());
		final Video video = VideosActivity.videos.get(0);
		assertEquals("ciranda0003", video.getId());
		assertEquals(Integer.valueOf(2), video.getIdCanal());
		assertEquals("Ciranda cirandinha", video.getTitulo());
		assertEquals("4:00", video.getDuracao());
		assertEquals("Musicas", video.getCanal());
		assertEquals("2026-12-01 08:00:00", video.getDataPostagem());

		// An empty channel and date match nothing and leave an empty list, not null.
		new ConsultarVideosJSonThread("", "").execute();
		assertEquals(0, VideosActivity.videos.size());
	}

	@Test
	public void servidorForaDoArNaoPrendeAsTelas() throws Exception {
		final String servidor = Utils.getServidor();
		// Every later request goes to a path the server answers with 404, so WebService.webGet
		// throws; the finally restores the address for other tests.
		System.setProperty("servidor", servidor + "Inexistente/");
		try {
			final GridView canais = Robolectric.buildActivity(MainHorizontalActivity.class).setup().get()
					.findViewById(R.id.canaisGridView);
			Apoio.esperar(() -> canais.getAdapter() != null);
			// The task still sets an adapter, over a null list, so the grid ends up empty rather
			// than stuck.
			assertEquals(0, canais.getAdapter().getCount());
			assertNull(MainHorizontalActivity.canais);

			VideosActivity.canalSelecionado = new Canal();
			VideosActivity.canalSelecionado.setId("1");
			VideosActivity.videos = null;
			// Built without an Intent, the screen relies on the canalSelecionado static set above.
			final VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
			// The grid turns visible and the loading layer hidden even though the query failed,
			// and videos stays null.
			Apoio.esperar(() -> videos.findViewById(R.id.videosListView).getVisibility() == View.VISIBLE);
			assertEquals(View.INVISIBLE, videos.findViewById(R.id.layoutImagem).getVisibility());
			assertNull(VideosActivity.videos);
		} finally {
			System.setProperty("servidor", servidor);
		}
	}
}

/*
 * Checks the channel tiles that the launcher grid draws from the local JSON server's three
 * channels. Each tile gets a speech-bubble background chosen by its position and its channel
 * image, loaded and rounded; the default image stays where the server has none. The music loops,
 * and a tap goes through the interstitial to VideosActivity with the shared statics handed over.
 * Setup waits until all three tiles exist and their images have settled.
 */
package br.com.pririvo.adapter.canais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;

import br.com.pririvo.Apoio;
import br.com.pririvo.activity.MainHorizontalActivity;
import br.com.pririvo.activity.VideosActivity;
import br.com.pririvo.kidstv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemCanaisTest {

	private MainHorizontalActivity activity;

	private GridView grid;

	@Before
	public void iniciar() throws Exception {
		Apoio.iniciar();
		activity = Robolectric.buildActivity(MainHorizontalActivity.class).setup().get();
		grid = activity.findViewById(R.id.canaisGridView);
		// Channels 0 and 1 count as loaded only once their image is no longer the grey
		// placeholder; channel 2 only needs a background, since its image never arrives.
		Apoio.esperar(() -> grid.getChildCount() == 3 && imagem(0) != null && imagem(1) != null
				&& grid.getChildAt(2).findViewById(R.id.imagemview).getBackground() != null);
	}

	private Bitmap imagem(int posicao) {
		final Drawable drawable = ((ImageView) grid.getChildAt(posicao).findViewById(R.id.imagemview)).getDrawable();
		final Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
		// Treats a bitmap whose centre pixel (32, 32) is #9E9E9E as not yet replaced and returns
		// null, so esperar keeps waiting.
		return bitmap != null && bitmap.getPixel(32, 32) != Color.parseColor("#9E9E9E") ? bitmap : null;
	}

	private static int balao(ItemCanais item) {
		// Reads which drawable resource the bubble background was created from, through
		// Robolectric's shadow of the Drawable.
		return shadowOf(item.findViewById(R.id.balao_fundo).getBackground()).getCreatedFromResId();
	}

	@Test
	public void mostraOsCanaisComBalaoEImagemArredondada() {
		assertEquals(R.drawable.balao_01, balao((ItemCanais) grid.getChildAt(0)));
		assertEquals(R.drawable.balao_02, balao((ItemCanais) grid.getChildAt(1)));
		assertEquals(R.drawable.balao_03, balao((ItemCanais) grid.getChildAt(2)));
		// The centre colours show that each tile got its own channel's picture, and the
		// transparent corner shows it was rounded.
		assertEquals(Color.parseColor("#3949AB"), imagem(0).getPixel(32, 32));
		assertEquals(Color.parseColor("#7CB342"), imagem(1).getPixel(32, 32));
		assertEquals(Color.TRANSPARENT, imagem(0).getPixel(0, 0));
		// the stand-in has no image for the third channel: the default image stays
		final ImageView semImagem = grid.getChildAt(2).findViewById(R.id.imagemview);
		assertEquals(R.drawable.imagem_default, shadowOf(semImagem.getBackground()).getCreatedFromResId());
		assertTrue(MainHorizontalActivity.player.isLooping());
		assertTrue(MainHorizontalActivity.player.isPlaying());
	}

	@Test
	public void balaoPelaPosicao() {
		final ItemCanais item = (ItemCanais) grid.getChildAt(0);
		// Pairs of position and expected bubble; setPosition re-picks the bubble on one tile, so
		// positions beyond the three shown can be checked.
		final int[][] esperados = { { 15, R.drawable.balao_01 }, { 8, R.drawable.balao_05 }, { 9, R.drawable.balao_04 },
				{ 14, R.drawable.balao_03 }, { 7, R.drawable.balao_02 } };
		for (int[] esperado : esperados) {
			item.setPosition(esperado[0]);
			assertEquals("position " + esperado[0], esperado[1], balao(item));
		}
	}

	@Test
	public void toqueNoCanalAbreSeusVideos() {
		// The tile at position 1 holds the channel with id "2".
		grid.getChildAt(1).findViewById(R.id.imagemview).performClick();

		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideosActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", VideosActivity.canalSelecionado.getId());
		assertSame(MainHorizontalActivity.canais, VideosActivity.canais);
		assertSame(MainHorizontalActivity.player, VideosActivity.player);

		// the screen opens once, when the interstitial that was shown is closed
		assertFalse(((ItemCanais) grid.getChildAt(1)).mInterstitialAd.isLoaded());
		// The call above already took the one Intent, so null here means the tap started no second
		// screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}

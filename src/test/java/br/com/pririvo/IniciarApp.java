/*
 * Runs the launcher screen under Robolectric with the local JSON server up, waits until the
 * channel task has set the grid's adapter, and prints each channel's id, name, video count and
 * image address. It asserts nothing beyond not timing out.
 */
package br.com.pririvo;

import android.widget.GridView;

import br.com.pririvo.activity.MainHorizontalActivity;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.kidstv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the server stand-in and prints the channels that its
 * grid shows: mvn test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		Apoio.iniciar();
		final MainHorizontalActivity activity = Robolectric.buildActivity(MainHorizontalActivity.class).setup().get();
		final GridView grid = activity.findViewById(R.id.canaisGridView);
		// The adapter is set in onPostExecute, so once it is present the query has finished, even
		// when it returned no channels.
		Apoio.esperar(() -> grid.getAdapter() != null);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			final Canal canal = (Canal) grid.getAdapter().getItem(i);
			System.out.println("Canal " + canal.getId() + ": " + canal.getCanal() + " (" + canal.getQuantidade() + " videos) " + canal.getUrl());
		}
	}
}

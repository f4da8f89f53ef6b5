/*
 * Prepares each Robolectric test. It starts ServidorJSON as a separate Java process unless
 * something already answers on the port, and waits until it accepts connections. It also makes
 * every shadowed MediaPlayer report a 500 ms track and resets the static fields through which the
 * screens pass data. esperar then drives the main looper, so onPostExecute and posted image
 * callbacks run while a test polls for its condition.
 */
package br.com.pririvo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.pririvo.activity.MainHorizontalActivity;
import br.com.pririvo.activity.PlayerControlsDemoActivity;
import br.com.pririvo.activity.VideosActivity;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the host's part for the tests and IniciarApp: starts the server stand-in, tells Robolectric's
 * MediaPlayer what the music holds, clears the screens' static fields and waits for the app's
 * background work.
 */
public final class Apoio {

	private static Process servidor;

	public static synchronized void iniciar() throws Exception {
		// Port from the servidor.porta system property, 8089 by default; the app only reaches this
		// server if its servidor property names the same port.
		final int porta = Integer.getInteger("servidor.porta", 8089);
		// A server already answering, from an earlier test class or started by hand, is reused;
		// servidor then stays null and nothing is destroyed at exit.
		if (servidor == null && !responde(porta)) {
			// Launched as a single-file source program by the JVM running the tests, with paths
			// relative to the working directory, so the tests must run from the project root.
			servidor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/servidor/ServidorJSON.java",
					String.valueOf(porta)).redirectErrorStream(true).redirectOutput(new File("target/servidor.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(servidor::destroy));
		}
		// Up to 60 s for the new JVM to compile the source and bind the port, checked every 100
		// ms.
		final long fim = System.currentTimeMillis() + 60000;
		while (!responde(porta)) {
			if (System.currentTimeMillis() > fim) {
				throw new IllegalStateException("the server stand-in did not start on port " + porta);
			}
			Thread.sleep(100);
		}
		// Gives Robolectric's MediaPlayer media info for every data source, so MediaPlayer.create
		// can load R.raw.musica: 500 ms long, no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource fonte) -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// With the launcher's fields null, each test queries the channels and creates the player
		// afresh; VideosActivity starts from empty lists rather than null.
		MainHorizontalActivity.canais = null;
		MainHorizontalActivity.player = null;
		VideosActivity.videos = new ArrayList<>();
		VideosActivity.canais = new ArrayList<>();
		VideosActivity.player = null;
		PlayerControlsDemoActivity.player = null;
	}

	/**
	 * A completed TCP connect counts as up; a refused one means the server is not listening yet.
	 */
	private static boolean responde(int porta) {
		try (Socket socket = new Socket("127.0.0.1", porta)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds, for at most 20 s. */
	public static void esperar(BooleanSupplier condicao) throws InterruptedException {
		final long fim = System.currentTimeMillis() + 20000;
		while (true) {
			// idle runs everything posted to the main thread so far, such as onPostExecute and
			// ImageLoader's callbacks; background threads keep working during the sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (condicao.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > fim) {
				// fail throws AssertionError, which ends the loop.
				fail("timed out waiting for the app");
			}
			Thread.sleep(20);
		}
	}
}

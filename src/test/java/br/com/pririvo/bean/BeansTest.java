/*
 * Plain JUnit tests, without Android, for Video's age text, title capitalisation, and Canal's
 * image address on the configured server.
 */
package br.com.pririvo.bean;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class BeansTest {

	/**
	 * A posting date the given number of seconds in the past, in the same text format as
	 * Utils.getDataAtual.
	 */
	private static String haSegundos(long segundos) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - segundos * 1000));
	}

	private static String idade(String dataPostagem) {
		final Video video = new Video();
		video.setDataPostagem(dataPostagem);
		return video.getDataPostagemFormatada();
	}

	@Test
	public void idadeDoVideo() {
		assertEquals("hoje", idade(haSegundos(3600)));
		assertEquals("ontem", idade(haSegundos(25 * 3600)));
		assertEquals("3 dias", idade(haSegundos(3 * 24 * 3600 + 3600)));
		// 795600 s is 9 days and 5 hours back, which Video reports as "1 sem"; the next line shows
		// that a date in another format gives an empty text.
		assertEquals("1 sem", idade(haSegundos(795600)));
		assertEquals("", idade("2026/01/05"));
	}

	@Test
	public void tituloComMaiuscula() {
		assertEquals("A galinha", new Video("x", 1, "c", "a galinha", "1:00").getTitulo());
	}

	@Test
	public void imagemDoCanalNoServidorConfigurado() {
		final Canal canal = new Canal("7", "Canal", "1");
		// The image address is expected to be the servidor property followed by the id and .png;
		// for example, id 7 gives the base plus 7.png.
		assertEquals(System.getProperty("servidor") + "7.png", canal.getImagemCanalServidor());
	}
}

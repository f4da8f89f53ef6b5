/*
 * Static helpers: the JSON server's base address, rounded-corner copies of bitmaps, the current
 * time as text, and capitalising a text's first letter.
 */
package br.com.pririvo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by the screens, the beans and the threads.
 */
public class Utils {

	/**
	 * Address of the app's JSON server: the system property servidor, by default the production
	 * server.
	 */
	public static String getServidor() {
		// Read on each call, so setting the property at run time redirects every later request;
		// ConsultasJSonThreadTest relies on this to reach a path that answers with an error.
		return System.getProperty("servidor", "http://203.0.113.10:8080/JSONKidsTV/");
	}

	/**
	 * A copy of the bitmap with its corners rounded by radius; the corners are transparent.
	 */
	public static Bitmap arredondarImagem(Bitmap bitmap, float radius) {
		// ARGB_8888 keeps an alpha channel, which the transparent corners need. The rounded
		// rectangle covers exactly the source's bounds, so CLAMP never has to extend edge pixels.
		final Bitmap saida = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(saida);
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return saida;
	}

	/**
	 * The current date and time as yyyy-MM-dd HH:mm:ss.
	 */
	public static String getDataAtual() {
		// Uses the default time zone. Every field is zero-padded to a fixed width, so two such
		// strings compare as text in time order.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * The text with its first letter capitalised; null and "" are returned as they are.
	 */
	public static String maiuscula(String texto) {
		if (texto == null || texto.isEmpty()) {
			return texto;
		}
		// Upper-cases only the first character, using the default locale; for example, "a galinha"
		// gives "A galinha".
		return texto.substring(0, 1).toUpperCase() + texto.substring(1);
	}
}

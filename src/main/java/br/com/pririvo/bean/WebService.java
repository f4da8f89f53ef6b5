/*
 * Sends GET requests to the JSON server at a fixed base address and returns each response body as
 * text.
 */
package br.com.pririvo.bean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP client of the app's JSON server, for the query threads.
 */
public class WebService {

	private final String url;

	public WebService(String url) {
		this.url = url;
	}

	/**
	 * GETs url with name and the encoded parameters appended and returns the body read as UTF-8.
	 * Any failure, an HTTP error status included, throws.
	 */
	public String webGet(String name, Map<String, String> params) throws Exception {
		// No separator is added between url and name, so url has to end in '/' for name to form a
		// path under it.
		final StringBuilder endereco = new StringBuilder(url).append(name);
		for (Map.Entry<String, String> param : params.entrySet()) {
			// The first pair gets '?' and later ones '&', unless name already held a '?'. For
			// example, {canal=2, data=a b:c} gives ?canal=2&data=a+b%3Ac. The pairs follow the
			// map's iteration order.
			endereco.append(endereco.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		final HttpURLConnection conexao = (HttpURLConnection) new URL(endereco.toString()).openConnection();
		try {
			final InputStream entrada = conexao.getInputStream();
			return new String(entrada.readAllBytes(), "UTF-8");
		} finally {
			// disconnect runs both after the body was read and after a failure, so the connection
			// is released in either case.
			conexao.disconnect();
		}
	}
}

/*
 * Stand-in for the app's JSON server (JSONKidsTV), which can't be had here. It answers the two
 * servlets that ConsultarCanaisJSonThread and ConsultarVideosJSonThread call, computed from
 * dados.txt beside it, and serves the files under arquivos/ (channel images, video thumbnails).
 *
 * Start: java stubs/servidor/ServidorJSON.java [port] (from the project's root; port 8089 by default)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorJSON {

	private static final String CONTEXTO = "/JSONKidsTV/";

	private static final Path PASTA = Paths.get("stubs", "servidor");

	private final List<String[]> canais = new ArrayList<String[]>();

	private final List<String[]> videos = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		final int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		final ServidorJSON servidor = new ServidorJSON();
		for (String linha : Files.readAllLines(PASTA.resolve("dados.txt"), StandardCharsets.UTF_8)) {
			final String[] campos = linha.split("\\|");
			if ("canal".equals(campos[0])) {
				servidor.canais.add(campos);
			} else if ("video".equals(campos[0])) {
				servidor.videos.add(campos);
			}
		}
		final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		http.createContext(CONTEXTO, servidor::responder);
		http.start();
		System.out.println("ServidorJSON em http://127.0.0.1:" + porta + CONTEXTO);
	}

	private void responder(HttpExchange troca) throws IOException {
		try {
			final String nome = troca.getRequestURI().getPath().substring(CONTEXTO.length());
			final Map<String, String> parametros = parametros(troca.getRequestURI().getRawQuery());
			if ("ConsultarCanaisServlet".equals(nome)) {
				enviar(troca, 200, "application/json", consultarCanais(parametros, troca.getRequestHeaders().getFirst("Host")));
			} else if ("ConsultarVideosServlet".equals(nome)) {
				enviar(troca, 200, "application/json", consultarVideos(parametros));
			} else {
				final Path arquivo = PASTA.resolve("arquivos").resolve(nome).normalize();
				if (nome.isEmpty() || !arquivo.startsWith(PASTA.resolve("arquivos")) || !Files.isRegularFile(arquivo)) {
					enviar(troca, 404, "text/plain", "404".getBytes(StandardCharsets.UTF_8));
				} else {
					enviar(troca, 200, nome.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(arquivo));
				}
			}
		} finally {
			troca.close();
		}
	}

	private byte[] consultarCanais(Map<String, String> parametros, String host) {
		final List<String> itens = new ArrayList<String>();
		for (String[] canal : canais) {
			if (canal[2].equals(parametros.get("tipoCanal"))) {
				int quantidade = 0;
				for (String[] video : videos) {
					quantidade += video[2].equals(canal[1]) ? 1 : 0;
				}
				itens.add(objeto("idCanal", canal[1], "canal", canal[3], "descricao", canal[4], "deletar", canal[5],
						"quantidade", String.valueOf(quantidade), "imageDefault", "http://" + host + CONTEXTO + canal[1] + ".png"));
			}
		}
		return retorno(itens);
	}

	private byte[] consultarVideos(Map<String, String> parametros) {
		final String canal = parametros.getOrDefault("canal", "");
		final String data = parametros.getOrDefault("data", "").replace('T', ' ');
		final List<String[]> escolhidos = new ArrayList<String[]>();
		for (String[] video : videos) {
			if (video[2].equals(canal) && (data.isEmpty() || video[5].compareTo(data) <= 0)) {
				escolhidos.add(video);
			}
		}
		escolhidos.sort(Comparator.comparing((String[] video) -> video[5]).reversed());
		final List<String> itens = new ArrayList<String>();
		for (String[] video : escolhidos) {
			String nomeCanal = "";
			for (String[] c : canais) {
				nomeCanal = c[1].equals(video[2]) ? c[3] : nomeCanal;
			}
			itens.add(objeto("idVideoYT", video[1], "idCanal", video[2], "titulo", video[3], "duracao", video[4],
					"canal", nomeCanal, "dataPostagem", video[5]));
		}
		return retorno(itens);
	}

	private static Map<String, String> parametros(String consulta) {
		final Map<String, String> parametros = new HashMap<String, String>();
		if (consulta != null) {
			for (String par : consulta.split("&")) {
				final int igual = par.indexOf('=');
				if (igual > 0) {
					parametros.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return parametros;
	}

	private static String objeto(String... nomesEValores) {
		final StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < nomesEValores.length; i += 2) {
			json.append(i == 0 ? "" : ",").append(texto(nomesEValores[i])).append(':').append(texto(nomesEValores[i + 1]));
		}
		return json.append('}').toString();
	}

	private static String texto(String valor) {
		return '"' + valor.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private static byte[] retorno(List<String> itens) {
		return ("{\"retorno\":[" + String.join(",", itens) + "]}").getBytes(StandardCharsets.UTF_8);
	}

	private static void enviar(HttpExchange troca, int status, String tipo, byte[] corpo) throws IOException {
		troca.getResponseHeaders().set("Content-Type", tipo);
		troca.sendResponseHeaders(status, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}
}

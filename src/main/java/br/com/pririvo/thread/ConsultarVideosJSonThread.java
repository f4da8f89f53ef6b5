/*
 * Fetches one channel's videos for a given date on a worker thread while the caller waits in
 * execute. run holds the VideosActivity class monitor and builds a query from the channel id, the
 * date and the device country. It parses the "retorno" array into Video objects, stores them in
 * the static VideosActivity.videos and calls notifyAll. The Thread is made in the constructor, so
 * a new fetch needs a new instance.
 */
package br.com.pririvo.thread;

import br.com.pririvo.activity.VideosActivity;
import br.com.pririvo.bean.Video;
import br.com.pririvo.bean.WebService;
import br.com.pririvo.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultarVideosJSonThread implements Runnable {
	private volatile Thread consultarVideosThread;
	/**
	 * Read by run. Null or empty values send the parameter with nothing after the equals sign.
	 */
	String idCanal;
	String data;

	public ConsultarVideosJSonThread(String idCanal, String data) {
		this.idCanal = idCanal;
		this.data = data;
		this.consultarVideosThread = new Thread(this, "Thread Consultar Videos");
	}

	public void execute() {
		try {
			this.consultarVideosThread.start();
			this.consultarVideosThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		synchronized (VideosActivity.class) {
			Thread thisThread = Thread.currentThread();
			// Repeats until shutDown clears the field. Any exception, including a bad idCanal,
			// clears it too, leaving videos as it was, so execute returns.
			while (this.consultarVideosThread == thisThread) {
				try {
					String url = Utils.getServidor() + "ConsultarVideosServlet";
					String parametros = "";
					if (this.idCanal != null && !"".equals(this.idCanal)) {
						// URLEncoder escapes reserved characters in the id; for example, "a b"
						// becomes "a+b".
						parametros = parametros + "?canal=" + URLEncoder.encode(this.idCanal, "UTF-8");
					} else {
						parametros = parametros + "?canal=";
					}
					if (this.data != null && !"".equals(this.data)) {
						// A date in the yyyy-MM-dd HH:mm:ss form used by Video is sent as
						// yyyy-MM-ddTHH:mm:ss, and URLEncoder turns its colons into %3A.
						parametros = parametros + "&data=" + URLEncoder.encode(this.data.replace(' ', 'T'), "UTF-8");
					} else {
						parametros = parametros + "&data=";
					}
					// The country code is appended without encoding.
					parametros = parametros + "&locale=" + Locale.getDefault().getCountry();

					WebService webService = new WebService(url + parametros);
					Map<String, String> params = new HashMap<String, String>();
					String response = webService.webGet("", params);

					JSONObject o = new JSONObject(response);

					ArrayList<Video> videosJson = new ArrayList<Video>();

					// A missing retorno key throws JSONException, which is caught below; an empty
					// array stores an empty list.
					if (o.getJSONArray("retorno") != null && o.getJSONArray("retorno").length() > 0) {
						for (int cont = 0; cont < o.getJSONArray("retorno").length(); cont++) {
							Video video = new Video();
							// idVideoYT becomes the video id, which Video.getFoto also returns for
							// thumbnail loading.
							video.setId((String) o.getJSONArray("retorno").getJSONObject(cont).get("idVideoYT"));
							// idCanal arrives as a string and is parsed with Integer.valueOf. A
							// non-numeric value throws and the fetch fails.
							video.setIdCanal(Integer.valueOf((String) o.getJSONArray("retorno").getJSONObject(cont).get("idCanal")));
							video.setTitulo((String) o.getJSONArray("retorno").getJSONObject(cont).get("titulo"));
							video.setDuracao((String) o.getJSONArray("retorno").getJSONObject(cont).get("duracao"));
							video.setCanal((String) o.getJSONArray("retorno").getJSONObject(cont).get("canal"));
							video.setDataPostagem((String) o.getJSONArray("retorno").getJSONObject(cont).get("dataPostagem"));
							videosJson.add(video);
						}
					}
					// The static list is replaced as a whole, and notifyAll wakes threads waiting
					// on VideosActivity.class once run leaves the synchronized block.
					VideosActivity.videos = videosJson;
					VideosActivity.class.notifyAll();
					shutDown();
				} catch (JSONException e) {
					e.printStackTrace();
					shutDown();
				} catch (Exception e) {
					e.printStackTrace();
					shutDown();
				}
			}
		}
	}

	/**
	 * Copies the field to a local, nulls it so the run loop stops, then interrupts the copied
	 * thread.
	 */
	public void shutDown() {
		if (this.consultarVideosThread != null) {
			Thread worker = this.consultarVideosThread;
			if (worker != null) {
				this.consultarVideosThread = null;
				worker.interrupt();
			}
		}
	}
}

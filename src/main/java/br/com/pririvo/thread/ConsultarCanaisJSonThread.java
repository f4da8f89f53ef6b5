/*
 * Fetches the channel list from the server on a worker thread while the caller waits: execute
 * starts that thread and joins it. run holds the MainHorizontalActivity class monitor and builds
 * the URL with the device country. It parses the "retorno" array into Canal objects, publishes
 * them in the static MainHorizontalActivity.canais and calls notifyAll on that monitor. The Thread
 * is created in the constructor, so each instance can fetch only once.
 */
package br.com.pririvo.thread;

import br.com.pririvo.activity.MainHorizontalActivity;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.bean.WebService;
import br.com.pririvo.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultarCanaisJSonThread implements Runnable {
	/**
	 * run loops while this equals the current thread, and shutDown sets it to null. volatile makes
	 * that null visible across threads.
	 */
	private volatile Thread consultarCanaisThread;

	public ConsultarCanaisJSonThread() {
		this.consultarCanaisThread = new Thread(this,
				"Thread Consultar Canais");
	}

	public void execute() {
		try {
			// A second execute on the same instance makes start throw IllegalThreadStateException,
			// which is caught and printed.
			this.consultarCanaisThread.start();
			// join blocks the caller until the request and parsing finish, including when called
			// from the UI thread.
			this.consultarCanaisThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		// Holding the class monitor serializes this fetch with other code that locks it. It is
		// also required for the notifyAll below, which otherwise throws
		// IllegalMonitorStateException.
		synchronized (MainHorizontalActivity.class) {
			Thread thisThread = Thread.currentThread();
			// Only shutDown ends this loop. A request that throws calls it too and leaves canais
			// as it was, so execute returns.
			while (this.consultarCanaisThread == thisThread) {
				try {
					// With server base S and device country BR, the URL becomes S +
					// "ConsultarCanaisServlet?locale=BR&tipoCanal=1".
					String url = Utils.getServidor() + "ConsultarCanaisServlet";
					url = url + "?locale="
							+ Locale.getDefault().getCountry();
					url = url + "&tipoCanal=1";
					WebService webService = new WebService(url);
					Map<String, String> params = new HashMap<String, String>();
					String response = webService.webGet("", params);
					JSONObject o = new JSONObject(response);
					ArrayList<Canal> canais = new ArrayList<Canal>();
					// A missing retorno makes getJSONArray throw, so the request fails. An empty
					// array stores an empty list.
					if (o.getJSONArray("retorno") != null && o.getJSONArray("retorno").length() > 0) {
						for (int cont = 0; cont < o.getJSONArray("retorno")
								.length(); cont++) {
							Canal canal = new Canal();
							// Each value is cast to String, so a non-string JSON value throws and
							// the request fails.
							canal.setId((String) o.getJSONArray("retorno")
									.getJSONObject(cont).get("idCanal"));
							canal.setCanal((String) o.getJSONArray("retorno")
									.getJSONObject(cont).get("canal"));
							canal.setDescricao((String) o
									.getJSONArray("retorno")
									.getJSONObject(cont).get("descricao"));
							canal.setDeletar((String) o
									.getJSONArray("retorno")
									.getJSONObject(cont).get("deletar"));
							canal.setQuantidade((String) o
									.getJSONArray("retorno")
									.getJSONObject(cont).get("quantidade"));
							canal.setUrl((String) o.getJSONArray("retorno")
									.getJSONObject(cont).get("imageDefault"));
							canais.add(canal);

						}
					}
					// The static reference is replaced as a whole, so readers see either the old
					// list or the complete new one.
					MainHorizontalActivity.canais = canais;
					// Wakes threads waiting on the class monitor. They resume only after run
					// leaves the synchronized block.
					MainHorizontalActivity.class.notifyAll();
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
	 * Clearing the field before the interrupt makes the run loop condition fail. When called from
	 * run itself, the interrupt lands on the current thread and only sets its flag.
	 */
	public void shutDown() {
		if (this.consultarCanaisThread != null) {
			Thread worker = this.consultarCanaisThread;
			if (worker != null) {
				this.consultarCanaisThread = null;
				worker.interrupt();
			}
		}
	}
}

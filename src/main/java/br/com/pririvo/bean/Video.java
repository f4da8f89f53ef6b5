/*
 * Holds one video, filled by ConsultarVideosJSonThread from the server's JSON. Besides the plain
 * accessors, it derives values for display. getDataPostagemFormatada turns the posting timestamp
 * into a relative age, getTitulo passes the stored title through Utils.maiuscula, and getFoto
 * returns the id instead of the foto field.
 */
package br.com.pririvo.bean;

import br.com.pririvo.util.Utils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Video implements Serializable {

	private static final long serialVersionUID = 1L;
	private String dataPostagem;
	private String foto;
	private String numeroAcesso;
	private String id;
	private Integer idCanal;
	private String canal;
	private String titulo;
	private String duracao;

	public Video() {
	}

	public Video(String id, Integer idCanal, String canal, String titulo, String duracao) {
		this.id = id;
		this.idCanal = idCanal;
		this.canal = canal;
		this.titulo = titulo;
		this.duracao = duracao;
	}

	public String getDataPostagem() {
		return this.dataPostagem;
	}

	// Age of the post: "hoje", "ontem", "N dias" or "N sem"
	public String getDataPostagemFormatada() {
		String retorno = "";
		try {
			Date dataAtual = new Date();
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The stored value must match yyyy-MM-dd HH:mm:ss and is read in the device time zone.
			// A null or differently shaped value throws, the exception is printed, and "" is
			// returned.
			Date dataVideo = formatter.parse(dataPostagem);

			Calendar caDataVideo = new GregorianCalendar();
			caDataVideo.setTime(dataVideo);

			Calendar caDataAtual = new GregorianCalendar();
			caDataAtual.setTime(dataAtual);

			// Whole weeks are taken off first, then whole days. A gap of 9 days 5 hours is 795600
			// s, which gives semanas 1 and "1 sem"; 1 day 3 hours gives dias 1 and "ontem". A
			// future date gives counts of zero or below: under a day reads "hoje", and up to a
			// week reads "ontem".
			long segundos = (dataAtual.getTime() - dataVideo.getTime()) / 1000;
			int semanas = (int) Math.floor(segundos / (7 * 24 * 3600));
			segundos = segundos - (semanas * 7 * 24 * 3600);
			int dias = (int) Math.floor(segundos / (24 * 3600));
			segundos = segundos - (dias * 24 * 3600);
			int horas = (int) Math.floor(segundos / (3600));
			segundos = segundos - (horas * 3600);
			int minutos = (int) Math.floor(segundos / 60);
			segundos = segundos - minutos * 60;

			if (semanas == 0) {
				if (dias == 0) {
					retorno = "hoje";
				}
				else {
					if (dias > 1) {
						retorno = dias + " dias";
					}
					else {
						retorno = "ontem";
					}
				}
			}
			else {
				retorno = semanas + " sem";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retorno;
	}

	public void setDataPostagem(String dataPostagem) {
		this.dataPostagem = dataPostagem;
	}

	public String getDuracao() {
		return this.duracao;
	}

	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}

	/**
	 * Returns the id and never the foto field. The adapter passes this value to the image loader,
	 * so thumbnails are looked up by video id.
	 */
	public String getFoto() {
		return this.getId();
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumeroAcesso() {
		return this.numeroAcesso;
	}

	public void setNumeroAcesso(String numeroAcesso) {
		this.numeroAcesso = numeroAcesso;
	}

	/**
	 * Utils.maiuscula runs on every read. The raw title exists only in the field.
	 */
	public String getTitulo() {
		return Utils.maiuscula(this.titulo);
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getCanal() {
		return this.canal;
	}

	public void setCanal(String canal) {
		this.canal = canal;
	}

	public Integer getIdCanal() {
		return idCanal;
	}

	public void setIdCanal(Integer idCanal) {
		this.idCanal = idCanal;
	}

}

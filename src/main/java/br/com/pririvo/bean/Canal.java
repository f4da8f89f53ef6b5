/*
 * Holds the fields of one channel. All fields are strings except background, which is an int. The
 * three constructors each fill a different subset; fields they skip stay null, and background
 * stays 0 until set. ConsultarCanaisJSonThread fills instances through the setters, and
 * getImagemCanalServidor builds an image address from the server base and the id.
 */
package br.com.pririvo.bean;

import br.com.pririvo.util.Utils;

import java.io.Serializable;

public class Canal implements Serializable {

    /**
     * Kept at 1L. Changing it makes previously serialized Canal data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String canal;
    private String descricao;
    private String url;
    private String favorito;
    private String deletar;
    private String quantidade;
    /**
     * Not set by any constructor, so it is 0 until setBackground is called.
     */
    private int background;

    public Canal() {
    }

    /**
     * Leaves quantidade and url null.
     */
    public Canal(final String id, final String canal, final String descricao,
            final String favorito, final String deletar) {
        this.id = id;
        this.canal = canal;
        this.descricao = descricao;
        this.favorito = favorito;
        this.deletar = deletar;
    }

    /**
     * Same as the five-argument form plus quantidade, which comes between descricao and favorito.
     * Every argument is a String, so a swapped order still compiles.
     */
    public Canal(final String id, final String canal, final String descricao,
            final String quantidade, final String favorito, final String deletar) {
        this.id = id;
        this.canal = canal;
        this.descricao = descricao;
        this.quantidade = quantidade;
        this.favorito = favorito;
        this.deletar = deletar;
    }

    /**
     * Leaves descricao, favorito, deletar and url null.
     */
    public Canal(final String id, final String canal, final String quantidade) {
        this.id = id;
        this.canal = canal;
        this.quantidade = quantidade;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFavorito() {
        return this.favorito;
    }

    public void setFavorito(String favorito) {
        this.favorito = favorito;
    }

    public String getDeletar() {
        return this.deletar;
    }

    public void setDeletar(String deletar) {
        this.deletar = deletar;
    }

    public String getCanal() {
        return this.canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getQuantidade() {
        return this.quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public int getBackground() {
        return this.background;
    }

    public void setBackground(final int background) {
        this.background = background;
    }

    /**
     * Joins Utils.getServidor(), the id and ".png": id "12" gives the server base followed by
     * "12.png". A null id gives "null.png".
     */
    public String getImagemCanalServidor() {
        return Utils.getServidor() + getId()
                + ".png";
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

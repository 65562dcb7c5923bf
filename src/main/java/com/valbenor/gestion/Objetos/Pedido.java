/*
 * Holds one order record as strings plus the boolean okCompras, all set by the twelve-argument
 * constructor. numPedido, codProveedor, codObra, descObra, fechaPedido, okCompras, nombreJefeObra
 * and telefonoJefeObra have only getters, so they stay as constructed. The four delivery fields
 * direccionEntrega, cpEntrega, poblacionEntrega and provinciaEntrega also have setters, so they
 * can be replaced later. No value is checked or formatted: null or empty strings are kept as
 * passed.
 */
package com.valbenor.gestion.Objetos;

public class Pedido {
    private String numPedido;
    private String codProveedor;
    private String codObra;
    private String descObra;
    private String fechaPedido;
    private boolean okCompras;
    private String nombreJefeObra;
    private String telefonoJefeObra;
    private String direccionEntrega;
    private String cpEntrega;
    private String poblacionEntrega;
    private String provinciaEntrega;

    /**
     * Arguments are assigned in field order. Eleven of the twelve are Strings, so swapping two of
     * them at a call site still compiles and silently stores the values in the wrong fields.
     */
    public Pedido(String numPedido, String codProveedor, String codObra, String descObra, String fechaPedido, boolean okCompras, String nombreJefeObra, String telefonoJefeObra, String direccionEntrega, String cpEntrega, String poblacionEntrega, String provinciaEntrega) {
        this.numPedido = numPedido;
        this.codProveedor = codProveedor;
        this.codObra = codObra;
        this.descObra = descObra;
        this.fechaPedido = fechaPedido;
        this.okCompras = okCompras;
        this.nombreJefeObra = nombreJefeObra;
        this.telefonoJefeObra = telefonoJefeObra;
        this.direccionEntrega = direccionEntrega;
        this.cpEntrega = cpEntrega;
        this.poblacionEntrega = poblacionEntrega;
        this.provinciaEntrega = provinciaEntrega;
    }

    public String getNumPedido() {
        return numPedido;
    }

    public String getCodProveedor() {
        return codProveedor;
    }

    public String getCodObra() {
        return codObra;
    }

    public String getDescObra() {
        return descObra;
    }

    public String getFechaPedido() {
        return fechaPedido;
    }

    public boolean isOkCompras() {
        return okCompras;
    }

    public String getNombreJefeObra() {
        return nombreJefeObra;
    }

    public String getTelefonoJefeObra() {
        return telefonoJefeObra;
    }

    public String getDireccionEntrega() {
        return direccionEntrega;
    }

    /**
     * Replacing a delivery field leaves every other field of the order unchanged.
     */
    public void setDireccionEntrega(String direccionEntrega) {
        this.direccionEntrega = direccionEntrega;
    }

    public String getCpEntrega() {
        return cpEntrega;
    }

    public void setCpEntrega(String cpEntrega) {
        this.cpEntrega = cpEntrega;
    }

    public String getPoblacionEntrega() {
        return poblacionEntrega;
    }

    public void setPoblacionEntrega(String poblacionEntrega) {
        this.poblacionEntrega = poblacionEntrega;
    }

    public String getProvinciaEntrega() {
        return provinciaEntrega;
    }

    public void setProvinciaEntrega(String provinciaEntrega) {
        this.provinciaEntrega = provinciaEntrega;
    }
}

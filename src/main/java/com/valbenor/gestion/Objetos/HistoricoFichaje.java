/*
 * Carries one change record for a clock-in: who changed it, when, the value before and after, and
 * a note. All are strings stored unparsed, so fecha and hora keep whatever format the caller
 * supplied.
 */
package com.valbenor.gestion.Objetos;

/**
 * Immutable entry of a clock-in's change history, set only in the constructor.
 */
public class HistoricoFichaje {
    private String usuario;
    private String fecha;
    private String hora;
    private String valorAnterior;
    private String valorNuevo;
    private String observaciones;

    /**
     * No value is checked or converted here; nulls and empty strings are kept as given.
     */
    public HistoricoFichaje(String usuario, String fecha, String hora, String valorAnterior, String valorNuevo, String observaciones) {
        this.usuario = usuario;
        this.fecha = fecha;
        this.hora = hora;
        this.valorAnterior = valorAnterior;
        this.valorNuevo = valorNuevo;
        this.observaciones = observaciones;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getFecha() {
        return fecha;
    }

    public String getValorAnterior() {
        return valorAnterior;
    }

    public String getValorNuevo() {
        return valorNuevo;
    }

    public String getObservaciones() {
        return observaciones;
    }
}

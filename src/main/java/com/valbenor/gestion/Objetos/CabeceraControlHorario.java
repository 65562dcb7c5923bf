/*
 * Holds one clock-in line as plain strings. The constructor fills them once and the getters read
 * them back. Nothing here parses, checks or combines a value, so dates, hours and coordinates keep
 * whatever text format the caller supplied.
 */
package com.valbenor.gestion.Objetos;

import java.io.Serializable;

/**
 * Immutable clock-in entry. Serializable because the list travels in the "arrayCabeceras"
 * Intent extra. The thirteen String arguments are positional: nombreRecurso comes after both
 * dates, so callers must keep this order.
 */
public class CabeceraControlHorario implements Serializable {
    private String numLinea;
    private String recurso;
    private String fechaEntrada;
    private String fechaSalida;
    private String nombreRecurso;
    private String horaEntrada;
    private String horaSalida;
    private String responsable;
    private String nombreResponsable;
    private String horasTotales;
    private String vLogCambios;
    private String coordenadaEntrada;
    private String coordenadaSalida;

    /**
     * Stores each argument as given, with no null or format checks, so a null or empty value comes
     * back unchanged from its getter. horasTotales is kept as its own text and is not worked out
     * from the entry and exit dates or hours.
     */
    public CabeceraControlHorario(String numLinea, String recurso, String fechaEntrada, String fechaSalida, String nombreRecurso, String horaEntrada, String horaSalida, String responsable, String nombreResponsable, String horasTotales, String vLogCambios, String coordenadaEntrada, String coordenadaSalida) {
        this.numLinea = numLinea;
        this.recurso = recurso;
        this.fechaEntrada = fechaEntrada;
        this.fechaSalida = fechaSalida;
        this.nombreRecurso = nombreRecurso;
        this.horaEntrada = horaEntrada;
        this.horaSalida = horaSalida;
        this.responsable = responsable;
        this.nombreResponsable = nombreResponsable;
        this.horasTotales = horasTotales;
        this.vLogCambios = vLogCambios;
        this.coordenadaEntrada = coordenadaEntrada;
        this.coordenadaSalida = coordenadaSalida;
    }

    public String getNumLinea() {
        return numLinea;
    }

    public String getRecurso() {
        return recurso;
    }

    public String getFechaEntrada() {
        return fechaEntrada;
    }

    public String getFechaSalida() {
        return fechaSalida;
    }

    public String getNombreRecurso() {
        return nombreRecurso;
    }

    public String getHoraEntrada() {
        return horaEntrada;
    }

    public String getHoraSalida() {
        return horaSalida;
    }

    /**
     * Returns the responsable field, not recurso, despite the name.
     */
    public String getRecurso_responsable() {
        return responsable;
    }

    public String getHorasTotales() {
        return horasTotales;
    }

    public String getvLogCambios() {
        return vLogCambios;
    }

    /**
     * Entry and exit coordinates are single strings each, not split into latitude and longitude
     * here.
     */
    public String getCoordenadaEntrada() {
        return coordenadaEntrada;
    }

    public String getCoordenadaSalida() {
        return coordenadaSalida;
    }
}

/*
 * Holds one leave request exactly as it was read. Dates, the day count, estado and the request
 * number all remain strings, so no date parsing or arithmetic happens here, and any comparison of
 * them is a comparison of text.
 */
package com.valbenor.gestion.Objetos;

/**
 * Immutable leave request. The eleven String arguments are positional. The tenth is read back
 * as tipoLicencia; the callers pass the service's "Observaciones" value there.
 */
public class SolicitudVacaciones {
    private String inicio;
    private String fin;
    private String dias;
    private String tipo;
    private String estado;
    private String numSolicitud;
    private String rutaFichero;
    private String existeFichero;
    private String responsable;
    private String tipoLicencia;
    private String fechaSolicitud;

    /**
     * Parameter order is inicio, fin, dias, tipo, estado, numSolicitud, rutaFichero,
     * existeFichero, responsable, tipoLicencia, fechaSolicitud. Every one is a String, so a
     * shifted argument compiles and only surfaces as a value read from the wrong getter.
     */
    public SolicitudVacaciones(String inicio, String fin, String dias, String tipo, String estado, String numSolicitud, String rutaFichero, String existeFichero, String responsable, String tipoLicencia, String fechaSolicitud) {
        this.inicio = inicio;
        this.fin = fin;
        this.dias = dias;
        this.tipo = tipo;
        this.estado = estado;
        this.numSolicitud = numSolicitud;
        this.rutaFichero = rutaFichero;
        this.existeFichero = existeFichero;
        this.responsable = responsable;
        this.tipoLicencia = tipoLicencia;
        this.fechaSolicitud = fechaSolicitud;
    }

    public String getInicio() {
        return inicio;
    }

    public String getFin() {
        return fin;
    }

    public String getDias() {
        return dias;
    }

    public String getTipo() {
        return tipo;
    }

    public String getEstado() {
        return estado;
    }

    public String getNumSolicitud() {
        return numSolicitud;
    }

    public String getRutaFichero() {
        return rutaFichero;
    }

    /**
     * existeFichero is a String, not a boolean, so any check on it has to compare text rather than
     * test a truth value.
     */
    public String getExisteFichero() {
        return existeFichero;
    }

    public String getResponsable() {
        return responsable;
    }

    public String getTipoLicencia() {
        return tipoLicencia;
    }

    public String getFechaSolicitud() {
        return fechaSolicitud;
    }
}

package com.valbenor.gestion.Objetos;

import java.io.Serializable;

/**
 * Immutable header of a document to sign. Serializable because the list travels in the
 * "arrayCabeceras" Intent extra. importe and observaciones use " - " and ruta uses "-" for no
 * value; none of them may be null, since the adapter calls equals on them.
 */
public class CabeceraFirmas implements Serializable {
    private String codigo;
    private String peticionDe;
    private String empresa;
    private String fechaSolicitud;
    private String importe;
    private String observaciones;
    private String categoria;
    private String firmarComo;
    private String ruta;
    private boolean rechazable;

    public CabeceraFirmas(String codigo, String peticionDe, String empresa, String fechaSolicitud, String importe, String observaciones, String categoria, String firmarComo, String ruta, boolean rechazable) {
        this.codigo = codigo;
        this.peticionDe = peticionDe;
        this.empresa = empresa;
        this.fechaSolicitud = fechaSolicitud;
        this.importe = importe;
        this.observaciones = observaciones;
        this.categoria = categoria;
        this.firmarComo = firmarComo;
        this.ruta = ruta;
        this.rechazable = rechazable;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getPeticionDe() {
        return peticionDe;
    }

    public String getEmpresa() {
        return empresa;
    }

    public String getFechaSolicitud() {
        return fechaSolicitud;
    }

    public String getImporte() {
        return importe;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getFirmarComo() {
        return firmarComo;
    }

    public String getRuta() {
        return ruta;
    }

    public boolean isRechazable() {
        return rechazable;
    }
}

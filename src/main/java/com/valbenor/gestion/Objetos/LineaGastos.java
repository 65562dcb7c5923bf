/*
 * Represents one expense line as six strings, including importe and estado. They are kept as text,
 * so amounts are never parsed or rounded here and keep whatever formatting the caller passed.
 */
package com.valbenor.gestion.Objetos;

/**
 * Immutable expense line. The first argument is shown as the proyecto; LineasGastos passes the
 * service's "Observaciones" value there.
 */
public class LineaGastos {
    private String proyecto;
    private String fecha;
    private String concepto;
    private String linea;
    private String importe;
    private String estado;

    /**
     * Order is proyecto, fecha, concepto, linea, importe, estado; all are Strings, so a misordered
     * call still compiles and only shows up as values returned by the wrong getters.
     */
    public LineaGastos(String proyecto, String fecha, String concepto, String linea, String importe, String estado) {
        this.proyecto = proyecto;
        this.fecha = fecha;
        this.concepto = concepto;
        this.linea = linea;
        this.importe = importe;
        this.estado = estado;
    }

    public String getProyecto() {
        return proyecto;
    }

    public String getFecha() {
        return fecha;
    }

    public String getConcepto() {
        return concepto;
    }

    public String getLinea() {
        return linea;
    }

    public String getImporte() {
        return importe;
    }

    public String getEstado() {
        return estado;
    }
}

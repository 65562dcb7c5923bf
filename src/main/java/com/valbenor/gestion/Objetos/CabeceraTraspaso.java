/*
 * Holds one transfer header as strings that the constructor sets and the getters read. Unlike the
 * clock-in and signing headers, it does not implement Serializable.
 */
package com.valbenor.gestion.Objetos;

/**
 * Immutable transfer header. Nine positional String arguments, so callers must keep this order.
 */
public class CabeceraTraspaso {
    private String numTraspaso;
    private String almacenOrigen;
    private String proyectoDestino;
    private String descripcionProyecto;
    private String creadoPor;
    private String fechaCreacion;
    private String observaciones;
    private String recurso;
    private String nombreRecurso;

    /**
     * Copies each argument into its field without checks. recurso and nombreRecurso come last,
     * after observaciones, so a swapped argument silently lands in the wrong field.
     */
    public CabeceraTraspaso(String numTraspaso, String almacenOrigen, String proyectoDestino, String descripcionProyecto, String creadoPor, String fechaCreacion, String observaciones, String recurso, String nombreRecurso) {
        this.numTraspaso = numTraspaso;
        this.almacenOrigen = almacenOrigen;
        this.proyectoDestino = proyectoDestino;
        this.descripcionProyecto = descripcionProyecto;
        this.creadoPor = creadoPor;
        this.fechaCreacion = fechaCreacion;
        this.observaciones = observaciones;
        this.recurso = recurso;
        this.nombreRecurso = nombreRecurso;
    }

    public String getNumTraspaso() {
        return numTraspaso;
    }

    public String getProyectoDestino() {
        return proyectoDestino;
    }

    public String getDescripcionProyecto() {
        return descripcionProyecto;
    }

    public String getFechaCreacion() {
        return fechaCreacion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    /**
     * getRecurso and getNombreRecurso read two separate fields; neither value is derived from the
     * other.
     */
    public String getRecurso() {
        return recurso;
    }

    public String getNombreRecurso() {
        return nombreRecurso;
    }
}

/*
 * Serializable crew operator identified by recurso and nombre, with an optional delegacion.
 */
package com.valbenor.gestion.DTO;

import java.io.Serializable;

public class operarioBrigadaDTO implements Serializable {
    public String recurso;
    public String nombre;
    public String delegacion;

    /**
     * Leaves delegacion null; use the three-argument form when it is known.
     */
    public operarioBrigadaDTO(String recurso, String nombre) {
        this.recurso = recurso;
        this.nombre = nombre;
    }

    public operarioBrigadaDTO(String recurso, String nombre, String delegacion) {
        this.recurso = recurso;
        this.nombre = nombre;
        this.delegacion = delegacion;
    }
}

/*
 * Serializable service notice. The two-argument constructor sets codigo and descProyecto, leaving
 * cliente and fechaAviso null.
 */
package com.valbenor.gestion.DTO;

import java.io.Serializable;

public class avisoSATDTO implements Serializable {
    public String codigo;
    public String descProyecto;
    public String cliente;
    public String fechaAviso;

    public avisoSATDTO() {}

    public avisoSATDTO(String codigo, String descProyecto) {
        this.codigo = codigo;
        this.descProyecto = descProyecto;
    }
}

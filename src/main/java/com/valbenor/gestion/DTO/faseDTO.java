/*
 * Serializable phase pairing a code with a description. Its only constructor takes both, so it has
 * no no-argument constructor.
 */
package com.valbenor.gestion.DTO;

import java.io.Serializable;

public class faseDTO implements Serializable {
    public String codigo, descripcion;

    public faseDTO(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }
}

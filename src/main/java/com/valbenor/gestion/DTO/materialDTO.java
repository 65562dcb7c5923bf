/*
 * Serializable material row for a user and warehouse. Stock and outgoing units are kept as
 * strings, not numbers.
 */
package com.valbenor.gestion.DTO;

import java.io.Serializable;

public class materialDTO implements Serializable {
    public String usuario;
    public String codArticulo;
    public String descripcion;
    public String almacen;
    public String stock;
    public String unidadesSalida;
}

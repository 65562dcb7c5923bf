/*
 * Line of an obra, giving its number, chapter code and description, line number, description and
 * type, all as strings.
 */
package com.valbenor.gestion.DTO;

public class unidadObraDTO {
    public String numObra;
    public String codCapitulo;
    public String descCapitulo;
    public String numLinea;
    public String desc;
    public String tipoLinea;
}

/*
 * Carries one expense envelope as five strings read back through getters. procesado, conformado,
 * pagado and totalSobre are kept as text, not as booleans or numbers.
 */
package com.valbenor.gestion.Objetos;

/**
 * Immutable expense-envelope header, set only in the constructor.
 */
public class CabeceraGastos {
    private String numero;
    private String procesado;
    private String conformado;
    private String pagado;
    private String totalSobre;

    /**
     * Takes the values as given, with no checks; a null argument comes back as null from its
     * getter.
     */
    public CabeceraGastos(String numero, String procesado, String conformado, String pagado, String totalSobre) {
        this.numero = numero;
        this.procesado = procesado;
        this.conformado = conformado;
        this.pagado = pagado;
        this.totalSobre = totalSobre;
    }

    public String getNumero() {
        return numero;
    }

    public String getProcesado() {
        return procesado;
    }

    public String getConformado() {
        return conformado;
    }

    public String getPagado() {
        return pagado;
    }

    public String getTotalSobre() {
        return totalSobre;
    }
}

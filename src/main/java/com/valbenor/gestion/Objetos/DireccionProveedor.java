/*
 * Holds one supplier's address data as plain strings, stored exactly as passed with no checks,
 * trimming or defaults, so a null or empty argument comes back unchanged from its getter.
 */
package com.valbenor.gestion.Objetos;

/**
 * Immutable supplier address. The five String arguments are positional, so callers must keep
 * this order.
 */
public class DireccionProveedor {
    private String direccion;
    private String poblacion;
    private String telefono;
    private String contacto;
    private String email;

    /**
     * Swapping two arguments, such as telefono and email, still compiles because every parameter
     * is a String.
     */
    public DireccionProveedor(String direccion, String poblacion, String telefono, String contacto, String email) {
        this.direccion = direccion;
        this.poblacion = poblacion;
        this.telefono = telefono;
        this.contacto = contacto;
        this.email = email;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getContacto() {
        return contacto;
    }

    public String getEmail() {
        return email;
    }
}

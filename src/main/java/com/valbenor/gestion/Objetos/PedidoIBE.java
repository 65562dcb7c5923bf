package com.valbenor.gestion.Objetos;

/**
 * Immutable pair of order number and descripcion, set only in the constructor.
 */
public class PedidoIBE {
    private String pedido;
    private String descripcion;

    public PedidoIBE(String pedido, String descripcion) {
        this.pedido = pedido;
        this.descripcion = descripcion;
    }

    public String getPedido() {
        return pedido;
    }

    public String getDescripcion() {
        return descripcion;
    }
}

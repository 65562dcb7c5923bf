/*
 * Holds one tool record read from or written to JSON through Gson, where each annotated property
 * is bound to the capitalised key in its annotation. Java serialization lets the whole record
 * travel as a single value.
 */
package com.valbenor.gestion.DTO

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property nombreOpDestino is bound to the key "OperarioDestino", not to a "NombreOp…" key.
 * categoriaInterna and marcado carry no annotation, so Gson uses their property names as keys.
 * Only marcado has a default, false, when the constructor is called directly.
 */
data class herramientaDTO(

    @SerializedName("Codigo")
    var codigo: String,

    @SerializedName("Nombre")
    var nombre: String,

    @SerializedName("Grupo")
    var grupo: String,

    @SerializedName("Conjunto")
    var conjunto: String,

    @SerializedName("Situacion")
    var situacion: String,

    @SerializedName("EstadoEnvio")
    var estadoEnvio: String,

    @SerializedName("Estado")
    var estado: String,

    @SerializedName("OperarioAsignado")
    var operarioAsignado: String,

    @SerializedName("OperarioCustodia")
    var operarioCustodia: String,

    @SerializedName("Marca")
    var marca: String,

    @SerializedName("Modelo")
    var modelo: String,

    @SerializedName("OperarioAveria")
    var operarioAveria: String,

    @SerializedName("Marcaje")
    var marcaje: String,

    @SerializedName("Producto")
    var producto: String,

    @SerializedName("Matricula")
    var matricula: String,

    @SerializedName("NombreOpAsignado")
    var nombreOpAsignado: String,

    @SerializedName("NombreOpCustodia")
    var nombreOpCustodia: String,

    @SerializedName("NombreOpAveria")
    var nombreOpAveria: String,

    @SerializedName("OperarioDestino")
    var nombreOpDestino: String,

    @SerializedName("NombreConjunto")
    var nombreConjunto: String,

    @SerializedName("FechaAveria")
    var fechaAveria: String,

    var categoriaInterna: String,

    var marcado: Boolean = false

) : Serializable

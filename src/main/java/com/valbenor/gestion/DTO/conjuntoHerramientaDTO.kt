/*
 * Mutable record linking one tool code to a set, with a marked flag and destination name.
 */
package com.valbenor.gestion.DTO

data class conjuntoHerramientaDTO (
    var codigoConjunto:String,
    var nombreConjunto:String,
    var codigoHerramienta:String,
    var marcado:Boolean,
    var nombreOpDestino:String
)

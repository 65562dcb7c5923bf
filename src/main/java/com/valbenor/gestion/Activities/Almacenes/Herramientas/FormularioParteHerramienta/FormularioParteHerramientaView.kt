package com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.valbenor.gestion.Adapters.AdapterCabecerasHerramientas
import com.valbenor.gestion.DTO.conjuntoHerramientaDTO
import com.valbenor.gestion.DTO.herramientaDTO
import com.valbenor.gestion.R
import com.google.android.material.card.MaterialCardView

class FormularioParteHerramientaView : AppCompatActivity(), View.OnClickListener {

    private lateinit var mIth: ItemTouchHelper
    private lateinit var presenter: FormularioParteHerramientaPresenter
    var seleccionMultiple : Boolean = false
    var herramientasSeleccionadas = ArrayList<herramientaDTO>()
    var conjuntosSeleccionados = ArrayList<conjuntoHerramientaDTO>()

    //Eventos de la actividad. Se llaman cuando la actividad toma diferentes estados en su ciclo de vida
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    //Método que se llama cuando se crea la actividad por primera vez o cuando se recrea al girar la pantalla
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_formulario_parte_herramienta_view)

        //Inicializar la barra de título
        findViewById<Toolbar>(R.id.toolbar).title = null
        // Both titles are cleared before the toolbar becomes the action bar, so no default label
        // appears until setTitle is called.
        this.title = null
        setSupportActionBar(findViewById(R.id.toolbar))
        // The up arrow ends in onSupportNavigateUp, which calls the overridden finish and so plays
        // the exit animation.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //Creamos el presenter de la vista
        presenter = FormularioParteHerramientaPresenter(this, this)
        //Comprobamos el tipo de parte que han pedido y avisamos al presenter para que inicialice el formulario
        var operacion = intent.getStringExtra("operacion")
        presenter.setTipoParte(operacion)
        // The "herramientas" extra must be present and hold an ArrayList of herramientaDTO; a
        // missing extra fails this cast.
        presenter.setHerramientas(intent.getSerializableExtra("herramientas") as ArrayList<herramientaDTO>)
        // The list of reasons is only loaded for BAJA, the only form that shows the reasons
        // spinner.
        if(intent.getStringExtra("operacion") == "BAJA") {
            presenter.getMotivosBaja()
        }

        //Pongo el listener a los diferentes botones.
        findViewById<MaterialCardView>(R.id.card_seleccionar_herramienta).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.card_seleccionar_recurso_destino).setOnClickListener(this)
        findViewById<CircularProgressButton>(R.id.btnEnviar).setOnClickListener(this)

        //Inicializar el layout de la lista de herramientas
        findViewById<RecyclerView>(R.id.listaHerramientas).layoutManager = GridLayoutManager(this, 1)

        //Inicializar el swipe de la recyclerView y el mIth para poder hacer swipe.
        val simpleItemTouchCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false;
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                //Desmarcar la herramienta deslizada
                presenter.desmarcarHerramienta(viewHolder.adapterPosition)
            }
        }
        mIth = ItemTouchHelper(simpleItemTouchCallback);
        mIth.attachToRecyclerView(findViewById<RecyclerView>(R.id.listaHerramientas))
    }

    fun setTitle(title: String) {
        // The cast makes this call the platform setTitle(CharSequence); without it the call would
        // resolve to this same overload and recurse forever.
        this.setTitle(title as CharSequence)
    }


    /*
        @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
        Métodos que hacen la inicialización del formulario
        @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
     */
    fun cargarFormularioPrestamo() {

        // Loan, return and transfer forms allow several tools. Breakdown and write-off forms allow
        // one. This flag is passed to the tool picker when its card is tapped.
        seleccionMultiple = true
        //Poner el label de selección de herramientas
        findViewById<TextView>(R.id.label_seleccion_herramienta).setText("Selecciona la/s herramienta/s que vas a prestar")

        //Enseñar el selector del recurso destino
        findViewById<LinearLayout>(R.id.linear_recurso_destino).visibility = View.VISIBLE

    }

    fun cargarFormularioDevolucion() {

        seleccionMultiple = true
        //Poner el label de selección de herramientas
        findViewById<TextView>(R.id.label_seleccion_herramienta).setText("Selecciona la/s herramienta/s que vas a devolver")

    }

    fun cargarFormularioAveria() {

        seleccionMultiple = false
        //Poner el label de selección de herramienta
        findViewById<TextView>(R.id.label_seleccion_herramienta).setText("Selecciona la herramienta que se ha averiado")

    }

    fun cargarFormularioBaja() {

        seleccionMultiple = false
        //Poner el label de selección de herramienta
        findViewById<TextView>(R.id.label_seleccion_herramienta).setText("Selecciona la herramienta que quieres dar de baja")

        //Hay que habilitar el spinner para poner el motivo de la baja
        findViewById<LinearLayout>(R.id.linear_motivo_baja).visibility = View.VISIBLE

    }

    fun cargarFormularioCesion() {

        seleccionMultiple = true
        //Poner el label de selección de herramientas
        findViewById<TextView>(R.id.label_seleccion_herramienta).setText("Selecciona la/s herramienta/s que vas a asignar a otra persona")

        findViewById<LinearLayout>(R.id.linear_recurso_destino).visibility = View.VISIBLE
    }

    /*
    @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
    Métodos para meter un dato en el campo correspondiente
    @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
     */
    fun setHerramienta(codigo: String) {
        presenter.setHerramienta(codigo)
    }

    fun setConjunto(codigo: String) {
        presenter.setConjunto(codigo)
    }

    fun setCodigoHerramienta(codigo: String) {
        findViewById<TextView>(R.id.txt_codigo_herramienta).text = codigo
    }

    fun setNombreHerramienta(nombre: String) {
        findViewById<TextView>(R.id.txt_nombre_herramienta).text = nombre
    }

    fun setMarcajeHerramienta(marcaje: String) {
        findViewById<TextView>(R.id.txt_marcaje_herramienta).text = marcaje
    }

    fun setMotivosBaja(motivosBaja : List<String>) {
        val adaptadorSpinner = ArrayAdapter(this, android.R.layout.simple_spinner_item, motivosBaja)
        adaptadorSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.spinner_motivos_baja).adapter = adaptadorSpinner
    }
    /*
        @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
        Métodos para sacar el dato que hay en el campo
        @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
     */
    fun getMotivoBaja(): String {
        // This relies on setMotivosBaja having filled the spinner; with no items, selectedItem is
        // null.
        return findViewById<Spinner>(R.id.spinner_motivos_baja).selectedItem.toString()
    }
    fun getCodHerramienta(): String {
        return findViewById<TextView>(R.id.txt_codigo_herramienta).text.toString()
    }

    fun getObservaciones(): String {
        return findViewById<EditText>(R.id.txt_observaciones).text.toString()
    }

    /**
     * The parameter shadows the property of the same name. In single mode it checks the code text
     * field; in multiple mode it checks the two selected lists, so either source can satisfy it.
     */
    fun tieneHerramienta(seleccionMultiple : Boolean): Boolean {
        if(seleccionMultiple == false) {
            return findViewById<TextView>(R.id.txt_codigo_herramienta).text.length != 0
        }
        else {
            //Comprobar si hay alguna herramienta en la lista
            if(herramientasSeleccionadas.size > 0 || conjuntosSeleccionados.size > 0) {
                return true
            }
            else return false
        }
    }

    /**
     * Builds a '#'-terminated list with set codes first, then tool codes. For example, set "C1"
     * and tool "H7" give "C1#H7#". With nothing selected it returns an empty string.
     */
    fun getHerramientas(): String {
        var listaHerramientas = ""

        for(conjunto in conjuntosSeleccionados)
            listaHerramientas += "${conjunto.codigoHerramienta}#"

        for(herramienta in herramientasSeleccionadas)
            listaHerramientas += "${herramienta.codigo}#"

        return listaHerramientas
    }

    fun getRecursoDestino(): String {
        return findViewById<TextView>(R.id.txt_recurso_destino).text.toString()
    }

    fun cancelButtonAnimation() {
        findViewById<CircularProgressButton>(R.id.btnEnviar).revertAnimation()
    }

    /**
     * Método que se llama para establecer el usuario o almacén al que se le asignan las herramientas
     */
    fun setRecursoDestino(nombre : String, recurso : String) {
        findViewById<TextView>(R.id.txt_recurso_destino).text = recurso
        findViewById<TextView>(R.id.txt_nombre_recurso_destino).text = nombre
    }

    fun setAdapterHerramientas(herramientasSeleccionadas: ArrayList<herramientaDTO>, conjuntosSeleccionados: ArrayList<conjuntoHerramientaDTO>) {
        // Stores the very list instances passed in, which are also handed to the presenter, so the
        // view and the presenter share them.
        this.herramientasSeleccionadas = herramientasSeleccionadas
        this.conjuntosSeleccionados = conjuntosSeleccionados
        presenter.setHerramientasSeleccionadas(herramientasSeleccionadas, conjuntosSeleccionados)

        if(herramientasSeleccionadas.size + conjuntosSeleccionados.size > 0) {
            findViewById<RecyclerView>(R.id.listaHerramientas).adapter = AdapterCabecerasHerramientas(herramientasSeleccionadas, conjuntosSeleccionados, this, this, false)
            findViewById<TextView>(R.id.txt_no_herramienta).visibility = View.GONE
        }

        else {
            //Vaciar el recyclerView
            findViewById<RecyclerView>(R.id.listaHerramientas).adapter = null
            findViewById<TextView>(R.id.txt_no_herramienta).visibility = View.VISIBLE
        }
    }

    fun verHerramientasConjunto(codigoConjunto: String) {
        presenter.verHerramientasConjunto(codigoConjunto)
    }

    //Método que se llama cuando se hace click en el botón de enviar o en alguna de las tarjetas de selección
    override fun onClick(v: View?) {
        // A null view throws here; only the three views registered in onCreate reach this method.
        when (v!!.id) {
            R.id.btnEnviar -> {
                //Pongo el botón en modo espera.
                findViewById<CircularProgressButton>(R.id.btnEnviar).startAnimation() //Pongo el botón en modo de espera
                //Llamar al presenter y que ejecute las validaciones y luego lo mande
                presenter.validarYEnviar()
            }

            R.id.card_seleccionar_herramienta -> {
                presenter.abrirFragmentSeleccionHerramienta(seleccionMultiple)
            }

            R.id.card_seleccionar_recurso_destino -> presenter.getRecursosDestino()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities started by the presenter are forwarded so it can fill the
        // matching fields.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish so the slide-out transition replaces the default one
        // for every way of closing the screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

}

/*
 * Shows the tools menu: a loading banner slides in, the presenter fetches the tools, and the menu
 * content is revealed once loading ends. The content views are hidden and the presenter is rebuilt
 * each time the screen resumes. The banner leaves only after two things have both happened: the
 * slide-in has stopped, and exitLoading has been called. Two flags record these, so the calls can
 * arrive in either order. The operation cards each start a new record through the presenter, and
 * the ownership change asks for confirmation first.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Adapters.AdapterMenuHerramientas
import com.valbenor.gestion.R
import com.google.android.material.card.MaterialCardView

class MenuHerramientasView : AppCompatActivity(), View.OnClickListener {
    private lateinit var loadingAnimation: Animation
    private lateinit var exitAnimation: Animation
    /**
     * Set to true once the slide-in animation ends or repeats. initLoading resets it to false.
     */
    private var canHideAnimation: Boolean = false
    /**
     * Records an exitLoading call that came while the slide-in was still running, so the slide-in
     * listener can carry it out later.
     */
    private var readyToHide: Boolean = false
    /**
     * Assigned in onResume. openHeaders and onClick use it, so they depend on onResume having run.
     */
    private lateinit var presenter: MenuHerramientasPresenter

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_herramientas_view)
        // The title is cleared on both the toolbar and the activity, so no title text shows in the
        // action bar.
        findViewById<Toolbar>(R.id.toolbar).title = null
        title = null
        setSupportActionBar(findViewById(R.id.toolbar))
        // The !! throws if setSupportActionBar left no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
    
    private fun initAnimations(){
        loadingAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_in_top)
        // Both the end and repeat callbacks mark the slide-in as finished and run any exitLoading
        // call that was deferred.
        loadingAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(p0: Animation?) {
                canHideAnimation = true
                if(readyToHide){
                    exitLoading()
                }
            }

            override fun onAnimationEnd(p0: Animation?) {
                canHideAnimation = true
                if (readyToHide){
                    exitLoading()
                }
            }

            override fun onAnimationStart(p0: Animation?) {

            }

        })
        exitAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_out_top)
        exitAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                // When the slide-out ends, the banner is removed and the four content views hidden
                // in onResume are shown.
                findViewById<LinearLayout>(R.id.linearLoading).visibility = View.GONE
                findViewById<RecyclerView>(R.id.listCategories).visibility = View.VISIBLE
                findViewById<TextView>(R.id.titleMisHerramientas).visibility = View.VISIBLE
                findViewById<TextView>(R.id.titleMisOperaciones).visibility = View.VISIBLE
                findViewById<HorizontalScrollView>(R.id.scrollOperaciones).visibility = View.VISIBLE
            }

            override fun onAnimationStart(p0: Animation?) {

            }

        })
    }

    /**
     * Resets both flags before the slide-in starts, so a deferred exit from an earlier resume
     * cannot fire early.
     */
    private fun initLoading(){
        canHideAnimation = false
        readyToHide = false
        findViewById<LinearLayout>(R.id.linearLoading).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.linearLoading).startAnimation(loadingAnimation)
    }

    /**
     * Example: if this is called while the slide-in is running, canHideAnimation is false, so
     * readyToHide becomes true. When the slide-in ends, its listener sets canHideAnimation and
     * calls this again, and this time the slide-out starts.
     */
    fun exitLoading(){
        if(canHideAnimation){
            findViewById<LinearLayout>(R.id.linearLoading).startAnimation(exitAnimation)
        }else{
            readyToHide = true
        }

    }

    fun cardListeners(){
        findViewById<MaterialCardView>(R.id.cardPrestarHerramienta).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.cardDevolverPropietario).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.cardCambiarPropietario).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.cardInformarAveria).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.cardDarBaja).setOnClickListener(this)
    }

    /**
     * The map is passed straight to the adapter. A new adapter replaces any earlier one on each
     * call.
     */
    fun setAdapter(repeticiones: HashMap<String, Int>){
        val adapter = AdapterMenuHerramientas(repeticiones, this,this)
        // A span count of 1 lays the categories out as a single-column list.
        findViewById<RecyclerView>(R.id.listCategories).layoutManager = GridLayoutManager(this,1)
        findViewById<RecyclerView>(R.id.listCategories).adapter = adapter
    }

    fun openHeaders(category: String){
        presenter.openHeaders(category)
    }

    /**
     * Each card id maps to a fixed type string passed to presenter.nuevoParte. A null view or an
     * unknown id does nothing.
     */
    override fun onClick(p0: View?) {
        if(p0 != null){
            when(p0.id){
                R.id.cardPrestarHerramienta -> {
                    presenter.nuevoParte("PRESTAMO")
                }
                R.id.cardDevolverPropietario -> {
                    presenter.nuevoParte("DEVOLUCION")
                }
                R.id.cardCambiarPropietario -> {
                    // CESION is requested only from the dialog's Continuar button. Cancelar and
                    // dismissing the dialog only close it.
                    AlertDialog.Builder(this)
                        .setTitle("¡Cuidado!")
                        .setMessage("Si cambias el propietario de una de tus herramientas, ésta dejará de ser tuya." +
                                "\n\n¿Seguro que quieres continuar?")
                        .setCancelable(true)
                        .setPositiveButton("Continuar") { dialog, _ ->
                            dialog.cancel()
                            presenter.nuevoParte("CESION")
                        }
                        .setNegativeButton("Cancelar") { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
                        .show()
                }
                R.id.cardInformarAveria -> {
                    presenter.nuevoParte("AVERIA")
                }
                R.id.cardDarBaja -> {
                    presenter.nuevoParte("BAJA")
                }
            }
        }
    }

    /**
     * Order matters here. The animations must be loaded before initLoading starts
     * loadingAnimation. A fresh presenter is created and asked for tools on every resume, and the
     * card listeners are set again.
     */
    override fun onResume() {
        super.onResume()
        this.findViewById<TextView>(R.id.titleMisOperaciones).visibility = View.GONE
        this.findViewById<TextView>(R.id.titleMisHerramientas).visibility = View.GONE
        this.findViewById<RecyclerView>(R.id.listCategories).visibility = View.GONE
        this.findViewById<HorizontalScrollView>(R.id.scrollOperaciones).visibility = View.GONE
        initAnimations()
        initLoading()
        presenter = MenuHerramientasPresenter(this, this)
        presenter.getHerramientas()
        cardListeners()
    }

    /**
     * Applies the slide-out transition both for the up button and for any other call to finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
    }
}

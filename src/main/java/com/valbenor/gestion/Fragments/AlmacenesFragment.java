/*
 * Shows the warehouse menu as three cards, each opening its own screen: purchase delivery notes,
 * transfers between warehouses and the tools menu. The transfers card opens its screen only when a
 * warehouse is saved under "almacen" in the "myPrefs" shared preferences; otherwise it offers to
 * open the profile screen. A caller passes three tool counts to setInfoHerramientas, which starts
 * counting animations on the matching text views, so onCreateView has to have run first. The host
 * must implement OnFragmentInteractionListener, or attaching fails.
 */
package com.valbenor.gestion.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra.AlbaranesCompra;
import com.valbenor.gestion.Activities.Almacenes.CabecerasTraspasos;
import com.valbenor.gestion.Activities.Almacenes.Herramientas.MenuHerramientasView;
import com.valbenor.gestion.Activities.ModulosPrincipales.Perfil;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the view and listener references, which are set during the fragment lifecycle rather than
 * in the constructor.
 */
public class AlmacenesFragment extends Fragment {

    /* VIEWS */
    private MaterialCardView cardAlbaranesCompra,cardSalidasAlmacen,cardHerramientas;
    private View view;
    private Button btnAlbaranesEntrada;

    /**
     * Counter labels that animarProgresoHerramientas writes to; txtPendiente is bound to the id
     * txtPendientes.
     */
    private TextView txtCustodia,txtPropiedad,txtPendiente;

    /* VARIABLES */
    private OnFragmentInteractionListener mListener;

    private String tienePermisoHerramientas;
    /**
     * Replaced by setInfoHerramientas, and each animation loop reads them through
     * Integer.parseInt, so by then they must hold decimal integer text.
     */
    private String custodia = "false", propiedad = "false", pendiente = "false";


    public AlmacenesFragment() {
        // Required empty public constructor
    }
    /**
     * Both arguments are ignored, so this returns the same fragment as the empty constructor.
     */
    public static AlmacenesFragment newInstance(String param1, String param2) {
        AlmacenesFragment fragment = new AlmacenesFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_almacenes, container, false);

        //Instanciamos los elementos de la Vista
        findViews();

        /**
         ****   ACCIONES EN VISTAS
         **/
        /* Albaranes de compra */
        cardAlbaranesCompra = (MaterialCardView) view.findViewById(R.id.cardAlbaranesCompra);
        cardAlbaranesCompra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), AlbaranesCompra.class);
                startActivity(i);
            }
        });

        /* Traspasos entre almacenes */
        cardSalidasAlmacen = (MaterialCardView) view.findViewById(R.id.cardSalidasAlmacen);
        cardSalidasAlmacen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                /* Asegurarse de que tiene almacén indicado en los preferences */
                String almacenPreferences = getContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                        .getString("almacen", "-");
                if (almacenPreferences.equals("-")) { /* No tiene almacen en sus preferencias */
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Define tu almac\u00e9n de trabajo")
                            .setMessage("Para indicar salidas de material de un almac\u00e9n, debes indicar el almac\u00e9n en el que trabajas.\n\n" +
                                    "Puedes configurarlo en tus ajustes de perfil.\n\n" +
                                    "\u00bfQuieres ir ahora?")
                            .setCancelable(true)
                            .setPositiveButton("Ir a mi perfil", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    // Closing the dialog before launching Perfil keeps it from
                                    // staying on screen behind the new activity.
                                    dialog.cancel();
                                    Intent i = new Intent(getContext(), Perfil.class);
                                    startActivity(i);
                                }
                            })
                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                } else { /* Tiene almacen en sus preferencias */
                    // Only reached with a saved warehouse, so CabecerasTraspasos always starts
                    // with one set.
                    Intent i = new Intent(getContext(), CabecerasTraspasos.class);
                    startActivity(i);
                }
            }
        });

        /* Herramientas */
        cardHerramientas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getContext(), MenuHerramientasView.class);
                startActivity(i);
            }
        });

        return view;
    }

    /**
     * Needs the view inflated in onCreateView; called earlier, view is null and findViewById
     * throws.
     */
    public void findViews() {
        cardHerramientas = (MaterialCardView) view.findViewById(R.id.cardHerramientas);

        txtCustodia = (TextView) view.findViewById(R.id.txtCustodia);
        txtPropiedad = (TextView) view.findViewById(R.id.txtPropiedad);
        txtPendiente = (TextView) view.findViewById(R.id.txtPendientes);
    }

    /**
     * Stores the values, then starts the animation only if at least one count parses to non-zero.
     * For example, "0", "3", "0" animates and txtPropiedad shows 1, 2, 3, while "0", "0", "0"
     * leaves the labels untouched. Any value that is not an integer throws NumberFormatException
     * here.
     */
    public void setInfoHerramientas(String tienePermisoHerramientas,String custodia,String propiedad,String pendiente) {
        this.tienePermisoHerramientas = tienePermisoHerramientas;
        this.custodia = custodia;
        this.propiedad = propiedad;
        this.pendiente = pendiente;

        if (Integer.parseInt(custodia) != 0 || Integer.parseInt(propiedad) != 0 || Integer.parseInt(pendiente) != 0) {
            animarProgresoHerramientas();
        }
    }
    /**
     * Starts three threads at once, one per counter, so the labels rise together and the largest
     * count finishes last. Each thread posts every value to a Handler and sleeps 20 ms between
     * values, so a count of 50 takes about one second. The no-argument Handler binds to the
     * calling thread's Looper, so call this on the main thread if setText is to run there.
     */
    public void animarProgresoHerramientas() {

        // Thread para animar el progreso
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The bound is read from the field on every pass, so a new setInfoHerramientas
                // call during the animation changes where this loop stops.
                for (int progresoCustodia = 0; progresoCustodia < Integer.parseInt(custodia); progresoCustodia++) {
                    // Adding one makes the first value shown 1 and the last equal to the total;
                    // the final copy is needed so the posted Runnable can capture it.
                    final int finalProgresoCustodia = progresoCustodia+1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            txtCustodia.setText(""+finalProgresoCustodia);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, so the loop carries on counting.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int progresoPropiedad = 0; progresoPropiedad < Integer.parseInt(propiedad); progresoPropiedad++) {
                    final int finalProgresoPropiedad = progresoPropiedad+1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            txtPropiedad.setText(""+finalProgresoPropiedad);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int progresoPendiente = 0; progresoPendiente < Integer.parseInt(pendiente); progresoPendiente++) {
                    final int finalProgresoPendiente = progresoPendiente+1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            txtPendiente.setText(""+finalProgresoPendiente);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is checked first; a host that does not implement the interface fails at attach
        // time instead of on later use.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}

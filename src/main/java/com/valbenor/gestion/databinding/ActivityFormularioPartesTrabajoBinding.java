/*
 * Binds one inflated form layout to typed, non-null view references so callers can reach each
 * widget without doing their own lookups. Control enters through inflate, which inflates
 * R.layout.activity_formulario_partes_trabajo and can attach it to a parent, or directly through
 * bind when a root view already exists. bind looks up every required ID beneath that root in a
 * fixed sequence and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when all lookups succeed does it call the private constructor, which copies each
 * reference into a public final field. The resulting object holds no other state and sets no
 * listeners, adapters or values, and getRoot hands back the root for display.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityFormularioPartesTrabajoBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept as a RelativeLayout because bind casts it to that type.
   * It is the layout's top element rather than a child found by ID, and outside code reaches it
   * only through getRoot. Every other field is a descendant found under this root, so all
   * references belong to one inflated tree and go stale together if the layout is inflated again.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * TETAT, TETBT and noTET are separate RadioButton fields, each found by its own ID, and
   * radioGroupTET is bound on its own as well. Nothing in this class relates them, sets a checked
   * state or adds a listener, so any grouping or checked-state behaviour has to come from the
   * layout or from code that uses these fields.
   */
  @NonNull
  public final RadioButton TETAT;

  @NonNull
  public final RadioButton TETBT;

  /**
   * The FloatingActionButton fields come from the Material Components library, so code using them
   * gets that class's API, such as show and hide, without a cast. bind types each lookup to
   * FloatingActionButton, so a view of another class under the same ID fails the assignment with
   * ClassCastException instead of reaching the missing-ID error.
   */
  @NonNull
  public final FloatingActionButton btnAnyadirIntervencion;

  @NonNull
  public final FloatingActionButton btnAnyadirMaterial;

  @NonNull
  public final FloatingActionButton btnBuscarAvisoSAT;

  @NonNull
  public final FloatingActionButton btnBuscarFase;

  @NonNull
  public final FloatingActionButton btnBuscarObra;

  @NonNull
  public final FloatingActionButton btnBuscarVehiculo;

  /**
   * btnEnviar, btnFecha, btnHFin, btnHInicio, btnHoraFin1 and btnHoraInicio1 are plain
   * android.widget.Button fields. Like every field here they are final and assigned once in the
   * constructor, so a caller that needs a different view must bind again rather than swap the
   * reference.
   */
  @NonNull
  public final Button btnEnviar;

  @NonNull
  public final Button btnFecha;

  /**
   * Although its name starts with btn, this field is typed MaterialCardView, and so is
   * btnFotoTrabajo, so callers get card methods rather than Button ones. The declared type, the
   * constructor parameter and the lookup in bind all say MaterialCardView, and all three must
   * change together if the layout element changes class.
   */
  @NonNull
  public final MaterialCardView btnFotoDieta;

  @NonNull
  public final MaterialCardView btnFotoTrabajo;

  @NonNull
  public final Button btnHFin;

  @NonNull
  public final Button btnHInicio;

  @NonNull
  public final Button btnHoraFin1;

  @NonNull
  public final Button btnHoraInicio1;

  /**
   * cardDietas through cardVehiculos are MaterialCardView references held alongside the container
   * LinearLayouts. The binding only records them, so their visibility, checked state and content
   * stay as the inflated layout declares them until other code changes them.
   */
  @NonNull
  public final MaterialCardView cardDietas;

  /**
   * The field name keeps the exact spelling cardFInal, with a capital I, because it mirrors
   * R.id.cardFInal. The lookup in bind refers to that constant, so renaming the ID in the layout
   * without renaming it here stops this class from compiling rather than failing at run time.
   */
  @NonNull
  public final MaterialCardView cardFInal;

  /**
   * Fields ending in H2 mostly have an H3 twin, such as cardHorasFuncionamientoH2 and
   * cardHorasFuncionamientoH3 or inputKmH2 and inputKmH3, while esVehiculoEmpresaH2 has none. Each
   * twin is a separate view with its own ID and its own lookup, so the layout must define both,
   * and bind throws for whichever one is absent.
   */
  @NonNull
  public final MaterialCardView cardHorasFuncionamientoH2;

  @NonNull
  public final MaterialCardView cardHorasFuncionamientoH3;

  @NonNull
  public final MaterialCardView cardHorasParadaH2;

  @NonNull
  public final MaterialCardView cardHorasParadaH3;

  @NonNull
  public final MaterialCardView cardInicial;

  @NonNull
  public final MaterialCardView cardMateriales;

  @NonNull
  public final MaterialCardView cardVehiculos;

  /**
   * checkObraFinalizada and esVehiculoEmpresaH2 are the only CheckBox fields. The binding reads
   * neither state, so isChecked reflects what the layout declares until code or the user changes
   * it.
   */
  @NonNull
  public final CheckBox checkObraFinalizada;

  /**
   * From containerAvisosSAT to containerVehiculosH3 the fields are LinearLayout groups. Holding
   * them as LinearLayout gives callers that class's API, such as orientation and child management,
   * without casting. bind's lookups cast to the same type, so a layout that swaps one of these for
   * another ViewGroup class makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout containerAvisosSAT;

  @NonNull
  public final LinearLayout containerCampoExtra;

  @NonNull
  public final LinearLayout containerDatosExtraObra;

  @NonNull
  public final LinearLayout containerDescripcion;

  @NonNull
  public final LinearLayout containerDietas;

  @NonNull
  public final LinearLayout containerFamilia;

  @NonNull
  public final LinearLayout containerFase;

  @NonNull
  public final LinearLayout containerFecha;

  /**
   * containerFinal and cardFInal differ in type and in the case of the I. They are two views, a
   * LinearLayout and a MaterialCardView, with separate IDs and separate lookups.
   */
  @NonNull
  public final LinearLayout containerFinal;

  @NonNull
  public final LinearLayout containerHFin;

  @NonNull
  public final LinearLayout containerHInicio;

  /**
   * containerHoras1, containerHoras2 and containerHoras3 are three separate LinearLayouts, and the
   * binding never treats them as a set. Code that handles all three must name each field, and each
   * must exist in the layout.
   */
  @NonNull
  public final LinearLayout containerHoras1;

  @NonNull
  public final LinearLayout containerHoras2;

  @NonNull
  public final LinearLayout containerHoras3;

  /**
   * The containerHoras fields share stems with the inputHoras EditTexts, for example
   * containerHorasAveria and inputHorasAveria. Both are bound, so code can act on the container
   * and on the input independently; changing one does nothing to the other.
   */
  @NonNull
  public final LinearLayout containerHorasAveria;

  @NonNull
  public final LinearLayout containerHorasExtras;

  @NonNull
  public final LinearLayout containerHorasExtrasMasDos;

  @NonNull
  public final LinearLayout containerHorasFestivas;

  @NonNull
  public final LinearLayout containerHorasNocturnas;

  @NonNull
  public final LinearLayout containerHorasNormales;

  @NonNull
  public final LinearLayout containerHorasSabado;

  @NonNull
  public final LinearLayout containerHorasVehiculo;

  @NonNull
  public final LinearLayout containerHorasViaje;

  @NonNull
  public final LinearLayout containerIntervenciones;

  @NonNull
  public final LinearLayout containerMateriales;

  @NonNull
  public final LinearLayout containerObra;

  /**
   * containerObra and containerObra2 are distinct views with distinct IDs. The trailing digit is
   * part of the ID name, so each is looked up separately, and either can be missing on its own.
   */
  @NonNull
  public final LinearLayout containerObra2;

  @NonNull
  public final LinearLayout containerObraGarantia;

  /**
   * Many containerPlus fields line up by suffix with an inputPlus EditText and a swPlus Switch,
   * for example containerPlusConduccion, inputPlusConduccion and swPlusConduccion. The binding
   * keeps them independent. Adding a new set means adding each view to the field list, the
   * constructor parameters, the assignment block, the lookups in bind and the constructor call.
   */
  @NonNull
  public final LinearLayout containerPlusAlojamientoFestivo;

  @NonNull
  public final LinearLayout containerPlusAlojamientoLaborable;

  @NonNull
  public final LinearLayout containerPlusConduccion;

  @NonNull
  public final LinearLayout containerPlusDistancia;

  @NonNull
  public final LinearLayout containerPlusDobleTurno;

  @NonNull
  public final LinearLayout containerPlusKilometraje;

  @NonNull
  public final LinearLayout containerPlusLlamadaReten;

  @NonNull
  public final LinearLayout containerPlusNocturnidad;

  @NonNull
  public final LinearLayout containerPlusPeligrosidad;

  @NonNull
  public final LinearLayout containerPlusPresentacionFestivo;

  @NonNull
  public final LinearLayout containerPlusReten;

  @NonNull
  public final LinearLayout containerPlusTensionADistancia;

  @NonNull
  public final LinearLayout containerPlusTensionAltura;

  @NonNull
  public final LinearLayout containerPlusTripleTurno;

  @NonNull
  public final LinearLayout containerPlusTurnos;

  /**
   * containerPluses is a separate LinearLayout from the individual containerPlus fields. bind
   * looks it up on its own, and finding it says nothing about whether the per-item containers
   * exist.
   */
  @NonNull
  public final LinearLayout containerPluses;

  @NonNull
  public final LinearLayout containerRevisor;

  /**
   * containerTET is a LinearLayout bound independently of radioGroupTET and the three TET
   * RadioButtons. The binding neither requires nor records any parent-child link between them.
   */
  @NonNull
  public final LinearLayout containerTET;

  @NonNull
  public final LinearLayout containerTrabajoRealizado;

  @NonNull
  public final LinearLayout containerUnidadObra;

  @NonNull
  public final LinearLayout containerUnidades;

  @NonNull
  public final LinearLayout containerVehiculosH2;

  @NonNull
  public final LinearLayout containerVehiculosH3;

  @NonNull
  public final CheckBox esVehiculoEmpresaH2;

  /**
   * imageView22 is the only ImageView field. The binding sets no drawable, so it shows whatever
   * the layout gives it.
   */
  @NonNull
  public final ImageView imageView22;

  /**
   * The EditText fields from inputAvisoSAT to inputUnidades are held as android.widget.EditText.
   * The binding stores no text, hint or input type, so reading a value means calling getText on
   * the field. That returns whatever the user typed or the layout prefilled, which may be an empty
   * Editable.
   */
  @NonNull
  public final EditText inputAvisoSAT;

  @NonNull
  public final EditText inputCampoExtra;

  @NonNull
  public final EditText inputCantidadMaterial;

  @NonNull
  public final EditText inputFase;

  @NonNull
  public final EditText inputHorasAveria;

  @NonNull
  public final EditText inputHorasExtras;

  @NonNull
  public final EditText inputHorasExtrasMasDos;

  @NonNull
  public final EditText inputHorasFestivas;

  @NonNull
  public final EditText inputHorasFuncionamientoH2;

  @NonNull
  public final EditText inputHorasFuncionamientoH3;

  @NonNull
  public final EditText inputHorasNocturnas;

  /**
   * The binding gives these inputs no numeric type. getText returns text, so turning
   * inputHorasNormales or any sibling into a number is left to the code using the field, within
   * whatever inputType the layout sets.
   */
  @NonNull
  public final EditText inputHorasNormales;

  @NonNull
  public final EditText inputHorasParadaH2;

  @NonNull
  public final EditText inputHorasParadaH3;

  @NonNull
  public final EditText inputHorasSabado;

  @NonNull
  public final EditText inputHorasVehiculo;

  @NonNull
  public final EditText inputHorasViaje;

  /**
   * inputIntervencion and inputMaterial share name stems with btnAnyadirIntervencion,
   * btnAnyadirMaterial, listaIntervenciones and listaMateriales, but this class wires none of them
   * together. Any movement of data between these views has to be written by the code that holds
   * the binding.
   */
  @NonNull
  public final EditText inputIntervencion;

  @NonNull
  public final EditText inputKmH2;

  @NonNull
  public final EditText inputKmH3;

  @NonNull
  public final EditText inputMaterial;

  @NonNull
  public final EditText inputMatriculaH2;

  @NonNull
  public final EditText inputMatriculaH3;

  @NonNull
  public final EditText inputObra;

  @NonNull
  public final EditText inputObraGarantia;

  @NonNull
  public final EditText inputObservaciones;

  @NonNull
  public final EditText inputPlusConduccion;

  @NonNull
  public final EditText inputPlusDistancia;

  @NonNull
  public final EditText inputPlusDobleTurno;

  @NonNull
  public final EditText inputPlusKilometraje;

  @NonNull
  public final EditText inputPlusLlamadaReten;

  @NonNull
  public final EditText inputPlusNocturnidad;

  @NonNull
  public final EditText inputPlusPeligrosidad;

  @NonNull
  public final EditText inputPlusPresentacionFestivo;

  @NonNull
  public final EditText inputPlusReten;

  @NonNull
  public final EditText inputPlusTensionADistancia;

  @NonNull
  public final EditText inputPlusTensionAltura;

  @NonNull
  public final EditText inputPlusTripleTurno;

  @NonNull
  public final EditText inputPlusTurnos;

  @NonNull
  public final EditText inputTrabajoRealizado;

  @NonNull
  public final EditText inputUnidades;

  /**
   * labelCampoExtra, labelPlusKilometraje and labelPlusReten are TextView fields that share stems
   * with containerCampoExtra, inputCampoExtra and the Kilometraje and Reten plus views. Each is
   * bound by its own ID, so its text is independent of the matching input's text.
   */
  @NonNull
  public final TextView labelCampoExtra;

  @NonNull
  public final TextView labelPlusKilometraje;

  @NonNull
  public final TextView labelPlusReten;

  /**
   * The four RecyclerView fields get no adapter and no LayoutManager from this class. A
   * RecyclerView without a LayoutManager lays out no children, so code using listaFotosDieta,
   * listaFotosTrabajo, listaIntervenciones or listaMateriales must set both, unless the layout XML
   * supplies the LayoutManager.
   */
  @NonNull
  public final RecyclerView listaFotosDieta;

  @NonNull
  public final RecyclerView listaFotosTrabajo;

  @NonNull
  public final RecyclerView listaIntervenciones;

  @NonNull
  public final RecyclerView listaMateriales;

  @NonNull
  public final RadioButton noTET;

  /**
   * radioCompleta, radioInternacional, radioMedia and radioSinDieta are RadioButtons, and
   * radioDietas is a RadioGroup, each bound by its own ID. Whether the buttons belong to that
   * group is fixed by the layout. RadioGroup.getCheckedRadioButtonId returns -1 when no button is
   * checked, so callers comparing the result with these buttons' IDs must allow for that.
   */
  @NonNull
  public final RadioButton radioCompleta;

  @NonNull
  public final RadioGroup radioDietas;

  @NonNull
  public final RadioGroup radioGroupTET;

  @NonNull
  public final RadioButton radioInternacional;

  @NonNull
  public final RadioButton radioMedia;

  @NonNull
  public final RadioButton radioSinDieta;

  /**
   * The Spinner fields are bound without adapters, so getSelectedItem returns null until code, or
   * the layout's entries attribute, supplies items. spinnerHoraInicio2 and spinnerHoraFin2 are
   * separate from the Button fields btnHoraInicio1 and btnHoraFin1 despite the shared stems.
   */
  @NonNull
  public final Spinner spinnerDelegaciones;

  @NonNull
  public final Spinner spinnerFamilia;

  @NonNull
  public final Spinner spinnerFases;

  @NonNull
  public final Spinner spinnerHoraFin2;

  @NonNull
  public final Spinner spinnerHoraInicio2;

  @NonNull
  public final Spinner spinnerIncidencias;

  @NonNull
  public final Spinner spinnerUnidadObra;

  /**
   * The Switch fields use android.widget.Switch, the framework class, not an AppCompat or Material
   * switch. isChecked starts at the layout's declared value, and this binding attaches no
   * OnCheckedChangeListener.
   */
  @NonNull
  public final Switch swDietas;

  @NonNull
  public final Switch swMateriales;

  @NonNull
  public final Switch swPernoctacion;

  /**
   * swPlusAlojamientFestivo keeps this exact spelling because R.id.swPlusAlojamientFestivo does.
   * Its neighbour swPlusAlojamientoLaborable and the container containerPlusAlojamientoFestivo
   * spell the stem differently, so a search by one spelling misses the other.
   */
  @NonNull
  public final Switch swPlusAlojamientFestivo;

  @NonNull
  public final Switch swPlusAlojamientoLaborable;

  @NonNull
  public final Switch swPlusConduccion;

  @NonNull
  public final Switch swPlusDistancia;

  @NonNull
  public final Switch swPlusDobleTurno;

  @NonNull
  public final Switch swPlusPeligrosidad;

  @NonNull
  public final Switch swPlusPresentacionFestivo;

  @NonNull
  public final Switch swPlusReten;

  @NonNull
  public final Switch swPlusTensionAltura;

  /**
   * swPlusTensionDistancia shares a stem with containerPlusTensionADistancia and
   * inputPlusTensionADistancia, whose IDs include an extra A. Each lookup uses its own exact ID,
   * so all three spellings have to stay as they are in the layout.
   */
  @NonNull
  public final Switch swPlusTensionDistancia;

  @NonNull
  public final Switch swPlusTripleTurno;

  @NonNull
  public final Switch swPlusTurnos;

  /**
   * swTerminar and swVehiculos are plain framework Switches like the plus switches above. The
   * binding gives them no special handling and never reads their state.
   */
  @NonNull
  public final Switch swTerminar;

  @NonNull
  public final Switch swVehiculos;

  /**
   * textView55 through textView68 are TextView fields named by number. They are bound like every
   * other view, and a missing one makes bind throw just as a named field would, so removing one
   * from the layout requires removing it here too.
   */
  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView68;

  /**
   * The toolbar is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar; the AppCompat
   * class is the type that AppCompatActivity.setSupportActionBar accepts. A layout using the
   * framework Toolbar under this ID would make the typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * totalHoras and txtTotalHoras are two different TextViews with different IDs. This class writes
   * to neither, so any total shown on screen is whatever other code sets on the one it targets.
   */
  @NonNull
  public final TextView totalHoras;

  /**
   * The txt fields are TextViews bound once. txtDescAvisoSAT, txtDescFase, txtDescObra and the
   * txtDescVehiculo pair share stems with the btnBuscar and input fields, but the binding keeps no
   * link between a value entered in one view and the text shown in another.
   */
  @NonNull
  public final TextView txtAvisosSAT;

  @NonNull
  public final TextView txtDescAvisoSAT;

  @NonNull
  public final TextView txtDescFase;

  @NonNull
  public final TextView txtDescObra;

  @NonNull
  public final TextView txtDescVehiculoH2;

  @NonNull
  public final TextView txtDescVehiculoH3;

  @NonNull
  public final TextView txtFase;

  @NonNull
  public final TextView txtObra;

  @NonNull
  public final TextView txtObservaciones;

  /**
   * txtRevisor and containerRevisor are bound separately, so changing the visibility or content of
   * one leaves the other as it was.
   */
  @NonNull
  public final TextView txtRevisor;

  @NonNull
  public final TextView txtTotalHoras;

  @NonNull
  public final TextView txtTrabajoRealizado;

  /**
   * view6 to view11 are held as plain View, so only the base View API is available without a cast.
   * bind accepts any View subclass under these IDs because it requests no narrower type.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null. The parameters follow the field order exactly and are matched by
   * position. When adding or removing a view, the field, the parameter, the assignment, the lookup
   * and the argument in bind's constructor call must all move together, and two adjacent
   * parameters of the same type could be swapped without a compile error.
   */
  private ActivityFormularioPartesTrabajoBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton TETAT, @NonNull RadioButton TETBT,
      @NonNull FloatingActionButton btnAnyadirIntervencion,
      @NonNull FloatingActionButton btnAnyadirMaterial,
      @NonNull FloatingActionButton btnBuscarAvisoSAT,
      @NonNull FloatingActionButton btnBuscarFase, @NonNull FloatingActionButton btnBuscarObra,
      @NonNull FloatingActionButton btnBuscarVehiculo, @NonNull Button btnEnviar,
      @NonNull Button btnFecha, @NonNull MaterialCardView btnFotoDieta,
      @NonNull MaterialCardView btnFotoTrabajo, @NonNull Button btnHFin, @NonNull Button btnHInicio,
      @NonNull Button btnHoraFin1, @NonNull Button btnHoraInicio1,
      @NonNull MaterialCardView cardDietas, @NonNull MaterialCardView cardFInal,
      @NonNull MaterialCardView cardHorasFuncionamientoH2,
      @NonNull MaterialCardView cardHorasFuncionamientoH3,
      @NonNull MaterialCardView cardHorasParadaH2, @NonNull MaterialCardView cardHorasParadaH3,
      @NonNull MaterialCardView cardInicial, @NonNull MaterialCardView cardMateriales,
      @NonNull MaterialCardView cardVehiculos, @NonNull CheckBox checkObraFinalizada,
      @NonNull LinearLayout containerAvisosSAT, @NonNull LinearLayout containerCampoExtra,
      @NonNull LinearLayout containerDatosExtraObra, @NonNull LinearLayout containerDescripcion,
      @NonNull LinearLayout containerDietas, @NonNull LinearLayout containerFamilia,
      @NonNull LinearLayout containerFase, @NonNull LinearLayout containerFecha,
      @NonNull LinearLayout containerFinal, @NonNull LinearLayout containerHFin,
      @NonNull LinearLayout containerHInicio, @NonNull LinearLayout containerHoras1,
      @NonNull LinearLayout containerHoras2, @NonNull LinearLayout containerHoras3,
      @NonNull LinearLayout containerHorasAveria, @NonNull LinearLayout containerHorasExtras,
      @NonNull LinearLayout containerHorasExtrasMasDos,
      @NonNull LinearLayout containerHorasFestivas,
      @NonNull LinearLayout containerHorasNocturnas, @NonNull LinearLayout containerHorasNormales,
      @NonNull LinearLayout containerHorasSabado, @NonNull LinearLayout containerHorasVehiculo,
      @NonNull LinearLayout containerHorasViaje, @NonNull LinearLayout containerIntervenciones,
      @NonNull LinearLayout containerMateriales, @NonNull LinearLayout containerObra,
      @NonNull LinearLayout containerObra2, @NonNull LinearLayout containerObraGarantia,
      @NonNull LinearLayout containerPlusAlojamientoFestivo,
      @NonNull LinearLayout containerPlusAlojamientoLaborable,
      @NonNull LinearLayout containerPlusConduccion, @NonNull LinearLayout containerPlusDistancia,
      @NonNull LinearLayout containerPlusDobleTurno, @NonNull LinearLayout containerPlusKilometraje,
      @NonNull LinearLayout containerPlusLlamadaReten,
      @NonNull LinearLayout containerPlusNocturnidad,
      @NonNull LinearLayout containerPlusPeligrosidad,
      @NonNull LinearLayout containerPlusPresentacionFestivo,
      @NonNull LinearLayout containerPlusReten, @NonNull LinearLayout containerPlusTensionADistancia,
      @NonNull LinearLayout containerPlusTensionAltura,
      @NonNull LinearLayout containerPlusTripleTurno, @NonNull LinearLayout containerPlusTurnos,
      @NonNull LinearLayout containerPluses, @NonNull LinearLayout containerRevisor,
      @NonNull LinearLayout containerTET, @NonNull LinearLayout containerTrabajoRealizado,
      @NonNull LinearLayout containerUnidadObra, @NonNull LinearLayout containerUnidades,
      @NonNull LinearLayout containerVehiculosH2, @NonNull LinearLayout containerVehiculosH3,
      @NonNull CheckBox esVehiculoEmpresaH2, @NonNull ImageView imageView22,
      @NonNull EditText inputAvisoSAT, @NonNull EditText inputCampoExtra,
      @NonNull EditText inputCantidadMaterial, @NonNull EditText inputFase,
      @NonNull EditText inputHorasAveria, @NonNull EditText inputHorasExtras,
      @NonNull EditText inputHorasExtrasMasDos, @NonNull EditText inputHorasFestivas,
      @NonNull EditText inputHorasFuncionamientoH2, @NonNull EditText inputHorasFuncionamientoH3,
      @NonNull EditText inputHorasNocturnas, @NonNull EditText inputHorasNormales,
      @NonNull EditText inputHorasParadaH2, @NonNull EditText inputHorasParadaH3,
      @NonNull EditText inputHorasSabado, @NonNull EditText inputHorasVehiculo,
      @NonNull EditText inputHorasViaje, @NonNull EditText inputIntervencion,
      @NonNull EditText inputKmH2, @NonNull EditText inputKmH3, @NonNull EditText inputMaterial,
      @NonNull EditText inputMatriculaH2, @NonNull EditText inputMatriculaH3,
      @NonNull EditText inputObra, @NonNull EditText inputObraGarantia,
      @NonNull EditText inputObservaciones, @NonNull EditText inputPlusConduccion,
      @NonNull EditText inputPlusDistancia, @NonNull EditText inputPlusDobleTurno,
      @NonNull EditText inputPlusKilometraje, @NonNull EditText inputPlusLlamadaReten,
      @NonNull EditText inputPlusNocturnidad, @NonNull EditText inputPlusPeligrosidad,
      @NonNull EditText inputPlusPresentacionFestivo, @NonNull EditText inputPlusReten,
      @NonNull EditText inputPlusTensionADistancia, @NonNull EditText inputPlusTensionAltura,
      @NonNull EditText inputPlusTripleTurno, @NonNull EditText inputPlusTurnos,
      @NonNull EditText inputTrabajoRealizado, @NonNull EditText inputUnidades,
      @NonNull TextView labelCampoExtra, @NonNull TextView labelPlusKilometraje,
      @NonNull TextView labelPlusReten, @NonNull RecyclerView listaFotosDieta,
      @NonNull RecyclerView listaFotosTrabajo, @NonNull RecyclerView listaIntervenciones,
      @NonNull RecyclerView listaMateriales, @NonNull RadioButton noTET,
      @NonNull RadioButton radioCompleta, @NonNull RadioGroup radioDietas,
      @NonNull RadioGroup radioGroupTET, @NonNull RadioButton radioInternacional,
      @NonNull RadioButton radioMedia, @NonNull RadioButton radioSinDieta,
      @NonNull Spinner spinnerDelegaciones, @NonNull Spinner spinnerFamilia,
      @NonNull Spinner spinnerFases, @NonNull Spinner spinnerHoraFin2,
      @NonNull Spinner spinnerHoraInicio2, @NonNull Spinner spinnerIncidencias,
      @NonNull Spinner spinnerUnidadObra, @NonNull Switch swDietas, @NonNull Switch swMateriales,
      @NonNull Switch swPernoctacion, @NonNull Switch swPlusAlojamientFestivo,
      @NonNull Switch swPlusAlojamientoLaborable, @NonNull Switch swPlusConduccion,
      @NonNull Switch swPlusDistancia, @NonNull Switch swPlusDobleTurno,
      @NonNull Switch swPlusPeligrosidad, @NonNull Switch swPlusPresentacionFestivo,
      @NonNull Switch swPlusReten, @NonNull Switch swPlusTensionAltura,
      @NonNull Switch swPlusTensionDistancia, @NonNull Switch swPlusTripleTurno,
      @NonNull Switch swPlusTurnos, @NonNull Switch swTerminar, @NonNull Switch swVehiculos,
      @NonNull TextView textView55, @NonNull TextView textView56, @NonNull TextView textView57,
      @NonNull TextView textView60, @NonNull TextView textView63, @NonNull TextView textView64,
      @NonNull TextView textView65, @NonNull TextView textView67, @NonNull TextView textView68,
      @NonNull Toolbar toolbar, @NonNull TextView totalHoras, @NonNull TextView txtAvisosSAT,
      @NonNull TextView txtDescAvisoSAT, @NonNull TextView txtDescFase,
      @NonNull TextView txtDescObra, @NonNull TextView txtDescVehiculoH2,
      @NonNull TextView txtDescVehiculoH3, @NonNull TextView txtFase, @NonNull TextView txtObra,
      @NonNull TextView txtObservaciones, @NonNull TextView txtRevisor,
      @NonNull TextView txtTotalHoras, @NonNull TextView txtTrabajoRealizado,
      @NonNull View view10, @NonNull View view11, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull View view9) {
    // The assignments do no checking of their own. They rely on bind having rejected every null,
    // which is what lets each public field carry @NonNull.
    this.rootView = rootView;
    this.TETAT = TETAT;
    this.TETBT = TETBT;
    this.btnAnyadirIntervencion = btnAnyadirIntervencion;
    this.btnAnyadirMaterial = btnAnyadirMaterial;
    this.btnBuscarAvisoSAT = btnBuscarAvisoSAT;
    this.btnBuscarFase = btnBuscarFase;
    this.btnBuscarObra = btnBuscarObra;
    this.btnBuscarVehiculo = btnBuscarVehiculo;
    this.btnEnviar = btnEnviar;
    this.btnFecha = btnFecha;
    this.btnFotoDieta = btnFotoDieta;
    this.btnFotoTrabajo = btnFotoTrabajo;
    this.btnHFin = btnHFin;
    this.btnHInicio = btnHInicio;
    this.btnHoraFin1 = btnHoraFin1;
    this.btnHoraInicio1 = btnHoraInicio1;
    this.cardDietas = cardDietas;
    this.cardFInal = cardFInal;
    this.cardHorasFuncionamientoH2 = cardHorasFuncionamientoH2;
    this.cardHorasFuncionamientoH3 = cardHorasFuncionamientoH3;
    this.cardHorasParadaH2 = cardHorasParadaH2;
    this.cardHorasParadaH3 = cardHorasParadaH3;
    this.cardInicial = cardInicial;
    this.cardMateriales = cardMateriales;
    this.cardVehiculos = cardVehiculos;
    this.checkObraFinalizada = checkObraFinalizada;
    this.containerAvisosSAT = containerAvisosSAT;
    this.containerCampoExtra = containerCampoExtra;
    this.containerDatosExtraObra = containerDatosExtraObra;
    this.containerDescripcion = containerDescripcion;
    this.containerDietas = containerDietas;
    this.containerFamilia = containerFamilia;
    this.containerFase = containerFase;
    this.containerFecha = containerFecha;
    this.containerFinal = containerFinal;
    this.containerHFin = containerHFin;
    this.containerHInicio = containerHInicio;
    this.containerHoras1 = containerHoras1;
    this.containerHoras2 = containerHoras2;
    this.containerHoras3 = containerHoras3;
    this.containerHorasAveria = containerHorasAveria;
    this.containerHorasExtras = containerHorasExtras;
    this.containerHorasExtrasMasDos = containerHorasExtrasMasDos;
    this.containerHorasFestivas = containerHorasFestivas;
    this.containerHorasNocturnas = containerHorasNocturnas;
    this.containerHorasNormales = containerHorasNormales;
    this.containerHorasSabado = containerHorasSabado;
    this.containerHorasVehiculo = containerHorasVehiculo;
    this.containerHorasViaje = containerHorasViaje;
    this.containerIntervenciones = containerIntervenciones;
    this.containerMateriales = containerMateriales;
    this.containerObra = containerObra;
    this.containerObra2 = containerObra2;
    this.containerObraGarantia = containerObraGarantia;
    this.containerPlusAlojamientoFestivo = containerPlusAlojamientoFestivo;
    this.containerPlusAlojamientoLaborable = containerPlusAlojamientoLaborable;
    this.containerPlusConduccion = containerPlusConduccion;
    this.containerPlusDistancia = containerPlusDistancia;
    this.containerPlusDobleTurno = containerPlusDobleTurno;
    this.containerPlusKilometraje = containerPlusKilometraje;
    this.containerPlusLlamadaReten = containerPlusLlamadaReten;
    this.containerPlusNocturnidad = containerPlusNocturnidad;
    this.containerPlusPeligrosidad = containerPlusPeligrosidad;
    this.containerPlusPresentacionFestivo = containerPlusPresentacionFestivo;
    this.containerPlusReten = containerPlusReten;
    this.containerPlusTensionADistancia = containerPlusTensionADistancia;
    this.containerPlusTensionAltura = containerPlusTensionAltura;
    this.containerPlusTripleTurno = containerPlusTripleTurno;
    this.containerPlusTurnos = containerPlusTurnos;
    this.containerPluses = containerPluses;
    this.containerRevisor = containerRevisor;
    this.containerTET = containerTET;
    this.containerTrabajoRealizado = containerTrabajoRealizado;
    this.containerUnidadObra = containerUnidadObra;
    this.containerUnidades = containerUnidades;
    this.containerVehiculosH2 = containerVehiculosH2;
    this.containerVehiculosH3 = containerVehiculosH3;
    this.esVehiculoEmpresaH2 = esVehiculoEmpresaH2;
    // imageView22 and the numbered textView and view fields are assigned in the same way as the
    // named ones, because the constructor treats no field as optional.
    this.imageView22 = imageView22;
    this.inputAvisoSAT = inputAvisoSAT;
    this.inputCampoExtra = inputCampoExtra;
    this.inputCantidadMaterial = inputCantidadMaterial;
    this.inputFase = inputFase;
    this.inputHorasAveria = inputHorasAveria;
    this.inputHorasExtras = inputHorasExtras;
    this.inputHorasExtrasMasDos = inputHorasExtrasMasDos;
    this.inputHorasFestivas = inputHorasFestivas;
    this.inputHorasFuncionamientoH2 = inputHorasFuncionamientoH2;
    this.inputHorasFuncionamientoH3 = inputHorasFuncionamientoH3;
    this.inputHorasNocturnas = inputHorasNocturnas;
    this.inputHorasNormales = inputHorasNormales;
    this.inputHorasParadaH2 = inputHorasParadaH2;
    this.inputHorasParadaH3 = inputHorasParadaH3;
    this.inputHorasSabado = inputHorasSabado;
    this.inputHorasVehiculo = inputHorasVehiculo;
    this.inputHorasViaje = inputHorasViaje;
    this.inputIntervencion = inputIntervencion;
    this.inputKmH2 = inputKmH2;
    this.inputKmH3 = inputKmH3;
    this.inputMaterial = inputMaterial;
    this.inputMatriculaH2 = inputMatriculaH2;
    this.inputMatriculaH3 = inputMatriculaH3;
    this.inputObra = inputObra;
    this.inputObraGarantia = inputObraGarantia;
    this.inputObservaciones = inputObservaciones;
    this.inputPlusConduccion = inputPlusConduccion;
    this.inputPlusDistancia = inputPlusDistancia;
    this.inputPlusDobleTurno = inputPlusDobleTurno;
    this.inputPlusKilometraje = inputPlusKilometraje;
    this.inputPlusLlamadaReten = inputPlusLlamadaReten;
    this.inputPlusNocturnidad = inputPlusNocturnidad;
    this.inputPlusPeligrosidad = inputPlusPeligrosidad;
    this.inputPlusPresentacionFestivo = inputPlusPresentacionFestivo;
    this.inputPlusReten = inputPlusReten;
    this.inputPlusTensionADistancia = inputPlusTensionADistancia;
    this.inputPlusTensionAltura = inputPlusTensionAltura;
    this.inputPlusTripleTurno = inputPlusTripleTurno;
    this.inputPlusTurnos = inputPlusTurnos;
    this.inputTrabajoRealizado = inputTrabajoRealizado;
    this.inputUnidades = inputUnidades;
    this.labelCampoExtra = labelCampoExtra;
    this.labelPlusKilometraje = labelPlusKilometraje;
    this.labelPlusReten = labelPlusReten;
    this.listaFotosDieta = listaFotosDieta;
    this.listaFotosTrabajo = listaFotosTrabajo;
    this.listaIntervenciones = listaIntervenciones;
    this.listaMateriales = listaMateriales;
    this.noTET = noTET;
    this.radioCompleta = radioCompleta;
    this.radioDietas = radioDietas;
    this.radioGroupTET = radioGroupTET;
    this.radioInternacional = radioInternacional;
    this.radioMedia = radioMedia;
    this.radioSinDieta = radioSinDieta;
    this.spinnerDelegaciones = spinnerDelegaciones;
    this.spinnerFamilia = spinnerFamilia;
    this.spinnerFases = spinnerFases;
    this.spinnerHoraFin2 = spinnerHoraFin2;
    this.spinnerHoraInicio2 = spinnerHoraInicio2;
    this.spinnerIncidencias = spinnerIncidencias;
    this.spinnerUnidadObra = spinnerUnidadObra;
    this.swDietas = swDietas;
    this.swMateriales = swMateriales;
    this.swPernoctacion = swPernoctacion;
    this.swPlusAlojamientFestivo = swPlusAlojamientFestivo;
    this.swPlusAlojamientoLaborable = swPlusAlojamientoLaborable;
    this.swPlusConduccion = swPlusConduccion;
    this.swPlusDistancia = swPlusDistancia;
    this.swPlusDobleTurno = swPlusDobleTurno;
    this.swPlusPeligrosidad = swPlusPeligrosidad;
    this.swPlusPresentacionFestivo = swPlusPresentacionFestivo;
    this.swPlusReten = swPlusReten;
    this.swPlusTensionAltura = swPlusTensionAltura;
    this.swPlusTensionDistancia = swPlusTensionDistancia;
    this.swPlusTripleTurno = swPlusTripleTurno;
    this.swPlusTurnos = swPlusTurnos;
    this.swTerminar = swTerminar;
    this.swVehiculos = swVehiculos;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView60 = textView60;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.textView65 = textView65;
    this.textView67 = textView67;
    this.textView68 = textView68;
    this.toolbar = toolbar;
    this.totalHoras = totalHoras;
    this.txtAvisosSAT = txtAvisosSAT;
    this.txtDescAvisoSAT = txtDescAvisoSAT;
    this.txtDescFase = txtDescFase;
    this.txtDescObra = txtDescObra;
    this.txtDescVehiculoH2 = txtDescVehiculoH2;
    this.txtDescVehiculoH3 = txtDescVehiculoH3;
    this.txtFase = txtFase;
    this.txtObra = txtObra;
    this.txtObservaciones = txtObservaciones;
    this.txtRevisor = txtRevisor;
    this.txtTotalHoras = txtTotalHoras;
    this.txtTrabajoRealizado = txtTrabajoRealizado;
    this.view10 = view10;
    this.view11 = view11;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    // view9 is the last parameter and the last assignment, matching the last lookup in bind.
    // Keeping these three lists in the same order makes a missed or misplaced view easier to spot
    // when comparing them.
    this.view9 = view9;
  }

  /**
   * This satisfies ViewBinding.getRoot with the narrower RelativeLayout return type, which Java
   * allows as a covariant override. It returns the same root object on every call; that root is
   * the view a host would pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience form inflates with no parent and no attachment. Without a parent, the
   * inflater does not apply the root's layout_ attributes against a container, so the root's
   * layout params come from whatever later adds it.
   */
  @NonNull
  public static ActivityFormularioPartesTrabajoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the form layout and binds it. parent may be null only when attachToParent is false,
   * because attaching calls parent.addView directly.
   */
  @NonNull
  public static ActivityFormularioPartesTrabajoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so inflate returns the inflated root rather
    // than parent. A non-null parent still supplies LayoutParams built from the layout's layout_
    // attributes, and bind below then searches and casts the layout's own root instead of the
    // container.
    View root = inflater.inflate(R.layout.activity_formulario_partes_trabajo, parent, false);
    // Attaching by hand after inflation keeps the returned root as the layout's own view. With
    // attachToParent true and a null parent, the addView call throws NullPointerException, so
    // callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing view, the root is
    // already inside parent and stays there.
    return bind(root);
  }

  /**
   * This is the entry point for a root that already exists, for example one inflated elsewhere. It
   * does one findViewById per required ID and either returns a complete binding or throws; it
   * never returns a partly filled one. rootView must itself be a RelativeLayout, since the final
   * step casts it.
   */
  @NonNull
  public static ActivityFormularioPartesTrabajoBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up. Because it is assigned just before each lookup,
    // it still names the failed ID when control leaves the labelled block.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call with break
    // missingId and land on the error code after the block. The success path returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      // findViewById checks rootView itself and then its descendants, returning the first view
      // with that ID. If the layout repeats an ID, for instance through an included layout, the
      // first match in that traversal is the one bound.
      id = R.id.TETAT;
      RadioButton TETAT = rootView.findViewById(R.id.TETAT);
      if (TETAT == null) {
        break missingId;
      }

      // Each step repeats one pattern: record the ID, look it up, break on null. The sequence only
      // decides which absent view is reported first when several are missing; it has no effect on
      // a successful bind.
      id = R.id.TETBT;
      RadioButton TETBT = rootView.findViewById(R.id.TETBT);
      if (TETBT == null) {
        break missingId;
      }

      id = R.id.btnAnyadirIntervencion;
      FloatingActionButton btnAnyadirIntervencion = rootView.findViewById(R.id.btnAnyadirIntervencion);
      if (btnAnyadirIntervencion == null) {
        break missingId;
      }

      id = R.id.btnAnyadirMaterial;
      FloatingActionButton btnAnyadirMaterial = rootView.findViewById(R.id.btnAnyadirMaterial);
      if (btnAnyadirMaterial == null) {
        break missingId;
      }

      id = R.id.btnBuscarAvisoSAT;
      FloatingActionButton btnBuscarAvisoSAT = rootView.findViewById(R.id.btnBuscarAvisoSAT);
      if (btnBuscarAvisoSAT == null) {
        break missingId;
      }

      id = R.id.btnBuscarFase;
      FloatingActionButton btnBuscarFase = rootView.findViewById(R.id.btnBuscarFase);
      if (btnBuscarFase == null) {
        break missingId;
      }

      id = R.id.btnBuscarObra;
      FloatingActionButton btnBuscarObra = rootView.findViewById(R.id.btnBuscarObra);
      if (btnBuscarObra == null) {
        break missingId;
      }

      id = R.id.btnBuscarVehiculo;
      FloatingActionButton btnBuscarVehiculo = rootView.findViewById(R.id.btnBuscarVehiculo);
      if (btnBuscarVehiculo == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      Button btnEnviar = rootView.findViewById(R.id.btnEnviar);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.btnFecha;
      Button btnFecha = rootView.findViewById(R.id.btnFecha);
      if (btnFecha == null) {
        break missingId;
      }

      // The lookup's type comes from the local variable, so this assignment inserts a cast to
      // MaterialCardView. A view of another class with ID btnFotoDieta throws ClassCastException
      // here instead of taking the missing-ID path.
      id = R.id.btnFotoDieta;
      MaterialCardView btnFotoDieta = rootView.findViewById(R.id.btnFotoDieta);
      if (btnFotoDieta == null) {
        break missingId;
      }

      id = R.id.btnFotoTrabajo;
      MaterialCardView btnFotoTrabajo = rootView.findViewById(R.id.btnFotoTrabajo);
      if (btnFotoTrabajo == null) {
        break missingId;
      }

      id = R.id.btnHFin;
      Button btnHFin = rootView.findViewById(R.id.btnHFin);
      if (btnHFin == null) {
        break missingId;
      }

      id = R.id.btnHInicio;
      Button btnHInicio = rootView.findViewById(R.id.btnHInicio);
      if (btnHInicio == null) {
        break missingId;
      }

      id = R.id.btnHoraFin1;
      Button btnHoraFin1 = rootView.findViewById(R.id.btnHoraFin1);
      if (btnHoraFin1 == null) {
        break missingId;
      }

      id = R.id.btnHoraInicio1;
      Button btnHoraInicio1 = rootView.findViewById(R.id.btnHoraInicio1);
      if (btnHoraInicio1 == null) {
        break missingId;
      }

      id = R.id.cardDietas;
      MaterialCardView cardDietas = rootView.findViewById(R.id.cardDietas);
      if (cardDietas == null) {
        break missingId;
      }

      id = R.id.cardFInal;
      MaterialCardView cardFInal = rootView.findViewById(R.id.cardFInal);
      if (cardFInal == null) {
        break missingId;
      }

      // The H2 and H3 lookups are independent, so a layout that defines only one of a pair fails
      // at the other's ID.
      id = R.id.cardHorasFuncionamientoH2;
      MaterialCardView cardHorasFuncionamientoH2 = rootView.findViewById(R.id.cardHorasFuncionamientoH2);
      if (cardHorasFuncionamientoH2 == null) {
        break missingId;
      }

      id = R.id.cardHorasFuncionamientoH3;
      MaterialCardView cardHorasFuncionamientoH3 = rootView.findViewById(R.id.cardHorasFuncionamientoH3);
      if (cardHorasFuncionamientoH3 == null) {
        break missingId;
      }

      id = R.id.cardHorasParadaH2;
      MaterialCardView cardHorasParadaH2 = rootView.findViewById(R.id.cardHorasParadaH2);
      if (cardHorasParadaH2 == null) {
        break missingId;
      }

      id = R.id.cardHorasParadaH3;
      MaterialCardView cardHorasParadaH3 = rootView.findViewById(R.id.cardHorasParadaH3);
      if (cardHorasParadaH3 == null) {
        break missingId;
      }

      id = R.id.cardInicial;
      MaterialCardView cardInicial = rootView.findViewById(R.id.cardInicial);
      if (cardInicial == null) {
        break missingId;
      }

      id = R.id.cardMateriales;
      MaterialCardView cardMateriales = rootView.findViewById(R.id.cardMateriales);
      if (cardMateriales == null) {
        break missingId;
      }

      id = R.id.cardVehiculos;
      MaterialCardView cardVehiculos = rootView.findViewById(R.id.cardVehiculos);
      if (cardVehiculos == null) {
        break missingId;
      }

      id = R.id.checkObraFinalizada;
      CheckBox checkObraFinalizada = rootView.findViewById(R.id.checkObraFinalizada);
      if (checkObraFinalizada == null) {
        break missingId;
      }

      // Each lookup walks the tree from rootView again, so the cost of bind grows with the number
      // of IDs times the size of the tree. That cost is paid once per bind call, not on each later
      // access to the fields.
      id = R.id.containerAvisosSAT;
      LinearLayout containerAvisosSAT = rootView.findViewById(R.id.containerAvisosSAT);
      if (containerAvisosSAT == null) {
        break missingId;
      }

      id = R.id.containerCampoExtra;
      LinearLayout containerCampoExtra = rootView.findViewById(R.id.containerCampoExtra);
      if (containerCampoExtra == null) {
        break missingId;
      }

      id = R.id.containerDatosExtraObra;
      LinearLayout containerDatosExtraObra = rootView.findViewById(R.id.containerDatosExtraObra);
      if (containerDatosExtraObra == null) {
        break missingId;
      }

      id = R.id.containerDescripcion;
      LinearLayout containerDescripcion = rootView.findViewById(R.id.containerDescripcion);
      if (containerDescripcion == null) {
        break missingId;
      }

      id = R.id.containerDietas;
      LinearLayout containerDietas = rootView.findViewById(R.id.containerDietas);
      if (containerDietas == null) {
        break missingId;
      }

      id = R.id.containerFamilia;
      LinearLayout containerFamilia = rootView.findViewById(R.id.containerFamilia);
      if (containerFamilia == null) {
        break missingId;
      }

      id = R.id.containerFase;
      LinearLayout containerFase = rootView.findViewById(R.id.containerFase);
      if (containerFase == null) {
        break missingId;
      }

      id = R.id.containerFecha;
      LinearLayout containerFecha = rootView.findViewById(R.id.containerFecha);
      if (containerFecha == null) {
        break missingId;
      }

      id = R.id.containerFinal;
      LinearLayout containerFinal = rootView.findViewById(R.id.containerFinal);
      if (containerFinal == null) {
        break missingId;
      }

      id = R.id.containerHFin;
      LinearLayout containerHFin = rootView.findViewById(R.id.containerHFin);
      if (containerHFin == null) {
        break missingId;
      }

      id = R.id.containerHInicio;
      LinearLayout containerHInicio = rootView.findViewById(R.id.containerHInicio);
      if (containerHInicio == null) {
        break missingId;
      }

      id = R.id.containerHoras1;
      LinearLayout containerHoras1 = rootView.findViewById(R.id.containerHoras1);
      if (containerHoras1 == null) {
        break missingId;
      }

      id = R.id.containerHoras2;
      LinearLayout containerHoras2 = rootView.findViewById(R.id.containerHoras2);
      if (containerHoras2 == null) {
        break missingId;
      }

      id = R.id.containerHoras3;
      LinearLayout containerHoras3 = rootView.findViewById(R.id.containerHoras3);
      if (containerHoras3 == null) {
        break missingId;
      }

      id = R.id.containerHorasAveria;
      LinearLayout containerHorasAveria = rootView.findViewById(R.id.containerHorasAveria);
      if (containerHorasAveria == null) {
        break missingId;
      }

      id = R.id.containerHorasExtras;
      LinearLayout containerHorasExtras = rootView.findViewById(R.id.containerHorasExtras);
      if (containerHorasExtras == null) {
        break missingId;
      }

      id = R.id.containerHorasExtrasMasDos;
      LinearLayout containerHorasExtrasMasDos = rootView.findViewById(R.id.containerHorasExtrasMasDos);
      if (containerHorasExtrasMasDos == null) {
        break missingId;
      }

      id = R.id.containerHorasFestivas;
      LinearLayout containerHorasFestivas = rootView.findViewById(R.id.containerHorasFestivas);
      if (containerHorasFestivas == null) {
        break missingId;
      }

      id = R.id.containerHorasNocturnas;
      LinearLayout containerHorasNocturnas = rootView.findViewById(R.id.containerHorasNocturnas);
      if (containerHorasNocturnas == null) {
        break missingId;
      }

      id = R.id.containerHorasNormales;
      LinearLayout containerHorasNormales = rootView.findViewById(R.id.containerHorasNormales);
      if (containerHorasNormales == null) {
        break missingId;
      }

      id = R.id.containerHorasSabado;
      LinearLayout containerHorasSabado = rootView.findViewById(R.id.containerHorasSabado);
      if (containerHorasSabado == null) {
        break missingId;
      }

      id = R.id.containerHorasVehiculo;
      LinearLayout containerHorasVehiculo = rootView.findViewById(R.id.containerHorasVehiculo);
      if (containerHorasVehiculo == null) {
        break missingId;
      }

      id = R.id.containerHorasViaje;
      LinearLayout containerHorasViaje = rootView.findViewById(R.id.containerHorasViaje);
      if (containerHorasViaje == null) {
        break missingId;
      }

      id = R.id.containerIntervenciones;
      LinearLayout containerIntervenciones = rootView.findViewById(R.id.containerIntervenciones);
      if (containerIntervenciones == null) {
        break missingId;
      }

      id = R.id.containerMateriales;
      LinearLayout containerMateriales = rootView.findViewById(R.id.containerMateriales);
      if (containerMateriales == null) {
        break missingId;
      }

      id = R.id.containerObra;
      LinearLayout containerObra = rootView.findViewById(R.id.containerObra);
      if (containerObra == null) {
        break missingId;
      }

      id = R.id.containerObra2;
      LinearLayout containerObra2 = rootView.findViewById(R.id.containerObra2);
      if (containerObra2 == null) {
        break missingId;
      }

      id = R.id.containerObraGarantia;
      LinearLayout containerObraGarantia = rootView.findViewById(R.id.containerObraGarantia);
      if (containerObraGarantia == null) {
        break missingId;
      }

      // Long names such as containerPlusAlojamientoFestivo appear three times in each step: as the
      // ID stored in id, as the lookup argument and in the null check. The first two must name the
      // same constant, or a failure would report a different ID from the one actually missing.
      id = R.id.containerPlusAlojamientoFestivo;
      LinearLayout containerPlusAlojamientoFestivo = rootView.findViewById(R.id.containerPlusAlojamientoFestivo);
      if (containerPlusAlojamientoFestivo == null) {
        break missingId;
      }

      id = R.id.containerPlusAlojamientoLaborable;
      LinearLayout containerPlusAlojamientoLaborable = rootView.findViewById(R.id.containerPlusAlojamientoLaborable);
      if (containerPlusAlojamientoLaborable == null) {
        break missingId;
      }

      id = R.id.containerPlusConduccion;
      LinearLayout containerPlusConduccion = rootView.findViewById(R.id.containerPlusConduccion);
      if (containerPlusConduccion == null) {
        break missingId;
      }

      id = R.id.containerPlusDistancia;
      LinearLayout containerPlusDistancia = rootView.findViewById(R.id.containerPlusDistancia);
      if (containerPlusDistancia == null) {
        break missingId;
      }

      id = R.id.containerPlusDobleTurno;
      LinearLayout containerPlusDobleTurno = rootView.findViewById(R.id.containerPlusDobleTurno);
      if (containerPlusDobleTurno == null) {
        break missingId;
      }

      id = R.id.containerPlusKilometraje;
      LinearLayout containerPlusKilometraje = rootView.findViewById(R.id.containerPlusKilometraje);
      if (containerPlusKilometraje == null) {
        break missingId;
      }

      id = R.id.containerPlusLlamadaReten;
      LinearLayout containerPlusLlamadaReten = rootView.findViewById(R.id.containerPlusLlamadaReten);
      if (containerPlusLlamadaReten == null) {
        break missingId;
      }

      id = R.id.containerPlusNocturnidad;
      LinearLayout containerPlusNocturnidad = rootView.findViewById(R.id.containerPlusNocturnidad);
      if (containerPlusNocturnidad == null) {
        break missingId;
      }

      id = R.id.containerPlusPeligrosidad;
      LinearLayout containerPlusPeligrosidad = rootView.findViewById(R.id.containerPlusPeligrosidad);
      if (containerPlusPeligrosidad == null) {
        break missingId;
      }

      id = R.id.containerPlusPresentacionFestivo;
      LinearLayout containerPlusPresentacionFestivo = rootView.findViewById(R.id.containerPlusPresentacionFestivo);
      if (containerPlusPresentacionFestivo == null) {
        break missingId;
      }

      id = R.id.containerPlusReten;
      LinearLayout containerPlusReten = rootView.findViewById(R.id.containerPlusReten);
      if (containerPlusReten == null) {
        break missingId;
      }

      id = R.id.containerPlusTensionADistancia;
      LinearLayout containerPlusTensionADistancia = rootView.findViewById(R.id.containerPlusTensionADistancia);
      if (containerPlusTensionADistancia == null) {
        break missingId;
      }

      id = R.id.containerPlusTensionAltura;
      LinearLayout containerPlusTensionAltura = rootView.findViewById(R.id.containerPlusTensionAltura);
      if (containerPlusTensionAltura == null) {
        break missingId;
      }

      id = R.id.containerPlusTripleTurno;
      LinearLayout containerPlusTripleTurno = rootView.findViewById(R.id.containerPlusTripleTurno);
      if (containerPlusTripleTurno == null) {
        break missingId;
      }

      id = R.id.containerPlusTurnos;
      LinearLayout containerPlusTurnos = rootView.findViewById(R.id.containerPlusTurnos);
      if (containerPlusTurnos == null) {
        break missingId;
      }

      id = R.id.containerPluses;
      LinearLayout containerPluses = rootView.findViewById(R.id.containerPluses);
      if (containerPluses == null) {
        break missingId;
      }

      id = R.id.containerRevisor;
      LinearLayout containerRevisor = rootView.findViewById(R.id.containerRevisor);
      if (containerRevisor == null) {
        break missingId;
      }

      id = R.id.containerTET;
      LinearLayout containerTET = rootView.findViewById(R.id.containerTET);
      if (containerTET == null) {
        break missingId;
      }

      id = R.id.containerTrabajoRealizado;
      LinearLayout containerTrabajoRealizado = rootView.findViewById(R.id.containerTrabajoRealizado);
      if (containerTrabajoRealizado == null) {
        break missingId;
      }

      id = R.id.containerUnidadObra;
      LinearLayout containerUnidadObra = rootView.findViewById(R.id.containerUnidadObra);
      if (containerUnidadObra == null) {
        break missingId;
      }

      id = R.id.containerUnidades;
      LinearLayout containerUnidades = rootView.findViewById(R.id.containerUnidades);
      if (containerUnidades == null) {
        break missingId;
      }

      id = R.id.containerVehiculosH2;
      LinearLayout containerVehiculosH2 = rootView.findViewById(R.id.containerVehiculosH2);
      if (containerVehiculosH2 == null) {
        break missingId;
      }

      id = R.id.containerVehiculosH3;
      LinearLayout containerVehiculosH3 = rootView.findViewById(R.id.containerVehiculosH3);
      if (containerVehiculosH3 == null) {
        break missingId;
      }

      // Unlike the other H2 fields, esVehiculoEmpresaH2 has no H3 lookup beside it, so a layout
      // that carries only the H2 checkbox binds without error.
      id = R.id.esVehiculoEmpresaH2;
      CheckBox esVehiculoEmpresaH2 = rootView.findViewById(R.id.esVehiculoEmpresaH2);
      if (esVehiculoEmpresaH2 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(R.id.imageView22);
      if (imageView22 == null) {
        break missingId;
      }

      // The EditText lookups run from here. A successful lookup says nothing about the text
      // inside, which may be empty, so code reading these fields must still handle empty input.
      id = R.id.inputAvisoSAT;
      EditText inputAvisoSAT = rootView.findViewById(R.id.inputAvisoSAT);
      if (inputAvisoSAT == null) {
        break missingId;
      }

      id = R.id.inputCampoExtra;
      EditText inputCampoExtra = rootView.findViewById(R.id.inputCampoExtra);
      if (inputCampoExtra == null) {
        break missingId;
      }

      id = R.id.inputCantidadMaterial;
      EditText inputCantidadMaterial = rootView.findViewById(R.id.inputCantidadMaterial);
      if (inputCantidadMaterial == null) {
        break missingId;
      }

      id = R.id.inputFase;
      EditText inputFase = rootView.findViewById(R.id.inputFase);
      if (inputFase == null) {
        break missingId;
      }

      id = R.id.inputHorasAveria;
      EditText inputHorasAveria = rootView.findViewById(R.id.inputHorasAveria);
      if (inputHorasAveria == null) {
        break missingId;
      }

      id = R.id.inputHorasExtras;
      EditText inputHorasExtras = rootView.findViewById(R.id.inputHorasExtras);
      if (inputHorasExtras == null) {
        break missingId;
      }

      id = R.id.inputHorasExtrasMasDos;
      EditText inputHorasExtrasMasDos = rootView.findViewById(R.id.inputHorasExtrasMasDos);
      if (inputHorasExtrasMasDos == null) {
        break missingId;
      }

      id = R.id.inputHorasFestivas;
      EditText inputHorasFestivas = rootView.findViewById(R.id.inputHorasFestivas);
      if (inputHorasFestivas == null) {
        break missingId;
      }

      id = R.id.inputHorasFuncionamientoH2;
      EditText inputHorasFuncionamientoH2 = rootView.findViewById(R.id.inputHorasFuncionamientoH2);
      if (inputHorasFuncionamientoH2 == null) {
        break missingId;
      }

      id = R.id.inputHorasFuncionamientoH3;
      EditText inputHorasFuncionamientoH3 = rootView.findViewById(R.id.inputHorasFuncionamientoH3);
      if (inputHorasFuncionamientoH3 == null) {
        break missingId;
      }

      id = R.id.inputHorasNocturnas;
      EditText inputHorasNocturnas = rootView.findViewById(R.id.inputHorasNocturnas);
      if (inputHorasNocturnas == null) {
        break missingId;
      }

      id = R.id.inputHorasNormales;
      EditText inputHorasNormales = rootView.findViewById(R.id.inputHorasNormales);
      if (inputHorasNormales == null) {
        break missingId;
      }

      id = R.id.inputHorasParadaH2;
      EditText inputHorasParadaH2 = rootView.findViewById(R.id.inputHorasParadaH2);
      if (inputHorasParadaH2 == null) {
        break missingId;
      }

      id = R.id.inputHorasParadaH3;
      EditText inputHorasParadaH3 = rootView.findViewById(R.id.inputHorasParadaH3);
      if (inputHorasParadaH3 == null) {
        break missingId;
      }

      id = R.id.inputHorasSabado;
      EditText inputHorasSabado = rootView.findViewById(R.id.inputHorasSabado);
      if (inputHorasSabado == null) {
        break missingId;
      }

      id = R.id.inputHorasVehiculo;
      EditText inputHorasVehiculo = rootView.findViewById(R.id.inputHorasVehiculo);
      if (inputHorasVehiculo == null) {
        break missingId;
      }

      id = R.id.inputHorasViaje;
      EditText inputHorasViaje = rootView.findViewById(R.id.inputHorasViaje);
      if (inputHorasViaje == null) {
        break missingId;
      }

      id = R.id.inputIntervencion;
      EditText inputIntervencion = rootView.findViewById(R.id.inputIntervencion);
      if (inputIntervencion == null) {
        break missingId;
      }

      id = R.id.inputKmH2;
      EditText inputKmH2 = rootView.findViewById(R.id.inputKmH2);
      if (inputKmH2 == null) {
        break missingId;
      }

      id = R.id.inputKmH3;
      EditText inputKmH3 = rootView.findViewById(R.id.inputKmH3);
      if (inputKmH3 == null) {
        break missingId;
      }

      id = R.id.inputMaterial;
      EditText inputMaterial = rootView.findViewById(R.id.inputMaterial);
      if (inputMaterial == null) {
        break missingId;
      }

      id = R.id.inputMatriculaH2;
      EditText inputMatriculaH2 = rootView.findViewById(R.id.inputMatriculaH2);
      if (inputMatriculaH2 == null) {
        break missingId;
      }

      id = R.id.inputMatriculaH3;
      EditText inputMatriculaH3 = rootView.findViewById(R.id.inputMatriculaH3);
      if (inputMatriculaH3 == null) {
        break missingId;
      }

      id = R.id.inputObra;
      EditText inputObra = rootView.findViewById(R.id.inputObra);
      if (inputObra == null) {
        break missingId;
      }

      id = R.id.inputObraGarantia;
      EditText inputObraGarantia = rootView.findViewById(R.id.inputObraGarantia);
      if (inputObraGarantia == null) {
        break missingId;
      }

      id = R.id.inputObservaciones;
      EditText inputObservaciones = rootView.findViewById(R.id.inputObservaciones);
      if (inputObservaciones == null) {
        break missingId;
      }

      id = R.id.inputPlusConduccion;
      EditText inputPlusConduccion = rootView.findViewById(R.id.inputPlusConduccion);
      if (inputPlusConduccion == null) {
        break missingId;
      }

      id = R.id.inputPlusDistancia;
      EditText inputPlusDistancia = rootView.findViewById(R.id.inputPlusDistancia);
      if (inputPlusDistancia == null) {
        break missingId;
      }

      id = R.id.inputPlusDobleTurno;
      EditText inputPlusDobleTurno = rootView.findViewById(R.id.inputPlusDobleTurno);
      if (inputPlusDobleTurno == null) {
        break missingId;
      }

      id = R.id.inputPlusKilometraje;
      EditText inputPlusKilometraje = rootView.findViewById(R.id.inputPlusKilometraje);
      if (inputPlusKilometraje == null) {
        break missingId;
      }

      id = R.id.inputPlusLlamadaReten;
      EditText inputPlusLlamadaReten = rootView.findViewById(R.id.inputPlusLlamadaReten);
      if (inputPlusLlamadaReten == null) {
        break missingId;
      }

      id = R.id.inputPlusNocturnidad;
      EditText inputPlusNocturnidad = rootView.findViewById(R.id.inputPlusNocturnidad);
      if (inputPlusNocturnidad == null) {
        break missingId;
      }

      id = R.id.inputPlusPeligrosidad;
      EditText inputPlusPeligrosidad = rootView.findViewById(R.id.inputPlusPeligrosidad);
      if (inputPlusPeligrosidad == null) {
        break missingId;
      }

      id = R.id.inputPlusPresentacionFestivo;
      EditText inputPlusPresentacionFestivo = rootView.findViewById(R.id.inputPlusPresentacionFestivo);
      if (inputPlusPresentacionFestivo == null) {
        break missingId;
      }

      id = R.id.inputPlusReten;
      EditText inputPlusReten = rootView.findViewById(R.id.inputPlusReten);
      if (inputPlusReten == null) {
        break missingId;
      }

      id = R.id.inputPlusTensionADistancia;
      EditText inputPlusTensionADistancia = rootView.findViewById(R.id.inputPlusTensionADistancia);
      if (inputPlusTensionADistancia == null) {
        break missingId;
      }

      id = R.id.inputPlusTensionAltura;
      EditText inputPlusTensionAltura = rootView.findViewById(R.id.inputPlusTensionAltura);
      if (inputPlusTensionAltura == null) {
        break missingId;
      }

      id = R.id.inputPlusTripleTurno;
      EditText inputPlusTripleTurno = rootView.findViewById(R.id.inputPlusTripleTurno);
      if (inputPlusTripleTurno == null) {
        break missingId;
      }

      id = R.id.inputPlusTurnos;
      EditText inputPlusTurnos = rootView.findViewById(R.id.inputPlusTurnos);
      if (inputPlusTurnos == null) {
        break missingId;
      }

      id = R.id.inputTrabajoRealizado;
      EditText inputTrabajoRealizado = rootView.findViewById(R.id.inputTrabajoRealizado);
      if (inputTrabajoRealizado == null) {
        break missingId;
      }

      id = R.id.inputUnidades;
      EditText inputUnidades = rootView.findViewById(R.id.inputUnidades);
      if (inputUnidades == null) {
        break missingId;
      }

      id = R.id.labelCampoExtra;
      TextView labelCampoExtra = rootView.findViewById(R.id.labelCampoExtra);
      if (labelCampoExtra == null) {
        break missingId;
      }

      id = R.id.labelPlusKilometraje;
      TextView labelPlusKilometraje = rootView.findViewById(R.id.labelPlusKilometraje);
      if (labelPlusKilometraje == null) {
        break missingId;
      }

      id = R.id.labelPlusReten;
      TextView labelPlusReten = rootView.findViewById(R.id.labelPlusReten);
      if (labelPlusReten == null) {
        break missingId;
      }

      // RecyclerView here is the androidx.recyclerview class, so the layout must use that class
      // under these IDs; a view of any other class fails the cast on this line.
      id = R.id.listaFotosDieta;
      RecyclerView listaFotosDieta = rootView.findViewById(R.id.listaFotosDieta);
      if (listaFotosDieta == null) {
        break missingId;
      }

      id = R.id.listaFotosTrabajo;
      RecyclerView listaFotosTrabajo = rootView.findViewById(R.id.listaFotosTrabajo);
      if (listaFotosTrabajo == null) {
        break missingId;
      }

      id = R.id.listaIntervenciones;
      RecyclerView listaIntervenciones = rootView.findViewById(R.id.listaIntervenciones);
      if (listaIntervenciones == null) {
        break missingId;
      }

      id = R.id.listaMateriales;
      RecyclerView listaMateriales = rootView.findViewById(R.id.listaMateriales);
      if (listaMateriales == null) {
        break missingId;
      }

      id = R.id.noTET;
      RadioButton noTET = rootView.findViewById(R.id.noTET);
      if (noTET == null) {
        break missingId;
      }

      id = R.id.radioCompleta;
      RadioButton radioCompleta = rootView.findViewById(R.id.radioCompleta);
      if (radioCompleta == null) {
        break missingId;
      }

      // radioDietas and radioGroupTET are looked up as RadioGroup, mixed in with the RadioButton
      // lookups by name order. Their place in the sequence implies no nesting in the layout.
      id = R.id.radioDietas;
      RadioGroup radioDietas = rootView.findViewById(R.id.radioDietas);
      if (radioDietas == null) {
        break missingId;
      }

      id = R.id.radioGroupTET;
      RadioGroup radioGroupTET = rootView.findViewById(R.id.radioGroupTET);
      if (radioGroupTET == null) {
        break missingId;
      }

      id = R.id.radioInternacional;
      RadioButton radioInternacional = rootView.findViewById(R.id.radioInternacional);
      if (radioInternacional == null) {
        break missingId;
      }

      id = R.id.radioMedia;
      RadioButton radioMedia = rootView.findViewById(R.id.radioMedia);
      if (radioMedia == null) {
        break missingId;
      }

      id = R.id.radioSinDieta;
      RadioButton radioSinDieta = rootView.findViewById(R.id.radioSinDieta);
      if (radioSinDieta == null) {
        break missingId;
      }

      // The Spinners are found here without any adapter work. Until an adapter is set,
      // getSelectedItemPosition returns AdapterView.INVALID_POSITION.
      id = R.id.spinnerDelegaciones;
      Spinner spinnerDelegaciones = rootView.findViewById(R.id.spinnerDelegaciones);
      if (spinnerDelegaciones == null) {
        break missingId;
      }

      id = R.id.spinnerFamilia;
      Spinner spinnerFamilia = rootView.findViewById(R.id.spinnerFamilia);
      if (spinnerFamilia == null) {
        break missingId;
      }

      id = R.id.spinnerFases;
      Spinner spinnerFases = rootView.findViewById(R.id.spinnerFases);
      if (spinnerFases == null) {
        break missingId;
      }

      id = R.id.spinnerHoraFin2;
      Spinner spinnerHoraFin2 = rootView.findViewById(R.id.spinnerHoraFin2);
      if (spinnerHoraFin2 == null) {
        break missingId;
      }

      id = R.id.spinnerHoraInicio2;
      Spinner spinnerHoraInicio2 = rootView.findViewById(R.id.spinnerHoraInicio2);
      if (spinnerHoraInicio2 == null) {
        break missingId;
      }

      id = R.id.spinnerIncidencias;
      Spinner spinnerIncidencias = rootView.findViewById(R.id.spinnerIncidencias);
      if (spinnerIncidencias == null) {
        break missingId;
      }

      id = R.id.spinnerUnidadObra;
      Spinner spinnerUnidadObra = rootView.findViewById(R.id.spinnerUnidadObra);
      if (spinnerUnidadObra == null) {
        break missingId;
      }

      // The Switch lookups request android.widget.Switch. A layout using SwitchCompat or a
      // Material switch under one of these IDs does not match this type and throws
      // ClassCastException at the assignment.
      id = R.id.swDietas;
      Switch swDietas = rootView.findViewById(R.id.swDietas);
      if (swDietas == null) {
        break missingId;
      }

      id = R.id.swMateriales;
      Switch swMateriales = rootView.findViewById(R.id.swMateriales);
      if (swMateriales == null) {
        break missingId;
      }

      id = R.id.swPernoctacion;
      Switch swPernoctacion = rootView.findViewById(R.id.swPernoctacion);
      if (swPernoctacion == null) {
        break missingId;
      }

      id = R.id.swPlusAlojamientFestivo;
      Switch swPlusAlojamientFestivo = rootView.findViewById(R.id.swPlusAlojamientFestivo);
      if (swPlusAlojamientFestivo == null) {
        break missingId;
      }

      id = R.id.swPlusAlojamientoLaborable;
      Switch swPlusAlojamientoLaborable = rootView.findViewById(R.id.swPlusAlojamientoLaborable);
      if (swPlusAlojamientoLaborable == null) {
        break missingId;
      }

      id = R.id.swPlusConduccion;
      Switch swPlusConduccion = rootView.findViewById(R.id.swPlusConduccion);
      if (swPlusConduccion == null) {
        break missingId;
      }

      id = R.id.swPlusDistancia;
      Switch swPlusDistancia = rootView.findViewById(R.id.swPlusDistancia);
      if (swPlusDistancia == null) {
        break missingId;
      }

      id = R.id.swPlusDobleTurno;
      Switch swPlusDobleTurno = rootView.findViewById(R.id.swPlusDobleTurno);
      if (swPlusDobleTurno == null) {
        break missingId;
      }

      id = R.id.swPlusPeligrosidad;
      Switch swPlusPeligrosidad = rootView.findViewById(R.id.swPlusPeligrosidad);
      if (swPlusPeligrosidad == null) {
        break missingId;
      }

      id = R.id.swPlusPresentacionFestivo;
      Switch swPlusPresentacionFestivo = rootView.findViewById(R.id.swPlusPresentacionFestivo);
      if (swPlusPresentacionFestivo == null) {
        break missingId;
      }

      id = R.id.swPlusReten;
      Switch swPlusReten = rootView.findViewById(R.id.swPlusReten);
      if (swPlusReten == null) {
        break missingId;
      }

      id = R.id.swPlusTensionAltura;
      Switch swPlusTensionAltura = rootView.findViewById(R.id.swPlusTensionAltura);
      if (swPlusTensionAltura == null) {
        break missingId;
      }

      id = R.id.swPlusTensionDistancia;
      Switch swPlusTensionDistancia = rootView.findViewById(R.id.swPlusTensionDistancia);
      if (swPlusTensionDistancia == null) {
        break missingId;
      }

      id = R.id.swPlusTripleTurno;
      Switch swPlusTripleTurno = rootView.findViewById(R.id.swPlusTripleTurno);
      if (swPlusTripleTurno == null) {
        break missingId;
      }

      id = R.id.swPlusTurnos;
      Switch swPlusTurnos = rootView.findViewById(R.id.swPlusTurnos);
      if (swPlusTurnos == null) {
        break missingId;
      }

      id = R.id.swTerminar;
      Switch swTerminar = rootView.findViewById(R.id.swTerminar);
      if (swTerminar == null) {
        break missingId;
      }

      id = R.id.swVehiculos;
      Switch swVehiculos = rootView.findViewById(R.id.swVehiculos);
      if (swVehiculos == null) {
        break missingId;
      }

      // The numbered TextView IDs are checked as strictly as the named ones. None is optional, so
      // deleting such a label from the layout makes every bind fail at this point.
      id = R.id.textView55;
      TextView textView55 = rootView.findViewById(R.id.textView55);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = rootView.findViewById(R.id.textView56);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(R.id.textView57);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = rootView.findViewById(R.id.textView60);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = rootView.findViewById(R.id.textView63);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = rootView.findViewById(R.id.textView64);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = rootView.findViewById(R.id.textView65);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = rootView.findViewById(R.id.textView67);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = rootView.findViewById(R.id.textView68);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // totalHoras is looked up before the txt IDs, and txtTotalHoras well after it, following
      // name order. These are two lookups on two IDs, not one view bound twice.
      id = R.id.totalHoras;
      TextView totalHoras = rootView.findViewById(R.id.totalHoras);
      if (totalHoras == null) {
        break missingId;
      }

      id = R.id.txtAvisosSAT;
      TextView txtAvisosSAT = rootView.findViewById(R.id.txtAvisosSAT);
      if (txtAvisosSAT == null) {
        break missingId;
      }

      id = R.id.txtDescAvisoSAT;
      TextView txtDescAvisoSAT = rootView.findViewById(R.id.txtDescAvisoSAT);
      if (txtDescAvisoSAT == null) {
        break missingId;
      }

      id = R.id.txtDescFase;
      TextView txtDescFase = rootView.findViewById(R.id.txtDescFase);
      if (txtDescFase == null) {
        break missingId;
      }

      id = R.id.txtDescObra;
      TextView txtDescObra = rootView.findViewById(R.id.txtDescObra);
      if (txtDescObra == null) {
        break missingId;
      }

      id = R.id.txtDescVehiculoH2;
      TextView txtDescVehiculoH2 = rootView.findViewById(R.id.txtDescVehiculoH2);
      if (txtDescVehiculoH2 == null) {
        break missingId;
      }

      id = R.id.txtDescVehiculoH3;
      TextView txtDescVehiculoH3 = rootView.findViewById(R.id.txtDescVehiculoH3);
      if (txtDescVehiculoH3 == null) {
        break missingId;
      }

      id = R.id.txtFase;
      TextView txtFase = rootView.findViewById(R.id.txtFase);
      if (txtFase == null) {
        break missingId;
      }

      id = R.id.txtObra;
      TextView txtObra = rootView.findViewById(R.id.txtObra);
      if (txtObra == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      TextView txtObservaciones = rootView.findViewById(R.id.txtObservaciones);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtRevisor;
      TextView txtRevisor = rootView.findViewById(R.id.txtRevisor);
      if (txtRevisor == null) {
        break missingId;
      }

      id = R.id.txtTotalHoras;
      TextView txtTotalHoras = rootView.findViewById(R.id.txtTotalHoras);
      if (txtTotalHoras == null) {
        break missingId;
      }

      id = R.id.txtTrabajoRealizado;
      TextView txtTrabajoRealizado = rootView.findViewById(R.id.txtTrabajoRealizado);
      if (txtTrabajoRealizado == null) {
        break missingId;
      }

      // The plain View lookups come last and in string order of their names, which is why view10
      // and view11 come before view6. Because they are typed View they cannot fail the cast; they
      // fail only when the ID is absent.
      id = R.id.view10;
      View view10 = rootView.findViewById(R.id.view10);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(R.id.view11);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(R.id.view6);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(R.id.view7);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(R.id.view8);
      if (view8 == null) {
        break missingId;
      }

      // view9 is the final check, so reaching the next statement means every lookup above found a
      // view.
      id = R.id.view9;
      View view9 = rootView.findViewById(R.id.view9);
      if (view9 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every lookup has passed. A root of
      // another class therefore throws ClassCastException at this point, after all the search
      // work, not at the start of bind. The arguments must stay in the constructor's parameter
      // order.
      return new ActivityFormularioPartesTrabajoBinding((RelativeLayout) rootView, TETAT, TETBT,
          btnAnyadirIntervencion, btnAnyadirMaterial, btnBuscarAvisoSAT, btnBuscarFase, btnBuscarObra,
          btnBuscarVehiculo, btnEnviar, btnFecha, btnFotoDieta, btnFotoTrabajo, btnHFin, btnHInicio,
          btnHoraFin1, btnHoraInicio1, cardDietas, cardFInal, cardHorasFuncionamientoH2,
          cardHorasFuncionamientoH3, cardHorasParadaH2, cardHorasParadaH3, cardInicial, cardMateriales,
          cardVehiculos, checkObraFinalizada, containerAvisosSAT, containerCampoExtra,
          containerDatosExtraObra, containerDescripcion, containerDietas, containerFamilia,
          containerFase, containerFecha, containerFinal, containerHFin, containerHInicio,
          containerHoras1, containerHoras2, containerHoras3, containerHorasAveria, containerHorasExtras,
          containerHorasExtrasMasDos, containerHorasFestivas, containerHorasNocturnas,
          containerHorasNormales, containerHorasSabado, containerHorasVehiculo, containerHorasViaje,
          containerIntervenciones, containerMateriales, containerObra, containerObra2,
          containerObraGarantia, containerPlusAlojamientoFestivo, containerPlusAlojamientoLaborable,
          containerPlusConduccion, containerPlusDistancia, containerPlusDobleTurno,
          containerPlusKilometraje, containerPlusLlamadaReten, containerPlusNocturnidad,
          containerPlusPeligrosidad, containerPlusPresentacionFestivo, containerPlusReten,
          containerPlusTensionADistancia, containerPlusTensionAltura, containerPlusTripleTurno,
          containerPlusTurnos, containerPluses, containerRevisor, containerTET, containerTrabajoRealizado,
          containerUnidadObra, containerUnidades, containerVehiculosH2, containerVehiculosH3,
          esVehiculoEmpresaH2, imageView22, inputAvisoSAT, inputCampoExtra, inputCantidadMaterial,
          inputFase, inputHorasAveria, inputHorasExtras, inputHorasExtrasMasDos, inputHorasFestivas,
          inputHorasFuncionamientoH2, inputHorasFuncionamientoH3, inputHorasNocturnas, inputHorasNormales,
          inputHorasParadaH2, inputHorasParadaH3, inputHorasSabado, inputHorasVehiculo, inputHorasViaje,
          inputIntervencion, inputKmH2, inputKmH3, inputMaterial, inputMatriculaH2, inputMatriculaH3,
          inputObra, inputObraGarantia, inputObservaciones, inputPlusConduccion, inputPlusDistancia,
          inputPlusDobleTurno, inputPlusKilometraje, inputPlusLlamadaReten, inputPlusNocturnidad,
          inputPlusPeligrosidad, inputPlusPresentacionFestivo, inputPlusReten,
          inputPlusTensionADistancia, inputPlusTensionAltura, inputPlusTripleTurno, inputPlusTurnos,
          inputTrabajoRealizado, inputUnidades, labelCampoExtra, labelPlusKilometraje, labelPlusReten,
          listaFotosDieta, listaFotosTrabajo, listaIntervenciones, listaMateriales, noTET,
          radioCompleta, radioDietas, radioGroupTET, radioInternacional, radioMedia, radioSinDieta,
          spinnerDelegaciones, spinnerFamilia, spinnerFases, spinnerHoraFin2, spinnerHoraInicio2,
          spinnerIncidencias, spinnerUnidadObra, swDietas, swMateriales, swPernoctacion,
          swPlusAlojamientFestivo, swPlusAlojamientoLaborable, swPlusConduccion, swPlusDistancia,
          swPlusDobleTurno, swPlusPeligrosidad, swPlusPresentacionFestivo, swPlusReten,
          swPlusTensionAltura, swPlusTensionDistancia, swPlusTripleTurno, swPlusTurnos, swTerminar,
          swVehiculos, textView55, textView56, textView57, textView60, textView63, textView64, textView65,
          textView67, textView68, toolbar, totalHoras, txtAvisosSAT, txtDescAvisoSAT, txtDescFase,
          txtDescObra, txtDescVehiculoH2, txtDescVehiculoH3, txtFase, txtObra, txtObservaciones,
          txtRevisor, txtTotalHoras, txtTrabajoRealizado, view10, view11, view6, view7, view8, view9);
    }
    // This line is reached only through break missingId. getResourceName turns the numeric ID into
    // its full name in the package:type/entry form, so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every lookup up to cardHorasParadaH3 succeeds but cardInicial is absent, id
    // still holds R.id.cardInicial when the block is left. The message then reads Missing required
    // view with ID: followed by the resource package and :id/cardInicial. Only the first missing
    // ID is reported, even if later ones are absent too. Throwing instead of returning null is
    // what lets callers treat the binding as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

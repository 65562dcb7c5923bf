/*
 * Keeps a local SQLite database named Gestion with two tables: OperarioBrigada, keyed by recurso,
 * and ParteH3, whose report columns are all text. The helper builds the schema on first open and
 * drops and rebuilds it whenever the version changes. Every other method takes the SQLiteDatabase
 * from the caller, so opening and closing it stays with the caller. The report insert methods
 * flatten a Map of strings into one row, and several of those map values pack fields separated by
 * '#'. The read methods map cursor columns by position back into DTO objects, which makes the
 * column order of the CREATE statements part of the contract.
 */
package com.valbenor.gestion.Objetos;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.DTO.parteH3DTO;

import java.util.ArrayList;
import java.util.Map;

public class MySqliteOpenHelper extends SQLiteOpenHelper{

    /**
     * The name is passed to SQLiteOpenHelper, which keeps the file under this name in the app's
     * private databases directory.
     */
    private static final String DATABASE_NAME = "Gestion";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing install, which
     * deletes every stored operario and report. Opening with a lower number than the installed one
     * fails, because onDowngrade is not overridden and the default implementation throws.
     */
    private static final int DATABASE_VERSION = 9;

    Context context;

    /**
     * recurso is the primary key, so a second insert with the same recurso is rejected.
     * getOperarios reads positions 0 to 2 in exactly this declared order.
     */
    private static final String CREAR_TABLA_OPERARIOS_BRIGADA = "CREATE TABLE " + "OperarioBrigada" + " (recurso TEXT PRIMARY KEY, nombre TEXT, delegacion TEXT)";

    /**
     * Every column except id is TEXT, hours and kilometres included, so values are stored as
     * given, with no numeric checks. id is column 0 and materiales is column 46.
     * recuperarPartesBrigada and cargarOperario read by these positions, so adding or reordering a
     * column means shifting their indexes and adding a bound value in insertarParteH3.
     */
    private static final String CREAR_TABLA_PARTES_H3 = "CREATE TABLE " + "ParteH3" +
            " (id INTEGER PRIMARY KEY AUTOINCREMENT,"+
            "fecha TEXT," +
            "hNormales TEXT," +
            "hExtras TEXT," +
            "hNocturnas TEXT," +
            "hFestivas TEXT," +
            "hAveria TEXT," +
            "hVehiculos TEXT," +
            "hExtras2 TEXT," +
            "hSabado TEXT," +
            "hViaje TEXT," +
            "plusTurnos TEXT," +
            "plusDobleTurno TEXT," +
            "plusTripleTurno TEXT," +
            "plusTensionAltura TEXT," +
            "plusDistancia TEXT," +
            "plusTensionDistancia TEXT," +
            "plusPeligrosidad TEXT," +
            "plusConduccion TEXT," +
            "plusReten TEXT," +
            "plusPresentacionFestivo TEXT," +
            "plusLlamadaReten TEXT," +
            "plusNocturnidad TEXT," +
            "incidencia TEXT," +
            "delegacion TEXT," +
            "obra TEXT," +
            "fase TEXT," +
            "nombreRevisor TEXT," +
            "obraFinalizada TEXT," +
            "familia TEXT," +
            "unidadObra TEXT," +
            "unidades TEXT," +
            "descTrabajoRealizado TEXT," +
            "tipoDieta TEXT," +
            "pernoctacion TEXT," +
            "matricula TEXT," +
            "esVehiculoEmpresa TEXT," +
            "horasUso TEXT," +
            "horasParada TEXT," +
            "kmRealizados TEXT," +
            "observaciones TEXT," +
            "tipoHoras TEXT," +
            "recursoTrabajador TEXT," +
            "recursoJefeBrigada TEXT," +
            "nombreTrabajador TEXT," +
            "recursoRevisor TEXT," +
            "materiales TEXT)";

    /**
     * The null cursor factory selects the default cursor. The database file is not opened here:
     * onCreate or onUpgrade only runs when a readable or writable database is first requested.
     */
    public MySqliteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet, and again from onUpgrade after
        // the drops.
        db.execSQL(CREAR_TABLA_OPERARIOS_BRIGADA);
        db.execSQL(CREAR_TABLA_PARTES_H3);
    }

    /**
     * Every table and all its rows are discarded whatever oldVersion and newVersion are, and then
     * the current schema is rebuilt; no data is migrated. For example, a device on version 8
     * opening with version 9 ends up with empty OperarioBrigada and ParteH3 tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS OperarioBrigada");
        db.execSQL("DROP TABLE IF EXISTS ParteTrabajo");
        db.execSQL("DROP TABLE IF EXISTS ParteH3");
        // onCreate is reused so that the rebuilt schema is always the same as on a fresh install;
        // it runs inside the transaction the framework holds during the upgrade.
        onCreate(db);
    }

    /**
     * The three values bind by position to recurso, nombre and delegacion in the table's declared
     * order. A null argument is stored as the text "null", because String.valueOf turns a null
     * reference into that string. A duplicate recurso makes execSQL throw a constraint exception,
     * which is not caught here, unlike in eliminarOperario.
     */
    public void guardarOperario(SQLiteDatabase db, String recurso, String nombre, String delegacion) {
        String sql = "INSERT INTO OperarioBrigada VALUES (?,?,?)";
        db.execSQL(sql, new Object[]{String.valueOf(recurso), String.valueOf(nombre), String.valueOf(delegacion)});
    }

    /**
     * Matching uses LIKE rather than =, so SQLite ignores ASCII letter case and treats any % or _
     * in recurso as wildcards, which can remove more than one row. A SQLException is printed and
     * swallowed, so the caller gets no signal that the delete did not run.
     */
    public void eliminarOperario(SQLiteDatabase db, String recurso) {
        try {
            Log.d("ELIMINANDO RECURSO", recurso);
            String sql = "DELETE FROM OperarioBrigada WHERE recurso LIKE ?";
            db.execSQL(sql, new Object[]{String.valueOf(recurso)});
        }catch (SQLException e){
            e.printStackTrace();
        }

    }

    /**
     * An empty table gives an empty list, never null. Each row is inserted at index 0, so the list
     * comes out in reverse cursor order: rows read as A, B, C are returned as C, B, A.
     */
    public ArrayList<operarioBrigadaDTO> getOperarios(SQLiteDatabase db) {
        ArrayList<operarioBrigadaDTO> operarios = new ArrayList<operarioBrigadaDTO>();
        String sql = "SELECT * FROM OperarioBrigada";
        Cursor c = db.rawQuery(sql, null);

        // The count check is required because the do-while reads a row before it first tests
        // moveToNext; on an empty cursor getString would have no row to read.
        if (c.getCount()>0) {
            c.moveToFirst();

            do {
                String recurso       = c.getString(0);
                String nombre        = c.getString(1);
                String delegacion    = c.getString(2);

                operarios.add(0,new operarioBrigadaDTO(recurso, nombre, delegacion));
            } while(c.moveToNext());
        }

        // The loop has no early exit, so the cursor is always closed here.
        c.close();
        return operarios;
    }

    /**
     * Builds one ParteH3 row from the map plus the four identity arguments. The keys fecha,
     * delegacion, obra, fase, nombreRevisor, observaciones, tipoHoras and materiales are stored as
     * they are, and an absent key becomes the text "null". horas needs at least 9 '#'-separated
     * fields, pluses 12, datosExtraObra 4, trabajoRealizado 2 (only index 1 is stored), dietas 2
     * and vehiculos 5. A missing key or a short value throws NullPointerException or
     * ArrayIndexOutOfBoundsException, and nothing is inserted.
     */
    public void insertarParteH3(SQLiteDatabase db, Map<String, String> parteTrabajo, String recursoTrabajador, String nombreTrabajador, String recursoJefeBrigada, String recursoRevisor) {
        String incidencia = parteTrabajo.get("incidencia");

        // incidencia defaults to "-" both when the key is absent and when it already holds the
        // text "null", the string String.valueOf would otherwise write for a missing value.
        if (incidencia==null || incidencia.equals("null")) {
            incidencia = "-";
        }

        Log.d("INCIDENCIA", "La incidencia es: " + incidencia);

        // There are 46 column names and 46 placeholders. Binding is positional, so the Object
        // array below must keep the same count and order.
        String sql = "INSERT INTO ParteH3" +
                "(fecha, " +
                "hNormales, " +
                "hExtras, " +
                "hNocturnas, " +
                "hFestivas, " +
                "hAveria, " +
                "hVehiculos, " +
                "hExtras2, " +
                "hSabado, " +
                "hViaje," +
                //Pluses
                "plusTurnos, " +
                "plusDobleTurno, " +
                "plusTripleTurno, " +
                "plusTensionAltura, " +
                "plusDistancia, " +
                "plusTensionDistancia, " +
                "plusPeligrosidad, " +
                "plusConduccion, " +
                "plusReten, " +
                "plusPresentacionFestivo, " +
                "plusLlamadaReten, " +
                "plusNocturnidad," +
                //Datos Obra
                "incidencia, " +
                "delegacion, " +
                "obra, " +
                "fase, " +
                "nombreRevisor, " +
                "obraFinalizada, " +
                "familia, " +
                "unidadObra, " +
                "unidades, " +
                "descTrabajoRealizado, " +
                "tipoDieta, " +
                "pernoctacion, " +
                //Vehiculo
                "matricula, " +
                "esVehiculoEmpresa, " +
                "horasUso, " +
                "horasParada, " +
                "kmRealizados, " +
                //Otros
                "observaciones, " +
                "tipoHoras, " +
                "recursoTrabajador, " +
                "recursoJefeBrigada, " +
                "nombreTrabajador, " +
                "recursoRevisor, " +
                "materiales) VALUES (" +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?)";
        // String.split drops trailing empty strings, so "1#2#" yields two fields, not three, and a
        // trailing empty field counts as missing. Some fields are taken out of order. For pluses
        // "a#b#c#d#e#f#g#h#i#j#k#l", a to h go to plusTurnos through plusConduccion, then j goes
        // to plusReten, l to plusPresentacionFestivo, k to plusLlamadaReten and i to
        // plusNocturnidad. For datosExtraObra "w#x#y#z", familia gets w, unidadObra x, unidades y
        // and obraFinalizada z. For vehiculos "v#m#u#p#k", matricula gets m and esVehiculoEmpresa
        // gets v.
        db.execSQL(sql, new Object[]{
                //Horas
                String.valueOf(parteTrabajo.get("fecha")),
                String.valueOf(parteTrabajo.get("horas").split("#")[0]),
                String.valueOf(parteTrabajo.get("horas").split("#")[1]),
                String.valueOf(parteTrabajo.get("horas").split("#")[2]),
                String.valueOf(parteTrabajo.get("horas").split("#")[3]),
                String.valueOf(parteTrabajo.get("horas").split("#")[4]),
                String.valueOf(parteTrabajo.get("horas").split("#")[5]),
                String.valueOf(parteTrabajo.get("horas").split("#")[6]),
                String.valueOf(parteTrabajo.get("horas").split("#")[7]),
                String.valueOf(parteTrabajo.get("horas").split("#")[8]),
                //Pluses
                String.valueOf(parteTrabajo.get("pluses").split("#")[0]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[1]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[2]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[3]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[4]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[5]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[6]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[7]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[9]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[11]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[10]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[8]),
                //Datos Obra
                String.valueOf(incidencia),
                String.valueOf(parteTrabajo.get("delegacion")),
                String.valueOf(parteTrabajo.get("obra")),
                String.valueOf(parteTrabajo.get("fase")),
                String.valueOf(parteTrabajo.get("nombreRevisor")),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[3]),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[0]),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[1]),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[2]),
                String.valueOf(parteTrabajo.get("trabajoRealizado").split("#")[1]),
                String.valueOf(parteTrabajo.get("dietas").split("#")[0]),
                String.valueOf(parteTrabajo.get("dietas").split("#")[1]),
                //Vehiculo
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[1]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[0]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[2]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[3]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[4]),
                //Otros
                String.valueOf(parteTrabajo.get("observaciones")),
                String.valueOf(parteTrabajo.get("tipoHoras")),
                String.valueOf(recursoTrabajador),
                String.valueOf(recursoJefeBrigada),
                String.valueOf(nombreTrabajador),
                String.valueOf(recursoRevisor),
                String.valueOf(parteTrabajo.get("materiales"))});
    }

    /**
     * Writes 38 columns to ParteTrabajo. The pluses, datosExtraObra, trabajoRealizado, dietas and
     * vehiculos values are split with the same indexes and the same minimum field counts as in
     * insertarParteH3. Unlike that method, there is no hour breakdown, incidencia is stored
     * without the "-" default, horaInicio and horaFin come from map keys of the same names, and
     * ficheroDietas comes from pFicheroDieta. No recursoRevisor or materiales is written.
     */
    public void insertarParte(SQLiteDatabase db, Map<String, String> parteTrabajo, String recursoTrabajador, String nombreTrabajador, String recursoJefeBrigada) {
        String sql = "INSERT INTO ParteTrabajo " +
                "( fecha, " +
                "plusTurnos, " +
                "plusDobleTurno, " +
                "plusTripleTurno, " +
                "plusTensionAltura," +
                "plusDistancia, " +
                "plusTensionDistancia, " +
                "plusPeligrosidad, " +
                "plusConduccion, " +
                "plusReten, " +
                "plusPresentacionFestivo," +
                "plusLlamadaReten, " +
                "plusNocturnidad, " +
                "incidencia, " +
                "delegacion, " +
                "obra, " +
                "fase, " +
                "nombreRevisor, " +
                "obraFinalizada," +
                "familia, " +
                "unidadObra, " +
                "unidades, " +
                "descTrabajoRealizado, " +
                "tipoDieta, " +
                "pernoctacion, " +
                "matricula, " +
                "esVehiculoEmpresa," +
                "horasUso, " +
                "horasParada, " +
                "kmRealizados, " +
                "observaciones, " +
                "tipoHoras, " +
                "recursoTrabajador, " +
                "recursoJefeBrigada, " +
                "horaInicio, " +
                "horaFin, " +
                "nombreTrabajador, " +
                "ficheroDietas) " +
                "VALUES (" +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?)";
        // The 38 values follow the column list above by position. The last four pluses use indexes
        // 9, 11, 10 and 8, as in insertarParteH3.
        db.execSQL(sql, new Object[]{
                String.valueOf(parteTrabajo.get("fecha")),
                String.valueOf(parteTrabajo.get("pluses").split("#")[0]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[1]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[2]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[3]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[4]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[5]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[6]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[7]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[9]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[11]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[10]),
                String.valueOf(parteTrabajo.get("pluses").split("#")[8]),
                String.valueOf(parteTrabajo.get("incidencia")),
                String.valueOf(parteTrabajo.get("delegacion")),
                String.valueOf(parteTrabajo.get("obra")),
                String.valueOf(parteTrabajo.get("fase")),
                String.valueOf(parteTrabajo.get("nombreRevisor")),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[3]),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[0]),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[1]),
                String.valueOf(parteTrabajo.get("datosExtraObra").split("#")[2]),
                String.valueOf(parteTrabajo.get("trabajoRealizado").split("#")[1]),
                String.valueOf(parteTrabajo.get("dietas").split("#")[0]),
                String.valueOf(parteTrabajo.get("dietas").split("#")[1]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[1]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[0]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[2]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[3]),
                String.valueOf(parteTrabajo.get("vehiculos").split("#")[4]),
                String.valueOf(parteTrabajo.get("observaciones")),
                String.valueOf(parteTrabajo.get("tipoHoras")),
                String.valueOf(recursoTrabajador),
                String.valueOf(recursoJefeBrigada),
                String.valueOf(parteTrabajo.get("horaInicio")),
                String.valueOf(parteTrabajo.get("horaFin")),
                String.valueOf(nombreTrabajador),
                String.valueOf(parteTrabajo.get("pFicheroDieta"))});
    }

    /**
     * Reads every ParteH3 row into a parteH3DTO by column position, with id returned as a string.
     * As in getOperarios, each DTO is added at index 0, so the list is in reverse cursor order,
     * and an empty table gives an empty list.
     */
    public ArrayList<parteH3DTO> recuperarPartesBrigada(SQLiteDatabase db) {
        ArrayList<parteH3DTO> partesTrabajo = new ArrayList<parteH3DTO>();
        String sql = "SELECT * FROM ParteH3";
        Cursor c = db.rawQuery(sql, null);

        if (c.getCount()>0) {
            c.moveToFirst();

            // Positions follow the CREATE TABLE order. For example, column 11 is plusTurnos
            // because id, fecha and the nine hour columns take positions 0 to 10.
            do {
                parteH3DTO parteTrabajoDTO = new parteH3DTO();
                parteTrabajoDTO.id                      = c.getString(0);
                parteTrabajoDTO.fecha                   = c.getString(1);
                parteTrabajoDTO.hNormales               = c.getString(2);
                parteTrabajoDTO.hExtras                 = c.getString(3);
                parteTrabajoDTO.hNocturnas              = c.getString(4);
                // The hFestivas column fills the field named hFestivos.
                parteTrabajoDTO.hFestivos               = c.getString(5);
                parteTrabajoDTO.hAveria                 = c.getString(6);
                parteTrabajoDTO.hVehiculos              = c.getString(7);
                parteTrabajoDTO.hExtras2                = c.getString(8);
                parteTrabajoDTO.hSabado                 = c.getString(9);
                parteTrabajoDTO.hViaje                  = c.getString(10);
                parteTrabajoDTO.plusTurnos              = c.getString(11);
                parteTrabajoDTO.plusDobleTurno          = c.getString(12);
                parteTrabajoDTO.plusTripleTurno         = c.getString(13);
                parteTrabajoDTO.plusTensionAltura       = c.getString(14);
                parteTrabajoDTO.plusDistancia           = c.getString(15);
                parteTrabajoDTO.plusTensionDistancia    = c.getString(16);
                parteTrabajoDTO.plusPeligrosidad        = c.getString(17);
                parteTrabajoDTO.plusConduccion          = c.getString(18);
                parteTrabajoDTO.plusReten               = c.getString(19);
                parteTrabajoDTO.plusPresentacionFestivo = c.getString(20);
                parteTrabajoDTO.plusLlamadaReten        = c.getString(21);
                parteTrabajoDTO.plusNocturnidad         = c.getString(22);
                parteTrabajoDTO.incidencia              = c.getString(23);
                parteTrabajoDTO.delegacion              = c.getString(24);
                parteTrabajoDTO.obra                    = c.getString(25);
                parteTrabajoDTO.fase                    = c.getString(26);
                parteTrabajoDTO.nombreRevisor           = c.getString(27);
                parteTrabajoDTO.obraFinalizada          = c.getString(28);
                parteTrabajoDTO.familia                 = c.getString(29);
                parteTrabajoDTO.unidadObra              = c.getString(30);
                parteTrabajoDTO.unidades                = c.getString(31);
                parteTrabajoDTO.descTrabajoRealizado    = c.getString(32);
                parteTrabajoDTO.tipoDieta               = c.getString(33);
                parteTrabajoDTO.pernoctacion            = c.getString(34);
                parteTrabajoDTO.matricula               = c.getString(35);
                parteTrabajoDTO.esVehiculoEmpresa       = c.getString(36);
                parteTrabajoDTO.horasUso                = c.getString(37);
                parteTrabajoDTO.horasParada             = c.getString(38);
                parteTrabajoDTO.kmRealizados            = c.getString(39);
                parteTrabajoDTO.observaciones           = c.getString(40);
                parteTrabajoDTO.tipoHoras               = c.getString(41);
                parteTrabajoDTO.recursoTrabajador       = c.getString(42);
                parteTrabajoDTO.recursoJefeBrigada      = c.getString(43);
                parteTrabajoDTO.nombreTrabajador        = c.getString(44);
                parteTrabajoDTO.recursoRevisor          = c.getString(45);
                parteTrabajoDTO.materiales              = c.getString(46);

                partesTrabajo.add(0,parteTrabajoDTO);

                // Index 0 is the DTO just added, because of the front insert above.
                Log.d("Nombre desde bbdd", partesTrabajo.get(0).nombreTrabajador);

            } while(c.moveToNext());
        }

        c.close();

        return partesTrabajo;
    }

    /**
     * Returns only the first ParteH3 row whose nombreTrabajador matches the LIKE pattern, with
     * SQLite's ASCII case-insensitive matching and % or _ acting as wildcards. There is no ORDER
     * BY, so with several matches the row returned is not fixed. It returns null when nothing
     * matches. The column mapping repeats recuperarPartesBrigada's and must change together with
     * it.
     */
    public parteH3DTO cargarOperario(SQLiteDatabase db, String nombreTrabajador) {
        String sql = "SELECT * FROM ParteH3 WHERE nombreTrabajador LIKE ?";
        // A null name is bound as the text "null", so it matches only rows that stored that text.
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(nombreTrabajador)});

        if (c.getCount()>0) {
            c.moveToFirst();

            parteH3DTO parteTrabajoDTO = new parteH3DTO();
            parteTrabajoDTO.id                      = c.getString(0);
            parteTrabajoDTO.fecha                   = c.getString(1);
            parteTrabajoDTO.hNormales               = c.getString(2);
            parteTrabajoDTO.hExtras                 = c.getString(3);
            parteTrabajoDTO.hNocturnas              = c.getString(4);
            parteTrabajoDTO.hFestivos               = c.getString(5);
            parteTrabajoDTO.hAveria                 = c.getString(6);
            parteTrabajoDTO.hVehiculos              = c.getString(7);
            parteTrabajoDTO.hExtras2                = c.getString(8);
            parteTrabajoDTO.hSabado                 = c.getString(9);
            parteTrabajoDTO.hViaje                  = c.getString(10);
            parteTrabajoDTO.plusTurnos              = c.getString(11);
            parteTrabajoDTO.plusDobleTurno          = c.getString(12);
            parteTrabajoDTO.plusTripleTurno         = c.getString(13);
            parteTrabajoDTO.plusTensionAltura       = c.getString(14);
            parteTrabajoDTO.plusDistancia           = c.getString(15);
            parteTrabajoDTO.plusTensionDistancia    = c.getString(16);
            parteTrabajoDTO.plusPeligrosidad        = c.getString(17);
            parteTrabajoDTO.plusConduccion          = c.getString(18);
            parteTrabajoDTO.plusReten               = c.getString(19);
            parteTrabajoDTO.plusPresentacionFestivo = c.getString(20);
            parteTrabajoDTO.plusLlamadaReten        = c.getString(21);
            parteTrabajoDTO.plusNocturnidad         = c.getString(22);
            parteTrabajoDTO.incidencia              = c.getString(23);
            parteTrabajoDTO.delegacion              = c.getString(24);
            parteTrabajoDTO.obra                    = c.getString(25);
            parteTrabajoDTO.fase                    = c.getString(26);
            parteTrabajoDTO.nombreRevisor           = c.getString(27);
            parteTrabajoDTO.obraFinalizada          = c.getString(28);
            parteTrabajoDTO.familia                 = c.getString(29);
            parteTrabajoDTO.unidadObra              = c.getString(30);
            parteTrabajoDTO.unidades                = c.getString(31);
            parteTrabajoDTO.descTrabajoRealizado    = c.getString(32);
            parteTrabajoDTO.tipoDieta               = c.getString(33);
            parteTrabajoDTO.pernoctacion            = c.getString(34);
            parteTrabajoDTO.matricula               = c.getString(35);
            parteTrabajoDTO.esVehiculoEmpresa       = c.getString(36);
            parteTrabajoDTO.horasUso                = c.getString(37);
            parteTrabajoDTO.horasParada             = c.getString(38);
            parteTrabajoDTO.kmRealizados            = c.getString(39);
            parteTrabajoDTO.observaciones           = c.getString(40);
            parteTrabajoDTO.tipoHoras               = c.getString(41);
            parteTrabajoDTO.recursoTrabajador       = c.getString(42);
            parteTrabajoDTO.recursoJefeBrigada      = c.getString(43);
            parteTrabajoDTO.nombreTrabajador        = c.getString(44);
            parteTrabajoDTO.recursoRevisor          = c.getString(45);
            parteTrabajoDTO.materiales              = c.getString(46);

            // The cursor is closed before each return, so neither path leaves it open.
            c.close();
            return parteTrabajoDTO;
        }

        c.close();
        return null;
    }

    /**
     * campo must be a ParteH3 column name; the value is written to every row whose
     * nombreTrabajador matches the LIKE pattern, not just one.
     */
    public void actualizarValor(SQLiteDatabase db, String campo, String valor, String nombreTrabajador) {
        // El nombre de la columna no puede enlazarse como parámetro
        String sql = "UPDATE ParteH3 SET "+campo+" = ? WHERE nombreTrabajador LIKE ?";
        // A null valor is written as the text "null", not as SQL NULL.
        db.execSQL(sql, new Object[]{String.valueOf(valor), String.valueOf(nombreTrabajador)});
    }

    /**
     * Removes all ParteH3 rows but keeps the table. Because of AUTOINCREMENT, SQLite keeps the
     * highest id used in sqlite_sequence, so later inserts continue numbering after the deleted
     * rows instead of restarting at 1.
     */
    public void truncarPartes(SQLiteDatabase db) {
        String sql = "DELETE FROM ParteH3";
        db.execSQL(sql);
    }

    /**
     * After this, any recurso can be inserted again through guardarOperario without a primary-key
     * conflict.
     */
    public void truncarOperarios(SQLiteDatabase db) {
        String sql = "DELETE FROM OperarioBrigada";
        db.execSQL(sql);
    }

}

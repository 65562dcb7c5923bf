/*
 * Reads the crew's saved work records from the local SQLite database for the preview screen, using
 * one writable database opened in the constructor and reused for each read.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.VistaPreviaBrigadas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valbenor.gestion.DTO.parteH3DTO;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;

import java.util.ArrayList;

public class VistaPreviaBrigadaModel {


    private Context context;
    private VistaPreviaBrigadaPresenter presenter;
    SQLiteDatabase db;
    MySqliteOpenHelper mySqliteOpenHelper;

    public VistaPreviaBrigadaModel(Context context, VistaPreviaBrigadaPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        mySqliteOpenHelper = new MySqliteOpenHelper(context);
        db = mySqliteOpenHelper.getWritableDatabase();
    }

    /**
     * Nothing is cached here, so each call reads the database again through the helper.
     */
    public ArrayList<parteH3DTO> getPartesBrigada() {
        return mySqliteOpenHelper.recuperarPartesBrigada(db);
    }
}

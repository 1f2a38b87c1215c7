/*
 * Opens the database BD_Doctor.db at version 1. On first creation it builds the Spanish and
 * English phrase tables and fills them from the insert scripts.
 */
package com.calrira.doctorski;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static com.calrira.doctorski.DataSourceDoctor.CREATE_DOCTOR_SCRIPT;
import static com.calrira.doctorski.DataSourceDoctor.CREATE_DOCTOR_SCRIPT_EN;
import static com.calrira.doctorski.DataSourceDoctor.INSERT_DOCTOR_SCRIPT;
import static com.calrira.doctorski.DataSourceDoctor.INSERT_DOCTOR_SCRIPT_EN;

public class BDManage  extends SQLiteOpenHelper{


    public BDManage(Context context) {
        super(context, "BD_Doctor.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Each table is created before its insert. The insert scripts are static strings that
        // DataSourceDoctor's constructor fills before it creates this helper.
        db.execSQL(CREATE_DOCTOR_SCRIPT);
        db.execSQL(INSERT_DOCTOR_SCRIPT);
        db.execSQL(CREATE_DOCTOR_SCRIPT_EN);
        db.execSQL(INSERT_DOCTOR_SCRIPT_EN);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

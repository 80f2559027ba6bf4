/*
 * Keeps two SQLite tables in radar.db, one for radar city numbers and one for satellite numbers,
 * each keyed by an auto-incremented ID. Callers insert rows, overwrite a row's values by ID, or
 * read a whole table or one fixed ID. Every query returns an open Cursor that the caller must
 * close. Each method opens the database through getWritableDatabase, which also creates the tables
 * on first use.
 */
package app.radar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RadarDatabaseHelper extends SQLiteOpenHelper{

    public RadarDatabaseHelper(Context context) {
        // Version 1; raising this number makes SQLiteOpenHelper call onUpgrade on existing
        // databases.
        super(context, "radar.db", null, 1);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order fixes cursor indexes: 0 is ID, 1 is CITYNO, 2 is CITY. Readers that
        // call getString(1) depend on it.
        db.execSQL("CREATE TABLE radar_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,CITYNO INTEGER,CITY TEXT)");
        db.execSQL("CREATE TABLE satellite_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,SATELLITENO INTEGER,SATELLITENAME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and every stored row, then recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS radar_table");
        db.execSQL("DROP TABLE IF EXISTS satellite_table");
        onCreate(db);
    }


    /**
     * CITYNO arrives as a String; the column's INTEGER affinity stores a well-formed number such
     * as "7" as the integer 7.
     */
    public boolean insertRadar(String cityNo, String city) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CITYNO", cityNo);
        contentValues.put("CITY", city);
        // insert returns the new row ID, or -1 on failure, which becomes false.
        long result = db.insert("radar_table", null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }


    public boolean insertSatellite(String satelliteNo, String satelliteName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SATELLITENO", satelliteNo);
        contentValues.put("SATELLITENAME", satelliteName);
        long result = db.insert("satellite_table", null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }


    public Cursor getAllRadars() {

        // Reads also go through getWritableDatabase, so the first call of any method can create
        // the tables.
        SQLiteDatabase db = this.getWritableDatabase();

        return db.rawQuery("SELECT * FROM radar_table", null);
    }


    public Cursor getRadarOne() {

        SQLiteDatabase db = this.getWritableDatabase();

        // The quoted '1' is compared with the INTEGER primary key, and SQLite applies the column's
        // numeric affinity, so it matches ID 1 and returns at most one row. Column names are
        // case-insensitive, so id matches ID.
        return db.rawQuery("SELECT * FROM radar_table WHERE radar_table.id='1'",null);
    }


    public Cursor getRadarTwo() {

        SQLiteDatabase db = this.getWritableDatabase();

        return db.rawQuery("SELECT * FROM radar_table WHERE radar_table.id='2'",null);
    }


    public Cursor getSatelliteOne() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Same single-row lookup as getRadarOne, on satellite_table; the Two and Three variants
        // differ only in the ID.
        return db.rawQuery("SELECT * FROM satellite_table WHERE satellite_table.id='1'",null);
    }


    public Cursor getSatelliteTwo() {

        SQLiteDatabase db = this.getWritableDatabase();

        return db.rawQuery("SELECT * FROM satellite_table WHERE satellite_table.id='2'",null);
    }

    public Cursor getSatelliteThree() {

        SQLiteDatabase db = this.getWritableDatabase();

        return db.rawQuery("SELECT * FROM satellite_table WHERE satellite_table.id='3'",null);
    }


    /**
     * ID is written back with the value it matched on, so the row keeps its key. The count
     * returned by update is ignored, and true comes back whether or not a row matched.
     */
    public boolean updateSatelliteRow(String id, String satelliteNo, String satelliteName) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", id);
        contentValues.put("SATELLITENO", satelliteNo);
        contentValues.put("SATELLITENAME", satelliteName);
        db.update("satellite_table", contentValues, "ID = ?", new String[] {id});
        return true;

    }
    /**
     * Same update on radar_table: every column of the row with that ID is overwritten, and an ID
     * with no row changes nothing.
     */
    public boolean replaceRadar(String id, String cityNo, String city) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", id);
        contentValues.put("CITYNO", cityNo);
        contentValues.put("CITY", city);
        db.update("radar_table", contentValues, "ID = ?", new String[] {id});
        return true;

    }
    /**
     * Runs the same update as updateSatelliteRow.
     */
    public boolean replaceSatellite(String id, String satelliteNo, String satelliteName) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", id);
        contentValues.put("SATELLITENO", satelliteNo);
        contentValues.put("SATELLITENAME", satelliteName);
        db.update("satellite_table", contentValues, "ID = ?", new String[] {id});
        return true;

    }

    /**
     * Also identical to updateSatelliteRow.
     */
    public boolean updateSatellite(String id, String satelliteNo, String satelliteName) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", id);
        contentValues.put("SATELLITENO", satelliteNo);
        contentValues.put("SATELLITENAME", satelliteName);
        db.update("satellite_table", contentValues, "ID = ?", new String[] {id});
        return true;

    }


    /**
     * Returns true even when no row with that ID exists.
     */
    public boolean updateRadar(String id, String cityNo, String city) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("ID", id);
        contentValues.put("CITYNO", cityNo);
        contentValues.put("CITY", city);

        // id is bound as text; as with the quoted literals in the getters, SQLite's affinity rules
        // let it match the integer ID.
        db.update("radar_table", contentValues, "ID = ?", new String[]{id});
        return true;

    }

}

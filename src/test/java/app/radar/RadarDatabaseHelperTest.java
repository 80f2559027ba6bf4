/*
 * Checks RadarDatabaseHelper by seeding three radar rows and three satellite rows and reading each
 * back as "row,number,name;" text, where column 0 is the row number given in insert order from 1.
 * Each update is then checked to change only its own row, with the others left as they were.
 */
package app.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadarDatabaseHelperTest {

    private final RadarDatabaseHelper db = new RadarDatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Joins columns 0 to 2 of every row, cursor by cursor in the order given, and closes each
     * cursor, so satellites() lists rows 1 to 3 even though each getter returns a single row.
     */
    private static String rows(Cursor... cursors) {
        StringBuilder rows = new StringBuilder();
        for (Cursor cursor : cursors) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(',').append(cursor.getString(1)).append(',')
                        .append(cursor.getString(2)).append(';');
            }
            cursor.close();
        }
        return rows.toString();
    }

    private String radars() {
        return rows(db.getAllRadars());
    }

    private String satellites() {
        return rows(db.getSatelliteOne(), db.getSatelliteTwo(), db.getSatelliteThree());
    }

    /**
     * Each insert must report success; the first, second and third inserts of each kind become
     * rows 1, 2 and 3.
     */
    private void seed() {
        assertTrue(db.insertRadar("0", "AGARTALA"));
        assertTrue(db.insertRadar("1", "AGRA"));
        assertTrue(db.insertRadar("2", "BHOPAL"));
        assertTrue(db.insertSatellite("0", "INSAT-3D"));
        assertTrue(db.insertSatellite("1", "BULLETIN"));
        assertTrue(db.insertSatellite("2", "IR-1"));
    }

    @Test
    public void insertedRowsAreReadBackByRowNumber() {
        seed();
        assertEquals("1,0,AGARTALA;", rows(db.getRadarOne()));
        assertEquals("2,1,AGRA;", rows(db.getRadarTwo()));
        // getAllRadars returns the three rows in row order.
        assertEquals("1,0,AGARTALA;2,1,AGRA;3,2,BHOPAL;", radars());
        assertEquals("1,0,INSAT-3D;", rows(db.getSatelliteOne()));
        assertEquals("2,1,BULLETIN;", rows(db.getSatelliteTwo()));
        assertEquals("3,2,IR-1;", rows(db.getSatelliteThree()));
        db.close();
    }

    @Test
    public void eachUpdateWritesNumberAndNameIntoItsOwnRowOnly() {
        seed();
        // Each update and replace call takes the row number first, then the new number and name;
        // here row 2 becomes 7, DELHI.
        db.updateRadar("2", "7", "DELHI");
        assertEquals("1,0,AGARTALA;2,7,DELHI;3,2,BHOPAL;", radars());
        // Replacing row 3 rewrites it in place, so there are still three rows.
        db.replaceRadar("3", "5", "GOA");
        assertEquals("1,0,AGARTALA;2,7,DELHI;3,5,GOA;", radars());
        db.replaceRadar("1", "4", "CHENNAI");
        assertEquals("1,4,CHENNAI;2,7,DELHI;3,5,GOA;", radars());

        db.updateSatellite("1", "2", "METEOSAT");
        assertEquals("1,2,METEOSAT;2,1,BULLETIN;3,2,IR-1;", satellites());
        db.replaceSatellite("2", "3", "MARINE");
        assertEquals("1,2,METEOSAT;2,3,MARINE;3,2,IR-1;", satellites());
        // Row 3 is changed through updateSatelliteRow, and rows 1 and 2 keep the values written
        // just before.
        db.updateSatelliteRow("3", "1", "WATER VAPOUR");
        assertEquals("1,2,METEOSAT;2,3,MARINE;3,1,WATER VAPOUR;", satellites());
        db.close();
    }
}

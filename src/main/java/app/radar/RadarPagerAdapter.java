/*
 * Backs the seven-page radar pager. titles gives both the tab labels and, through getCount, the
 * number of pages, while getItem maps each index to a new fragment. Order matters: index 1 builds
 * the 500 KM fragment and index 2 the 150 KM one, in step with the titles at those positions.
 */
package app.radar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RadarPagerAdapter extends FragmentPagerAdapter {

    String[] titles = {"MAX(Z) 250KM", "PPI(Z) 500KM","PPI(Z) 150KM","PPI(V) 250KM","WIND(VVP 2)","SURFACE RAINFALL INTENSITY","PRECIPATION ACCUMULATION (LAST 24 HOURS)"};

    public RadarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MaxzFragment();
            case 1:
                return new RadarPpz500Fragment();
            case 2:
                return new RadarPpz150Fragment();
            case 3:
                return new PpvRadarFragment();
            case 4:
                return new RadarFragment();
            case 5:
                return new SriRadarFragment();
            case 6:
                return new PacRadarFragment();
        }

        // A position with no case, such as 7, returns null to the pager.
        return null;
    }
}

/*
 * Backs a three-page satellite image pager: titles sets both the labels and the page count, and
 * getItem builds a new fragment for each index 0 to 2, so adding a title needs a matching case.
 */
package app.radar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SatellitePagerAdapter extends FragmentPagerAdapter{

    String[] titles = {"INFRARED-1 IMAGE","WATER VAPOUR IMAGE","VISIBLE IMAGE"};

    public SatellitePagerAdapter(FragmentManager fm) {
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
                return new SatelliteIr1Fragment();
            case 1:
                return new SatelliteIr2Fragment();
            case 2:
                return new SatelliteFragment();
        }

        // Reached only by an index with no case, which then returns null.
        return null;
    }
}

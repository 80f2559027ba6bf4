/*
 * Backs a seven-page pager whose tab labels come from titles. getCount returns that array's
 * length, so each index 0 to 6 needs a matching case in getItem, which makes a fresh fragment on
 * every call.
 */
package app.radar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ForecastPagerAdapter extends FragmentPagerAdapter{

    String[] titles = {"TODAY","DAY1","DAY2","DAY3","DAY4","DAY5","DAY6"};

    public ForecastPagerAdapter(FragmentManager fm) {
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
                return new WindFragment();
            case 1:
                return new WindDay1Fragment();
            case 2:
                return new WindDay2Fragment();
            case 3:
                return new WindDay3Fragment();
            case 4:
                return new WindDay4Fragment();
            case 5:
                return new WindDay5Fragment();
            case 6:
                return new WindDay6Fragment();

        }

        // Only a position with no case arrives here, such as 7 if a title were added without a new
        // fragment case, and the pager then gets null.
        return null;
    }
}

/*
 * Supplies the two video pages, categories at position 0 and favourites at position 1, from
 * fragments created once in the constructor; the fixed count of 2 matches the list that getItem
 * indexes.
 */
package pl.torrotec.videocado.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.torrotec.videocado.fragment.FavouritesFragment_;
import pl.torrotec.videocado.fragment.VideoCategoryFragment_;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<Fragment> fragments = new ArrayList<>();

    public VideoPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        fragments.add(new VideoCategoryFragment_());
        fragments.add(new FavouritesFragment_());
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager of the home category tabs: the listener makes each page, titles name the tabs.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    private int count;
    private List<String> titles;
    /**
     * Must be set before the pager asks for a page: getItem calls it with no null check.
     */
    private TabPagerListener listener;
    private Object primary;
    private int primaryPosition;

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm);
        this.count = count;
        // titles needs at least count entries, or getPageTitle fails for the later tabs.
        this.titles = titles;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it finds none already attached for that
        // position.
        return listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // A page is made visible only after finishUpdate has attached it, so its first load has read its arguments.
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primary = object;
        primaryPosition = position;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Committing first means the page is attached before it becomes primary.
        super.finishUpdate(container);
        if (primary != null) {
            super.setPrimaryItem(container, primaryPosition, primary);
            // Cleared so the deferred call is applied once per update.
            primary = null;
        }
    }
}

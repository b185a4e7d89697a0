/*
 * Base adapter that forwards each convert call to convertZk, adding the holder's layout position
 * so subclasses receive it directly.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRvAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRvAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseRvAdapter(int layoutResId) {
        // Passes null data, leaving the list to be supplied later.
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        convertZk(helper, item, helper.getLayoutPosition());
    }

    protected abstract void convertZk(BaseViewHolder helper, T item, int position);

}

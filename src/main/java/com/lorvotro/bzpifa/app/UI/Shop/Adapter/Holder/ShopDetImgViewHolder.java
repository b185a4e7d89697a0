/*
 * Holds a LinearLayout of product detail images and fills it from a list of image URLs. The
 * constructors bind llView through ButterKnife, and the list and grid variants also add the root
 * view as that widget's header. updateData clears the container, then starts one ImageLoader
 * request per URL. Each completed load inflates an image row sized to the inherited width w,
 * keeping the bitmap's aspect ratio, and inserts it by its list index.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 商品详情图片
 *
 */
public class ShopDetImgViewHolder extends HomeViewHolder {
    @Bind(R.id.ll_view)
    LinearLayout llView;

    public ShopDetImgViewHolder(View view) {
        super(view);
        init(view);
    }

    public ShopDetImgViewHolder(View view, ListView listView) {
        super(view);
        init(view);
        // Only the root view goes into the header; init must already have bound llView so that
        // updateData can fill it later.
        listView.addHeaderView(view);
    }

    public ShopDetImgViewHolder(View view, XGridView gridview) {
        super(view);
        init(view);
        gridview.addHeaderView(view);
    }

    /**
     * 初始化view
     *
     * @param view
     */
    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * 获取视图
     *
     * @return
     */
    @Override
    public View getView() {
        return super.getView();
    }

    public void updateData(List<String> imgBeans) {
        // Clearing first means a second call replaces the rows instead of appending a duplicate
        // set.
        llView.removeAllViews();
        loadShopDetImg(imgBeans);
    }

    private void loadShopDetImg(List<String> imgBeans) {
        int size = imgBeans.size();
        // Loads run asynchronously and finish in any order; each image is put before the
        // loaded ones that follow it in the list, so they show in list order.
        for (int i = 0; i < size; i++) {
            // Captured as final so the callback knows which list position its bitmap belongs to.
            final int index = i;
            ImageLoader.getInstance().loadImage(imgBeans.get(i).toString(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
                    super.onLoadingComplete(imageUri, view, bmp);
                    int imgW = bmp.getWidth();
                    int imgH = bmp.getHeight();
                    LogUtil.i("--高：" + imgH + "--宽：" + imgW);
                    int w = ShopDetImgViewHolder.this.w;
                    // The height keeps the bitmap's aspect ratio at width w; for example, w = 1080
                    // with an 800 x 1200 image gives 1080 * 1200 / 800 = 1620.
                    int h = w * imgH / imgW;
                    LogUtil.i("第" + (index + 1) + "张--图高：" + imgH + "--图宽：" + imgW + "--设置高：" + h + "--设置宽" + w);
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_img, null);
                    ImageView ivImg = (ImageView) inflate.findViewById(R.id.iv_img);
                    LinearLayout.LayoutParams inflateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
                    ivImg.setLayoutParams(inflateParams);
                    ivImg.setImageBitmap(bmp);
                    // The tag holds the list index that the insertion search below compares
                    // against.
                    inflate.setTag(index);
                    int at = 0;
                    // For example, if rows tagged 0 and 2 are present and index 1 arrives, at
                    // stops at 1, giving the order 0, 1, 2.
                    while (at < llView.getChildCount() && (Integer) llView.getChildAt(at).getTag() < index) {
                        at++;
                    }
                    llView.addView(inflate, at);
                }
            });
        }
    }
}

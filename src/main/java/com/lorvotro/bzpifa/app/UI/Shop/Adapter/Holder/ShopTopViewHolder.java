/*
 * Header item for a shop list that shows an image carousel, a scrolling text line and an inline
 * video player. Each constructor runs init, which binds the views, sets up the player and adds the
 * carousel; two constructors also attach the item as a list or grid header. Clicks and player
 * events come in through ImgRollView.OnItemClickLisener and IMyVideoPlayer, are forwarded to an
 * optional OnShopTopListener, and toggle llVideo's visibility and the player's state.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Widget.horizonScrollTextView.HorizonScrollTextView;
import com.lorvotro.bzpifa.app.Widget.imgrollview.ImgRollView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;
import com.xiao.nicevideoplayer.IMyVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class ShopTopViewHolder extends HomeViewHolder implements ImgRollView.OnItemClickLisener , IMyVideoPlayer{

    public ImgRollView imgRV;
    @Bind(R.id.ll_roll)
    LinearLayout llRoll;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.sctv_txt)
    HorizonScrollTextView sctvTxt;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @Bind(R.id.ll_video)
    RelativeLayout llVideo;

    /**
     * Set by the first updateData call, so the scrolling text is only set once.
     */
    private boolean isInit = false;
    public ShopTopViewHolder(View itemView, ListView listView) {
        super(itemView);
        // init must run before the item is added as a header, because it sets the item's layout
        // params.
        init(itemView);
        listView.addHeaderView(itemView);
    }

    public ShopTopViewHolder(View itemView, XGridView listView) {
        super(itemView);
        init(itemView);
        listView.addHeaderView(itemView);
    }

    public ShopTopViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }


    @SuppressLint("ResourceAsColor")
    private void init(View itemView) {
        // Binding has to come first: initVideo and the carousel setup below use the bound views,
        // which are null until this call.
        ButterKnife.bind(this , itemView);
        initVideo();
        // w here is the inherited field; the local w in initVideo does not affect it. The item is
        // given height equal to w and the full width of its list.
        int h = w ;
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
        // The carousel is created in code rather than bound, then added to the bound llRoll
        // container.
        imgRV = new ImgRollView(mContext , 1);
        llRoll.addView(imgRV);
        imgRV.setOnItemClickLisener(this);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    public void updateData(Context context ,  List<FocusAdBean> list, String txt , String videoUrl) {
        // A null or empty URL leaves the player unset and hides the carousel's video entry
        // instead.
        if(videoUrl != null && videoUrl.length()>0){
            mNiceVideoPlayer.setUp(videoUrl, null);
        }else {
            imgRV.hideViewVideo();
        }
        imgRV.updateData(list);
        // Later calls ignore txt, so changing the text after the first update has no effect.
        if(!isInit){
            sctvTxt.setText(context ,txt);
            isInit = true;
        }
    }

    public interface OnShopTopListener {
        public void onAd(int position);
        public void onStartVideo();
        public void onVideoBtn();
        public void onImgBtn();
        public void onCloseVideo();
    }

    private OnShopTopListener mListener;
    public void setOnShopTopListener(OnShopTopListener listener){
        mListener = listener;
    }

    @Override
    public void onItemClick(int position) {
        if(mListener != null){
            mListener.onAd(position);
        }
    }

    @Override
    public void onVideoBtn() {
        if(mListener!=null){
            mListener.onVideoBtn();
        }
    }

    @Override
    public void onImgBtn() {
        if(mListener!=null){
            mListener.onImgBtn();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.pause();
    }

    @Override
    public void onStartVideo() {
        if(mListener!=null){
            mListener.onStartVideo();
        }
        llVideo.setVisibility(View.VISIBLE);
        if (mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        } else {
            mNiceVideoPlayer.start();
        }
    }

    private void initVideo() {
        // A local width shadowing the inherited field; the player is made full width with a height
        // equal to the screen width, giving a square area.
        int w = ScreenUtil.getScreenWidth(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, w);
        mNiceVideoPlayer.setLayoutParams(params);
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // The controller receives this holder as its IMyVideoPlayer.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext ,this);

        controller.setTitle("");
        controller.setLenght(0);
        controller.setFullScreen(false);
        controller.setlengthView(false);
        mNiceVideoPlayer.setController(controller);
    }

    @Override
    public void mypause(int p) {
        if(p==1){
            LogUtil.i("暂停了哈哈哈哈");
            llVideo.setVisibility(View.GONE);
        }else {
            LogUtil.i("叕开始了哈哈哈哈");
            llVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void myClose() {
        if(mListener!=null){
            mListener.onCloseVideo();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.releasePlayer();
    }
}

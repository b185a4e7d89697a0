/*
 * Shows a list of team members, one row per MyTeamBean, and each row fills five text fields from
 * its bean. getView reuses recycled rows through a holder stored in the view's tag, then writes
 * the bean's values into that holder's views. The list is held by reference from construction and
 * is never replaced in this class.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.MyTeamBean;

import java.util.List;

public class MyTeamAdapter extends BaseAdapter{

    private Context mContext;
    private List<MyTeamBean> mDatas;

    public MyTeamAdapter(Context context,List<MyTeamBean> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget never asks getItem or getView for a
        // position in it.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler holder = null;
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.view_mine_my_team_item,null);
            holder = new ViewHodler(view);
            view.setTag(holder);
        }else{
            holder = (ViewHodler) view.getTag();
        }

        // Every text field is rewritten on each call, which keeps a recycled row from showing the
        // previous member's values.
        MyTeamBean bean = mDatas.get(i);
        holder.tv_mine_team_bonus.setText(bean.getBonus());
        holder.tv_mine_team_nickname.setText(bean.getNickName());
        holder.tv_mine_team_recommender.setText(bean.getRcommender());
        holder.tv_mine_team_register.setText(bean.getRegisterMoney());
        holder.tv_mine_team_total_money.setText(bean.getSumMoney());

        return view;
    }

    class ViewHodler{
        @Bind(R.id.iv_head_image) ImageView iv_head_image;
        @Bind(R.id.tv_mine_team_nickname) TextView tv_mine_team_nickname;
        @Bind(R.id.tv_mine_team_recommender) TextView tv_mine_team_recommender;    //推荐人
        @Bind(R.id.tv_mine_team_bonus) TextView tv_mine_team_bonus; //贡献奖金
        @Bind(R.id.tv_mine_team_register) TextView tv_mine_team_register;   //注册有礼
        @Bind(R.id.tv_mine_team_total_money) TextView tv_mine_team_total_money; //累计贡献

        /**
         * Binding runs once for each inflated row; later getView calls for that row reuse this
         * holder through the view's tag.
         */
        ViewHodler(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

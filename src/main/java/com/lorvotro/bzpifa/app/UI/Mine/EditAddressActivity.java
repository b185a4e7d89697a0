/*
 * Lets the user enter or change a contact name, phone, detailed address and a
 * province-city-district choice, then posts them to the server. onCreate reads the mode and type
 * from the intent and, in change mode, prefills the fields and ids. initDatas fetches the region
 * tree, and only a successful reply builds the picker dialog. Its three columns are the shared
 * lists rebuilt by upProvince, upCity and upArea at the current positions. Submitting sends aid,
 * quid and the trimmed texts, and closes the screen on code 200.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Dialog.addressdialog.AddressDialog;
import com.lorvotro.bzpifa.app.Dialog.addressdialog.AddressListBean;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.AddressBean;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.MyAddressBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 新增编辑地址
public class EditAddressActivity extends BaseActivity {

    @Bind(R.id.et_name)//用户姓名
            EditText etName;
    @Bind(R.id.et_phone)//用户电话
            EditText etPhone;
    @Bind(R.id.et_address)//详细地址
            EditText etAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;

    /**
     * Intent extra keys read in onCreate; a state of "1" means add, and any other value, null
     * included, takes the change branch.
     */
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";  //地址类型：大／小
    public static final String ADDRESS_DATA = "ADDRESS_DATA";  //地址data

    public static final String ADDRESS_AID = "ADDRESS_AID";    //地址aid


    public static final String ADDRESS_STATE = "ADDRESS_STATE";  //地址状态：新增or修改



    private String addressType;//地址类型
    private String addressState;//地址状态: 1新增 2修改

    /**
     * Region tree: provinces, each with a list of cities, each with a list of districts, and cid
     * is the id at every level. It is empty until the load succeeds, when the server list replaces
     * it.
     */
    private List<AddressBean.DataBean.ItemsBean> mData;

    private MyAddressBean mAddress;

    private AddressDialog aDialog;

    /**
     * Rows shown in the dialog's three columns. The same list objects are handed to the dialog's
     * constructor and to updataAll, so upProvince, upCity and upArea clear and refill them in
     * place rather than replacing them.
     */
    List<AddressListBean> provinceList = new ArrayList<>();
    List<AddressListBean> cityList = new ArrayList<>();
    List<AddressListBean> areaList = new ArrayList<>();


    private String userName;
    private String userPhone;
    private String userAddress;//详细地址
    private String userArea;//地址
    private String userDetail;//详细地址
    /**
     * aid stays 0 in add mode. quid is the district id sent on submit, while pid and cid are read
     * only when locating the initial selection after the load.
     */
    private int aid;//地址aid
    private int pid;//省id
    private int cid;//市id
    private int quid;//区id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);//绑定


        addressType = getIntent().getStringExtra(ADDRESS_TYPE);

        addressState = getIntent().getStringExtra(ADDRESS_STATE);

        if ("1".equals(addressState)) {
            initNav("添加地址");

        } else {
            initNav("修改地址");
            mAddress = (MyAddressBean) getIntent().getSerializableExtra(ADDRESS_DATA);
            // Type "1" prefills from the max address, and any other type from the mini address;
            // both branches copy the same ids and fields.
            if ("1".equals(addressType)) {
                MyAddressBean.DataBean.MaxAddressBean maxAddres = mAddress.getData().getMaxAddress();

                aid = maxAddres.getAid();
                pid = maxAddres.getShengId();
                cid = maxAddres.getShiId();
                quid = maxAddres.getQuid();


                etName.setText(maxAddres.getUserName());
                etPhone.setText(maxAddres.getCellPhone());

                // Province, city and district names are joined with no separator, the same form
                // the dialog's OK button writes.
                tvAddress.setText(maxAddres.getSheng() + maxAddres.getShi() + maxAddres.getQu());
                etAddress.setText(maxAddres.getDetail());

            } else {
                MyAddressBean.DataBean.MiniAddressBean miniAddres = mAddress.getData().getMiniAddress();

                aid = miniAddres.getAid();
                pid = miniAddres.getShengId();
                cid = miniAddres.getShiId();
                quid = miniAddres.getQuid();


                etName.setText(miniAddres.getUserName());
                etPhone.setText(miniAddres.getCellPhone());

                tvAddress.setText(miniAddres.getSheng() + miniAddres.getShi() + miniAddres.getQu());
                etAddress.setText(miniAddres.getDetail());

            }

        }

        // initDatas starts the network load, so the dialog is built asynchronously, after onCreate
        // has returned.
        initViews();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {

        mData = new ArrayList<>();

    }

    @Override
    protected void initDatas() {

        loadAddressList();//获取省市区数据
    }

    /**
     * Selected index in each column, shared by the load callback, the dialog listeners, the three
     * rebuild methods and onViewClicked. All start at 0, the first entry.
     */
    private int pPosition = 0;//省当前默认选中的
    private int cPosition = 0;//市当前默认选中的
    private int aPosition = 0;//区当前默认选中的

    /**
     * 获取省市区数据
     */
    private void loadAddressList() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadAddressList(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("获取省市县数据t：" + t);
                    AddressBean addressBean = JsonUtil.parseJsonToBean(t, AddressBean.class);

                    // Any code other than 200 shows the server message and leaves aDialog null, so
                    // tapping the address label then does nothing.
                    if (addressBean.getCode() == 200) {

                        mData = addressBean.getData().getItems();

                        // In change mode, locate the saved ids in the tree. The loops scan every
                        // province, every city of every province and every district of every city,
                        // and a later match overwrites an earlier one; an id that is not found
                        // leaves that position at 0.
                        if ("2".equals(addressState)) {

                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).getCid() == pid) {
                                    pPosition = i;
                                }

                                for (int j = 0; j < mData.get(i).getList().size(); j++) {
                                    if (mData.get(i).getList().get(j).getCid() == cid) {
                                        cPosition = j;
                                    }

                                    for (int k = 0; k < mData.get(i).getList().get(j).getList().size(); k++) {

                                        if (mData.get(i).getList().get(j).getList().get(k).getCid() == quid) {
                                            aPosition = k;
                                        }
                                    }
                                }

                            }


                        }
                        //初始化加载数据
                        upProvince(pPosition);
                        // upCity and upArea index into mData with these positions, so they throw
                        // if the tree has no province or city at those positions. The catch below
                        // would swallow that, leaving aDialog null and the address field inert.
                        upCity(pPosition, cPosition);
                        upArea(pPosition, cPosition, aPosition);

                        // The dialog is created only here, once the three lists already hold the
                        // initial columns.
                        aDialog = new AddressDialog(mContext, provinceList, cityList, areaList);

                        //取消
                        aDialog.setOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aDialog.dismiss();
                            }
                        });


                        //确定
                        aDialog.setOnOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joins the titles of the selected province, city and district;
                                // for example, positions 2, 0, 3 give mData[2]'s title, then its
                                // city 0, then that city's district 3. quid is set only here, so
                                // picking a district without pressing OK does not change what is
                                // submitted.
                                userArea = mData.get(pPosition).getTitle() + mData.get(pPosition).getList().get(cPosition).getTitle() + mData.get(pPosition).getList().get(cPosition).getList().get(aPosition).getTitle();

                                tvAddress.setText(userArea);
                                quid = mData.get(pPosition).getList().get(cPosition).getList().get(aPosition).getCid();

                                aDialog.dismiss();
                            }
                        });


                        aDialog.setOnItemClickListener1(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A new province resets city and district to the first entry, so
                                // all three columns are rebuilt before the dialog is refreshed.
                                pPosition = position;
                                cPosition = 0;
                                aPosition = 0;

                                upProvince(pPosition);
                                upCity(pPosition, cPosition);
                                upArea(pPosition, cPosition, aPosition);

                                aDialog.updataAll(provinceList, cityList, areaList);

                                pid = mData.get(pPosition).getCid();
                            }
                        });


                        aDialog.setOnItemClickListener2(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The province column keeps its rows; only the city and district
                                // columns are rebuilt.
                                cPosition = position;
                                aPosition = 0;
                                upCity(pPosition, cPosition);
                                upArea(pPosition, cPosition, aPosition);
                                aDialog.updataAll(provinceList, cityList, areaList);

                                cid = mData.get(pPosition).getList().get(cPosition).getCid();
                            }
                        });


                        aDialog.setOnItemClickListener3(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only moves the district mark; the chosen district id is taken
                                // when OK is pressed.
                                aPosition = position;

                                upArea(pPosition, cPosition, aPosition);
                                aDialog.updataAll(provinceList, cityList, areaList);



                            }
                        });


                    } else {
                        ToastUtil.showToast(addressBean.getMsg());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Rebuilds the province column from mData, marking the entry at curPosition as selected. A
     * position outside the list leaves every entry unselected.
     */
    private void upProvince(int curPosition) {
        // New row objects are built on every call, so select flags never carry over from a
        // previous selection.
        provinceList.clear();
        for (int i = 0; i < mData.size(); i++) {
            AddressListBean itemBean = new AddressListBean();
            if (i == curPosition) {
                itemBean.setSelect(true);
            } else {
                itemBean.setSelect(false);
            }

            itemBean.setTitle(mData.get(i).getTitle());
            itemBean.setCid(mData.get(i).getCid());
            provinceList.add(itemBean);
        }
    }

    /**
     * Rebuilds the city column for province provinceIndex, marking cityPosition. provinceIndex
     * must be a valid index into mData.
     */
    private void upCity(int provinceIndex, int cityPosition) {
        cityList.clear();
        for (int i = 0; i < mData.get(provinceIndex).getList().size(); i++) {
            AddressListBean itemBean = new AddressListBean();
            if (i == cityPosition) {
                itemBean.setSelect(true);
            } else {
                itemBean.setSelect(false);
            }

            itemBean.setTitle(mData.get(provinceIndex).getList().get(i).getTitle());
            itemBean.setCid(mData.get(provinceIndex).getList().get(i).getCid());
            cityList.add(itemBean);
        }
    }

    /**
     * Rebuilds the area column for the given province and city, marking areaPosition. Both
     * indexes must be valid.
     */
    private void upArea(int provinceIndex, int cityIndex, int areaPosition) {
        areaList.clear();
        for (int i = 0; i < mData.get(provinceIndex).getList().get(cityIndex).getList().size(); i++) {
            AddressListBean itemBean = new AddressListBean();
            if (i == areaPosition) {
                itemBean.setSelect(true);
            } else {
                itemBean.setSelect(false);
            }

            itemBean.setTitle(mData.get(provinceIndex).getList().get(cityIndex).getList().get(i).getTitle());
            itemBean.setCid(mData.get(provinceIndex).getList().get(cityIndex).getList().get(i).getCid());

            areaList.add(itemBean);
        }
    }


    @OnClick({R.id.tv_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // aDialog stays null until the region list has loaded successfully, so earlier
                // taps are ignored; after show, the dialog receives the current three positions.
                if (aDialog != null) {
                    aDialog.show();
                    aDialog.updataListviewP(pPosition, cPosition, aPosition);
                }
                break;

            case R.id.tv_submit:
                submitSaveAddress();
                break;
        }
    }


    /**
     * 保存地址信息
     */
    private void submitSaveAddress() {

        // Every field is trimmed, so input made only of spaces counts as empty.
        userName = etName.getText().toString().trim();
        userPhone = etPhone.getText().toString().trim();
        userArea = tvAddress.getText().toString().trim();
        userDetail = etAddress.getText().toString().trim();


        // Checks run in order and only the first empty field is reported. The area check reads the
        // label text, which holds the names set by the prefill or by the OK button.
        if (userName == null || "".equals(userName)) {
            ToastUtil.showToast("请输入姓名");
        } else if (userPhone == null || "".equals(userPhone)) {
            ToastUtil.showToast("请输入电话");
        } else if (userArea == null || "".equals(userArea)) {
            ToastUtil.showToast("请输入详细地址");
        } else if (userDetail == null || "".equals(userDetail)) {
            ToastUtil.showToast("请输入详细地址");
        } else {//提交数据

            // Only the detail text goes out as the address; the region is sent as the district id
            // quid.
            userAddress = userDetail;

            LogUtil.e("保存地址：--姓名：" + userName + "--电话：" + userPhone + "--地址：" + userAddress + "--区id：" + quid + "--大小件：" + addressType + "--aid：" + aid);

            mLoadingDlg.show();
            // aid and quid are sent as decimal strings; in add mode aid is still 0, so "0" is
            // sent.
            AsyncHttpClientUtil.getInstance(mContext).loadSaveAddress("" + aid, "" + quid, userName, userPhone, userAddress, addressType, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);

                    try {

                        LogUtil.i(" 保存地址t：" + t);
                        JSONObject jsonObject = new JSONObject(t);

                        int code = jsonObject.getInt("code");

                        // On code 200 the message is shown and the screen closes; any other code
                        // keeps the form open. A reply lacking code or msg throws, and the
                        // exception is only printed.
                        if (code == 200) {

                            ToastUtil.showToast(jsonObject.getString("msg"));

                            finish();

                        } else {
                            ToastUtil.showToast(jsonObject.getString("msg"));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


}

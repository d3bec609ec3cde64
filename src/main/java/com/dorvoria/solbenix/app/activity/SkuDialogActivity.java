/*
 * Bottom-anchored activity in which the user picks one SKU of an item from two tag rows, a name
 * row and a value row, sets a quantity, and then either returns the choice for direct purchase or
 * adds it to the cart through the API. The item arrives as ItemGetResponse JSON in the "mParam2"
 * extra, and every other method reads the parsed itemGetResponse. onCreate runs initApi, initUI
 * and initClick in that order. initUI has to run first because it builds skuListName, skuListValue
 * and the two adapters that the click handlers index into. Selection state lives in each adapter's
 * selection field, where -1 means nothing is selected. Each tag's stock_temp flag ("1" selectable,
 * "0" not) is recomputed for the opposite row on every click.
 */
package com.dorvoria.solbenix.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.CartUpdateParamsData;
import com.dorvoria.api.request.CartAddRequest;
import com.dorvoria.api.response.CartAddResponse;
import com.dorvoria.api.response.ItemGetResponse;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.api.table.Item_skuTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppActivity;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.NumsDialog;
import com.dorvoria.solbenix.app.event.DismissEvent;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.fragment.BackHandledFragment;
import com.dorvoria.solbenix.tframework.tinterface.BackHandledInterface;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.dorvoria.solbenix.tframework.view.flowtag.FlowTagLayout;
import com.dorvoria.solbenix.tframework.view.flowtag.OnTagClickListener;
import com.dorvoria.solbenix.tframework.view.flowtag.TagAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuDialogActivity extends  BaseAppActivity implements BackHandledInterface {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.llClick)
    LinearLayout llClick;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.ivItem)
    ImageView ivItem;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvMaxs)
    TextView tvMaxs;
    @InjectView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.llDesc)
    LinearLayout llDesc;
    @InjectView(R.id.tvNums)
    TextView tvNums;
    @InjectView(R.id.llAdd)
    LinearLayout llAdd;
    @InjectView(R.id.llNumsContainer)
    LinearLayout llNumsContainer;
    @InjectView(R.id.llBuy)
    LinearLayout llBuy;
    @InjectView(R.id.tvBuy)
    TextView tvBuy;
    @InjectView(R.id.llAddCart)
    LinearLayout llAddCart;
    @InjectView(R.id.tvAddCart)
    TextView tvAddCart;
    @InjectView(R.id.tvSkuTitle1)
    TextView tvSkuTitle1;
    @InjectView(R.id.flSkuName)
    FlowTagLayout flSkuName;
    @InjectView(R.id.tvSkuTitle2)
    TextView tvSkuTitle2;
    @InjectView(R.id.flSkuVal)
    FlowTagLayout flSkuVal;
    private String mParam1;
    private String mParam2;
    private String mParam3;
    ItemGetResponse itemGetResponse;
    ApiClient apiClient;
    MyProgressDialog myProgressDialog;
    /**
     * Quantity sent with both purchase paths. It starts at 1, llDesc never takes it below 1, and
     * the quantity dialog can replace it.
     */
    public int nums=1;
    TagAdapter itemSkuListAdapterName;
    TagAdapter itemSkuListAdapterValue;
    /**
     * Distinct names and distinct values, each in order of first appearance in item_sku_list. In
     * each element, val holds the name or value text, and stock_temp marks whether that tag can be
     * selected.
     */
    ArrayList<Item_skuTable> skuListName;
    ArrayList<Item_skuTable> skuListValue;
    NumsDialog numsDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_sku_dialog_activity);

        ButterKnife.inject(this);
        // EventBus throws when an object that is already registered registers again, so the
        // isRegistered check keeps a second onCreate on the same instance from failing. onDestroy
        // undoes this registration.
        if(!EventBus.getDefault().isRegistered(SkuDialogActivity.this)) {
            EventBus.getDefault().register(SkuDialogActivity.this);
        }
        // Show as a full-width panel anchored to the bottom of the screen
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // -1 is WindowManager.LayoutParams.MATCH_PARENT.
        wl.width = -1;
        window.setAttributes(wl);
        // Color 0 is fully transparent, so only the layout's own content is drawn over the screen
        // behind it.
        window.setBackgroundDrawable(new ColorDrawable(0));

        Intent intent=getIntent();
        mParam1=intent.getStringExtra("mParam1");
        mParam2=intent.getStringExtra("mParam2");
        mParam3=intent.getStringExtra("mParam3");

        // Precondition: mParam2 must hold ItemGetResponse JSON with data and data.info present.
        // initUI and the SKU helpers read them without null checks.
        itemGetResponse = new Gson().fromJson(mParam2, ItemGetResponse.class);

        initApi();
        initUI();
        initClick();
    }

    public void initApi() {
        // Gives ApiClient its base URL from the "solbenix.api.old" system property, with a
        // built-in default, and the stored session token. It also adds afterAjaxPost, which
        // screens each response before use.
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {
            @Override
            public String getApiUrl() {
                return System.getProperty("solbenix.api.old", "https://shop.example/index.php/api");
            }

            @Override
            public String getToken() {
                return SharedPrefsUtil.getInstance(getActivity()).getSession();
            }

            @Override
            public void beforeAjaxPost(JSONObject jsonResult, String url, boolean canAfterPass) {

            }

            @Override
            public boolean afterAjaxPost(JSONObject jsonResult, String url, boolean canPass) {
                try {
                    if (jsonResult == null) {
                        // A null response is shown as a network error only while this activity is
                        // alive and not finishing.
                        if(getActivity() == null) {
                            return false;
                        }
                        if(getActivity().isFinishing()) {
                            return false;
                        }
                        if(myProgressDialog!= null&&myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast("网络错误，请检查网络设置");
                        return false;
                    } else if (jsonResult.getString("status").equals("3") || jsonResult.getString("status").equals("need_login")) {
                        if(myProgressDialog!= null&&myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast(jsonResult.getString("result"));
                        signOut();
                        return false;
                    } else if (jsonResult.getString("status").equals("0")) {
                        if(myProgressDialog!= null&&myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        if(!url.contains("/user/exist")) {
                            toast(jsonResult.getString("result"));
                        }
                        return false;
                    } else if (jsonResult.getString("status").equals("stock_lack")) {
                        if(myProgressDialog!= null&&myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast(jsonResult.getString("result"));
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    /**
     * The order matters: PopActivity.gCurrentFragment is set to a LoginFragment before PopActivity
     * starts, so that screen opens on login. FinishAllEvent is posted after the UserController
     * sign-out, and this activity finishes last.
     */
    public void signOut() {
        SharedPrefsUtil.getInstance(getApplicationContext()).setAppInnerCopyTipFlag("1");
        UserController.getInstance().signout();
        EventBus.getDefault().post(new FinishAllEvent());
        PopActivity.gCurrentFragment = LoginFragment.newInstance(null,null);
        startActivity(new Intent(getApplicationContext(), PopActivity.class));
        getActivity().finish();
    }

    /**
     * A text containing the network-error phrase used in afterAjaxPost gets style "2". Any other
     * text, including null or empty, gets style "0". The toast is always centered.
     */
    protected void toast(String text) {
        ToastView toastView ;
        if (!TextUtils.isEmpty(text)) {
            if (text.contains("网络错误")) {
                toastView = new ToastView(getActivity(), text, "2");
            } else {
                toastView = new ToastView(getActivity(), text, "0");
            }
        } else {
            toastView = new ToastView(getActivity(), text, "0");
        }

        toastView.setGravity(Gravity.CENTER, 0, 0);
        toastView.show();
    }

    /**
     * Setting the slide pair right after finish() makes the exit use it. The same pair follows
     * every close path in this class.
     */
    @OnClick(R.id.llClose)
    public void onViewClicked() {
        finish();
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    /**
     * Unregisters only if registered, matching the guarded register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(SkuDialogActivity.this))
            EventBus.getDefault().unregister(SkuDialogActivity.this);
    }

    /**
     * Each field is set only when its source string is non-empty, so an empty value leaves the
     * layout's default text.
     */
    public void initUI() {
        if(!TextUtils.isEmpty(itemGetResponse.data.info.img)) {
            Utils.getImage(getActivity(), ivItem, itemGetResponse.data.info.img);
        }

        if(!TextUtils.isEmpty(itemGetResponse.data.info.title)) {
            tvTitle.setText(itemGetResponse.data.info.title);
        }

        if(!TextUtils.isEmpty(itemGetResponse.data.info.price)) {
            tvPrice.setText("¥" + itemGetResponse.data.info.price);
        }

        if(!TextUtils.isEmpty(itemGetResponse.data.buy_max_nums)) {
            // tvMaxs shows the purchase limit only when buy_max_nums is non-empty and
            // ArithmeticUtil.compare(buy_max_nums, "0") is true. Otherwise it is blanked.
            if (!ArithmeticUtil.compare(itemGetResponse.data.buy_max_nums,"0") ) {
                tvMaxs.setText("");
            } else {
                tvMaxs.setText("限购数量：" + itemGetResponse.data.buy_max_nums);
            }
        } else {
            tvMaxs.setText("");
        }

        if(!TextUtils.isEmpty(itemGetResponse.data.info.mprice)) {
            tvOldPrice.setText("¥" + itemGetResponse.data.info.mprice);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and adds the
            // strike-through to the old price.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if(!TextUtils.isEmpty(itemGetResponse.data.info.sku_title_name)) {
            tvSkuTitle1.setText(itemGetResponse.data.info.sku_title_name);
        }
        if(!TextUtils.isEmpty(itemGetResponse.data.info.sku_title_val)) {
            tvSkuTitle2.setText(itemGetResponse.data.info.sku_title_val);
        }

        // A button is shown, titled from buy_btn_list, only when the list has an entry with its
        // code. A null title from isHaveBtn hides it.
        if(!TextUtils.isEmpty(isHaveBtn("direct_buy"))) {
            llBuy.setVisibility(View.VISIBLE);
            tvBuy.setText(isHaveBtn("direct_buy"));
        } else {
            llBuy.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(isHaveBtn("add_cart"))) {
            llAddCart.setVisibility(View.VISIBLE);
            tvAddCart.setText(isHaveBtn("add_cart"));
        } else {
            llAddCart.setVisibility(View.GONE);
        }


        // Builds the name and value tag lists from item_sku_list and hands each to its adapter.
        // From here on, clickSku1 and clickSku2 index these lists by tag position.
        skuListName = new ArrayList<>();
        skuListName.addAll(getAllNameSkuList());
        itemSkuListAdapterName = new TagAdapter<Item_skuTable>(getActivity());
        flSkuName.setAdapter(itemSkuListAdapterName);
        itemSkuListAdapterName.clearAndAddAll(skuListName);

        skuListValue = new ArrayList<>();
        skuListValue.addAll(getAllValueSkuList());

        itemSkuListAdapterValue = new TagAdapter<Item_skuTable>(getActivity());
        flSkuVal.setAdapter(itemSkuListAdapterValue);
        itemSkuListAdapterValue.clearAndAddAll(skuListValue);

        // With a single name option, preselect it and its first matching value
        if(skuListName.size() > 1) {
            return;
        }

        // Example: with rows (Red,S), (Red,M) and (Blue,L), skuListName is [Red]. clickSku1(0)
        // selects Red, and getTempPosition(0) returns 0, the index of S, which clickSku2 then
        // selects.
        clickSku1(0);
        int tempPosition = getTempPosition(0);
        if(tempPosition != -1) {
            clickSku2(tempPosition);
        }
    }

    /**
     * Returns the title of the first buy_btn_list entry whose code equals the argument, or null
     * when there is none.
     */
    public String isHaveBtn(String code) {
        for(int i=0;i<itemGetResponse.data.buy_btn_list.size();i++) {
            if (itemGetResponse.data.buy_btn_list.get(i).code.equals(code)) {
                return itemGetResponse.data.buy_btn_list.get(i).title;
            }
        }

        return null;
    }

    /**
     * Finds the rows whose name is the name tag at namePosition and returns the value-tag index of
     * the first such row's val, or -1. Stock is not checked, so if clickSku1 has disabled that
     * value tag, clickSku2 returns without selecting it.
     */
    public int getTempPosition(int namePosition) {
        ArrayList<Item_skuTable>  nameList=getKeyValueListByName(skuListName.get(namePosition).val);
        if(nameList == null) {
            return -1;
        }

        for(int i=0;i<nameList.size();i++) {
            int position = getValuePosition(nameList.get(i).val);
            if(position !=-1) {
                return position;
            }
        }

        return -1;
    }

    /**
     * The dialog's callback runs with confirm false to update the quantity. Integer.parseInt
     * throws on text that is not a whole number.
     */
    public void showNumsDialog(String num) {
        numsDialog = new NumsDialog(getActivity(), R.style.dialog, itemGetResponse.data.buy_max_nums,num,"1",true,new NumsDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String text) {
                if (!confirm) {
                    nums=Integer.parseInt(text);
                    tvNums.setText(nums+"");
                }
            }
        });
        numsDialog.show();
    }

    /**
     * The LinkedHashSet drops repeated names and keeps first-seen order. For example, names Red,
     * Red, Blue give the tags [Red, Blue]. Every new tag starts selectable with stock_temp "1".
     */
    ArrayList<Item_skuTable> getAllNameSkuList() {
        ArrayList<String> arrayList=new ArrayList<>();
        ArrayList<Item_skuTable> nameSkuList=new ArrayList<>();
        for(int i=0;i<itemGetResponse.data.item_sku_list.size();i++) {
            arrayList.add(itemGetResponse.data.item_sku_list.get(i).name);
        }

        Set<String> listWithoutDuplicates = new LinkedHashSet<>(arrayList);

        Iterator iterator = listWithoutDuplicates.iterator();
        while (iterator.hasNext()){
            String key = (String)iterator.next();
            Item_skuTable item_skuTable=new Item_skuTable();
            item_skuTable.val=key;
            item_skuTable.stock_temp="1";
            nameSkuList.add(item_skuTable);
        }
        return nameSkuList;
    }

    /**
     * Same de-duplication as getAllNameSkuList, applied to each row's val instead of its name.
     */
    ArrayList<Item_skuTable> getAllValueSkuList() {
        ArrayList<String> arrayList=new ArrayList<>();
        ArrayList<Item_skuTable> nameSkuList=new ArrayList<>();
        for(int i=0;i<itemGetResponse.data.item_sku_list.size();i++) {
            arrayList.add(itemGetResponse.data.item_sku_list.get(i).val);
        }
        Set<String> listWithoutDuplicates = new LinkedHashSet<>(arrayList);

        Iterator iterator = listWithoutDuplicates.iterator();
        while (iterator.hasNext()){
            String key = (String)iterator.next();
            Item_skuTable item_skuTable=new Item_skuTable();
            item_skuTable.val=key;
            item_skuTable.stock_temp="1";
            nameSkuList.add(item_skuTable);
        }
        return nameSkuList;
    }

    /**
     * Returns every row whose name equals the argument, or an empty list. The result is never
     * null. The argument must be non-null because equals is called on it.
     */
    public ArrayList<Item_skuTable> getKeyValueListByName(String name) {
        ArrayList<Item_skuTable> list=new ArrayList<>();
        for(int i=0;i<itemGetResponse.data.item_sku_list.size();i++) {
            if(name.equals(itemGetResponse.data.item_sku_list.get(i).name)){
                list.add(itemGetResponse.data.item_sku_list.get(i));
            }
        }
        return list;
    }

    /**
     * Returns every row whose val equals the argument, or an empty list. The argument must be
     * non-null.
     */
    public ArrayList<Item_skuTable> getKeyNameListByValue(String value) {
        ArrayList<Item_skuTable> list=new ArrayList<>();
        for(int i=0;i<itemGetResponse.data.item_sku_list.size();i++) {
            if(value.equals(itemGetResponse.data.item_sku_list.get(i).val)){
                list.add(itemGetResponse.data.item_sku_list.get(i));
            }
        }
        return list;
    }

    public void initClick() {
        flSkuName.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent,View view, int position) {
                clickSku1(position);
            }
        });

        flSkuVal.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent,View view, int position) {
                clickSku2(position);
            }
        });
    }

    /**
     * Returns false only when a row matches both name and value and its stock is empty or
     * ArithmeticUtil.compareBig(stock, "0") is false. A pair with no matching row counts as in
     * stock.
     */
    public boolean isHaveStock(String name,String value) {
        for(int i=0;i<itemGetResponse.data.item_sku_list.size();i++) {
            if(name.equals(itemGetResponse.data.item_sku_list.get(i).name) && value.equals(itemGetResponse.data.item_sku_list.get(i).val)) {
                if(TextUtils.isEmpty(itemGetResponse.data.item_sku_list.get(i).stock) || (!ArithmeticUtil.compareBig(itemGetResponse.data.item_sku_list.get(i).stock,"0"))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A tag with stock_temp "0" ignores clicks. Clicking the selected name deselects it, makes
     * every value tag selectable again and restores the item's price and image. Otherwise it
     * selects the name, disables every value tag, and then enables only the values paired with
     * this name that are in stock. Example: with rows (Red,S stock 3), (Red,M stock 0) and (Blue,L
     * stock 5), picking Red enables S and disables M and L.
     */
    public void clickSku1(int position) {
        if(skuListName.get(position).stock_temp.equals("0")) {
            return;
        }
        if(itemSkuListAdapterName.selection == position) {
            itemSkuListAdapterName.selection = -1;
            itemSkuListAdapterName.notifyDataSetChanged();

            for(int i=0;i<skuListValue.size();i++) {
                skuListValue.get(i).stock_temp="1";
            }
            itemSkuListAdapterValue.notifyDataSetChanged();

            if(!TextUtils.isEmpty(itemGetResponse.data.info.price)) {
                tvPrice.setText("¥" + itemGetResponse.data.info.price);
            }
            Utils.getImage(getActivity(), ivItem, itemGetResponse.data.info.img);
        } else {
            itemSkuListAdapterName.selection = position;
            itemSkuListAdapterName.notifyDataSetChanged();

            for(int i=0;i<skuListValue.size();i++) {
                skuListValue.get(i).stock_temp="0";
            }

            ArrayList<Item_skuTable>  nameList=getKeyValueListByName(skuListName.get(position).val);

            for(int i=0;i<nameList.size();i++) {
                int valuePosition=getValuePosition(nameList.get(i).val);
                if(valuePosition!=-1) {
                    if(isHaveStock(skuListName.get(position).val,nameList.get(i).val)) {
                        skuListValue.get(valuePosition).stock_temp="1";
                    } else {
                        skuListValue.get(valuePosition).stock_temp="0";
                    }
                }
            }
            itemSkuListAdapterValue.notifyDataSetChanged();


            // The SKU's own price and image appear only when a value tag is also selected and the
            // pair matches a row. Otherwise the item's price and image are shown.
            Item_skuTable itemSkuTable= getSelectedItemSku();
            if(itemSkuTable!=null) {
                tvPrice.setText("¥" + itemSkuTable.price);
                Utils.getImage(getActivity(), ivItem, itemSkuTable.img);
            } else {
                if (!TextUtils.isEmpty(itemGetResponse.data.info.price)) {
                    tvPrice.setText("¥" + itemGetResponse.data.info.price);
                }

                Utils.getImage(getActivity(), ivItem, itemGetResponse.data.info.img);
            }
        }
    }

    /**
     * Mirror of clickSku1 with the rows swapped. Selecting a value enables only the names paired
     * with it that are in stock. Deselecting it makes all name tags selectable again.
     */
    public void clickSku2(int position) {
        if(skuListValue.get(position).stock_temp.equals("0")) {
            return;
        }

        if(itemSkuListAdapterValue.selection == position) {
            itemSkuListAdapterValue.selection = -1;
            itemSkuListAdapterValue.notifyDataSetChanged();

            for(int i=0;i<skuListName.size();i++) {
                skuListName.get(i).stock_temp="1";
            }
            itemSkuListAdapterName.notifyDataSetChanged();


            if(!TextUtils.isEmpty(itemGetResponse.data.info.price)) {
                tvPrice.setText("¥" + itemGetResponse.data.info.price);
            }
            Utils.getImage(getActivity(), ivItem, itemGetResponse.data.info.img);
        } else {
            itemSkuListAdapterValue.selection = position;
            itemSkuListAdapterValue.notifyDataSetChanged();

            for(int i=0;i<skuListName.size();i++) {
                skuListName.get(i).stock_temp="0";
            }

            ArrayList<Item_skuTable>  valueList=getKeyNameListByValue(skuListValue.get(position).val);
            for(int i=0;i<valueList.size();i++) {
                int namePosition=getNamePosition(valueList.get(i).name);
                if(namePosition!=-1) {
                    if(isHaveStock(valueList.get(i).name,skuListValue.get(position).val)) {
                        skuListName.get(namePosition).stock_temp="1";
                    } else {
                        skuListName.get(namePosition).stock_temp="0";
                    }
                }
            }
            itemSkuListAdapterName.notifyDataSetChanged();

            Item_skuTable itemSkuTable= getSelectedItemSku();
            if(itemSkuTable!=null) {
                tvPrice.setText("¥" + itemSkuTable.price);
                Utils.getImage(getActivity(), ivItem, itemSkuTable.img);
            } else {
                if (!TextUtils.isEmpty(itemGetResponse.data.info.price)) {
                    tvPrice.setText("¥" + itemGetResponse.data.info.price);
                }

                Utils.getImage(getActivity(), ivItem, itemGetResponse.data.info.img);
            }

        }
    }

    /**
     * Index of the first name tag whose text equals the argument, or -1. The tags are
     * de-duplicated, so at most one can match.
     */
    public int getNamePosition(String name) {
        for(int i=0;i<skuListName.size();i++) {
            if(skuListName.get(i).val.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first value tag whose text equals the argument, or -1.
     */
    public int getValuePosition(String value) {
        for(int i=0;i<skuListValue.size();i++) {
            if(skuListValue.get(i).val.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() has finished the activity, so the back exit uses the
        // same slide as the other close paths.
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    /**
     * A view with a click listener consumes its own taps. llClick's case does nothing, while a tap
     * on rlRoot closes the dialog with the slide animation.
     */
    @OnClick({R.id.rlRoot, R.id.llClick})
    public void clcik(View v) {
        switch (v.getId()) {
            case R.id.llClick:
                break;
            case R.id.rlRoot:
                finish();
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                break;
        }
    }


    @OnClick({R.id.llDesc,  R.id.tvNums, R.id.llAdd, R.id.llBuy,R.id.llAddCart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNums:
                showNumsDialog(tvNums.getText().toString().trim());
                break;
            case R.id.llDesc:
                // At 1 the decrement is skipped, so nums stays at least 1. llAdd increases it with
                // no upper bound in this method.
                if(nums <= 1) {
                    return;
                }
                nums --;
                tvNums.setText(nums+"");
                break;
            case R.id.llAdd:
                nums ++;
                tvNums.setText(nums+"");
                break;
            case R.id.llBuy:
                // Both a name and a value must be selected before buying. The toast names
                // whichever title is missing, checking the name first.
                if(itemSkuListAdapterName.selection==-1) {
                    ToastView.showMessage(getActivity(), "请选择"+itemGetResponse.data.info.sku_title_name, "0");
                    return;
                }
                if(itemSkuListAdapterValue.selection==-1) {
                    ToastView.showMessage(getActivity(), "请选择"+itemGetResponse.data.info.sku_title_val, "0");
                    return;
                }
                // If no row matches the selected pair, itemSkuTable is null, sku_id stays unset
                // and Gson writes "null" as itemSkuJson. The caller receives result code 2012 with
                // the SKU and cart-line JSON.
                Item_skuTable itemSkuTable=getSelectedItemSku();
                CartTable cartTable=new CartTable();
                cartTable.item_id=itemGetResponse.data.info.id;
                if(itemSkuTable!=null)cartTable.sku_id=itemSkuTable.id;
                cartTable.nums=nums+"";
                cartTable.item=itemGetResponse.data.info;

                Intent intent=new Intent();
                intent.putExtra("itemSkuJson",new Gson().toJson(itemSkuTable));
                intent.putExtra("cartTableJson",new Gson().toJson(cartTable));
                setResult(2012,intent);
                finish();
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                break;
            case R.id.llAddCart:
                requestCartAdd();
                break;
        }
    }

    /**
     * Returns the row whose name and val equal the two selected tags' texts. It returns null when
     * either row has no selection or no row has that pair. For example, Blue with S gives null
     * when only (Blue,L) exists.
     */
    public Item_skuTable   getSelectedItemSku() {
        if(itemSkuListAdapterName.selection==-1 || itemSkuListAdapterValue.selection == -1) {
            return null;
        }

        String name=skuListName.get(itemSkuListAdapterName.selection).val;
        String value=skuListValue.get(itemSkuListAdapterValue.selection).val;

        for(int i=0;i<itemGetResponse.data.item_sku_list.size();i++) {
            if(itemGetResponse.data.item_sku_list.get(i).name.equals(name) && itemGetResponse.data.item_sku_list.get(i).val.equals(value)) {
                return itemGetResponse.data.item_sku_list.get(i);
            }
        }
        return null;
    }



    /**
     * Applies the same selection checks as llBuy and then sends a cart-add request with one line:
     * item id, SKU id when the pair matched, and the quantity as a string. itemSkuTable is final
     * so the callback can return it.
     */
    public void requestCartAdd() {

        if(itemSkuListAdapterName.selection==-1) {
            ToastView.showMessage(getActivity(), "请选择"+itemGetResponse.data.info.sku_title_name, "0");
            return;
        }
        if(itemSkuListAdapterValue.selection==-1) {
            ToastView.showMessage(getActivity(), "请选择"+itemGetResponse.data.info.sku_title_val, "0");
            return;
        }
        final Item_skuTable itemSkuTable= getSelectedItemSku();


        myProgressDialog =new MyProgressDialog(getActivity(),"加载中");
        myProgressDialog.show();

        CartAddRequest cartAddRequest = new CartAddRequest();
        cartAddRequest.items = new ArrayList<>();

        CartUpdateParamsData cartUpdateParamsData = new CartUpdateParamsData();
        cartUpdateParamsData.item_id   =  itemGetResponse.data.info.id;
        if(itemSkuTable!=null) cartUpdateParamsData.sku_id  =itemSkuTable.id;
        cartUpdateParamsData.nums  = nums+"";

        cartAddRequest.items.add(cartUpdateParamsData);

        apiClient.doCartAdd(cartAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The callback may arrive after the activity has started finishing. In that case
                // it returns before touching the dialog or the UI.
                if(getActivity() == null) {
                    return;
                }
                if(getActivity().isFinishing()) {
                    return;
                }
                if(myProgressDialog!= null&& myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                CartAddResponse cartAddResponse = new CartAddResponse(jsonObject);
                ToastView.showMessage(getActivity(), "加入购物车成功", "1");

                Intent intent=new Intent();
                intent.putExtra("itemSkuJson",new Gson().toJson(itemSkuTable));
                // On success the caller receives result code 2011 with the chosen SKU JSON and the
                // cart count from the response's data.nums.
                intent.putExtra("cartNums",cartAddResponse.data.nums);
                setResult(2011,intent);
                finish();
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            }
        });
    }


    /**
     * Delivered on the main thread. It dismisses tipDialog when that dialog is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissEvent dismissEvent) {
        if(tipDialog!=null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Returns this activity itself, so getActivity() is never null here. The isFinishing checks
     * are the ones that can stop a callback.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Required by BackHandledInterface. The selected fragment is ignored.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }
}

/*
 * Shows a bottom sheet where the user picks one SKU of a course, then passes the chosen SKU to a
 * registered listener. newInstance stores the course response as JSON, plus an optional
 * preselected SKU id, in the arguments. onCreate reads them back, and onCreateView parses the JSON
 * with Gson before calling initUI and then initClick. initUI fills the image, title, tags, button
 * text and colour, picks the starting SKU through getPosition and shows its price. Tag taps change
 * the selection and the price, and the confirm view reports the selected SKU only when buying is
 * allowed and one is selected.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.response.CourseGetResponse;
import com.dorvoria.api.table.Course_skuTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.dorvoria.solbenix.tframework.view.flowtag.CourseSkuTagAdapter;
import com.dorvoria.solbenix.tframework.view.flowtag.CourseTagAdapter;
import com.dorvoria.solbenix.tframework.view.flowtag.FlowTagLayout;
import com.dorvoria.solbenix.tframework.view.flowtag.OnTagClickListener;

import java.util.ArrayList;

public class CourseSkuDialogFragment extends DialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * param1 must be JSON that Gson can read as CourseGetResponse; a null or empty course_sku_id
     * starts with no SKU selected.
     */
    public static CourseSkuDialogFragment newInstance(String param1, String course_sku_id) {
        CourseSkuDialogFragment fragment = new CourseSkuDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, course_sku_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Places the dialog window at the bottom edge at full width and makes its background
     * transparent, so only the layout's own drawables show.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;
    @InjectView(R.id.ivItem)
    ImageView ivItem;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.llConfirmBig)
    LinearLayout llConfirmBig;
    @InjectView(R.id.tvBtn)
    TextView tvBtn;
    @InjectView(R.id.flTag)
    FlowTagLayout flTag;
    @InjectView(R.id.flUse)
    FlowTagLayout flUse;
    CourseSkuTagAdapter formUseListAdapter;
    CourseTagAdapter courseTagAdapter;
    CourseGetResponse courseGetResponse;
    ArrayList<String> courseTagList;
    /**
     * This is the same list object as the response's course_sku_list, not a copy.
     */
    ArrayList<Course_skuTable> selectList;
    OnItemClickListener onItemClickListener;

    public CourseSkuDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so it belongs here and not in
        // onCreateView or onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With no parent, the root's layout_ attributes are not applied; onStart sizes the window
        // instead.
        View view = inflater.inflate(R.layout.fg_dialog_course_sku, null, false);
        ButterKnife.inject(this,view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Parsing has to come before initUI and initClick, because both read courseGetResponse or
        // what initUI builds from it.
        courseGetResponse = new Gson().fromJson(mParam1, CourseGetResponse.class);
        initUI();
        initClick();
        return view;
    }

    public void initUI(){
        if(!TextUtils.isEmpty(courseGetResponse.data.info.img)){
            Utils.getImage(getActivity(),ivItem,courseGetResponse.data.info.img);
        }
        if(!TextUtils.isEmpty(courseGetResponse.data.info.title)){
            tvTitle.setText(courseGetResponse.data.info.title);
        }
        // The tag row is shown only for a non-empty tag_list, and its items are copied into
        // courseTagList before they reach the adapter.
        if(courseGetResponse.data.info.tag_list!=null&&courseGetResponse.data.info.tag_list.size()!=0){
            flTag.setVisibility(View.VISIBLE);
            courseTagList = new ArrayList<>();
            courseTagList.addAll(courseGetResponse.data.info.tag_list);
            courseTagAdapter = new CourseTagAdapter(getActivity());
            flTag.setAdapter(courseTagAdapter);
            courseTagAdapter.clearAndAddAll(courseTagList);
        }else{
            flTag.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(courseGetResponse.data.buy_btn_title)){
            tvBtn.setText(courseGetResponse.data.buy_btn_title);
        }
        // An is_buy that is null, empty or "0" gives the gray background, and the same test makes
        // onViewClicked do nothing; any other value gives orange.
        if(TextUtils.isEmpty(courseGetResponse.data.is_buy)||courseGetResponse.data.is_buy.equals("0")){
            llConfirm.setBackgroundResource(R.drawable.shape_course_gray);
        }else{
            llConfirm.setBackgroundResource(R.drawable.shape_course_orange);
        }
        selectList = courseGetResponse.data.course_sku_list;
        formUseListAdapter=new CourseSkuTagAdapter(getActivity());
        // getPosition reads selectList, so selectList must be assigned first; -1 means no
        // preselected SKU, and the course's own price is shown instead.
        formUseListAdapter.selectedPosition=getPosition();
        if(formUseListAdapter.selectedPosition==-1){
            initPrice(courseGetResponse.data.info.price);
        }else{
            initPrice(selectList.get(formUseListAdapter.selectedPosition).price);
        }
        flUse.setAdapter(formUseListAdapter);
        formUseListAdapter.clearAndAddAll(selectList);
    }

    /**
     * An empty or null price clears the text. Otherwise, if compareBig(price, "0") returns true
     * the price is shown with a "¥" prefix, e.g. "¥99" for "99"; if it returns false, the free
     * label is shown.
     */
    public void initPrice(String price){
        if(!TextUtils.isEmpty(price)){
            if(ArithmeticUtil.compareBig(price,"0")){
                tvPrice.setText("¥"+price);
            }else{
                tvPrice.setText("免费");
            }
        }else{
            tvPrice.setText("");
        }
    }

    /**
     * Scans the list in order by SKU id and returns the first match, so duplicate ids resolve to
     * the lowest index. It returns -1 when mParam2 is empty, selectList is null or no id matches.
     */
    public int getPosition(){
        if(TextUtils.isEmpty(mParam2)||selectList==null){
            return -1;
        }else{
            for(int i=0;i<selectList.size();i++){
                if(selectList.get(i).id.equals(mParam2)){
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep the destroyed views.
        ButterKnife.reset(this);
    }

    public void initClick(){
        flUse.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick( FlowTagLayout parent, final View view, final int position) {
                // position indexes selectList, the same list handed to the adapter in initUI, and
                // the shown price follows the tapped SKU.
                formUseListAdapter.selectedPosition = position;
                formUseListAdapter.notifyDataSetChanged();
                initPrice(selectList.get(position).price);
            }
        });
    }

    @OnClick(R.id.llConfirm)
    public void onViewClicked() {
        if(TextUtils.isEmpty(courseGetResponse.data.is_buy)||courseGetResponse.data.is_buy.equals("0")){
            return;
        }else{
            if(selectList==null||selectList.size()==0){
                ToastView.showMessage(getActivity(),"请选择套餐","0");
                return;
            }else{
                // -1 remains when no preselected id matched and the user has not tapped a tag yet.
                if(formUseListAdapter.selectedPosition==-1){
                    ToastView.showMessage(getActivity(),"请选择套餐","0");
                    return;
                }else{
                    // The listener is optional, and the sheet is dismissed after it runs either
                    // way.
                    if(onItemClickListener!=null){
                        onItemClickListener.clickItem(selectList.get(formUseListAdapter.selectedPosition));
                    }
                    dismiss();
                }
            }
        }
    }

    @OnClick(R.id.llClose)
    public void clickClose() {
        dismiss();
    }

    public interface OnItemClickListener {
        void clickItem(Course_skuTable sku);
    }

    /**
     * Register before the user confirms; with no listener set, confirm only dismisses.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

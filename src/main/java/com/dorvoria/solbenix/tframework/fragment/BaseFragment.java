/*
 * Base fragment whose helpers find views by id inside myView and delegate to Utils and Validate to
 * read and write text, set images, change visibility, attach click listeners and show toasts. A
 * subclass must assign myView, normally its inflated root, before calling any id-based helper. The
 * fragment also serves as the click listener for the id-array helpers, so subclasses handle those
 * clicks by overriding onClick.
 */
package com.dorvoria.solbenix.tframework.fragment;

import android.graphics.Bitmap;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.utils.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view searched by every id-based helper; it stays null until a subclass sets it, and
     * removeAllViews and hideView call findViewById on it directly.
     */
    protected View myView;
    protected String getEditText( EditText view){
        return Utils.getEditText(view);
    }
    protected String getEditText( EditText view,String strHint){
        return Utils.getEditText(view, strHint);
    }

    protected String getEditText(int id, String strHint){
        return Utils.getEditText(myView,id, strHint);
    }
    protected String getEditText(int id){
        return Utils.getEditText(myView,id);
    }
    protected void setTextView(int id, String text) {
        Utils.setTextView(myView, id, text);
    }
    protected void setEditHint( int id, String hint){
        Utils.setEditHint(myView, id, hint);
    }
    /**
     * One setTextView call per entry; HashMap iteration order is unspecified, and an empty map
     * changes nothing.
     */
    protected void setTextView(HashMap<Integer, String> datas) {
        for (int id : datas.keySet()) {
            Utils.setTextView(myView, id, datas.get(id));
        }
    }

    protected void setEditText(int id, String text) {
        Utils.setEditText(myView, id, text);
    }
    protected void setEditText(int id, String text, Object... args) {
        // The extra arguments are forwarded unchanged to Utils together with the text.
        Utils.setEditText(myView, id, text, args);
    }

    protected void setImageViewSrc(int id, int resId) {
         Utils.setImageViewSrc( myView, id, resId);
    }
    protected void setImageView(int id, String url) {
        // The activity is passed as the context, and getActivity returns null once the fragment is
        // detached.
        Utils.setImageView( myView, getActivity(), id, url);
    }
    protected void setRoundedWebImageView(int id,String url){
    }
    protected TextView getTextView(int id){
       return Utils.getTextView(myView,id);
    }

    protected Bitmap setImageView(int id, Bitmap bitmap) {
       return Utils.setImageView( myView, id, bitmap);
    }
    protected Bitmap setImageViewLocal(int id, String urlpath) {
        return Utils.setImageViewLocal( myView, id, urlpath);
    }

    protected void removeAllViews(int id) {
        // A missing id returns null and is skipped, but a view that is not a ViewGroup makes the
        // cast throw ClassCastException.
        ViewGroup viewGroup = (ViewGroup) myView.findViewById(id);
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    protected void showView(int id) {
        Utils.showView(myView, id);
    }
    protected void hideView(int id) {
        // There is no null check here, so an id absent from myView throws NullPointerException;
        // GONE also removes the view's space from the layout.
        myView.findViewById(id).setVisibility(View.GONE);
    }

    /**
     * Registers this fragment as the listener for every id, so clicks arrive in onClick.
     */
    protected void setOnClickListeners(int[] ids) {
       Utils.setOnClickListeners(myView, ids, this);
    }
    /**
     * Attaches a caller-supplied listener instead of this fragment.
     */
    protected void setOnClickListener(int id, View.OnClickListener v){
        Utils.setOnClickListener(myView, id, v);
    }


    protected void setOnClickListeners(Integer[] ids) {
        Utils.setOnClickListeners(myView, ids, this);
    }
    protected void toast(String info) {
        Utils.toast(getActivity(), info);
    }


    // Checks the views of this fragment against the given rules
    protected boolean validateRules(int[][] rules) {
        // Returns Validate's verdict for the rule rows, checked against views in myView.
        return Validate.validateRules(this.getActivity(), myView, rules);
    }
    protected boolean validateRules( ArrayList<int[]> rules){
        return Validate.validateRules(this.getActivity(), myView, rules);
    }
    /**
     * Does nothing by default; subclasses override it to handle clicks from setOnClickListeners.
     */
    @Override
    public void onClick(View v) {

    }



}

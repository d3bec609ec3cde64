/*
 * Finds each of the activity's bound views by id under a root view, which defaults to the window's
 * decor view, and casts each one to its field type. It also wires the product card and the play
 * button to the activity's OnClick through debouncing listeners. Those two views are kept in
 * private fields so unbind can detach their listeners after it has nulled all of the activity's
 * fields. unbind works only once; a second call throws.
 */
package com.dorvoria.classroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.classroom.R;

public class AudioClassActivity_ViewBinding implements Unbinder {

    private AudioClassActivity target;

    /**
     * Held only so unbind can remove the click listeners after the target's fields are already
     * null.
     */
    private View clProductView;
    private View ivPlayBtnView;

    public AudioClassActivity_ViewBinding(AudioClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AudioClassActivity_ViewBinding(AudioClassActivity target, View source) {
        this.target = target;


        target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // Lookup and cast are separate steps because the same view fills a field and gets a
        // listener. The description names both the field and the method so an error message points
        // at either.
        View cl_product = Utils.findRequiredView(source, R.id.cl_product, "field 'clProduct' and method 'OnClick'");
        target.clProduct = Utils.castView(cl_product, R.id.cl_product, "field 'clProduct'", ConstraintLayout.class);
        clProductView = cl_product;
        // ButterKnife's debouncing listener ignores clicks that come too quickly one after
        // another, then forwards the view to OnClick, which branches on its id.
        cl_product.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_productImage, "field 'ivProductImage'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
        target.tvProductDescribe = Utils.findRequiredViewAsType(source, R.id.tv_productDescribe, "field 'tvProductDescribe'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tvProductPrice'", TextView.class);
        target.tvProductOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_productOldPrice, "field 'tvProductOldPrice'", TextView.class);
        // The same lookup, cast and listener steps as the product card, for the play button.
        View iv_playBtn = Utils.findRequiredView(source, R.id.iv_playBtn, "field 'ivPlayBtn' and method 'OnClick'");
        target.ivPlayBtn = Utils.castView(iv_playBtn, R.id.iv_playBtn, "field 'ivPlayBtn'", ImageView.class);
        ivPlayBtnView = iv_playBtn;
        iv_playBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tvClassName'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tvCurrentTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.pbAudio = Utils.findRequiredViewAsType(source, R.id.pb_audio, "field 'pbAudio'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AudioClassActivity target = this.target;
        // Clearing target makes unbind single-use; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hbvHead = null;
        target.ivCover = null;
        target.clProduct = null;
        target.ivProductImage = null;
        target.tvProductName = null;
        target.tvProductDescribe = null;
        target.tvProductPrice = null;
        target.tvProductOldPrice = null;
        target.ivPlayBtn = null;
        target.tvClassName = null;
        target.tvCurrentTime = null;
        target.tvTotalTime = null;
        target.tvContent = null;
        target.pbAudio = null;

        // The kept references are used here because the target's fields were just set to null;
        // clearing the listeners stops them from reaching the unbound activity.
        clProductView.setOnClickListener(null);
        clProductView = null;
        ivPlayBtnView.setOnClickListener(null);
        ivPlayBtnView = null;
    }
}

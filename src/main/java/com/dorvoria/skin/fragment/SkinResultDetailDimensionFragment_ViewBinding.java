/*
 * Looks up the six views of the dimension detail fragment by id, assigns them to its fields, and
 * clears those fields on unbind. Each lookup requires the view to exist and to have the declared
 * type, and fails naming the field otherwise. Unbinding drops the reference to the fragment first,
 * so a second unbind is rejected.
 */
package com.dorvoria.skin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.skin.R;
import com.dorvoria.skin.view.SkinFaceView;
import com.dorvoria.skin.view.SkinLevelView;

public class SkinResultDetailDimensionFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and set to null once the fields are cleared.
   */
  private SkinResultDetailDimensionFragment target;

  public SkinResultDetailDimensionFragment_ViewBinding(SkinResultDetailDimensionFragment target,
      View source) {
    this.target = target;

    // The views are bound before initData runs, so the setters there can use them.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.f_skin_result_detail_dimension_result_tv, "field 'tvResult'", TextView.class);
    target.slvResult = Utils.findRequiredViewAsType(source, R.id.f_skin_result_detail_dimension_result_slv, "field 'slvResult'", SkinLevelView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.f_skin_result_detail_dimension_face_tv, "field 'tvFace'", TextView.class);
    target.sfvFace = Utils.findRequiredViewAsType(source, R.id.f_skin_result_detail_dimension_face_sfv, "field 'sfvFace'", SkinFaceView.class);
    target.tvVerdict = Utils.findRequiredViewAsType(source, R.id.f_skin_result_detail_dimension_verdict_tv, "field 'tvVerdict'", TextView.class);
    target.tvVerdictDetail = Utils.findRequiredViewAsType(source, R.id.f_skin_result_detail_dimension_verdict_detail_tv, "field 'tvVerdictDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinResultDetailDimensionFragment target = this.target;
    // Reading the target into a local and then nulling the field makes any later unbind call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view objects; any use of them after this would hit null.
    target.tvResult = null;
    target.slvResult = null;
    target.tvFace = null;
    target.sfvFace = null;
    target.tvVerdict = null;
    target.tvVerdictDetail = null;
  }
}

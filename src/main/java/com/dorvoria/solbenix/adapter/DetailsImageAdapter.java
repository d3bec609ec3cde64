/*
 * Shows a vertical list of images loaded from URL strings, each stretched to the full screen width
 * with its height scaled to keep the aspect ratio. convert tags the ImageView with its URL and
 * starts a Glide bitmap load into a CustomTarget. It then shows any bitmap already cached for the
 * row's position. When the load completes, the callback resizes the view, stores the bitmap under
 * the adapter position in a soft-reference map and displays it.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

public class DetailsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Keyed by adapter position, not URL. Entries are only added or replaced, and the garbage
     * collector may clear a bitmap, so a lookup can yield a reference whose get() is null.
     */
    Map<Integer, SoftReference<Bitmap>> bitmapMap = new ArrayMap<>();

    public DetailsImageAdapter(List<String> data){
        super(R.layout.view_details_image_item,data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, @Nullable final String s) {
        final ImageView ivImage = holder.getView(R.id.iv_image);
        // The URL tag lets the async callback detect that the view was rebound to another item
        // before its load finished.
        ivImage.setTag(R.id.iv_image, s);

        GlideApp.with(Utils.getContext()).asBitmap().load(s).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Compares references, so the callback goes on only if the tag still holds the
                // same String object given to this bind.
                if (ivImage.getTag(R.id.iv_image) != s) {
                    return;
                }
                int originalWidth = resource.getWidth();
                int originalHeigth = resource.getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                int screenWidth = DimensUtils.getScreenWidth(Utils.getContext());
                // Multiplies before dividing to keep integer precision: a 1080 px screen and an
                // 800x1200 bitmap give 1080*1200/800 = 1620.
                int finalHeight = screenWidth * originalHeigth / originalWidth;
                params.width = screenWidth;
                params.height = finalHeight;
                // Caching under the position lets a later bind of this row show the bitmap before
                // Glide delivers again. getAdapterPosition() gives -1 if the holder is no longer
                // bound.
                bitmapMap.put(holder.getAdapterPosition(),new SoftReference<>(resource));
                SoftReference<Bitmap> bitmapSoftReference = bitmapMap.get(holder.getAdapterPosition());
                if (bitmapSoftReference!=null){
                    Bitmap bitmap = bitmapSoftReference.get();
                    ivImage.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        // Runs right after the request starts, so a rebound row shows its earlier bitmap at once.
        // A cleared soft reference passes null and leaves the view blank until the load completes.
        SoftReference<Bitmap> bitmapSoftReference = bitmapMap.get(holder.getAdapterPosition());
        if (bitmapSoftReference!=null){
            Bitmap bitmap = bitmapSoftReference.get();
            ivImage.setImageBitmap(bitmap);
        }
    }
}

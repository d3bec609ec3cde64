/*
 * Fills a promo block of one to four images from a product list, each image opening that product's
 * action when tapped. setChangeData picks the layout for the item count, showing or hiding the
 * left column, the right column and the bottom image slots. It then hands each image slot to
 * setOnclickListener, along with a placeholder drawable and a height taken from the screen width.
 * That helper sizes the slot, loads the product image with Glide and attaches the click. Every
 * branch sets each visibility it relies on, so calling setChangeData again with a different count
 * relayouts the same inflated views.
 */
package com.dorvoria.solbenix.view.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide as GlideApp
import com.dorvoria.baselibs.utils.DensityUtil
import com.dorvoria.solbenix.R
import com.dorvoria.solbenix.entity.v5.ProductItemListBean
import com.dorvoria.solbenix.utils.ActionActivityUtils

class HomeDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_home_discount_layout, this)
    }


    /**
     * Does more than attach a click. It shows the placeholder i, makes img full width at the given
     * pixel height, and starts an asynchronous Glide load of item.image. It then routes taps to
     * ActionActivityUtils using the item's action and parameter.
     */
    private fun setOnclickListener(
        item: ProductItemListBean,
        img: ImageView,
        i: Int,
        height: Int
    ) {
        // The placeholder stays visible until the bitmap arrives, or for good if the load fails,
        // because the target has no failure handling.
        img.setImageResource(i)
        val params = img.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = height
        // The params object is assigned back so the view picks up the new size and requests a new
        // layout.
        img.layoutParams = params
        GlideApp.with(this.context)
            .asBitmap()
            .load(item.image)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    img.setImageBitmap(resource)

                }

                // Nothing is done when the request is cleared, so the ImageView keeps showing the
                // last bitmap it was given.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
        img.setOnClickListener {
            ActionActivityUtils.actionStartActivity(
                this.context,
                item.action,
                item.parameter,
                true
            )
        }
    }

    // Lays out one to four promo images depending on the number of items.
    fun setChangeData(list: List<ProductItemListBean>) {
        val size = list.size
        // An empty list hides both columns, leaving the block with no visible images.
        if (size < 1) {
            findViewById<LinearLayout>(R.id.ll_right).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lll_left).visibility = View.GONE
            return
        }
        // Heights divide before they multiply, so integer truncation happens early. For a 1080 px
        // wide phone, one item gets 1080 / 3 = 360. A 15:8 slot gets 1080 / 2 = 540, then 540 * 8
        // / 15 = 288. A 15:16 slot gets 540 * 16 / 15 = 576.
        when (size) {
            1 -> {
                // A single item uses only the top right slot, sized 3:1 across the whole width.
                findViewById<LinearLayout>(R.id.ll_right).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.lll_left).visibility = GONE
                findViewById<ImageView>(R.id.im_right_bottom).visibility = GONE
                this.setOnclickListener(
                    list[0],
                    findViewById<ImageView>(R.id.im_right_top),
                    R.mipmap.icon_default_3_1,
                    DensityUtil.getPhoneWidth(this.context) / 3
                )

            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_right).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.lll_left).visibility = VISIBLE
                // Both bottom slots are hidden explicitly, because an earlier call with more items
                // may have left them visible.
                findViewById<ImageView>(R.id.im_left_bottom).visibility = GONE
                findViewById<ImageView>(R.id.im_right_bottom).visibility = GONE
                this.setOnclickListener(
                    list[0],
                    findViewById<ImageView>(R.id.im_left_top),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )
                this.setOnclickListener(
                    list[1],
                    findViewById<ImageView>(R.id.im_right_top),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )

            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_right).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.lll_left).visibility = VISIBLE
                findViewById<ImageView>(R.id.im_left_bottom).visibility = GONE
                // The tall left image at 576 px for a 1080 px screen matches the two 288 px images
                // stacked on the right.
                findViewById<ImageView>(R.id.im_right_bottom).visibility = VISIBLE
                this.setOnclickListener(
                    list[0],
                    findViewById<ImageView>(R.id.im_left_top),
                    R.mipmap.icon_default_15_16,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 16 / 15
                )
                this.setOnclickListener(
                    list[1],
                    findViewById<ImageView>(R.id.im_right_top),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )
                this.setOnclickListener(
                    list[2],
                    findViewById<ImageView>(R.id.im_right_bottom),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )

            }
            else -> {
                // Four or more items fill a two by two grid of 15:8 slots, and any items after the
                // fourth are ignored.
                findViewById<LinearLayout>(R.id.ll_right).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.lll_left).visibility = VISIBLE
                findViewById<ImageView>(R.id.im_left_bottom).visibility = VISIBLE
                findViewById<ImageView>(R.id.im_right_bottom).visibility = VISIBLE
                this.setOnclickListener(
                    list[0],
                    findViewById<ImageView>(R.id.im_left_top),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )
                this.setOnclickListener(
                    list[1],
                    findViewById<ImageView>(R.id.im_right_top),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )
                this.setOnclickListener(
                    list[2],
                    findViewById<ImageView>(R.id.im_left_bottom),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )
                this.setOnclickListener(
                    list[3],
                    findViewById<ImageView>(R.id.im_right_bottom),
                    R.mipmap.icon_default_15_8,
                    DensityUtil.getPhoneWidth(this.context) / 2 * 8 / 15
                )

            }
        }

    }

}

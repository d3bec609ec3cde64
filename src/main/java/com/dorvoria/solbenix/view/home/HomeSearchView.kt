/*
 * Shows search keywords that rotate in a ViewFlipper, and opens AllSearchActivity for whichever
 * keyword is showing when the search text is tapped. initData stores the keywords and rebuilds the
 * flipper with one child per keyword in list order, so the displayed child index doubles as the
 * list index. The host drives the rotation through startFlipper and the background look through
 * setBackground.
 */
package com.dorvoria.solbenix.view.home

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.dorvoria.solbenix.R
import com.dorvoria.solbenix.activity.search.AllSearchActivity
import com.dorvoria.solbenix.entity.v5.PostersBean

class HomeSearchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_home_search, this)
        // initViews runs after inflation, since it looks up tv_search in the inflated layout.
        initViews()
    }

    /**
     * Read by index in the click handler; initData keeps it in step with the flipper's children.
     */
    var list: List<PostersBean.KeywordListDTO> = ArrayList()
    private fun initViews() {
        val tvSearch = findViewById<TextView>(R.id.tv_search)
        tvSearch.setOnClickListener {
            if (list.isEmpty()) return@setOnClickListener
            // The bounds check stops a tap from indexing past the list when the flipper holds more
            // children than list has entries.
            if (findViewById<ViewFlipper>(R.id.vf_home).getDisplayedChild() <= list.size - 1) {
                val keyword = list[findViewById<ViewFlipper>(R.id.vf_home).getDisplayedChild()].keyword

                val intent = Intent(getContext(), AllSearchActivity::class.java)
                // The "from" and "name" extras tell AllSearchActivity where the search came from
                // and which keyword to search.
                intent.putExtra("from", "search_normal")
                intent.putExtra("name", keyword)
                getContext().startActivity(intent)
            }

        }
    }

    fun setBackground(alpha: Float) {
        if (findViewById<View>(R.id.ll_search) == null) return
        // Alpha below 0.9 gets the white rounded background, and 0.9 or more gets the other
        // drawable.
        findViewById<LinearLayout>(R.id.ll_search)?.setBackgroundResource(
            if (alpha < 0.9f) R.drawable.bg_circle_white else R.drawable.bg_circle_fefefe
        )
        invalidate()
    }

    fun startFlipper(isStart: Boolean) {
        if (findViewById<View>(R.id.vf_home) == null) return
        if (isStart) {
            findViewById<ViewFlipper>(R.id.vf_home).startFlipping()
        } else {
            findViewById<ViewFlipper>(R.id.vf_home).stopFlipping()
        }
    }

    fun initData(list: List<PostersBean.KeywordListDTO>) {
        this.list = list
        // Clearing the flipper first stops repeated calls from piling up old keywords, and keeps
        // child indexes lined up with list.
        findViewById<ViewFlipper>(R.id.vf_home).removeAllViews()
        list.forEach { t ->
            val view = View.inflate(context, R.layout.view_flipper_home, null)
            view.findViewById<TextView>(R.id.tv_tag).text = t.keyword
            findViewById<ViewFlipper>(R.id.vf_home).addView(view)
        }
    }

}

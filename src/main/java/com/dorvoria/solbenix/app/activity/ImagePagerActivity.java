/*
 * Shows a swipeable set of images parsed from a JSON extra, one ImageView per page, with an
 * "n/total" indicator kept in step with the selected page. Pages are built on demand by an inline
 * PagerAdapter and removed when the pager discards them. Any tap on an image closes the activity
 * through finish, which also sets the exit animation.
 */
package com.dorvoria.solbenix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Full-screen image gallery: extras "image_urls" (JSON list of URLs) and "image_index" (first
 * page; below 0 means the first). A tap on an image closes it.
 */
public class ImagePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The TypeToken subclass carries the generic List<String> type so Gson knows the element
        // type of the list.
        final List<String> urls = new Gson().fromJson(getIntent().getStringExtra("image_urls"), new TypeToken<List<String>>() {
        }.getType());
        final TextView tvIndicator = (TextView) findViewById(R.id.tvIndicator);
        ViewPager vpImage = (ViewPager) findViewById(R.id.vpImage);
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                Utils.getImage(ImagePagerActivity.this, imageView, urls.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 2 of 5 reads "3/5".
                tvIndicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // Negative indexes fall back to 0; the indicator is set here too so the starting page
        // shows a count before any swipe.
        int index = Math.max(0, getIntent().getIntExtra("image_index", 0));
        vpImage.setCurrentItem(index);
        tvIndicator.setText((index + 1) + "/" + urls.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the transition applies to every close that goes through
        // finish, including image taps.
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }
}

/*
 * Supplies the tutorial ViewPager with three pages, each built from a layout with one image and
 * one heading. Both come from two parallel arrays indexed by page position, and getCount uses the
 * headings array, so the arrays must stay the same length. instantiateItem adds the inflated view
 * to the container and returns that view as the page key. isViewFromObject matches by identity,
 * and destroyItem removes the same view.
 */
package bolo.codeplay.com.bolo.walkThrough;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;

import androidx.viewpager.widget.PagerAdapter;

public class walkThroughSliderAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;

    /**
     * Index i here belongs with index i of slider_headings; a shorter array would throw in
     * instantiateItem.
     */
    public int[] slider_images = {

            R.drawable.walk_through_image1,
            R.drawable.walk_through_image2,
            R.drawable.walk_through_image3
    };


    public int[] slider_headings = {
            R.string.walkthrough_txt_one,
            R.string.walkthrough_txt_two,
            R.string.walkthrough_txt_three
    };

    public walkThroughSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return slider_headings.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The returned key is the page view itself, so reference equality is enough; the cast
        // requires the layout root to be a LinearLayout.
        return view == (LinearLayout) o;

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.walkthrough_swiper_view, container, false);

        TextView txtHeadings = (TextView) view.findViewById(R.id.txtHeadings);

        ImageView walkThroughImage = (ImageView) view.findViewById(R.id.walkThroughImage);

        walkThroughImage.setImageResource(slider_images[position]);

        txtHeadings.setText(slider_headings[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, again cast to LinearLayout.
        container.removeView((LinearLayout) object);
    }
}

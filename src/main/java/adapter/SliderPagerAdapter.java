/*
 * Feeds a ViewPager with one ImageView per ShopVO, each built in code rather than inflated from a
 * layout. instantiateItem adds the view to the container and returns that same view as the page
 * key. This lets isViewFromObject compare by identity and lets destroyItem remove the view by
 * casting the key. The list is the one passed in, so a later change to it needs
 * notifyDataSetChanged before getCount sees the new size.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import listener.SliderListener;
import me.myatminsoe.nptguide.R;

/**
 * One image page per slider shop; a tap opens the shop.
 */
public final class SliderPagerAdapter extends PagerAdapter {
    private final ArrayList<ShopVO> shops;
    private final SliderListener listener;

    public SliderPagerAdapter(ArrayList<ShopVO> shops, SliderListener listener) {
        this.shops = shops;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key from instantiateItem is the view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ShopVO shop = shops.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The shop name becomes the accessibility label, since the page shows no text.
        imageView.setContentDescription(shop.getName());
        if (shop.getImage() != null && !shop.getImage().isEmpty()) {
            Picasso.get().load(shop.getImage()).placeholder(R.drawable.bg_disable).into(imageView);
        }
        // Tapping the page passes the captured shop to the SliderListener.
        imageView.setOnClickListener(v -> listener.onShopClick(shop));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Relies on instantiateItem having returned the View as the key; the pager passes that key
        // back here.
        container.removeView((View) object);
    }
}

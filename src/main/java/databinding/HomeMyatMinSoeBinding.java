/*
 * Holds the home screen's views, handed in already found, so code can reach the image slider, the
 * slider text, the category list and the included progress layout without looking them up again.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;

public final class HomeMyatMinSoeBinding {
    private final ConstraintLayout rootView;
    public final ViewPager imageSlider;
    public final LayoutProgressBinding progressLayout;
    public final RecyclerView rvCategory;
    public final MaterialTextView tvSlider;

    public HomeMyatMinSoeBinding(ConstraintLayout rootView, ViewPager imageSlider, LayoutProgressBinding progressLayout,
                                 RecyclerView rvCategory, MaterialTextView tvSlider) {
        this.rootView = rootView;
        this.imageSlider = imageSlider;
        this.progressLayout = progressLayout;
        this.rvCategory = rvCategory;
        this.tvSlider = tvSlider;
    }

    /**
     * Returns the top ConstraintLayout given as the first constructor argument.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

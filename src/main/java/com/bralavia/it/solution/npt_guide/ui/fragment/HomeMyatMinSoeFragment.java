/*
 * Runs the home screen: an auto-advancing image pager fed by the response's sliders, a line of
 * slider text built from HTML, and a vertical list of categories. Each onResume sets this fragment
 * as the view of the HomeViewModel, builds a fresh CategoryAdapter, shows the progress bar and
 * enqueues the home-page request with a HomeCallback that wraps the view model. Every view
 * callback first returns if the fragment has no activity or its binding is gone, because the
 * response can arrive after the view is destroyed. The slider timer restarts itself after each
 * page change until onDestroyView cancels it and nulls the binding.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.bralavia.it.solution.npt_guide.model.CategoryVO;
import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.model.TextVO;
import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.HomeResponse;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopCategoryActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopDetailActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopFilterActivity;

import adapter.CategoryAdapter;
import adapter.SliderPagerAdapter;
import databinding.HomeMyatMinSoeBinding;
import listener.CategoryListener;
import listener.SliderListener;
import util.HtmlBuilder;
import view.BaseView;
import view.HomeView;
import viewmodel.HomeCallback;
import viewmodel.HomeViewModel;
import widget.SliderScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;

import me.myatminsoe.nptguide.R;

@SuppressWarnings("ConstantConditions")
public final class HomeMyatMinSoeFragment extends Fragment implements HomeView, SliderListener, CategoryListener {

    /**
     * Non-null only from onCreateView until onDestroyView, and every callback and timer step
     * checks it before touching views.
     */
    public HomeMyatMinSoeBinding binding;
    /**
     * The fragment's own slider list, cleared and refilled in place on each load; the pager
     * adapter gets this list and the timer reads its size to know when to wrap.
     */
    public ArrayList<ShopVO> sliders = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public HomeViewModel homeViewModel;
    /**
     * The single pending auto-scroll timer, or null before the first load and after onDestroyView.
     */
    public CountDownTimer sliderTimer;

    @Override
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        binding.progressLayout.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        binding.progressLayout.progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String error) {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMessage(String message) {

    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public void showHome(HomeResponse data) {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        // A null slider list leaves the pager and its timer untouched, so a response without
        // sliders keeps whatever was shown before.
        if (data.getSliders() != null) {
            ArrayList<ShopVO> sliders = data.getSliders();

            ViewPager imageSlider = binding.imageSlider;
            if (getActivity() != null && binding != null) {
                this.sliders.clear();
                this.sliders.addAll(sliders);
                // A new adapter is built on every load instead of reusing one, so the pager is
                // rebound to the refreshed list.
                SliderPagerAdapter mSliderPagerAdapter = new SliderPagerAdapter(this.sliders, this);
                imageSlider.setAdapter(mSliderPagerAdapter);
                mSliderPagerAdapter.notifyDataSetChanged();

                // Swaps the pager's private scroller for a custom one.
                try {
                    Field mScroller;
                    mScroller = ViewPager.class.getDeclaredField("mScroller");
                    mScroller.setAccessible(true);
                    Scroller scroller = new SliderScroller(requireContext(), null);
                    mScroller.set(imageSlider, scroller);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // sneakyThrow never returns; writing it as a thrown value lets the compiler
                    // see this branch ends, and the reflection failure escapes unchanged as an
                    // unchecked throw.
                    throw sneakyThrow(e);
                }
                // A new timer starts on every load; startSliderAutoScroll cancels an earlier one.
                startSliderAutoScroll(imageSlider);
            }
        }

        // Only a non-empty text list replaces the shown text; with a null or empty list the
        // previous text stays.
        if (data.getSliderTexts() != null && !data.getSliderTexts().isEmpty()) {
            String text = "";
            ArrayList<TextVO> sliderTexts = data.getSliderTexts();
            for (TextVO mText : sliderTexts) {
                // Each entry is folded into the running string in list order through
                // HtmlBuilder.append, and the combined result is then parsed as HTML.
                text = HtmlBuilder.append(text, mText.getText());
            }
            // Html.fromHtml with a mode flag exists from API 24 on, so older devices fall back to
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvSlider.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                //noinspection deprecation
                binding.tvSlider.setText(Html.fromHtml(text));
            }
        }

        if (data.getCategories() != null) {
            // The adapter's list reference is replaced and then redrawn whole; categoryAdapter is
            // created in onResume, so this depends on onResume having run first.
            categoryAdapter.items = data.getCategories();
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public final void startSliderAutoScroll(@NonNull final ViewPager viewPager) {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        // Only one timer chain runs, so a pending one from an earlier load is cancelled first.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        // Counts down 10 seconds with 1-second ticks, so the pager moves once every 10 seconds.
        sliderTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks do no scrolling; they only stop the countdown early once the screen or its
                // views are gone.
                if (getActivity() == null) {
                    cancel();
                    return;
                }
                if (binding == null) {
                    cancel();
                    return;
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() == null) {
                    cancel();
                    return;
                }
                if (binding == null) {
                    cancel();
                    return;
                }

                // Wraps at the end: with 4 sliders, page 3 equals size minus one and goes back to
                // 0, while page 1 moves on to 2.
                if (viewPager.getCurrentItem() == sliders.size() - 1) {
                    if (getActivity() == null) {
                        cancel();
                        return;
                    }
                    if (binding == null) {
                        cancel();
                        return;
                    }
                    viewPager.setCurrentItem(0);
                } else {
                    if (getActivity() == null) {
                        cancel();
                        return;
                    }
                    if (binding == null) {
                        cancel();
                        return;
                    }
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                if (getActivity() == null) {
                    cancel();
                    return;
                }
                if (binding == null) {
                    cancel();
                    return;
                }
                // Chains the next 10-second countdown from inside onFinish, which keeps the slider
                // cycling for as long as the view exists.
                startSliderAutoScroll(viewPager);
            }
        };
        sliderTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewModelProvider returns the same HomeViewModel for this fragment across resumes, and
        // its view is pointed back here each time.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.view = this;

        // The layout manager and adapter are rebuilt on every resume, so the list starts empty
        // until showHome fills it.
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(requireContext()));
        categoryAdapter = new CategoryAdapter(this);
        binding.rvCategory.setAdapter(categoryAdapter);

        BaseView view = homeViewModel.view;
        // Goes through the view model's view, which was just set to this fragment, so the progress
        // bar shows before the request is enqueued.
        view.showLoading();
        RestClient.Companion.getApiService().getHomePageData().enqueue(new HomeCallback(homeViewModel));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here keeps a pending onFinish from moving a pager whose view is being
        // torn down.
        if (sliderTimer != null) {
            sliderTimer.cancel();
            sliderTimer = null;
        }
        // Throws if the fragment is no longer associated with a fragment manager.
        getParentFragmentManager();
        // With the binding null, late responses and timer steps hit their early returns instead of
        // touching dead views.
        binding = null;
    }

    @Override
    public void onSliderAction(String featureType, String featureKey, @Nullable String url) {

    }

    @Override
    public void onShopClick(ShopVO shop) {
        // The detail screen receives the shop's id under the "id" extra.
        startActivity(ShopDetailActivity.newIntent(requireContext()).putExtra("id", shop.getId()));
    }

    @Override
    public void onCategoryClick(CategoryVO category) {
        // A category without an id opens the category screen with no extra; otherwise the whole
        // category is passed as "category".
        if (category.getId() == null) {
            startActivity(new Intent(requireContext(), ShopCategoryActivity.class));
        } else {
            startActivity(new Intent(requireContext(), ShopCategoryActivity.class).putExtra("category", category));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_myat_min_soe, container, false);
        // missingId always holds the id of the lookup in progress, so if, for example, rv_category
        // is absent the exception names rv_category.
        int missingId = R.id.image_slider;
        ViewPager imageSlider = ViewBindings.findChildViewById(view, R.id.image_slider);
        if (imageSlider != null) {
            missingId = R.id.progress_layout;
            View progressView = ViewBindings.findChildViewById(view, R.id.progress_layout);
            if (progressView != null) {
                LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressView);
                missingId = R.id.rv_category;
                RecyclerView rvCategory = ViewBindings.findChildViewById(view, R.id.rv_category);
                if (rvCategory != null) {
                    missingId = R.id.tv_slider;
                    MaterialTextView tvSlider = ViewBindings.findChildViewById(view, R.id.tv_slider);
                    if (tvSlider != null) {
                        binding = new HomeMyatMinSoeBinding((ConstraintLayout) view, imageSlider, progressLayout,
                                rvCategory, tvSlider);
                        View root = binding.getRoot();
             /*
          Toolbar menu
         */
                        setHasOptionsMenu(true);

                        // A TextView set to marquee ellipsizing only scrolls while it is selected.
                        binding.tvSlider.setSelected(true);

                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(me.myatminsoe.nptguide.R.menu.main, menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Consuming the search item opens the filter screen; any other item goes to the default
        // handling.
        if (item.getItemId() == me.myatminsoe.nptguide.R.id.action_search) {
            startActivity(new Intent(requireContext(), ShopFilterActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

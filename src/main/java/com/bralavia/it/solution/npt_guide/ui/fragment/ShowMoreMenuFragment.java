/*
 * Shows a two-column grid of menu items that arrives in the fragment arguments under "menu".
 * Tapping an item opens the detail screen of the shop that owns it. The Up menu item and the back
 * button both navigate to the home destination through the nav controller found from the binding's
 * root view. binding exists only between onCreateView and onDestroyView.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bralavia.it.solution.npt_guide.model.MenuVO;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import adapter.ShopMenuAdapter;

import binding.RecyclerBinding;

import listener.ShopMenuListener;

import me.myatminsoe.nptguide.R;

public final class ShowMoreMenuFragment extends Fragment implements ShopMenuListener {
    public RecyclerBinding binding;
    public ShopMenuAdapter shopMenuAdapter;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_more_menu, container, false);
        // The layout must contain rv_shop_menu; if it does not, the exception message names the
        // missing resource.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rv_shop_menu);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.rv_shop_menu);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new RecyclerBinding((ConstraintLayout) view, recyclerView, 1);
        ConstraintLayout root = binding.getRoot();
        // Without this, the android.R.id.home click is not routed to onOptionsItemSelected.
        setHasOptionsMenu(true);
        // With no arguments, the grid gets no layout manager or adapter, and shopMenuAdapter stays
        // null.
        if (getArguments() != null) {
            ArrayList<MenuVO> mMenuVOS = requireArguments().getParcelableArrayList("menu");
            binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),2));
            shopMenuAdapter = new ShopMenuAdapter(this);
            binding.recyclerView.setAdapter(shopMenuAdapter);
            // The adapter is attached and refreshed with visible cleared. menuList is replaced
            // only when at least one item arrived, so a null or empty list keeps the adapter's
            // default.
            shopMenuAdapter.visible = false;
            shopMenuAdapter.notifyDataSetChanged();
            if (mMenuVOS != null && !mMenuVOS.isEmpty()) {
                shopMenuAdapter.menuList = mMenuVOS;
                shopMenuAdapter.notifyDataSetChanged();
            }
        }
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean result;
        // Up navigates to home with the same action as the back press, rather than popping the
        // stack.
        if (item.getItemId() == android.R.id.home) {
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigate(R.id.action_nav_show_more_menu_to_nav_home, null, null);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void openShopDetail(MenuVO menuVO) {
        Context context = requireContext();
        // The detail screen is keyed by the item's shop id, not the menu item's own data, so items
        // from one shop open the same screen.
        Intent intent = ShopDetailActivity.newIntent(context).putExtra("id", menuVO.getShopId());
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this fragment's lifecycle and starts enabled, so it is active
        // only while the fragment is started.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Back press returns to the home destination
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new Function1<OnBackPressedCallback, Unit>() {
            @Override
            public Unit invoke(OnBackPressedCallback onBackPressedCallback) {
                // This reads binding, which is non-null only between onCreateView and
                // onDestroyView.
                NavController navController = Navigation.findNavController(binding.getRoot());
                navController.navigate(R.id.action_nav_show_more_menu_to_nav_home, null, null);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; navigation from Up or back needs binding and so a live
        // view.
        binding = null;
    }
}

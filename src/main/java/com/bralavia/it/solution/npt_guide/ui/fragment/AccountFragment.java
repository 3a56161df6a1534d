/*
 * Shows the signed-in user's profile with their shops and menus, and opens dialogs or editor
 * screens for those items. onCreateView binds the fragment_account views into an AccountBinding
 * and enables the options menu. onViewCreated gets an AccountViewModel and a ShopViewModel, sets
 * this fragment as each one's view, and either sends a guest to the login screen or asks the
 * account view model to load the session user's id. The view callbacks (showUser, showProgress,
 * dismiss and the message methods) each check getActivity and binding first, so they do nothing
 * once the view is gone. Both adapters are given this fragment, whose listener methods show
 * confirm dialogs or start detail and edit activities; the back button and one options item both
 * navigate home.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.bralavia.it.solution.npt_guide.model.MenuVO;
import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.model.UserVO;
import com.bralavia.it.solution.npt_guide.ui.activity.MenuEditActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopDetailActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopEditActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import adapter.ConfirmClickListener;
import adapter.MenuAdapter;
import adapter.ShopAdapter;

import click.FragmentClickListener;
import click.NavigateClickListener;

import databinding.AccountBinding;
import databinding.DialogBinding;

import dialog.DismissClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listener.MenuListener;
import listener.ShopListener;

import me.myatminsoe.nptguide.R;

import session.UserSession;

import transform.CircleTransform;

import viewmodel.AccountViewModel;
import viewmodel.ShopViewModel;

import views.AccountView;
import views.ProgressView;

public final class AccountFragment extends Fragment
                        implements AccountView, MenuListener, ShopListener, ProgressView{

    /**
     * Set in onCreateView and nulled in onDestroyView; every UI callback checks it before use.
     */
    public AccountBinding binding;
    public AccountViewModel accountViewModel;
    public ShopViewModel shopViewModel;
    /**
     * Used as the LinearLayoutManager orientation, where 0 is horizontal, and as the mode given to
     * the linear-list button's click listener.
     */
    public static final int DEFAULT_MODE = 0;

    public ShopAdapter shopAdapter;
    public MenuAdapter menuAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // After a failed lookup, this still holds the id of the missing view, which is what the
        // exception message reports.
        int id;
        // Every view of the layout is required; the first missing one is reported below
        missingId: {
            id = R.id.btn_change_info;
            AppCompatImageButton btnChangeInfo = ViewBindings.findChildViewById(view, id);
            if (btnChangeInfo == null) {
                break missingId;
            }
            id = R.id.btn_grid;
            AppCompatImageButton btnGrid = ViewBindings.findChildViewById(view, id);
            if (btnGrid == null) {
                break missingId;
            }
            id = R.id.btn_linear;
            AppCompatImageButton btnLinear = ViewBindings.findChildViewById(view, id);
            if (btnLinear == null) {
                break missingId;
            }
            id = R.id.iv_account;
            AppCompatImageView ivAccount = ViewBindings.findChildViewById(view, id);
            if (ivAccount == null) {
                break missingId;
            }
            id = R.id.lbl_no_menu;
            MaterialTextView lblNoMenu = ViewBindings.findChildViewById(view, id);
            if (lblNoMenu == null) {
                break missingId;
            }
            id = R.id.lbl_no_shop;
            MaterialTextView lblNoShop = ViewBindings.findChildViewById(view, id);
            if (lblNoShop == null) {
                break missingId;
            }
            id = R.id.lbl_shop_item;
            MaterialTextView lblShopItem = ViewBindings.findChildViewById(view, id);
            if (lblShopItem == null) {
                break missingId;
            }
            id = R.id.lbl_shop_list;
            MaterialTextView lblShopList = ViewBindings.findChildViewById(view, id);
            if (lblShopList == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            View progressLayoutView = ViewBindings.findChildViewById(view, id);
            if (progressLayoutView == null) {
                break missingId;
            }
            // The progress element is an included layout, so it gets its own
            // LayoutProgressBinding. showProgress and dismiss toggle its progressbar.
            LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressLayoutView);
            id = R.id.rv_my_menu;
            RecyclerView rvMyMenu = ViewBindings.findChildViewById(view, id);
            if (rvMyMenu == null) {
                break missingId;
            }
            id = R.id.rv_shop;
            RecyclerView rvShop = ViewBindings.findChildViewById(view, id);
            if (rvShop == null) {
                break missingId;
            }
            id = R.id.tv_account_name;
            MaterialTextView tvAccountName = ViewBindings.findChildViewById(view, id);
            if (tvAccountName == null) {
                break missingId;
            }
            id = R.id.view;
            View separatorView = ViewBindings.findChildViewById(view, id);
            if (separatorView == null) {
                break missingId;
            }
            // The layout's root must be a ScrollView for this cast. The child with id view is the
            // last of the required children.
            ScrollView root = (ScrollView) view;
            this.binding = new AccountBinding(root, btnChangeInfo, btnGrid, btnLinear, ivAccount,
                    lblNoMenu, lblNoShop, lblShopItem, lblShopList, progressLayout, rvMyMenu, rvShop,
                    tvAccountName, separatorView);
            // Without this call, the fragment takes no part in the options menu and
            // onOptionsItemSelected below is never called for it.
            setHasOptionsMenu(true);
            return root;
        }
        // Reached only through a break; id is turned into its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes both view models to this fragment's ViewModelStore.
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // Reassigned every time the view is created so that each view model reports to the current
        // fragment instance.
        accountViewModel.view = this;
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        shopViewModel.view = this;
        UserSession userSession = UserSession.INSTANCE;
        // With no session user, the fragment navigates to login and tags the bundle with
        // from=account. The setup below still runs, so buttons and adapters are wired in either
        // case.
        if (UserSession.getUser() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "account");
            Navigation.findNavController(view).navigate(
                    R.id.action_nav_account_to_nav_login, bundle, null);
        }else {
            UserVO userVO = UserSession.getUser();
            accountViewModel.loadAccount(userVO.getId());
        }

            this.binding.btnChangeInfo.setOnClickListener(new NavigateClickListener(view, 0));

        RecyclerView recyclerView = this.binding.rvShop;
        Context context = this.requireContext();
        // Both lists scroll horizontally (orientation 0) and are not laid out in reverse.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, DEFAULT_MODE, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each adapter receives this fragment. showUser later fills the adapters' lists.
        this.shopAdapter = new ShopAdapter(this);
        recyclerView.setAdapter(this.shopAdapter);

        recyclerView = this.binding.rvMyMenu;
        context = this.requireContext();
        layoutManager = new LinearLayoutManager(context, DEFAULT_MODE, false);
        recyclerView.setLayoutManager(layoutManager);
        this.menuAdapter = new MenuAdapter(this);
        recyclerView.setAdapter(this.menuAdapter);
        // Both layout buttons use FragmentClickListener: mode 0 for btnLinear and 1 for btnGrid.
        this.binding.btnLinear.setOnClickListener(new FragmentClickListener(this, DEFAULT_MODE));
        this.binding.btnGrid.setOnClickListener(new FragmentClickListener(this, 1));
    }

    @Override
    public void showUser(UserVO userVO) {
        // This may run after the user has left the screen. Without an activity or a binding there
        // are no views to update.
        if (this.getActivity() != null) {
            if (this.binding != null) {
                String image = userVO.getImage();
                String imageUrl;
                // A null or empty image falls back to the image.base.url system property, or to
                // the built-in default when that property is unset.
                if (image != null && image.length() != 0) {
                    imageUrl = userVO.getImage();
                } else {
                    // Fallback when the user has no profile image
                    imageUrl = System.getProperty("image.base.url", "http://203.0.113.10/public/");
                }
                RequestCreator creator = Picasso.get().load(imageUrl);
                // The same profile icon shows while the image loads and if loading fails.
                // CircleTransform is applied before the image is placed into ivAccount.
                creator.placeholder(R.drawable.ic_profile_user);
                creator.error(R.drawable.ic_profile_user);
                creator.transform(new CircleTransform());
                AppCompatImageView imageView = this.binding.ivAccount;
                creator.into(imageView, null);
                this.binding.tvAccountName.setText(userVO.getName());
                ArrayList<ShopVO> shopList = userVO.getMShopList();
                // A non-empty list replaces the adapter's list and hides the no-shop label. A null
                // or empty list only shows the label and leaves the adapter holding whatever it
                // had before.
                if (shopList != null && !shopList.isEmpty()) {
                    ShopAdapter adapter = this.shopAdapter;
                    adapter.shopList = userVO.getMShopList();
                    adapter.notifyDataSetChanged();
                    this.binding.lblNoShop.setVisibility(View.GONE);
                } else {
                    this.binding.lblNoShop.setVisibility(View.VISIBLE);
                }
                ArrayList<MenuVO> menuList = userVO.getMenuList();
                if (menuList != null && !menuList.isEmpty()) {
                    MenuAdapter adapter = this.menuAdapter;
                    adapter.menuList = userVO.getMenuList();
                    adapter.notifyDataSetChanged();
                    adapter = this.menuAdapter;
                    // labelVisibility is switched on along with the new menu list, and the adapter
                    // is refreshed again after the change.
                    adapter.labelVisibility = true;
                    adapter.notifyDataSetChanged();
                    this.binding.lblNoMenu.setVisibility(View.GONE);
                } else {
                    this.binding.lblNoMenu.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showFeatureShopDialog(ShopVO shopVO) {
        // A fresh dialog layout is inflated on each call. setCancelable(false) means outside taps
        // and back don't close the dialog; only its buttons do.
        DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(this.requireContext()));
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this.requireContext(), R.style.MaterialAlertDialog_rounded);
        ConstraintLayout root = binding.getRoot();
        builder.setView(root);
        builder.setCancelable(false);
        // show() both creates and displays the dialog, and the returned dialog is handed to both
        // button listeners.
        AlertDialog alertDialog = builder.show();
        binding.messageView.setText(getString(R.string.do_you_want_to_make_feature_shop));
        binding.cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 2));
        // The confirm listener gets the dialog, this fragment and the shop to act on.
        binding.confirmButton.setOnClickListener(new ConfirmClickListener(alertDialog, this, shopVO));
    }

    @Override
    public void showMenuOptions(MenuVO menuVO) {
        // Same dialog setup as for the feature shop, with code 1 for the dismiss listener and the
        // menu as the confirm listener's item.
        DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(this.requireContext()));
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this.requireContext(), R.style.MaterialAlertDialog_rounded);
        ConstraintLayout root = binding.getRoot();
        builder.setView(root);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        binding.cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 1));
        binding.confirmButton.setOnClickListener(new ConfirmClickListener(alertDialog, this, menuVO));
    }

    @Override
    public void openShopDetail(ShopVO shopVO) {
        Context context = this.requireContext();
        // Only the shop id travels to the detail screen. The editors below get the whole object,
        // so ShopVO and MenuVO must each match one of putExtra's object overloads.
        startActivity(new Intent(context, ShopDetailActivity.class).putExtra("id", shopVO.getId()));
    }

    @Override
    public void openShopEditor(ShopVO shopVO) {
        Context context = this.requireContext();
        startActivity(new Intent(context, ShopEditActivity.class).putExtra("shop", shopVO));
    }

    @Override
    public void openMenuEditor(MenuVO menuVO) {
        Context context = this.requireContext();
        startActivity(new Intent(context, MenuEditActivity.class).putExtra("menu", menuVO));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Only the item with this fixed id is handled here: it navigates home and reports true.
        // Any other item gets the superclass's result.
        if (item.getItemId() == 16908332) {
            NavController navController = Navigation.findNavController(this.binding.getRoot());
            navController.navigate(R.id.action_nav_account_to_nav_home, null, null);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        // While the fragment is started, back goes to home instead of doing its default action;
        // the callback is removed along with the fragment's lifecycle.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new BackPressCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references, because the fragment and its view models can outlive this
        // view.
        this.binding = null;
    }

    @Override
    public void showProgress() {
        // Progress, message and error callbacks share this guard. They are skipped when the
        // fragment is detached or after onDestroyView, since requireContext would throw or binding
        // would be null then.
        if (getActivity() == null) {
            return;
        }
        if (binding == null){
            return;
        }
        binding.progressLayout.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }
        if (binding == null){
            return;
        }
        binding.progressLayout.progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        if (binding == null){
            return;
        }
        // showMessage and showToast behave the same way: each shows a long toast with the given
        // text.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String message) {
        if (getActivity() == null) {
            return;
        }
        if (binding == null){
            return;
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null) {
            return;
        }
        if (binding == null){
            return;
        }
        // Uses the network_error string resource rather than a passed-in message.
        Toast.makeText(requireContext(), getString(R.string.network_error),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Kotlin Function1 handed to addCallback. On back it finds the NavController from the
     * binding's root, so it depends on the view still existing.
     */
    private final class BackPressCallback extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object callback) {
            // Generic entry point that casts the argument and forwards it to the typed overload.
            return this.invoke((OnBackPressedCallback) callback);
        }

        public final Object invoke(OnBackPressedCallback callback) {
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigate(R.id.action_nav_account_to_nav_home, null, null);
            return Unit.INSTANCE;
        }

        BackPressCallback() {
            super(1);
        }
    }
}

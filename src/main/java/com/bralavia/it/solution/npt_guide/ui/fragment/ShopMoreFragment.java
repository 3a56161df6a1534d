/*
 * Shows a vertical list of shops that arrives in the fragment arguments under "shop", and handles
 * the adapter's callbacks for each shop. A shop can open its detail screen, a map query or the
 * phone dialer. showContactList splits a comma-separated contact string. With one number it dials
 * straight away. With several it shows a dialog, stores it in phoneDialog, and waits for that
 * dialog's ContactAdapter to call onPhoneSelected, which dismisses the dialog and then dials. The
 * Up menu item and the back button both navigate to the home destination, using the nav controller
 * found from the binding's root view.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import adapter.AdShopAdapter;
import adapter.ContactAdapter;

import binding.RecyclerBinding;

import click.ContactCloseListener;

import dialog.DialogContactBinding;

import delegate.PhoneSelectListener;

import listener.ShopMoreListener;

import me.myatminsoe.nptguide.R;

public final class ShopMoreFragment extends Fragment implements ShopMoreListener, PhoneSelectListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    public RecyclerBinding binding;
    public AdShopAdapter adShopAdapter;
    /**
     * Assigned only on the multi-number path of showContactList; onPhoneSelected dismisses
     * whatever dialog it holds.
     */
    public AlertDialog phoneDialog;


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_more, container, false);
        // The layout must contain rv_ad_shop; if it does not, the exception message names the
        // missing resource.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rv_ad_shop);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rv_ad_shop)));
        }
        binding = new RecyclerBinding((ConstraintLayout) view, recyclerView, 0);
        ConstraintLayout root = binding.getRoot();
        // Without this, menu item clicks such as android.R.id.home are not routed to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        // With no arguments, no layout manager or adapter is attached, and adShopAdapter stays
        // null.
        if (getArguments() != null) {
            ArrayList<ShopVO> mShopVOS = requireArguments().getParcelableArrayList("shop");
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            adShopAdapter = new AdShopAdapter(this);
            binding.recyclerView.setAdapter(adShopAdapter);
            // The adapter is attached and refreshed with visible cleared before any data is set.
            // Its list is replaced only when at least one shop arrived, so a null or empty list
            // keeps the adapter's own default.
            adShopAdapter.visible = false;
            adShopAdapter.notifyDataSetChanged();
            if (mShopVOS != null && !mShopVOS.isEmpty()) {
                adShopAdapter.shopList = mShopVOS;
                adShopAdapter.notifyDataSetChanged();
            }
        }
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean result;
        // Up goes to home through the navigation action rather than popping the back stack, the
        // same as the back press path.
        if (item.getItemId() == android.R.id.home) {
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigate(R.id.action_nav_show_more_shop_to_nav_home, null, null);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void openShopDetail(ShopVO shopVO) {
        Context context = requireContext();
        // The detail screen gets only the shop id under "id", not the ShopVO itself.
        startActivity(ShopDetailActivity.newIntent(context).putExtra("id", shopVO.getId()));
    }

    @Override
    public void openMap(String latitude, String longitude, String shopName) {
        // A null or empty value for either coordinate shows a toast instead of launching anything.
        if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.location_not_available), Toast.LENGTH_LONG).show();
        } else {
            // For latitude "19.7", longitude "96.1" and name "Cafe" this builds
            // geo:0,0?q=19.7,96.1(Cafe), a point query with the name as its label.
            Uri uri = Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + shopName + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is limited to this one package, so startActivity resolves only to that
            // app.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        }
    }

    @Override
    public void onPhoneSelected(String phone) {
        phoneDialog.dismiss();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user.
        String uri = "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered with this fragment as lifecycle owner and starts enabled, so
        // it is active only while the fragment is started.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Back press returns to the home destination
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new Function1<OnBackPressedCallback, Unit>() {
            @Override
            public Unit invoke(OnBackPressedCallback onBackPressedCallback) {
                // This relies on binding, which is non-null only between onCreateView and
                // onDestroyView.
                NavController navController = Navigation.findNavController(binding.getRoot());
                navController.navigate(R.id.action_nav_show_more_shop_to_nav_home, null, null);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; the back callback and Up handling read binding, so they
        // need a live view.
        binding = null;
    }

    @Override
    public void showContactList(String contact) {
        // This local binding shadows the field and belongs to the dialog layout.
        DialogContactBinding binding = DialogContactBinding.inflate(LayoutInflater.from(requireContext()));
        Context context = requireContext();
        androidx.appcompat.app.AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
        builder.setView(binding.getRoot());
        // Tapping outside or pressing back does not dismiss the dialog; it closes through
        // onPhoneSelected or the close button's listener.
        builder.setCancelable(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ContactAdapter adapter = new ContactAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // A null or empty contact shows a toast and never builds a dialog.
        if (contact == null || contact.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.no_contact_available), Toast.LENGTH_LONG).show();
        } else {
            // For example, "0911,0922" splits into "0911" and "0922" for the picker, while "0911"
            // alone goes to the dialer directly. The split uses a literal comma and a limit of 0,
            // meaning no limit, so any spaces around numbers stay.
            if (StringsKt.contains(contact, ",", false)) {
                // Several numbers: let the user pick one from the dialog
                ArrayList<String> contactList = (ArrayList<String>) StringsKt.split(contact, new String[]{","}, false, 0);
                // Shown before the items are set. phoneDialog holds this dialog so onPhoneSelected can
                // dismiss it.
                phoneDialog = builder.show();
                adapter.setContacts(contactList);
            } else {
                String uri = "tel:" + contact;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        }
        // The close listener is attached on every path, including those where the dialog was never
        // shown.
        binding.closeButton.setOnClickListener(new ContactCloseListener(this));
    }
}

/*
 * Lists ministries fetched from the REST service and lets the user filter them and reach their
 * phone numbers. onCreateView binds the layout, links a fragment-scoped MinistryViewModel back to
 * this fragment through mView, shows the progress bar and queues the request with a
 * MinistryCallback. Results arrive through the MinistryView methods, which do nothing once the
 * activity or binding is gone, so a late response after the view is destroyed is dropped. Tapping
 * a ministry ends in showContacts, which dials a single number directly or opens a picker dialog
 * when several are comma-separated. onPhoneSelected then closes that picker and dials.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import adapter.ContactAdapter;
import adapter.MinistryAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralavia.it.solution.npt_guide.model.MinistryVO;
import com.bralavia.it.solution.npt_guide.network.RestClient;

import contract.MinistryView;

import databinding.FragmentMinistryBinding;

import delegate.MinistryListener;
import delegate.PhoneSelectListener;

import dialog.DialogContactsBinding;

import handler.CloseContactsListener;

import java.util.ArrayList;

import kotlin.Unit;

import me.myatminsoe.nptguide.R;

import viewmodel.MinistryCallback;
import viewmodel.MinistryViewModel;

public final class MinistryFragment extends Fragment implements MinistryView,
        PhoneSelectListener, MinistryListener {
    public static final int DEFAULT_STATE = 0x0;
    public FragmentMinistryBinding binding;
    public MinistryViewModel mMinistryViewModel;
    public MinistryAdapter mMinistryAdapter;
    public AlertDialog mPhoneDialog;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = getLayoutInflater().inflate(R.layout.fragment_ministry, container, false);
        // missingId holds the id looked up, so the throw at the end names the first missing view.
        int missingId = R.id.edt_search;
        AppCompatEditText edtSearch = ViewBindings.findChildViewById(view, missingId);
        if (edtSearch != null) {
            missingId = R.id.progress_layout;
            View progressLayout = ViewBindings.findChildViewById(view, missingId);
            if (progressLayout != null) {
                // progress_layout is an included layout, so it gets its own binding;
                // progressLayout.progressbar below comes from it.
                LayoutProgressBinding progressLayoutBinding = LayoutProgressBinding.bind(progressLayout);
                missingId = R.id.rv_ministry;
                RecyclerView rvMinistry = ViewBindings.findChildViewById(view, missingId);
                if (rvMinistry != null) {
                    binding = new FragmentMinistryBinding((ConstraintLayout) view, edtSearch,
                            progressLayoutBinding, rvMinistry, 1);

                    View contentView = binding.getRoot();

                    // ViewModelProvider(this) scopes the view model to this fragment, so it can
                    // outlive a view; mView is reassigned on every onCreateView so callbacks reach
                    // the current fragment.
                    mMinistryViewModel = new ViewModelProvider(this).get(MinistryViewModel.class);
                    mMinistryViewModel.mView = this;

                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    mMinistryAdapter = new MinistryAdapter(this);
                    binding.recyclerView.setAdapter(mMinistryAdapter);

                    // Progress is shown before the request is queued, so it is already visible
                    // however quickly the callback answers.
                    mMinistryViewModel.mView.showProgress();
                    RestClient.Companion.getApiService().getMinistries()
                            .enqueue(new MinistryCallback(mMinistryViewModel));

                    binding.searchInput.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // A new filter is built on every change and run on the full new text,
                            // so deleting characters widens the results again.
                            new MinistryAdapter.MinistryFilter(mMinistryAdapter).filter(s);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    return contentView;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handle Press Back Button
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // Registered with this fragment as lifecycle owner and enabled, so while the fragment is
        // active Back always navigates to home instead of popping the back stack.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, (backPressedCallback) -> {
            Navigation.findNavController(binding.getRoot()).navigate
                    (R.id.action_nav_ministry_to_nav_home, null, null);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showContacts(String phoneStrings) {
        // This local binding is the dialog's, not the screen's field of the same name.
        DialogContactsBinding binding = DialogContactsBinding.inflate
                (LayoutInflater.from(requireContext()));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder
                (requireContext(), R.style.MaterialAlertDialog_rounded).setView(binding.getRoot());

        builder.setCancelable(false);

        binding.rvContacts.setLayoutManager(new LinearLayoutManager(requireContext()));
        ContactAdapter mContactAdapter = new ContactAdapter(this);
        binding.rvContacts.setAdapter(mContactAdapter);

        // Three cases: null or empty shows a toast and the built dialog is never shown;
        // "0911,0922" splits into two entries shown in the picker dialog; "0911" opens the dialer
        // with tel:0911.
        if (phoneStrings == null || phoneStrings.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.no_contact_available),
                    Toast.LENGTH_LONG).show();
        } else if (phoneStrings.contains(",")) {
            // ignoreCase false and limit 0 mean every comma splits; entries are not trimmed, so
            // "0911, 0922" yields " 0922" with a leading space.
            ArrayList<String> mPhoneStrings = (ArrayList<String>) kotlin.text.StringsKt
                    .split(phoneStrings, new String[]{","}, false, 0);
            // The dialog is shown first and filled afterwards; the adapter is already attached, so
            // setContacts updates the visible list.
            mPhoneDialog = builder.show();
            mContactAdapter.setContacts(mPhoneStrings);
        } else {
            String contactLink = "tel:" + phoneStrings;

            // ACTION_DIAL opens the dialer with the number filled in and lets the user place the
            // call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(contactLink));

            startActivity(callIntent);
        }

        binding.btnClose.setOnClickListener(new CloseContactsListener(this));
    }

    @Override
    public void onPhoneSelected(String phoneString) {
        // Closes the picker stored by the comma branch of showContacts before handing the chosen
        // number to the dialer.
        mPhoneDialog.dismiss();
        String contactLink = "tel:" + phoneString;

        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(contactLink));

        startActivity(callIntent);
    }

    @Override
    public void showMessage(String message) {
        // Each MinistryView method returns early without an activity or binding, since it may be
        // called from the network callback after the view or activity is gone.
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showMinistries(ArrayList<MinistryVO> ministryList) {
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        // A null or empty result leaves the adapter's current list and display unchanged.
        if (ministryList == null || ministryList.isEmpty()) {
            return;
        }

        // Both lists point to the same instance, so the unfiltered state shows every ministry
        // until the search text changes.
        mMinistryAdapter.ministryList = ministryList;
        mMinistryAdapter.filteredList = ministryList;
        mMinistryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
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

        // GONE rather than INVISIBLE, so the progress layout takes no space once loading ends.
        binding.progressLayout.progressbar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding is what makes the guards above skip work after the view is destroyed.
        binding = null;
    }
}

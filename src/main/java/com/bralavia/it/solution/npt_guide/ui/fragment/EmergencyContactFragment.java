/*
 * Shows a list of emergency contacts that is fetched from the REST service each time the view is
 * created, filters it as the user types in the search box, and opens the dialer when a contact's
 * phone is tapped. The fragment registers itself as the view of an EmergencyViewModel, and the
 * request callback receives that view model. The view-facing methods (showLoading,
 * showEmergencyContacts, dismiss and the error toasts) each return early once the fragment is
 * detached or its view binding has been cleared. Phone taps arrive through onPhoneClicked, and a
 * choice made in the multi-number dialog comes back through onPhoneNumberSelected.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.bralavia.it.solution.npt_guide.model.EmergencyVO;
import com.bralavia.it.solution.npt_guide.network.RestClient;

import java.util.ArrayList;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import me.myatminsoe.nptguide.R;

import adapters.EmergencyAdapter;
import adapters.PhoneOptionsAdapter;

import databinding.EmergencyContactBinding;

import view.BaseView;
import contract.PhoneDialogListener;

import dialog.DialogPhoneOptionsBinding;

import handler.FragmentClickListener;

import views.EmergencyView;
import views.LoadingView;

import viewmodel.EmergencyCallback;
import viewmodel.EmergencyViewModel;

public final class EmergencyContactFragment extends Fragment implements EmergencyView, PhoneDialogListener, BaseView {
    public EmergencyViewModel viewModel;
    public EmergencyAdapter adapter;
    /**
     * Assigned only when a tapped entry holds several comma-separated numbers;
     * onPhoneNumberSelected depends on it and throws while it is still unset.
     */
    public AlertDialog phoneDialog;
    /**
     * Non-null only between onCreateView and onDestroyView, which lets late asynchronous callbacks
     * detect that the view is gone.
     */
    public EmergencyContactBinding binding;

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press leads to the home screen
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), this, true, new Function1() {
            @Override
            public Object invoke(Object o) {
                // The NavController is resolved from the current view's root, so this callback
                // reads the binding at the moment back is pressed.
                NavController navController = Navigation.findNavController(binding.getRoot());
                navController.navigate(R.id.action_nav_emergency_contact_to_nav_home, null, null);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated with attachToRoot set to false because the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_emergency_contact, container, false);
        // Id of the view looked up last, reported when it is missing
        int missingId = R.id.edt_search;
        // The required children are checked in order, and the first null result skips straight to
        // the throw at the end. For example, if the search box exists but progress_layout is
        // missing, the exception names progress_layout.
        AppCompatEditText searchEdit = ViewBindings.findChildViewById(view, R.id.edt_search);
        if (searchEdit != null) {
            missingId = R.id.progress_layout;
            View progressView = ViewBindings.findChildViewById(view, R.id.progress_layout);
            if (progressView != null) {
                LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressView);
                missingId = R.id.rv_emergency;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rv_emergency);
                if (recyclerView != null) {
                    // The layout root is cast to ConstraintLayout, so the root element of the
                    // layout file must be that type.
                    binding = new EmergencyContactBinding((ConstraintLayout) view, searchEdit, progressLayout, recyclerView, 0);
                    View root = binding.getRoot();

                    // A provider scoped to this fragment returns the same view model across
                    // configuration changes. The view reference is therefore reassigned on every
                    // onCreateView so that it points at the live fragment.
                    viewModel = new ViewModelProvider(this).get(EmergencyViewModel.class);
                    viewModel.view = this;

                    EmergencyContactBinding binding = this.binding;
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                    adapter = new EmergencyAdapter(this);
                    binding = this.binding;
                    binding.recyclerView.setAdapter(adapter);

                    EmergencyViewModel emergencyViewModel = this.viewModel;
                    if (emergencyViewModel != null) {
                        LoadingView loadingView = emergencyViewModel.view;
                        // The progress bar is shown before the request is queued. Because the
                        // request is issued on every onCreateView, returning to this screen
                        // fetches the list again.
                        loadingView.showLoading();
                        RestClient.Companion.getApiService().getEmergencyContacts().enqueue(new EmergencyCallback(emergencyViewModel));

                        binding = this.binding;
                        // On each text change a fresh filter is built over the adapter and run on
                        // the whole current text rather than on the changed part.
                        binding.searchEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                EmergencyAdapter emergencyAdapter = adapter;
                                if (emergencyAdapter == null) {
                                    throw new UninitializedPropertyAccessException("mEmergencyAdapter");
                                }
                                new EmergencyAdapter.EmergencyFilter(emergencyAdapter).filter(charSequence);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });

                        return root;
                    } else {
                        throw new UninitializedPropertyAccessException("mEmergencyViewModel");
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null, and missingId holds
        // the id of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding here is what makes the guards in the view callbacks return early
        // after the view is destroyed.
        this.binding = null;
    }

    @Override
    public void showEmergencyContacts(ArrayList<EmergencyVO> emergencyContacts) {
        // A response can arrive after the user has left the screen, so nothing runs unless the
        // fragment is attached and its view still exists.
        if (getActivity() == null) {
            return;
        }

        if (this.binding == null) {
            return;
        }

        // A null or empty list leaves the adapter untouched, so any previously shown items stay
        // visible. This method does not hide the progress bar.
        boolean isEmpty = true;
        if (!(emergencyContacts == null || emergencyContacts.isEmpty())) {
            isEmpty = false;
        }
        if (!isEmpty) {
            EmergencyAdapter emergencyAdapter = this.adapter;
            if (emergencyAdapter != null) {
                // Both fields point at the same list, so the full set is shown and later filtering
                // starts again from it.
                emergencyAdapter.items = emergencyContacts;
                emergencyAdapter.filteredItems = emergencyContacts;
                emergencyAdapter.notifyDataSetChanged();
            } else {
                throw new UninitializedPropertyAccessException("mEmergencyAdapter");
            }
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }

        if (this.binding == null) {
            return;
        }
        EmergencyContactBinding binding = this.binding;
        // The progress bar lives inside the included progress layout. dismiss hides it again.
        binding.progressLayout.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null) {
            return;
        }

        if (this.binding == null) {
            return;
        }
        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String errorMessage) {
        if (getActivity() == null) {
            return;
        }

        if (this.binding == null) {
            return;
        }

        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }

        if (this.binding == null) {
            return;
        }
        EmergencyContactBinding binding = this.binding;
        binding.progressLayout.progressbar.setVisibility(View.GONE);
    }

    @Override
    public void onPhoneClicked(String phoneNumber) {
        // A new dialog view and options adapter are built on every tap, but the dialog is only
        // shown in the comma-separated case.
        DialogPhoneOptionsBinding dialogPhoneOptionsBinding = DialogPhoneOptionsBinding.inflate(LayoutInflater.from(requireContext()));
        Context context = requireContext();

        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
        builder.setView(dialogPhoneOptionsBinding.getRoot());
        // Because the dialog is not cancelable, it closes only through the close button or a
        // number being selected.
        builder.setCancelable(false);

        dialogPhoneOptionsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        PhoneOptionsAdapter phoneOptionsAdapter = new PhoneOptionsAdapter(this);
        dialogPhoneOptionsBinding.recyclerView.setAdapter(phoneOptionsAdapter);

        // A null or empty number shows a toast, and no dialog or dialer is opened.
        if (phoneNumber == null || phoneNumber.length() == 0) {
            Toast.makeText(requireContext(), getString(R.string.no_contact_available), Toast.LENGTH_LONG).show();
        } else {
            // Several comma separated numbers are offered in a dialog, a single one is dialed directly
            if (StringsKt.contains(phoneNumber, ",", false)) {
                // The split uses no limit and does not trim the pieces. For example, "111,222"
                // gives ["111","222"], while "111, 222" leaves " 222" with a leading space.
                ArrayList<String> numbers = (ArrayList<String>) StringsKt.split(phoneNumber, new String[]{","}, false, 0);
                // The dialog is kept in phoneDialog so that onPhoneNumberSelected can dismiss it.
                phoneDialog = builder.show();
                phoneOptionsAdapter.setItems(numbers);
            } else {
                String addedPhoneNumber = "tel:" + phoneNumber;
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(addedPhoneNumber));
                startActivity(intent);
            }
        }

        // The close button listener is attached even when the dialog is not shown.
        dialogPhoneOptionsBinding.closeButton.setOnClickListener(new FragmentClickListener(this));
    }

    @Override
    public void onPhoneNumberSelected(String phoneNumber) {
        // This is invoked for a number chosen from the options adapter, which was given this
        // fragment as its listener. The dialog is dismissed before the dialer starts.
        AlertDialog alertDialog = this.phoneDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            String addedPhoneNumber = "tel:" + phoneNumber;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(addedPhoneNumber));
            startActivity(intent);
        } else {
            throw new UninitializedPropertyAccessException("mPhoneDialog");
        }
    }
}

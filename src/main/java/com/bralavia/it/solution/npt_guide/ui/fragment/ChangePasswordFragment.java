/*
 * Lets the user change their password. onCreateView checks eight required views, builds the
 * binding and attaches a fragment-scoped ChangePasswordViewModel whose view field points back
 * here. The update button hands the fragment to UpdatePasswordClickListener, and the view model
 * reports back through the ChangePasswordView callbacks. A success shows the given message and
 * navigates home, and back press and the Up button use the same home action. Each callback returns
 * early once the fragment is detached or its view destroyed.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import me.myatminsoe.nptguide.R;

import databinding.ChangePasswordBinding;

import click.UpdatePasswordClickListener;

import click.NavigateClickListener;

import views.ChangePasswordView;

import kotlin.jvm.functions.Function1;

import viewmodel.ChangePasswordViewModel;

import kotlin.jvm.internal.Lambda;

public final class ChangePasswordFragment extends Fragment implements ChangePasswordView {

    public final static int DEFAULT_VALUE = 0;
    public ChangePasswordViewModel viewModel;
    public ChangePasswordBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // missingId is advanced before each lookup, so the exception below names the first view
        // not found, in this order.
        int missingId = R.id.btn_cancel;
        MaterialButton cancelButton = ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (cancelButton != null) {
            missingId = R.id.btn_update_password;
            MaterialButton updateButton = ViewBindings.findChildViewById(view, R.id.btn_update_password);
            if (updateButton != null) {
                missingId = R.id.edt_confirm_password;
                AppCompatEditText confirmPasswordText = ViewBindings.findChildViewById(view,
                        R.id.edt_confirm_password);
                if (confirmPasswordText != null) {
                    missingId = R.id.edt_current_password;
                    AppCompatEditText currentPasswordText = ViewBindings.findChildViewById(view,
                            R.id.edt_current_password);
                    if (currentPasswordText != null) {
                        missingId = R.id.edt_new_password;
                        AppCompatEditText newPasswordText = ViewBindings.findChildViewById(view,
                                R.id.edt_new_password);
                        if (newPasswordText != null) {
                            missingId = R.id.iv_logo;
                            AppCompatImageView logoView = ViewBindings.findChildViewById(view,
                                    R.id.iv_logo);
                            if (logoView != null) {
                                // The title label is required as well and is stored in the
                                // binding, though nothing here changes it.
                                missingId = R.id.lbl_npt_guide;
                                MaterialTextView titleView = ViewBindings.findChildViewById(view,
                                        R.id.lbl_npt_guide);
                                if (titleView != null) {
                                    missingId = R.id.progress_layout;
                                    View progressView = ViewBindings.findChildViewById(view, R.id.progress_layout);
                                    if (progressView != null) {
                                        LayoutProgressBinding progressBinding = LayoutProgressBinding.bind(progressView);
                                        // The layout's root has to be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        // The arguments must follow the order of the binding's
                                        // constructor parameters, because several of them share a
                                        // type (three edit texts, two buttons).
                                        binding = new ChangePasswordBinding(layout, cancelButton, updateButton,
                                                confirmPasswordText, currentPasswordText, newPasswordText, logoView,
                                                titleView, progressBinding);

                                        setHasOptionsMenu(true);
                                        // Scoping to the fragment keeps the model across view
                                        // recreation, and view is reassigned so callbacks reach
                                        // the current fragment.
                                        viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);
                                        viewModel.view = this;

                                        // The cancel listener gets the root view and the integer
                                        // 1; no other navigation is set up here for that button.
                                        binding.btnCancel.setOnClickListener(new NavigateClickListener(layout, 1));
                                        binding.btnUpdatePassword.setOnClickListener(new UpdatePasswordClickListener(this));
                                        return layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Uses the binding's root field directly, where the name screen calls getRoot().
            Navigation.findNavController(binding.root).navigate(R.id.action_nav_change_password_to_nav_home, null, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showLoading() {
        // Callbacks can arrive after the view is gone; these guards make them do nothing then.
        if (getActivity() == null)
            return;
        if (binding == null)
            return;
        // Disabling the update button keeps a second request from starting until dismiss
        // re-enables it.
        binding.btnUpdatePassword.setEnabled(false);
        binding.progressLayout.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        if (getActivity() == null)
            return;
        if (binding == null)
            return;
        binding.btnUpdatePassword.setEnabled(true);
        binding.progressLayout.progressbar.setVisibility(View.GONE);

    }

    @Override
    public void showError(String message) {
        if (getActivity() == null)
            return;
        if (binding == null)
            return;
        // The message text comes from the caller unchanged.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null)
            return;
        if (binding == null)
            return;
        // A fixed string resource is used for every network failure, not a caller-supplied
        // message.
        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onPasswordChanged(String message) {
        // A success that arrives after the view is destroyed shows no toast and does not navigate.
        if (getActivity() == null)
            return;
        if (binding == null)
            return;
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();

        // The toast is shown first, then the screen leaves for home with the same action as back
        // and Up.
        Navigation.findNavController(binding.root).navigate(R.id.action_nav_change_password_to_nav_home, null, null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity works here because onCreate runs only after attach.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        // Back press returns to the home screen
        final class NavigateBackAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                OnBackPressedCallback callback = (OnBackPressedCallback) o;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                // binding is read at press time, so the callback depends on the view existing when
                // back is pressed.
                Navigation.findNavController(ChangePasswordFragment.this.binding.root)
                        .navigate(R.id.action_nav_change_password_to_nav_home, null, null);
                return Unit.INSTANCE;
            }

            NavigateBackAction() {
                super(1);
            }
        }
        // Tied to the fragment's lifecycle, the callback is active only while the fragment is at
        // least started and is removed when the fragment is destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new NavigateBackAction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting binding to null is what makes every guarded callback above return early.
        binding = null;
    }

}

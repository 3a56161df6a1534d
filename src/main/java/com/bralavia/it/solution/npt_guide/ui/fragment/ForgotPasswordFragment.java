/*
 * Shows a password reset form with phone and password fields and a save button whose clicks go to
 * a FragmentClickListener built on this fragment. The fragment registers itself as the view of a
 * ForgotPasswordViewModel, which then reports back through showLoading, dismiss, showNetworkError,
 * showError and onPasswordReset. On a reset the message is shown as a toast and the app navigates
 * to login. Every such callback returns early once the fragment is detached or its binding has
 * been cleared in onDestroyView.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.myatminsoe.nptguide.R;

import layouts.ForgotPasswordBinding;

import views.ForgotPasswordView;
import viewmodel.ForgotPasswordViewModel;

import handler.FragmentClickListener;

/**
 * Password reset screen that works through ForgotPasswordViewModel. Both back press and the up
 * button return to the login screen.
 */
public final class ForgotPasswordFragment extends Fragment implements ForgotPasswordView {
    public ForgotPasswordViewModel viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView. The view callbacks check it before
     * touching any view.
     */
    public ForgotPasswordBinding binding;

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press leads to the login screen
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), this, true, new Function1() {
            @Override
            public Object invoke(Object o) {
                NavController navController = Navigation.findNavController(binding.getRoot());
                navController.navigate(R.id.action_nav_forgot_password_to_nav_login, null, null);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Id of the view looked up last, reported when it is missing
        int missingId = R.id.btn_save;
        // The views are checked in order. The first one that is missing ends the chain and is
        // named in the exception at the bottom of this method.
        MaterialButton saveButton = ViewBindings.findChildViewById(view, R.id.btn_save);
        if (saveButton != null) {
            missingId = R.id.edt_password;
            AppCompatEditText passwordEdit = ViewBindings.findChildViewById(view, R.id.edt_password);
            if (passwordEdit != null) {
                missingId = R.id.edt_phone;
                AppCompatEditText phoneEdit = ViewBindings.findChildViewById(view, R.id.edt_phone);
                if (phoneEdit != null) {
                    missingId = R.id.iv_logo;
                    AppCompatImageView logoImage = ViewBindings.findChildViewById(view, R.id.iv_logo);
                    if (logoImage != null) {
                        missingId = R.id.lbl_npt_guide;
                        MaterialTextView titleLabel = ViewBindings.findChildViewById(view, R.id.lbl_npt_guide);
                        if (titleLabel != null) {
                            missingId = R.id.progress_layout;
                            View progressView = ViewBindings.findChildViewById(view, R.id.progress_layout);
                            if (progressView != null) {
                                LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressView);
                                // The found views are passed in lookup order. The root must be a
                                // ConstraintLayout for the cast to hold.
                                binding = new ForgotPasswordBinding((ConstraintLayout) view, saveButton,
                                        passwordEdit, phoneEdit, logoImage, titleLabel, progressLayout);

                                ConstraintLayout root = binding.getRoot();

                                // Without this the fragment would not receive menu callbacks,
                                // including the up button handled in onOptionsItemSelected.
                                setHasOptionsMenu(true);

                                viewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
                                // The view model survives configuration changes, so the view
                                // reference is reassigned to the fragment instance that currently
                                // has a view.
                                viewModel.view = this;

                                // The click is delegated to FragmentClickListener, and no request
                                // is started in this method.
                                binding.saveButton.setOnClickListener(new FragmentClickListener(this));

                                return root;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes the view model callbacks that arrive afterwards return
        // without acting.
        binding = null;
    }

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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // android.R.id.home is the id the toolbar up arrow reports. Any other item falls through
        // to the default handling.
        if (item.getItemId() == android.R.id.home) {
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigate(R.id.action_nav_forgot_password_to_nav_login, null, null);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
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
    public void onPasswordReset(String message) {
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        // The toast uses the application context obtained from requireContext, and the app then
        // navigates to login by the same action that back press uses.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.action_nav_forgot_password_to_nav_login, null, null);
    }

    @Override
    public void showError(String errorMessage) {
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }
        // This hides the progress bar that showLoading made visible.
        binding.progressLayout.progressbar.setVisibility(View.GONE);
    }
}

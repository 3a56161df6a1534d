/*
 * Handles the sign-up screen and where the user goes after registering. onCreateView binds about
 * ten required views, links a fragment-scoped RegisterViewModel back to this fragment through
 * mView, reads the optional "from" argument into source and wires the login, register and
 * privacy-policy taps. When the view model reports success through onUserRegistered, the user is
 * saved to UserSession, the host is told through ProfileUpdateListener, and navigation picks a
 * destination from source. Back presses and the Up button always lead to home. The RegisterView
 * methods do nothing once the activity or binding is gone.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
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
import com.bralavia.it.solution.npt_guide.model.UserVO;

import contract.RegisterView;

import databinding.RegisterBinding;

import listener.ProfileUpdateListener;

import kotlin.Unit;

import listener.LoginClickListener;
import listener.NavigationClickListener;

import me.myatminsoe.nptguide.R;

import session.UserSession;

import viewmodel.RegisterViewModel;

public final class RegisterFragment extends Fragment implements RegisterView {
    public static final int DEFAULT_STATE = 0x0;
    public RegisterBinding binding;
    public RegisterViewModel viewModel;
    public ProfileUpdateListener delegate;
    public String source;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // missingId holds the id looked up, so the throw at the end names the first missing view.
        int missingId = R.id.btn_login;
        MaterialTextView btnLogin = ViewBindings.findChildViewById(view, missingId);
        if (btnLogin != null) {
            missingId = R.id.btn_register;
            MaterialButton btnRegister = ViewBindings.findChildViewById(view, missingId);
            if (btnRegister != null) {
                missingId = R.id.edt_name;
                AppCompatEditText edtName = ViewBindings.findChildViewById(view, missingId);
                if (edtName != null) {
                    missingId = R.id.edt_password;
                    AppCompatEditText edtPassword = ViewBindings.findChildViewById(view, missingId);
                    if (edtPassword != null) {
                        missingId = R.id.edt_phone;
                        AppCompatEditText edtPhone = ViewBindings.findChildViewById(view, missingId);
                        if (edtPhone != null) {
                            missingId = R.id.iv_logo;
                            AppCompatImageView ivLogo = ViewBindings.findChildViewById(view, missingId);
                            if (ivLogo != null) {
                                missingId = R.id.lbl_have_account;
                                MaterialTextView lblHaveAccount = ViewBindings.findChildViewById(view, missingId);
                                if (lblHaveAccount != null) {
                                    missingId = R.id.lbl_npt_guide;
                                    MaterialTextView lblNptGuide = ViewBindings.findChildViewById(view, missingId);
                                    if (lblNptGuide != null) {
                                        missingId = R.id.progress_layout;
                                        View progressLayout = ViewBindings.findChildViewById(view, missingId);
                                        if (progressLayout != null) {
                                            // The included progress layout gets its own binding,
                                            // which supplies progressLayout.progressbar to
                                            // showProgress and dismiss.
                                            LayoutProgressBinding progressLayoutBinding = LayoutProgressBinding.bind(progressLayout);
                                            missingId = R.id.tv_privacy_policy;
                                            MaterialTextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, missingId);
                                            if (tvPrivacyPolicy != null) {
                                                binding = new RegisterBinding((ConstraintLayout) view,
                                                        btnLogin, btnRegister, edtName, edtPassword,
                                                        edtPhone, ivLogo, lblHaveAccount, lblNptGuide,
                                                        progressLayoutBinding, tvPrivacyPolicy);
                                                ConstraintLayout contentView = binding.getRoot();

                                                // Needed for onOptionsItemSelected to receive the Up
                                                // item android.R.id.home.
                                                setHasOptionsMenu(true);

                                                // The view model is scoped to this fragment and
                                                // re-linked to it through mView on each new view.
                                                viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
                                                viewModel.mView = this;

                                                // source stays null when there are no arguments or
                                                // no "from" key; onUserRegistered then falls back to
                                                // home.
                                                if (getArguments() != null) {
                                                    source = requireArguments().getString("from", null);
                                                }

                                                // One shared listener instance serves the login
                                                // link; the register button and privacy-policy link
                                                // both get this fragment and differ only in the int
                                                // passed.
                                                binding.btnLogin.setOnClickListener(LoginClickListener.INSTANCE);
                                                binding.btnRegister
                                                        .setOnClickListener(new NavigationClickListener(this, 0));
                                                binding.tvPrivacyPolicy
                                                        .setOnClickListener(new NavigationClickListener(this, 1));
                                                return contentView;
                                            }
                                        }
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement ProfileUpdateListener, which onUserRegistered relies on.
        this.delegate = (ProfileUpdateListener) context;
    }

    @Override
    public void onUserRegistered(UserVO data) {
        // The user is saved first because the listener is handed the stored copy read back through
        // getUser. Both happen even after detach or view destruction, so the new account is kept.
        UserSession.saveUser(data);
        delegate.onProfileUpdated(UserSession.getUser());

        // Navigation below needs the root view, so it is skipped once the activity or binding is
        // gone, even though the user was already saved.
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        View contentView = binding.getRoot();

        NavController navController = null;
        // A switch on a null String throws NullPointerException, so the switch is only entered for
        // a non-null source. Example: "account" goes to nav_account, while "settings" takes the
        // default branch to home.
        if (source != null) {
            switch (source) {
                case "create_menu":
                    navController = Navigation.findNavController(contentView);
                    navController.navigate
                            (R.id.action_nav_register_to_nav_create_menu, null, null);
                    break;
                case "create_shop":
                    navController = Navigation.findNavController(contentView);
                    navController.navigate
                            (R.id.action_nav_register_to_nav_create_shop, null, null);
                    break;
                case "account":
                    navController = Navigation.findNavController(contentView);
                    navController.navigate
                            (R.id.action_nav_register_to_nav_account, null, null);
                    break;
                default:
                    navController = Navigation.findNavController(contentView);
                    navController.navigate
                            (R.id.action_nav_register_to_nav_home, null, null);
            }
        }

        // Reached only when source is null, since every switch branch, including the default, sets
        // navController; the result in that case is home.
        if (navController == null) {
            navController = Navigation.findNavController(contentView);
            navController.navigate
                    (R.id.action_nav_register_to_nav_home, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handle Press Back Button
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // Tied to this fragment's lifecycle and enabled, so Back always goes to home rather than
        // popping the back stack while the fragment is active.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, (backPressedCallback) -> {
            Navigation.findNavController(binding.getRoot()).navigate
                    (R.id.action_nav_register_to_nav_home, null, null);

            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button takes the same route to home as Back; other items go to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            Navigation.findNavController(binding.getRoot())
                    .navigate(R.id.action_nav_register_to_nav_home, null, null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(String message) {
        // Each RegisterView method returns early without an activity or binding, since the view
        // model may report after the view is destroyed.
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

        // The text comes from a string resource rather than the server, unlike showMessage.
        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showProgress() {
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        // Shows the bar from the included progress layout; dismiss below hides it with GONE so it
        // takes no space.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding after destruction is what the null checks in the RegisterView methods
        // and onUserRegistered test for.
        binding = null;
    }

}

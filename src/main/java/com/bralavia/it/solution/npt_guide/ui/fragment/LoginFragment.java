/*
 * Runs the login screen: onCreateView binds the views by hand, creates a LoginViewModel with this
 * fragment as its view, reads the optional "from" argument and wires the buttons. The login button
 * passes the trimmed phone and password to the view model, and the LoginView methods here answer
 * with progress, toasts or success. On success the user is saved, the host activity is told
 * through ProfileUpdateListener, and navigation goes to the screen named by "from" or to home. The
 * back button and the toolbar home item both navigate to home instead of popping the stack.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bralavia.it.solution.npt_guide.model.UserVO;

import databinding.LoginBinding;
import listener.ProfileUpdateListener;
import session.UserSession;
import view.LoginView;
import viewmodel.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("ConstantConditions")
public final class LoginFragment extends Fragment implements LoginView {

    /**
     * Set in onCreateView and cleared in onDestroyView; the view callbacks return early while it
     * is null.
     */
    public LoginBinding binding;
    public LoginViewModel loginViewModel;
    /**
     * The host activity, cast in onAttach; it is told about the new user after a successful login.
     */
    public ProfileUpdateListener loginListener;
    /**
     * The "from" argument, naming where to go after login; null or an unknown value leads to home.
     */
    public String sourceRoute = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(me.myatminsoe.nptguide.R.layout.fragment_login, container, false);
        // Tracks the lookup in progress so that, say, a missing edt_phone ends in an exception
        // naming edt_phone.
        int missingId = me.myatminsoe.nptguide.R.id.btn_forget_password;
        MaterialTextView btnForgetPassword = ViewBindings.findChildViewById(view,
                me.myatminsoe.nptguide.R.id.btn_forget_password);
        if (btnForgetPassword != null) {
            missingId = me.myatminsoe.nptguide.R.id.btn_login;
            MaterialButton btnLogin = ViewBindings.findChildViewById(view, me.myatminsoe.nptguide.R.id.btn_login);
            if (btnLogin != null) {
                missingId = me.myatminsoe.nptguide.R.id.btn_register;
                MaterialButton btnRegister = ViewBindings.findChildViewById(view,
                        me.myatminsoe.nptguide.R.id.btn_register);
                if (btnRegister != null) {
                    missingId = me.myatminsoe.nptguide.R.id.edt_password;
                    AppCompatEditText edtPassword = ViewBindings.findChildViewById(view,
                            me.myatminsoe.nptguide.R.id.edt_password);
                    if (edtPassword != null) {
                        missingId = me.myatminsoe.nptguide.R.id.edt_phone;
                        AppCompatEditText edtPhone = ViewBindings.findChildViewById(view,
                                me.myatminsoe.nptguide.R.id.edt_phone);
                        if (edtPhone != null) {
                            missingId = me.myatminsoe.nptguide.R.id.iv_logo;
                            AppCompatImageView ivLogo = ViewBindings.findChildViewById(view,
                                    me.myatminsoe.nptguide.R.id.iv_logo);
                            if (ivLogo != null) {
                                missingId = me.myatminsoe.nptguide.R.id.lbl_npt_guide;
                                MaterialTextView lblNptGuide = ViewBindings.findChildViewById(view,
                                        me.myatminsoe.nptguide.R.id.lbl_npt_guide);
                                if (lblNptGuide != null) {
                                    missingId = me.myatminsoe.nptguide.R.id.lbl_or;
                                    MaterialTextView lblOr = ViewBindings.findChildViewById(view,
                                            me.myatminsoe.nptguide.R.id.lbl_or);
                                    if (lblOr != null) {
                                        missingId = me.myatminsoe.nptguide.R.id.progress_layout;
                                        View progressView = ViewBindings.findChildViewById(view,
                                                me.myatminsoe.nptguide.R.id.progress_layout);
                                        if (progressView != null) {
                                            LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressView);
                                            missingId = me.myatminsoe.nptguide.R.id.tv_privacy_policy;
                                            MaterialTextView tvPrivacyPolicy = ViewBindings.findChildViewById(view,
                                                    me.myatminsoe.nptguide.R.id.tv_privacy_policy);
                                            if (tvPrivacyPolicy != null) {
                                                binding = new LoginBinding((ConstraintLayout) view,
                                                        btnForgetPassword, btnLogin, btnRegister, edtPassword,
                                                        edtPhone, ivLogo, lblNptGuide, lblOr, progressLayout,
                                                        tvPrivacyPolicy);
                                                View root = binding.getRoot();

                                                setHasOptionsMenu(true);

                                                // The view field is set on every view creation, so
                                                // the view model always points at this fragment's
                                                // current instance.
                                                loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
                                                loginViewModel.view = this;

                                                if (getArguments() != null) {
                                                    // Without arguments or without a "from" key,
                                                    // sourceRoute stays null and success goes home.
                                                    sourceRoute = requireArguments().getString("from", null);
                                                }

                                                // Both fields are read and trimmed at click time, so
                                                // leading or trailing spaces never reach the view
                                                // model.
                                                binding.btnLogin.setOnClickListener(v -> {
                                                    String phone;
                                                    phone = binding.edtPhone.getText().toString().trim();

                                                    String password;
                                                    password = binding.edtPassword.getText().toString().trim();

                                                    loginViewModel.login(phone, password);
                                                });

                                                // Register and forgot-password each follow a fixed
                                                // navigation action with no arguments and no
                                                // options.
                                                binding.btnRegister.setOnClickListener(v -> Navigation.findNavController(v).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_register, null, null));

                                                binding.btnForgetPassword.setOnClickListener(v -> Navigation.findNavController(v).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_forgetPassword, null, null));

                                                // Looks up the controller from the binding's root
                                                // instead of the clicked view; both sit in the same
                                                // hierarchy, so the lookup reaches the same host.
                                                binding.tvPrivacyPolicy.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_privacyPolicy, null, null));

                                                return root;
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

    @SuppressLint("NonConstantResourceId")
    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home/up item goes to the home screen by an explicit action instead of the
        // default up behaviour.
        if (item.getItemId() == android.R.id.home) {
            Navigation.findNavController(binding.getRoot())
                    .navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_home, null, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        // Disabling the button while loading keeps a second login from being sent before the first
        // answers; dismiss turns it back on.
        binding.btnLogin.setEnabled(false);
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

        binding.btnLogin.setEnabled(true);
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

        Toast.makeText(requireContext(), getString(me.myatminsoe.nptguide.R.string.network_error), Toast.LENGTH_LONG).show();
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
    public void onLoginSuccess(UserVO data) {
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {
            return;
        }

        // The user is stored and the host notified before navigating, so the next screen can read
        // the logged-in user.
        UserSession.saveUser(data);
        loginListener.onProfileUpdated(data);
        ConstraintLayout root = binding.getRoot();
        if (sourceRoute != null) {
            // Maps the source route to a return screen: "create_shop" opens create shop, while an
            // unknown value such as "other" falls to the default and goes home.
            switch (sourceRoute) {
                case "account": Navigation.findNavController(root).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_account, null, null);
                break;
                case "create_menu": Navigation.findNavController(root).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_create_menu, null, null);
                break;
                case "create_shop": Navigation.findNavController(root).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_create_shop, null, null);
                    break;
                    default:
                        Navigation.findNavController(root).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_home, null, null);
                    break;
            }
        } else {
            Navigation.findNavController(root).navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_home, null, null);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement ProfileUpdateListener; any other host makes this cast
        // throw ClassCastException.
        loginListener = (ProfileUpdateListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Registered with this fragment as lifecycle owner and enabled from the start, so while
        // the fragment is active a back press navigates to home instead of leaving the screen.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new Function1<OnBackPressedCallback, Unit>() {
            @Override
            public Unit invoke(OnBackPressedCallback it) {
                Navigation.findNavController(binding.getRoot())
                        .navigate(me.myatminsoe.nptguide.R.id.action_nav_login_to_nav_home, null, null);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The later callbacks check for null and skip their work once the view is gone.
        binding = null;

    }
}

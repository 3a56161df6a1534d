/*
 * Shows a fixed screen built from the fragment_about layout and sends the back button to the home
 * destination. onCreateView inflates the layout, checks that each required child view exists and
 * bundles them into an AboutBinding kept in the binding field, and onDestroyView clears that field
 * again. onCreate runs before onCreateView and registers a back-press callback tied to this
 * fragment's lifecycle. That callback looks up the NavController through the binding's root, so it
 * relies on the view existing when back is pressed.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import databinding.AboutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.myatminsoe.nptguide.R;

public final class AboutFragment extends Fragment {
    /**
     * Holds the views only between onCreateView and onDestroyView. It is null outside that window,
     * and the back-press callback reads it.
     */
    public AboutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // id always holds the last resource looked up, so after a break it names exactly the view
        // that was missing.
        int id;
        // Every view of the layout is required; the first missing one is reported below
        missingId: {
            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(view, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.lbl_brunch_office;
            MaterialTextView lblBrunchOffice = ViewBindings.findChildViewById(view, id);
            if (lblBrunchOffice == null) {
                break missingId;
            }
            id = R.id.lbl_contact_us;
            MaterialTextView lblContactUs = ViewBindings.findChildViewById(view, id);
            if (lblContactUs == null) {
                break missingId;
            }
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(view, id);
            if (progressbar == null) {
                break missingId;
            }
            id = R.id.tv_brunch_office;
            MaterialTextView tvBrunchOffice = ViewBindings.findChildViewById(view, id);
            if (tvBrunchOffice == null) {
                break missingId;
            }
            id = R.id.tv_description;
            MaterialTextView tvDescription = ViewBindings.findChildViewById(view, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tv_email;
            MaterialTextView tvEmail = ViewBindings.findChildViewById(view, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tv_head_office;
            MaterialTextView tvHeadOffice = ViewBindings.findChildViewById(view, id);
            if (tvHeadOffice == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            MaterialTextView tvPhone = ViewBindings.findChildViewById(view, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.wv_browser;
            WebView wvBrowser = ViewBindings.findChildViewById(view, id);
            if (wvBrowser == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's top element must be one. Once
            // all ten children are found, the binding is stored and its root returned.
            AboutBinding aboutBinding = new AboutBinding((ConstraintLayout) view, ivLogo, lblBrunchOffice,
                    lblContactUs, progressbar, tvBrunchOffice, tvDescription, tvEmail, tvHeadOffice, tvPhone,
                    wvBrowser);
            this.binding = aboutBinding;
            return aboutBinding.getRoot();
        }
        // Reached only through a break. For example, if tv_email is absent, id is R.id.tv_email
        // and the message ends with its full resource name, of the form package:id/tv_email.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // With enabled set to true the callback takes back presses at once. Binding it to this
        // fragment as LifecycleOwner means it acts only while the fragment is started and is
        // removed when the fragment is destroyed.
        OnBackPressedDispatcherKt.addCallback(dispatcher,
                (LifecycleOwner) this, true, (Function1) new BackPressCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment, which can outlive its view, doesn't keep
        // destroyed views alive.
        this.binding = null;
    }

    /**
     * Kotlin Function1 of arity 1 that the addCallback extension calls with the
     * OnBackPressedCallback. Instead of the default back behaviour, it navigates from the about
     * destination to home.
     */
    private final class BackPressCallback extends Lambda implements Function1 {
        BackPressCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object callback) {
            // Generic entry point that casts the argument and forwards it to the typed overload
            // below.
            return this.invoke((OnBackPressedCallback) callback);
        }

        public final Object invoke(OnBackPressedCallback callback) {
            // Read at press time, not at registration, because onCreate runs before any binding
            // exists.
            AboutBinding currentBinding = binding;
            NavController navController = Navigation.findNavController(currentBinding.getRoot());
            navController.navigate(R.id.action_nav_about_to_nav_home, (Bundle) null, (NavOptions) null);
            return Unit.INSTANCE;
        }
    }
}

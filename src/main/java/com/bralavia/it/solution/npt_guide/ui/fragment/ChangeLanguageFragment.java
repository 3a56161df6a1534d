/*
 * Shows a language chooser as a modal dialog over a plain frame layout. onCreateView inflates the
 * fragment's frame, then inflates the dialog layout on its own and checks its four required
 * children. It then shows a rounded Material dialog that cannot be cancelled, marks the option for
 * the current language from UserSession as disabled, and wires the close and option clicks to
 * listeners that receive the dialog. onAttach requires the host to implement
 * LanguageChangeListener, and onDestroyView dismisses the dialog and drops the binding.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;


import androidx.viewbinding.ViewBindings;

import databinding.ChangeLanguageBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import me.myatminsoe.nptguide.R;

import listener.LanguageChangeListener;

import listener.DialogDismissListener;
import click.LanguageOptionClickListener;

import session.UserSession;

public final class ChangeLanguageFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds only the frame root; it is null after onDestroyView until the next onCreateView.
     */
    public ChangeLanguageBinding binding;
    public LanguageChangeListener listener;
    /**
     * Replaced on each onCreateView, so it always refers to the dialog of the latest view.
     */
    public AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_change_language, container, false);
        // A null view fails here with the message "rootView". The cast below needs the layout's
        // root to be a FrameLayout, or it throws ClassCastException.
        Objects.requireNonNull(view, "rootView");
        FrameLayout root = (FrameLayout) view;
        binding = new ChangeLanguageBinding(root);

        setHasOptionsMenu(true);

        // Inflated with no parent, so the layout_ attributes of the dialog root are ignored and
        // the dialog builder sizes the view.
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.language_dialog, null, false);
        // missingId is advanced before each lookup, so on failure it names the first absent view.
        // For example, if btn_close is found but tv_english is not, it holds tv_english.
        int missingId = R.id.btn_close;
        ImageButton closeButton = ViewBindings.findChildViewById(dialogView, R.id.btn_close);
        if (closeButton != null) {
            missingId = R.id.tv_english;
            TextView englishView = ViewBindings.findChildViewById(dialogView, R.id.tv_english);
            if (englishView != null) {
                missingId = R.id.tv_header;
                // The header only has to exist; it is not kept or changed.
                if (ViewBindings.findChildViewById(dialogView, R.id.tv_header) != null) {
                    missingId = R.id.tv_myanmar;
                    TextView myanmarView = ViewBindings.findChildViewById(dialogView, R.id.tv_myanmar);
                    if (myanmarView != null) {
                        ConstraintLayout dialogRoot = (ConstraintLayout) dialogView;

                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_rounded);
                        dialogBuilder.setView(dialogRoot);
                        // Back press and outside touches do not close the dialog, so only the
                        // wired listeners can dismiss it.
                        dialogBuilder.setCancelable(false);

                        // show() both creates and displays the dialog. The returned instance is
                        // kept so the listeners and onDestroyView can close it.
                        dialog = dialogBuilder.show();
                        // The option of the language in use is shown as disabled
                        if (Intrinsics.areEqual(UserSession.getLanguage(), "my")) {
                            // setBackground can replace the view's padding with the drawable's
                            // own, so padding is set again afterwards. The values are in pixels.
                            myanmarView.setBackground(getResources().getDrawable(R.drawable.bg_disable, null));
                            myanmarView.setPadding(16, 16, 16, 16);
                        } else {
                            // Any stored language other than "my", including null, is treated as
                            // English.
                            englishView.setBackground(getResources().getDrawable(R.drawable.bg_disable, null));
                            englishView.setPadding(16, 16, 16, 16);
                        }

                        closeButton.setOnClickListener(new DialogDismissListener(dialog, root, 0));

                        englishView.setOnClickListener(new LanguageOptionClickListener(dialog, this, 0));
                        myanmarView.setOnClickListener(new LanguageOptionClickListener(dialog, this, 1));

                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName gives the full "package:type/entry"
        // name for the message.
        String resourceName = dialogView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host activity that does not implement LanguageChangeListener makes attach throw
        // ClassCastException.
        this.listener = (LanguageChangeListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so the reference to the old views
        // is dropped. The dialog belongs to the old view, so it is closed; a new view opens its own.
        if (dialog != null) {
            dialog.dismiss();
        }
        binding = null;
    }
}

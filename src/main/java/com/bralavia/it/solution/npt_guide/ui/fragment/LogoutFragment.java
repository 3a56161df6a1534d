/*
 * Shows the logout screen and, as soon as the view is created, a confirmation dialog on top of it.
 * onCreateView inflates the screen and the dialog layout, checks that each required view exists,
 * opens the dialog and gives its two buttons their click handlers. The open dialog is kept in a
 * field so onDestroyView can close it with the view. onAttach requires the host to be a
 * LogoutListener.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import adapter.ConfirmClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import databinding.LogoutBinding;

import delegate.LogoutListener;

import listener.DialogDismissListener;

import me.myatminsoe.nptguide.R;

public final class LogoutFragment extends Fragment {
    public static final int DEFAULT_STATE = 0x0;
    public LogoutBinding binding;
    public LogoutListener listener;
    public AlertDialog dialog;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        AppCompatImageView ivLogo = ViewBindings.findChildViewById(view, R.id.iv_logo);
        // This check and the dialog checks below throw a NullPointerException naming the missing
        // id, so a broken layout fails here at creation.
        if (ivLogo == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_logo);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The last argument becomes binding.variant, so the switch below takes case 0; both
        // branches yield the same root.
        binding = new LogoutBinding((ConstraintLayout) view, ivLogo, 0);

        // Every binding variant exposes the same root view
        ConstraintLayout contentView;
        switch (binding.variant) {
            case 0:
                contentView = binding.root;
                break;
            default:
                contentView = binding.root;
                break;
        }

        // Asks for options-menu callbacks for this fragment.
        setHasOptionsMenu(true);

        LayoutInflater mInflater = LayoutInflater.from(requireContext());
        // The dialog layout is inflated with no parent because the dialog builder supplies its
        // container through setView.
        View dialogView = mInflater.inflate(R.layout.logout_dialog, null, false);
        // missingId holds the id looked up, so the shared throw below names whichever dialog view
        // was missing.
        int missingId = R.id.btn_cancel;
        Button btnCancel = ViewBindings.findChildViewById(dialogView, missingId);
        if (btnCancel != null) {
            missingId = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(dialogView, missingId);
            if (btnOk != null) {
                missingId = R.id.tv_description;
                // tv_description is only checked for presence; it is not kept or changed here.
                if (ViewBindings.findChildViewById(dialogView, missingId) != null) {
                    ConstraintLayout dialogRoot = (ConstraintLayout) dialogView;
                    MaterialAlertDialogBuilder builder =
                            new MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_rounded)
                                    .setView(dialogRoot);

                    // With cancelable off, back presses and outside touches do not close the
                    // dialog, so it can only be acted on through its buttons.
                    builder.setCancelable(false);

                    // show() builds and displays the dialog in one step; the stored instance is
                    // the one onDestroyView later dismisses.
                    dialog = builder.show();

                    // Both handlers receive the shown dialog and the screen's root view; the OK
                    // handler also gets this fragment.
                    btnCancel.setOnClickListener(new DialogDismissListener(dialog, contentView, 1));
                    btnOk.setOnClickListener(new ConfirmClickListener(dialog, this, contentView));

                    return contentView;
                }
            }
        }

        String resourceName = dialogView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement LogoutListener.
        listener = (LogoutListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to this view; a new view opens its own.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Releases the view tree so the fragment holds no views between onDestroyView and a new
        // onCreateView.
        binding = null;
    }
}

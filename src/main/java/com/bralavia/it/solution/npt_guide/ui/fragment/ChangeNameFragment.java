/*
 * Lets a signed-in user edit their name and avatar. onCreateView checks six required views, builds
 * the binding and attaches a fragment-scoped ChangeNameViewModel whose view field points back
 * here. The view model reports back through the ChangeNameView callbacks: showLoading, dismiss,
 * showError, showNetworkError and onProfileUpdated. Fields are filled from the stored UserVO and
 * the avatar is loaded with Picasso. Image picks arrive in onActivityResult, which stores a
 * multipart "avatar" part and shows a preview. Back press and the Up button both navigate to the
 * account screen, and the host must implement ProfileUpdateListener.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment;

import android.app.Activity;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.navigation.Navigation;

import com.google.android.material.button.MaterialButton;
import com.bralavia.it.solution.npt_guide.model.UserVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.io.File;

import imagepicker.ImagePickerBuilder;
import imagepicker.PickerResultListener;

import transform.CircleTransform;

import imagepicker.PickSource;

import kotlin.Unit;

import me.myatminsoe.nptguide.R;

import click.NameChangeClickListener;

import imagepicker.CameraPickClickListener;
import imagepicker.CancelButtonClickListener;
import imagepicker.DialogCancelListener;
import imagepicker.GalleryPickClickListener;

import listener.ProfileUpdateListener;

import click.PickImageClickListener;

import session.UserSession;

import views.ChangeNameView;

import kotlin.jvm.functions.Function1;

import databinding.ChangeNameBinding;

import viewmodel.ChangeNameViewModel;

import kotlin.jvm.internal.Lambda;

public final class ChangeNameFragment extends Fragment implements ChangeNameView {

    public final static int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach and told about every saved profile, even when the view is gone.
     */
    public ProfileUpdateListener delegate;
    /**
     * Stays null until a pick succeeds, and is replaced by each later successful pick.
     */
    public MultipartBody.Part avatarPart;

    public ChangeNameViewModel viewModel;
    public ChangeNameBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_change_name, container, false);
        // missingId is advanced before each lookup so the exception below names the first absent
        // view.
        int missingId = R.id.btn_camera;
        AppCompatImageButton cameraButton = ViewBindings.findChildViewById(view, R.id.btn_camera);
        if (cameraButton != null) {
            missingId = R.id.btn_save;
            MaterialButton saveButton = ViewBindings.findChildViewById(view, R.id.btn_save);
            if (saveButton != null) {
                missingId = R.id.edt_name;
                AppCompatEditText nameText = ViewBindings.findChildViewById(view, R.id.edt_name);
                if (nameText != null) {
                    missingId = R.id.edt_phone;
                    AppCompatEditText phoneText = ViewBindings.findChildViewById(view, R.id.edt_phone);
                    if (phoneText != null) {
                        missingId = R.id.iv_logo;
                        AppCompatImageView logoView = ViewBindings.findChildViewById(view, R.id.iv_logo);
                        if (logoView != null) {
                            missingId = R.id.progress_layout;
                            View progressView = ViewBindings.findChildViewById(view, R.id.progress_layout);
                            if (progressView != null) {
                                // progress_layout is an included layout with its own binding.
                                // showLoading and dismiss reach its progressbar through
                                // binding.progressLayout.
                                LayoutProgressBinding progressBinding = LayoutProgressBinding.bind(progressView);
                                ConstraintLayout layout = (binding = new ChangeNameBinding((ConstraintLayout) view, cameraButton,
                                        saveButton, nameText, phoneText, logoView, progressBinding)).getRoot();

                                setHasOptionsMenu(true);
                                // ViewModelProvider(this) scopes the model to the fragment, so the
                                // same instance outlives view recreation. Its view field is reset
                                // to this on every onCreateView so callbacks reach the live
                                // fragment.
                                viewModel = new ViewModelProvider(this).get(ChangeNameViewModel.class);
                                viewModel.view = this;

                                UserVO user = UserSession.getUser();
                                // The screen needs a stored user; with none, checkNotNull throws
                                // and the view is never created.
                                Intrinsics.checkNotNull(user);

                                // The same drawable serves as placeholder while loading and as
                                // fallback on failure. Passing a null callback means load results
                                // are not observed.
                                Picasso.get()
                                        .load(user.getImage())
                                        .placeholder(R.drawable.ic_profile_user)
                                        .error(R.drawable.ic_profile_user)
                                        .transform(new CircleTransform())
                                        .into(binding.ivLogo, null);

                                binding.edtName.setText(user.getName());
                                binding.edtPhone.setText(user.getPhone());

                                // Both the logo and the camera button lead to the same listener
                                // type and differ only by the integer passed.
                                binding.ivLogo.setOnClickListener(new PickImageClickListener(this, 0));
                                binding.btnCamera.setOnClickListener(new PickImageClickListener(this, 1));
                                // The listener captures the UserVO read at view creation, not a
                                // fresh copy at click time.
                                binding.btnSave.setOnClickListener(new NameChangeClickListener(this, user));

                                return layout;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri fileUri;

        String filePath;
        // Dispatch is by result code alone, so any result delivered to this fragment goes through
        // this switch.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // RESULT_OK with no Intent or no Uri throws at checkNotNull rather than being
                // skipped.
                fileUri = (data != null ? data.getData() : null);
                Intrinsics.checkNotNull(fileUri);

                // The Uri's path is used as a local file path. For example, "/storage/x/crop.jpg"
                // gives the file name "crop.jpg".
                filePath = fileUri.getPath();
                Intrinsics.checkNotNull(filePath);

                File file = new File(filePath);
                String fileName = file.getName();
                RequestBody mFile = RequestBody.create(
                        MediaType.parse("*/*"),
                        file);
                // The form field is named "avatar", and the file's own name goes in as the
                // filename.
                avatarPart = MultipartBody.Part.createFormData("avatar",
                        fileName, mFile);

                // The preview loads from the Uri itself and has no placeholder, so the old avatar
                // stays until the new image is ready.
                RequestCreator requestCreator = Picasso.get().load(fileUri);
                requestCreator.transform(new CircleTransform());
                requestCreator.into(binding.ivLogo, null);

                break;
            // The picker reports an error with result code 64
            case 64:
                // filePath is reused here to hold the picker's "extra.error" message; it falls
                // back to "Unknown Error!" when that is absent.
                filePath = data != null ? data.getStringExtra("extra.error") : null;

                Toast.makeText(requireContext(), filePath != null ? filePath : "Unknown Error!", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Every other code, such as RESULT_CANCELED, shows "Task Cancelled".
                Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Builds a picker with cropping on. If its source is BOTH it shows a chooser dialog with
     * camera and gallery rows; otherwise it starts the picker directly with the same request code.
     */
    public final void showImagePickerDialog() {
        int REQUEST_CODE = 2404;
        ImagePickerBuilder imagePickerBuilder = new ImagePickerBuilder(this);
        imagePickerBuilder.cropEnabled = true;


        if (imagePickerBuilder.source == PickSource.BOTH) {
            Activity context = imagePickerBuilder.activity;
            // Every chooser outcome (camera, gallery, cancel button, dismiss) reports through this
            // one listener, which carries the builder and request code.
            PickerResultListener pickerResultListener = new PickerResultListener(imagePickerBuilder, REQUEST_CODE);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(pickerResultListener, "listener");

            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_app, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(R.string.title_choose_image_provider);
            builder.setView(customView);
            // Back press and outside touch go through the cancel listener, while the Cancel button
            // has its own handler, so both cancel routes reach pickerResultListener.
            builder.setOnCancelListener(new DialogCancelListener(pickerResultListener));
            builder.setNegativeButton(R.string.action_cancel, new CancelButtonClickListener(pickerResultListener));

            // The rows' handlers need the shown dialog to close it, so they are attached only
            // after show().
            AlertDialog dialog = builder.show();
            Intrinsics.checkNotNullExpressionValue(customView, "customView");
            customView.findViewById(R.id.lytCameraPick).setOnClickListener(new CameraPickClickListener(pickerResultListener, dialog));
            customView.findViewById(R.id.lytGalleryPick).setOnClickListener(new GalleryPickClickListener(pickerResultListener, dialog));

        } else {
            imagePickerBuilder.start(REQUEST_CODE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        int itemId = item.getItemId();
        // Up in the action bar uses the same navigation action as the back-press callback.
        if (itemId == android.R.id.home) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_nav_change_name_to_nav_account, null, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Both checks stop the view model's late callbacks once the fragment is detached or its
        // view destroyed.
        if (getActivity() == null)
            return;
        if (binding == null)
            return;

        // Disabling save keeps a second request from starting while one is running; dismiss turns
        // it back on.
        binding.btnSave.setEnabled(false);
        binding.progressLayout.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        if (getActivity() == null)
            return;
        if (binding == null)
            return;

        binding.btnSave.setEnabled(true);
        binding.progressLayout.progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        if (getActivity() == null)
            return;
        if (binding == null)
            return;

        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkError() {
        if (getActivity() == null)
            return;
        if (binding == null)
            return;

        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement ProfileUpdateListener makes attach throw
        // ClassCastException.
        this.delegate = (ProfileUpdateListener) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity is safe to call here because onCreate runs only after attach.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        // Back press returns to the account screen
        final class NavigateBackAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                OnBackPressedCallback callback = (OnBackPressedCallback) o;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                // binding is read when back is pressed, not when the callback is registered.
                Navigation.findNavController(ChangeNameFragment.this.binding.getRoot())
                        .navigate(R.id.action_nav_change_name_to_nav_account, null, null);
                return Unit.INSTANCE;
            }

            NavigateBackAction() {
                super(1);
            }
        }
        // Passing this as lifecycle owner makes the callback active only while the fragment is at
        // least started, and removes it when the fragment is destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new NavigateBackAction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding is what the guards in the view callbacks test for.
        binding = null;

    }

    /**
     * The session is updated first, then the host is told, and only then does the screen leave for
     * the account screen. The first two happen even after detach or view destruction.
     */
    @Override
    public void onProfileUpdated(UserVO user) {
        UserSession.saveUser(user);
        delegate.onProfileUpdated(user);

        // Only the toast and navigation depend on a live view; the session save and host notice
        // above have already run.
        if (getActivity() == null)
            return;
        if (binding == null)
            return;

        Toast.makeText(requireContext(), getString(R.string.success), Toast.LENGTH_LONG).show();

        Navigation.findNavController(binding.getRoot()).navigate(R.id.action_nav_change_name_to_nav_account, null, null);
    }
}

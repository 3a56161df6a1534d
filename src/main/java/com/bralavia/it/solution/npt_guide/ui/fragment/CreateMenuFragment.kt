/*
 * Builds a screen for creating a menu entry. onCreateView wires the view binding by hand from the
 * inflated layout. onViewCreated sends a signed-out user to login, or else asks AccountViewModel
 * to load the signed-in account. Both view models report back through the AccountView and
 * ProgressView callbacks here, and each callback returns early once the fragment is detached or
 * its binding is cleared. showUser fills the shop spinner and keeps selectedShop current, image
 * and button clicks go to MenuClickListener, activity results go to MenuResultCallback, and both
 * the up and back buttons navigate home.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import databinding.LayoutProgressBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.bralavia.it.solution.npt_guide.model.ShopVO
import com.bralavia.it.solution.npt_guide.model.UserVO

import okhttp3.MultipartBody

import me.myatminsoe.nptguide.R

import databinding.FragmentCreateMenuBinding

import listener.MenuResultCallback

import click.MenuClickListener

import session.UserSession

import views.AccountView
import views.ProgressView

import viewmodel.AccountViewModel
import viewmodel.ShopViewModel

class CreateMenuFragment : Fragment(), AccountView, ProgressView {

    /**
     * Set in onCreateView and cleared in onDestroyView; the view-model callbacks test it for null,
     * while the other methods use it with !! and so rely on being called only while the view
     * exists.
     */
    var binding: FragmentCreateMenuBinding? = null
    lateinit var mMyAccountViewModel: AccountViewModel
    lateinit var shopViewModel: ShopViewModel
    var menuItems = ArrayList<MultipartBody.Part>()

    /**
     * Starts as an empty ShopVO and is replaced on every spinner selection, including the
     * placeholder at position 0.
     */
    var selectedShop = ShopVO()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        val view = inflater.inflate(R.layout.fragment_create_menu, container, false)

        // every child view is required; a missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val btnCreateMenu = requireChild<MaterialButton>(R.id.btn_create_menu)
        val edtMenuName = requireChild<AppCompatEditText>(R.id.edt_menu_name)
        val edtPrice = requireChild<AppCompatEditText>(R.id.edt_price)
        val edtQty = requireChild<AppCompatEditText>(R.id.edt_qty)
        val ivMenu = requireChild<AppCompatImageView>(R.id.iv_menu)
        val lblMenuName = requireChild<MaterialTextView>(R.id.lbl_menu_name)
        val lblPrice = requireChild<MaterialTextView>(R.id.lbl_price)
        val lblQty = requireChild<MaterialTextView>(R.id.lbl_qty)
        val lblShopName = requireChild<MaterialTextView>(R.id.lbl_shop_name)
        val lblUnit = requireChild<MaterialTextView>(R.id.lbl_unit)
        val progressLayout = LayoutProgressBinding.bind(requireChild<View>(R.id.progress_layout))
        val spShop = requireChild<AppCompatSpinner>(R.id.sp_shop)
        val spUnit = requireChild<AppCompatSpinner>(R.id.sp_unit)

        // The cast requires the layout's root element to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = FragmentCreateMenuBinding(
            view as ConstraintLayout, btnCreateMenu, edtMenuName,
            edtPrice, edtQty, ivMenu, lblMenuName, lblPrice, lblQty, lblShopName,
            lblUnit, progressLayout, spShop, spUnit, 1
        )
        val root = binding!!.root
        // Without this, the fragment would not receive the home (up) item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the up press after navigating home; any other item goes to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            binding!!.root
                .findNavController()
                .navigate(R.id.action_nav_create_menu_to_nav_home, null, null)
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this scopes both view models to the fragment, and assigning view routes their
        // results to the callbacks below.
        mMyAccountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        mMyAccountViewModel.view = this

        shopViewModel = ViewModelProvider(this).get(ShopViewModel::class.java)
        shopViewModel.view = this

        // A missing session user leads to login with "from" set to "create_menu"; otherwise the
        // account is loaded by the user's id, which must be non-null or the !! throws.
        if (UserSession.getUser() == null) {
            val args = Bundle()
            args.putString("from", "create_menu")
            view.findNavController().navigate(
                R.id.action_nav_create_menu_to_nav_login,
                args,
                null
            )
        } else {
            mMyAccountViewModel.loadAccount(UserSession.getUser()!!.id!!)
        }

        // mode 0 for the menu image, mode 1 for the create button
        binding!!.apply {
            ivMenu.setOnClickListener(MenuClickListener(this@CreateMenuFragment, 0))
            btnCreateMenu.setOnClickListener(
                MenuClickListener(
                    this@CreateMenuFragment,
                    1
                )
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this ties the callback to the fragment's lifecycle; while it is active, a back
        // press goes home instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {

            binding!!.root
                .findNavController()
                .navigate(R.id.action_nav_create_menu_to_nav_home, null, null)
        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MenuResultCallback(this)
    )

    /**
     * Disabling the create button while the progress bar shows stops repeat submissions; dismiss
     * reverses both steps.
     */
    override fun showProgress() {
        if (activity == null)
            return
        if (binding == null)
            return
        binding!!.btnCreateMenu.isEnabled = false
        binding!!.progressLayout.progressbar.visibility = View.VISIBLE
    }

    override fun dismiss() {
        if (activity == null)
            return
        if (binding == null)
            return
        binding!!.btnCreateMenu.isEnabled = true
        binding!!.progressLayout.progressbar.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        if (activity == null)
            return
        if (binding == null)
            return
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Behaves exactly like showMessage: a long toast, shown only while attached with a binding.
     */
    override fun showToast(message: String) {
        if (activity == null)
            return
        if (binding == null)
            return
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showNetworkError() {
        if (activity == null)
            return
        if (binding == null)
            return
        Toast.makeText(
            requireContext(),
            getString(R.string.network_error), Toast.LENGTH_LONG
        ).show()
    }

    override fun showUser(user: UserVO) {
        if (activity == null)
            return
        if (binding == null)
            return
        //load shops

        val shopList = user.mShopList
        // The placeholder is inserted into the user's own list, so shops [A, B] become
        // [placeholder, A, B] and the spinner opens on the placeholder; the list must be non-null
        // for the adapter below.
        shopList?.add(0, ShopVO(name = getString(R.string.select_provider)))
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item, shopList!!
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spShop.adapter = adapter
        binding!!.spShop.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // selectedItem is cast to ShopVO, so choosing position 0 stores the placeholder, whose
            // only set field is its name.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedShop = parent.selectedItem as ShopVO
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //do nothing
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding drops references to destroyed
        // views and makes the guarded callbacks return early.
        binding = null
    }
}

/*
 * Screen for adding a shop: it collects the form fields, a chosen category and township, and
 * picked images, then hands them to CreateShopViewModel. The view is looked up by hand in
 * onCreateView and wrapped in CreateShopBinding, which every later step reads and which is cleared
 * in onDestroyView. onViewCreated wires the three view models to this fragment as their view.
 * Categories load first, and showCategories starts the township load, so the two spinners fill in
 * that order. Callbacks from the view models check activity and binding before touching views, and
 * a successful create navigates home.
 */
package com.bralavia.it.solution.npt_guide.ui.fragment

import android.app.Activity
import android.content.Context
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
import androidx.appcompat.widget.AppCompatSpinner
import databinding.LayoutProgressBinding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.bralavia.it.solution.npt_guide.model.CategoryVO
import com.bralavia.it.solution.npt_guide.model.TownshipVO
import databinding.CreateShopBinding
import java.util.ArrayList
import listener.ActivityDelegate
import listener.PhotoRemoveListener
import me.myatminsoe.nptguide.R
import okhttp3.MultipartBody
import photo.ShopPhoto
import photo.ShopPhotoAdapter
import session.UserSession
import util.ImageParts
import util.MapDefaults
import view.CategoryView
import view.CreateShopView
import view.TownshipView
import viewmodel.CategoryViewModel
import viewmodel.CreateShopViewModel
import viewmodel.TownshipViewModel

class CreateShopFragment : Fragment(), TownshipView, CategoryView, CreateShopView, PhotoRemoveListener {

    /**
     * Holds the views between onCreateView and onDestroyView and is null outside that window,
     * which the view callbacks test before use.
     */
    private var binding: CreateShopBinding? = null

    /**
     * Set in onAttach by casting the host context, so the cast throws if the host activity does
     * not implement ActivityDelegate.
     */
    private lateinit var mDelegate: ActivityDelegate

    private lateinit var mCategoryViewModel: CategoryViewModel
    private lateinit var mTownshipViewModel: TownshipViewModel

    private lateinit var createShopViewModel: CreateShopViewModel

    /**
     * Rebuilt from selectedPhotos on each create tap, so it matches the photos listed at submit
     * time.
     */
    private var shopPhotos: ArrayList<MultipartBody.Part> = arrayListOf()
    /**
     * Photos picked so far, each pairing its uri with the upload part made when it was picked;
     * this list object is handed to ShopPhotoAdapter.
     */
    private var selectedPhotos: ArrayList<ShopPhoto> = arrayListOf()

    /**
     * Default instances until the spinners report a selection; the create handler checks their id
     * before submitting.
     */
    private var selectedCategory: CategoryVO = CategoryVO()
    private var selectedTownship: TownshipVO = TownshipVO()

    private lateinit var mapLauncher: ActivityResultLauncher<Intent>
    private lateinit var photoLauncher: ActivityResultLauncher<Intent>

    /**
     * Launchers are registered during construction because the activity result API requires
     * registration before the fragment is created; registering later would throw.
     */
    init {
        mapLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        // On RESULT_OK with a data uri, ImageParts.create turns the image into a part under the
        // name images[] and it is appended; a cancel or a missing uri leaves the list unchanged.
        photoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                selectedPhotos.add(ShopPhoto(uri, ImageParts.create(requireContext(), uri, "images[]")))
                // Full refresh so the new item shows; if the view is already gone, binding is null
                // and only the list changes.
                binding?.rvShopPhoto?.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDelegate = context as ActivityDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System back navigates home instead of popping the back stack; the callback is bound to
        // this fragment's lifecycle and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            Navigation.findNavController(binding!!.root)
                .navigate(R.id.action_nav_create_shop_to_nav_home, null, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_create_shop, container, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup throws through missingView if its id is absent, so a layout that lacks any
        // of these views fails here rather than at later use.
        val btnChoose = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btn_choose)
            ?: throw missingView(R.id.btn_choose)
        val btnCreateShop = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_create_shop)
            ?: throw missingView(R.id.btn_create_shop)
        val btnMap = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.btn_map)
            ?: throw missingView(R.id.btn_map)
        val edtAddress = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_address)
            ?: throw missingView(R.id.edt_address)
        val edtFb = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_fb)
            ?: throw missingView(R.id.edt_fb)
        val edtLat = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_lat)
            ?: throw missingView(R.id.edt_lat)
        val edtLng = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_lng)
            ?: throw missingView(R.id.edt_lng)
        val edtPhone = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_phone)
            ?: throw missingView(R.id.edt_phone)
        val edtShopName = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_shop_name)
            ?: throw missingView(R.id.edt_shop_name)
        val lblAddress = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_address)
            ?: throw missingView(R.id.lbl_address)
        val lblCategory = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_category)
            ?: throw missingView(R.id.lbl_category)
        val lblFb = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_fb)
            ?: throw missingView(R.id.lbl_fb)
        val lblLocation = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_location)
            ?: throw missingView(R.id.lbl_location)
        val lblPhone = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_phone)
            ?: throw missingView(R.id.lbl_phone)
        val lblShopName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_shop_name)
            ?: throw missingView(R.id.lbl_shop_name)
        val lblShopPhoto = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_shop_photo)
            ?: throw missingView(R.id.lbl_shop_photo)
        val lblTownship = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_township)
            ?: throw missingView(R.id.lbl_township)
        val progressLayout = ViewBindings.findChildViewById<View>(view, R.id.progress_layout)
            ?: throw missingView(R.id.progress_layout)
        // The progress area is a nested layout, bound with its own binding class and passed in as
        // mProgressLayout.
        val mProgressLayout = LayoutProgressBinding.bind(progressLayout)
        val rvShopPhoto = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_shop_photo)
            ?: throw missingView(R.id.rv_shop_photo)
        val spCategory = ViewBindings.findChildViewById<AppCompatSpinner>(view, R.id.sp_category)
            ?: throw missingView(R.id.sp_category)
        val spTownship = ViewBindings.findChildViewById<AppCompatSpinner>(view, R.id.sp_township)
            ?: throw missingView(R.id.sp_township)

        // The root must be a NestedScrollView or the cast throws. The argument order must match
        // CreateShopBinding's parameters, since many share a type and a swap would still compile.
        binding = CreateShopBinding(
            view as NestedScrollView,
            btnChoose, btnCreateShop, btnMap, edtAddress, edtFb,
            edtLat, edtLng, edtPhone, edtShopName, lblAddress,
            lblCategory, lblFb, lblLocation, lblPhone, lblShopName,
            lblShopPhoto, lblTownship, mProgressLayout, rvShopPhoto, spCategory,
            spTownship
        )
        // Enables onOptionsItemSelected, which handles the toolbar home item.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button goes to the same home destination as system back; other items fall
        // through to the default handling.
        return if (item.itemId == android.R.id.home) {
            Navigation.findNavController(binding!!.root)
                .navigate(R.id.action_nav_create_shop_to_nav_home, null, null)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Empty Session
        if (UserSession.getUser() == null) {
            // Without a logged-in user the login screen opens with from set to create_shop; the
            // rest of this method still runs.
            val args = Bundle()
            args.putString("from", "create_shop")

            Navigation.findNavController(view)
                .navigate(R.id.action_nav_create_shop_to_nav_login, args, null)
        }

        // Tells the host that this screen is visible.
        mDelegate.onScreenShown()

        //Get All Category
        mCategoryViewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)
        // The view is registered before loading so the result can reach showCategories.
        mCategoryViewModel.setView(this)
        mCategoryViewModel.loadCategories()

        mTownshipViewModel = ViewModelProvider(this).get(TownshipViewModel::class.java)
        // Townships are not loaded here; showCategories calls loadTownships once categories
        // arrive.
        mTownshipViewModel.setView(this)

        //Init Create Shop Presenter
        createShopViewModel = ViewModelProvider(
            this
        ).get(CreateShopViewModel::class.java)
        // Results of createShop come back through showProgress, dismiss, showMessage,
        // showNetworkError and onShopCreated on this fragment.
        createShopViewModel.createShopView = this

        // The adapter gets the selectedPhotos list object and this fragment as its
        // PhotoRemoveListener.
        binding!!.rvShopPhoto.adapter = ShopPhotoAdapter(selectedPhotos, this)

        binding!!.btnChoose.setOnClickListener {
            photoLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }

        binding!!.btnMap.setOnClickListener { }

        // Coordinates are prefilled only when MapDefaults holds a pair that differs from these
        // fixed values; when both match, the latitude and longitude fields keep what the layout
        // gives them.
        if (MapDefaults.latitude != 19.754770596132584 || MapDefaults.longitude != 96.20337765901823) {
            binding!!.edtLat.setText(MapDefaults.latitude.toString())
            binding!!.edtLng.setText(MapDefaults.longitude.toString())
        }

        binding!!.btnCreateShop.setOnClickListener {
            // The prompt entries carry no id, so a real category and township must be chosen.
            val categoryId = selectedCategory.id
            val townshipId = selectedTownship.id
            if (categoryId == null || townshipId == null) {
                showMessage(getString(if (categoryId == null) R.string.select_category else R.string.select_township))
                return@setOnClickListener
            }
            // Parts are collected from the current photo list, so a photo removed through
            // removePhoto is not sent.
            shopPhotos = selectedPhotos.mapTo(arrayListOf()) { it.part }
            binding!!.apply {
                // Text fields are sent as typed, empty strings included; the user and its id are
                // unwrapped with !!, so a null user or id throws here.
                createShopViewModel.createShop(
                    edtShopName.text.toString(), categoryId, edtPhone.text.toString(), townshipId,
                    edtAddress.text.toString(), edtLat.text.toString(), edtLng.text.toString(),
                    edtFb.text.toString(), UserSession.getUser()!!.id!!, shopPhotos
                )
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be freed; view-model callbacks that arrive later
        // see null and return.
        binding = null
    }

    /**
     * Disabling the button blocks another create tap while the request runs; dismiss undoes both
     * changes.
     */
    override fun showProgress() {
        if (activity == null) return

        if (binding == null) return

        binding!!.btnCreateShop.isEnabled = false
        binding!!.mProgressLayout.progressbar.visibility = View.VISIBLE
    }

    override fun dismiss() {
        if (activity == null) return

        if (binding == null) return

        binding!!.btnCreateShop.isEnabled = true
        binding!!.mProgressLayout.progressbar.visibility = View.GONE
    }

    /**
     * Both guards keep a late callback from showing a toast after the view is gone; requireContext
     * would throw once the fragment is detached.
     */
    override fun showMessage(message: String?) {
        if (activity == null) return

        if (binding == null) return

        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showNetworkError() {
        if (activity == null) return

        if (binding == null) return

        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Removes the photo from the list that the create handler reads on its next tap.
     */
    override fun removePhoto(fbPhoto: ShopPhoto) {
        selectedPhotos.remove(fbPhoto)
    }

    override fun onShopCreated(message: String?) {
        if (activity == null) return

        if (binding == null) return

        // Shows the message, then leaves the form for the home destination.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

        //Open Home Page
        Navigation.findNavController(binding!!.root)
            .navigate(R.id.action_nav_create_shop_to_nav_home, null, null)
    }

    override fun showCategories(mutableList: ArrayList<CategoryVO>) {
        if (activity == null) return

        if (binding == null) return

        // Chains the township load after the categories, so the two lists are fetched one after
        // the other.
        mTownshipViewModel.loadTownships()
        // The prompt is inserted into the caller's list at index 0. With three categories the
        // spinner shows four entries, and spinner position n maps to the caller's original index n
        // - 1.
        mutableList.add(
            0, CategoryVO(
                categoryName = getString(R.string.select_category)
            )
        )

        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, mutableList)
        // The closed spinner and its dropdown use the same row layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spCategory.adapter = adapter

        binding!!.spCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The spinner reports its first position once an adapter is set, so this can hold
                // the prompt entry, which has only categoryName set, until the user picks a real
                // category.
                selectedCategory = adapter.selectedItem as CategoryVO
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
    }

    override fun showTownships(mutableList: ArrayList<TownshipVO>) {
        if (activity == null) return

        if (binding == null) return

        // Same prompt-at-index-0 scheme as categories; after the first onItemSelected call,
        // selectedTownship holds this prompt entry until the user picks a township.
        mutableList.add(
            0, TownshipVO(
                tspName = getString(R.string.select_township)
            )
        )

        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, mutableList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spTownship.adapter = adapter

        binding!!.spTownship.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The cast holds because this adapter contains only TownshipVO entries.
                selectedTownship = adapter.selectedItem as TownshipVO
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}

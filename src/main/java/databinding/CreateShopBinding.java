/*
 * Holds every view of the create-shop form as passed in: text boxes for name, phone, address,
 * Facebook link and coordinates, spinners for category and township, a photo list and their
 * labels. The constructor only assigns, so the code that builds it must pass views in exactly this
 * positional order, and a swap between two same-typed arguments still compiles.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of fragment_create_shop.
 */
public final class CreateShopBinding {
    /**
     * Private; reached only through getRoot.
     */
    private final NestedScrollView root;
    /**
     * A card view, not a button, despite the prefix.
     */
    public final MaterialCardView btnChoose;
    public final MaterialButton btnCreateShop;
    /**
     * A text view, not a button; any click handling is attached to it as a view.
     */
    public final MaterialTextView btnMap;
    public final AppCompatEditText edtAddress;
    public final AppCompatEditText edtFb;
    /**
     * Coordinates arrive as editable text; nothing here parses them.
     */
    public final AppCompatEditText edtLat;
    public final AppCompatEditText edtLng;
    public final AppCompatEditText edtPhone;
    public final AppCompatEditText edtShopName;
    public final MaterialTextView lblAddress;
    public final MaterialTextView lblCategory;
    public final MaterialTextView lblFb;
    public final MaterialTextView lblLocation;
    public final MaterialTextView lblPhone;
    public final MaterialTextView lblShopName;
    public final MaterialTextView lblShopPhoto;
    public final MaterialTextView lblTownship;
    /**
     * Named with an m prefix, unlike the progressLayout field of the sibling bindings.
     */
    public final LayoutProgressBinding mProgressLayout;
    public final RecyclerView rvShopPhoto;
    public final AppCompatSpinner spCategory;
    public final AppCompatSpinner spTownship;

    /**
     * Six AppCompatEditText and nine MaterialTextView parameters sit close together, so a swapped
     * pair is not caught by the compiler.
     */
    public CreateShopBinding(NestedScrollView root, MaterialCardView btnChoose, MaterialButton btnCreateShop,
                             MaterialTextView btnMap, AppCompatEditText edtAddress, AppCompatEditText edtFb,
                             AppCompatEditText edtLat, AppCompatEditText edtLng, AppCompatEditText edtPhone,
                             AppCompatEditText edtShopName, MaterialTextView lblAddress, MaterialTextView lblCategory,
                             MaterialTextView lblFb, MaterialTextView lblLocation, MaterialTextView lblPhone,
                             MaterialTextView lblShopName, MaterialTextView lblShopPhoto, MaterialTextView lblTownship,
                             LayoutProgressBinding mProgressLayout, RecyclerView rvShopPhoto, AppCompatSpinner spCategory,
                             AppCompatSpinner spTownship) {
        this.root = root;
        this.btnChoose = btnChoose;
        this.btnCreateShop = btnCreateShop;
        this.btnMap = btnMap;
        this.edtAddress = edtAddress;
        this.edtFb = edtFb;
        this.edtLat = edtLat;
        this.edtLng = edtLng;
        this.edtPhone = edtPhone;
        this.edtShopName = edtShopName;
        this.lblAddress = lblAddress;
        this.lblCategory = lblCategory;
        this.lblFb = lblFb;
        this.lblLocation = lblLocation;
        this.lblPhone = lblPhone;
        this.lblShopName = lblShopName;
        this.lblShopPhoto = lblShopPhoto;
        this.lblTownship = lblTownship;
        this.mProgressLayout = mProgressLayout;
        this.rvShopPhoto = rvShopPhoto;
        this.spCategory = spCategory;
        this.spTownship = spTownship;
    }

    public NestedScrollView getRoot() {
        return root;
    }
}

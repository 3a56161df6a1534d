/*
 * Holds the create-menu form's views as handed in: name, price and quantity boxes, shop and unit
 * spinners, an image, labels and a nested progress binding, plus an int variant. The constructor
 * only assigns, and the root is reached through getRoot alone.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of fragment_create_menu.
 */
public final class FragmentCreateMenuBinding {
    private final ConstraintLayout root;
    public final MaterialButton btnCreateMenu;
    public final AppCompatEditText edtMenuName;
    /**
     * Price is a text box; any number parsing happens in the code that reads it.
     */
    public final AppCompatEditText edtPrice;
    /**
     * Quantity is also plain text, unparsed here.
     */
    public final AppCompatEditText edtQty;
    public final AppCompatImageView ivMenu;
    public final MaterialTextView lblMenuName;
    public final MaterialTextView lblPrice;
    public final MaterialTextView lblQty;
    public final MaterialTextView lblShopName;
    public final MaterialTextView lblUnit;
    public final LayoutProgressBinding progressLayout;
    public final AppCompatSpinner spShop;
    public final AppCompatSpinner spUnit;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int variant;

    /**
     * Three AppCompatEditText and five MaterialTextView parameters run side by side, so callers
     * must match this order exactly; the compiler cannot tell a swapped pair apart.
     */
    public FragmentCreateMenuBinding(ConstraintLayout root, MaterialButton btnCreateMenu, AppCompatEditText edtMenuName,
                                     AppCompatEditText edtPrice, AppCompatEditText edtQty, AppCompatImageView ivMenu,
                                     MaterialTextView lblMenuName, MaterialTextView lblPrice, MaterialTextView lblQty,
                                     MaterialTextView lblShopName, MaterialTextView lblUnit, LayoutProgressBinding progressLayout,
                                     AppCompatSpinner spShop, AppCompatSpinner spUnit, int variant) {
        this.root = root;
        this.btnCreateMenu = btnCreateMenu;
        this.edtMenuName = edtMenuName;
        this.edtPrice = edtPrice;
        this.edtQty = edtQty;
        this.ivMenu = ivMenu;
        this.lblMenuName = lblMenuName;
        this.lblPrice = lblPrice;
        this.lblQty = lblQty;
        this.lblShopName = lblShopName;
        this.lblUnit = lblUnit;
        this.progressLayout = progressLayout;
        this.spShop = spShop;
        this.spUnit = spUnit;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Holds the account screen's views, all passed in by whoever inflates the layout; the constructor
 * only stores them and does no lookup. Both lists, their empty-state labels, the grid and linear
 * toggles and the nested progress binding are public for the fragment to drive, while the root
 * stays private behind getRoot.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_account.
 */
public final class AccountBinding {
    /**
     * Private; reachable only through getRoot.
     */
    private final ScrollView rootView;
    public final AppCompatImageButton btnChangeInfo;
    public final AppCompatImageButton btnGrid;
    public final AppCompatImageButton btnLinear;
    public final AppCompatImageView ivAccount;
    public final MaterialTextView lblNoMenu;
    public final MaterialTextView lblNoShop;
    public final MaterialTextView lblShopItem;
    public final MaterialTextView lblShopList;
    /**
     * A nested binding rather than a view, so the progress views are reached through its own
     * fields.
     */
    public final LayoutProgressBinding progressLayout;
    public final RecyclerView rvMyMenu;
    public final RecyclerView rvShop;
    public final MaterialTextView tvAccountName;
    /**
     * Typed only as a plain View.
     */
    public final View view;

    /**
     * Nothing is checked; each argument is stored exactly as given, null included.
     */
    public AccountBinding(ScrollView rootView, AppCompatImageButton btnChangeInfo,
                          AppCompatImageButton btnGrid, AppCompatImageButton btnLinear,
                          AppCompatImageView ivAccount, MaterialTextView lblNoMenu,
                          MaterialTextView lblNoShop, MaterialTextView lblShopItem,
                          MaterialTextView lblShopList, LayoutProgressBinding progressLayout, RecyclerView rvMyMenu,
                          RecyclerView rvShop, MaterialTextView tvAccountName, View view) {
        this.rootView = rootView;
        this.btnChangeInfo = btnChangeInfo;
        this.btnGrid = btnGrid;
        this.btnLinear = btnLinear;
        this.ivAccount = ivAccount;
        this.lblNoMenu = lblNoMenu;
        this.lblNoShop = lblNoShop;
        this.lblShopItem = lblShopItem;
        this.lblShopList = lblShopList;
        this.progressLayout = progressLayout;
        this.rvMyMenu = rvMyMenu;
        this.rvShop = rvShop;
        this.tvAccountName = tvAccountName;
        this.view = view;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}

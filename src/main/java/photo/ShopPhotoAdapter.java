/*
 * RecyclerView adapter showing each ShopPhoto's uri in a row with a remove button; removal is left
 * to the listener, which has to take the photo out of the same list the adapter holds, since count
 * and rows are read from it.
 */
package photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.PhotoRemoveListener;
import me.myatminsoe.nptguide.R;

/**
 * Shows the picked photos of a shop, each with a remove button; it shares the list it is given.
 */
public class ShopPhotoAdapter extends RecyclerView.Adapter<ShopPhotoAdapter.Holder> {
    private final ArrayList<ShopPhoto> photos;
    private final PhotoRemoveListener listener;

    /**
     * The list is stored, not copied, so changes made by its owner show after a notify call.
     */
    public ShopPhotoAdapter(ArrayList<ShopPhoto> photos, PhotoRemoveListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShopPhoto photo = photos.get(position);
        holder.ivPhoto.setImageURI(photo.getUri());
        // The photo is captured at bind time, not looked up by position on click, so the click
        // removes the photo that row displayed.
        holder.btnRemove.setOnClickListener(v -> {
            listener.removePhoto(photo);
            // notifyDataSetChanged rereads getItemCount and rebinds every row, so the removed
            // photo's row disappears once the listener has dropped it from the list.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final View btnRemove;

        Holder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            btnRemove = view.findViewById(R.id.btn_remove);
        }
    }
}

/*
 * Binds a list of image file paths to a grid, one bare ImageView per path. Coil loads each file
 * into its cell asynchronously, and a tap passes that cell's path to the callback. The list is
 * kept by reference, not copied, and the item count reads its size live. So the caller must notify
 * the adapter after changing the list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import java.io.File;
import java.util.ArrayList;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The gallery grid: one thumbnail per image path; a tap hands the path to onSelected. */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    private final ArrayList<String> images;
    private final Context context;
    private final Function1<String, Unit> onSelected;

    public ImageAdapter(Fragment fragment, ArrayList<String> images, Context context, Function1<String, Unit> onSelected) {
        this.images = images;
        this.context = context;
        this.onSelected = onSelected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must itself be an ImageView, or this cast fails. attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new Holder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_gallery_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = images.get(position);
        // The load is only enqueued, not waited on, so binding returns at once.
        Coil.imageLoader(context).enqueue(new ImageRequest.Builder(context).data(new File(path)).target(holder.image).build());
        // The listener is set again on every bind, so a recycled cell reports the path captured
        // here, not one from an earlier bind.
        holder.image.setOnClickListener(v -> onSelected.invoke(path));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

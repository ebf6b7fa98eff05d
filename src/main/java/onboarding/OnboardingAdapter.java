/*
 * RecyclerView adapter behind the onboarding ViewPager2. It inflates one slide layout per page and
 * fills the holder's image, title and description from the OnboardingSlide at that position. The
 * list is kept as passed, so its size is the pager's page count. It also sets the last index that
 * OnboardingClickListener compares against.
 */
package onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import java.util.List;

/** The onboarding pages of the ViewPager2, one slide each. */
public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.Holder> {
    private final List<OnboardingSlide> slides;

    public OnboardingAdapter(List<OnboardingSlide> slides) {
        this.slides = slides;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated page to its parent
        // itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OnboardingSlide slide = slides.get(position);
        holder.image.setImageResource(slide.image);
        holder.title.setText(slide.title);
        holder.description.setText(slide.description);
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    /**
     * Holds the three views, looked up once per inflated page, so binding a page does no
     * findViewById calls.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_onboarding_slide);
            title = itemView.findViewById(R.id.tv_onboarding_title);
            description = itemView.findViewById(R.id.tv_onboarding_description);
        }
    }
}

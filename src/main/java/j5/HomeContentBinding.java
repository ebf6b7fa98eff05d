package j5;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import h.AdWrapper;

/**
 * View binding of the dashboard's content (id content in fragment_home), views in the layout's
 * alphabetical order: the camera card, then learn language, text translation, voice conversation,
 * history and tongue twisters.
 */
public final class HomeContentBinding {
    public final ConstraintLayout root;
    public final View bannerContainerCollapsable;
    public final CardView cardCameraTranslator;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final CardView fourthCard;
    public final CardView fifthCard;
    public final CardView sixthCard;
    public final AdWrapper nativeAdView;
    public final View scrollView2;

    public HomeContentBinding(ConstraintLayout root, View bannerContainerCollapsable, CardView cardCameraTranslator,
                              CardView cardLearnlanguage, CardView cardTexttranslation, CardView cardVoiceconversation,
                              CardView cardhistory, CardView cardtonguetwister, AdWrapper nativeAdView, View scrollView2) {
        this.root = root;
        this.bannerContainerCollapsable = bannerContainerCollapsable;
        this.cardCameraTranslator = cardCameraTranslator;
        this.secondCard = cardLearnlanguage;
        this.thirdCard = cardTexttranslation;
        this.fourthCard = cardVoiceconversation;
        this.fifthCard = cardhistory;
        this.sixthCard = cardtonguetwister;
        this.nativeAdView = nativeAdView;
        this.scrollView2 = scrollView2;
    }
}

/*
 * Immutable holder for one onboarding page: an int image plus a title and description, each set
 * once in the constructor.
 */
package onboarding;

/** One onboarding page: picture, title and description. */
public final class OnboardingSlide {
    public final int image;
    public final String title;
    public final String description;

    public OnboardingSlide(int image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }
}

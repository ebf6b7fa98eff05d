package placements;

/** The screens' banner placements, passed to the ad manager. */
public enum AdPlacements {
    GALLERY,
    CROP
}

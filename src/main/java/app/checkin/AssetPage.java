/*
 * Pairs each page constant with a path string; OPENING_TIMES has a null path.
 */
package app.checkin;

public enum AssetPage {
    ASSET_TERMS("terms"),
    ASSET_PRIVACY("privacy"),
    ASSET_FAQ("faq"),
    ABOUT("about"),
    NONE(""),
    OPENING_TIMES(null);
    
    public final String path;

    private AssetPage(String str) {
        this.path = str;
    }
}

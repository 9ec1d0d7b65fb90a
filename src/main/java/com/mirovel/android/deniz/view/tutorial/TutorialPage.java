/*
 * Fixed set of four onboarding pages. Each pairs a theme attribute for its image with string
 * resources for its title and body. The constructor is private, so the static constants are the
 * only instances. TutorialView reads them through the getters and resolves the image against the
 * current theme.
 */
package com.mirovel.android.deniz.view.tutorial;

import android.content.Context;
import android.content.res.TypedArray;

import denizbank.android.R;

public class TutorialPage {


    public static final TutorialPage FIRST_PAGE;
    public static final TutorialPage SECOND_PAGE;
    public static final TutorialPage THIRD_PAGE;
    public static final TutorialPage FOURTH_PAGE;


    static {
        // The order here matches the order in which TutorialActivity assigns pages to its four
        // views.
        FIRST_PAGE = new TutorialPage(R.attr.imageOnboardingFirst, R.string.TAKIP_LISTELERI, R.string.Uygulamamizda_birden_fazla_takip_listesi_istediginiz____);
        SECOND_PAGE = new TutorialPage(R.attr.imageOnboardingSecond, R.string.GUNDEMI_YAKALAYIN, R.string.Deniz_Trader_da_yer_alan_guncel_haber_ve_analizlerle____);
        THIRD_PAGE = new TutorialPage(R.attr.imageOnboardingThird, R.string.PORTFOY_OZETI, R.string.Portfoy_detaylarinizi_grafiksel_olarak_da_takip_edebi___);
        FOURTH_PAGE = new TutorialPage(R.attr.imageOnboardingFourth, R.string.KOLAY_ALIM_SATIM, R.string.Kolay_Alim_Satim_ozelligi_ile_uygulamada_hangi_sayfad___);
    }

    /**
     * A theme attribute id, not a drawable id, so it must go through getImageRes before use as an
     * image.
     */
    private int imageAttr;
    private int titleRes;
    private int contentRes;

    private TutorialPage(int imageAttr, int titleRes, int contentRes) {
        this.imageAttr = imageAttr;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
    }

    public int getContent() {
        return contentRes;
    }

    // Resolves the theme attribute to the drawable resource of the current theme
    public int getImageRes(Context context) {
        // If the theme does not define the attribute, getResourceId returns the default 0. The
        // TypedArray is recycled right after, so it must not be read afterwards.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{(imageAttr)});
        int resId = ta.getResourceId(0, 0);
        ta.recycle();

        return (resId);
    }

    public int getTitle() {
        return titleRes;
    }
}

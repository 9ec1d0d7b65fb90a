/*
 * Shows the loading animation as a fixed-size view of 44 by 8 dp, converted to pixels once at
 * construction, regardless of the size the parent offers. At runtime the animation drawable is
 * resolved from the theme. In layout previews (edit mode), one fixed frame is shown instead.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import cv.AnimationDrawableView;

import denizbank.android.R;

/**
 * Loading animasyon componenti
 */

public class DenizLoading extends AnimationDrawableView {

    /*---------------------------------------------------------------------------------------------*/
    /* FIELDS */
    /*---------------------------------------------------------------------------------------------*/

    private ThemeAttributeResolver themeHelper; // Tema helper.

    /**
     * 44 dp in pixels, truncated by the int cast; for example, at density 1.5 this is 66 px and
     * the height below is 12 px.
     */
    private int widthPx;

    private int heightPx;

    /*---------------------------------------------------------------------------------------------*/
    /* CONSTRUCTOR */
    /*---------------------------------------------------------------------------------------------*/

    public DenizLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /*---------------------------------------------------------------------------------------------*/
    /* INITIALIZATIONS */
    /*---------------------------------------------------------------------------------------------*/

    /**
     * Genel init işlemleri.
     */
    public void initialize() {
        // The theme attribute is registered with the dt loader animation as its companion drawable
        // before the resolver is built.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.drawableLoading, R.drawable.animation_image_dt_loader);
        themeHelper = builder.build(getContext());

        // Kaç pixel olmasi gerektiginin hesaplanmasi.
        widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            44, getResources().getDisplayMetrics());

        heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            8, getResources().getDisplayMetrics());

        // Drawable resolving.
        if (!isInEditMode()) {
            // The resolved drawable becomes the background, which is what the
            // AnimationDrawableView base works with here.
            setBackgroundResource(themeHelper.resolveAttribute(R.attr.drawableLoading));
        } else {
            // Edit modda sabit bir drawable gösterilir.
            setBackgroundResource(R.drawable.animation_icon_lt_loader_1);
        }
    }


    /*---------------------------------------------------------------------------------------------*/
    /* OVERRIDE METHODS */
    /*---------------------------------------------------------------------------------------------*/

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever super measured, so layout_width, layout_height and the parent's
        // measure specs never change this view's size.
        setMeasuredDimension(widthPx, heightPx);
    }


}

/*
 * Applies custom fonts and letter case to text views that implement BRFontView. onConstructor
 * reads a font name and case style from the view's XML attributes, stores them on the view and
 * sets the typeface. getTypeface loads that typeface from the fonts asset folder and caches it in
 * a static table by name. onBRFontMeasure and onBRFontDraw rewrite the view's text in upper or
 * lower case when the stored style asks for it. Nothing is done in layout edit mode.
 */
package com.torlator.ui.brfont;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torlator.shared.R;

import java.util.Hashtable;
import java.util.Locale;

public class BRFont
{
    public static interface BRFontView
    {
        public static final int CASE_STYLE_NORMAL = 0;
        public static final int CASE_STYLE_ALL_CAPS = 1;
        public static final int CASE_STYLE_ALL_LOWER = 2;
      
        public Context getContext();
        public CharSequence getText();
        public void setText(CharSequence str);
        public BRFontInfo getFontInfo();
        public void setFontInfo(BRFontInfo info);
        public boolean isInEditMode();
        public void setTypeface(Typeface font,int style);
    }
    /**
     * Per-view font settings: fontName is null when no font attribute was given, and fontCase
     * holds one of the CASE_STYLE constants.
     */
    public static class BRFontInfo
    {
        String fontName;
        int fontCase;
    }
    
    private static final boolean sUseCustomDefault = false;
    private static final String  DEFAULT_CUSTOM_FONT = null;
    private static final String FONT_EXTENSION_1 = ".otf";
    private static final String FONT_EXTENSION_2 = ".ttf";
    
    /**
     * Shared cache from font name to Typeface, created on first use and kept for the process, so
     * later lookups of the same name skip asset loading.
     */
    private static Hashtable<String, Typeface> mTypeFaces = null;
    
    /**
     * Retrieves a Typeface from its name in current font folder.
     */
    public static Typeface getTypeface(Context context, String name)
    {
        Typeface typeFace = null;
 
        if( mTypeFaces == null ) {
            initTypefaceTable(context);
        }
 
        // A null or empty name throws; onConstructor checks the name first, so views without a
        // font attribute never get here.
        if (!TextUtils.isEmpty(name))
        {
            typeFace = mTypeFaces.get(name);
            if( typeFace == null ) {
                typeFace = createTypefaceFromName(context.getAssets(), name);
                mTypeFaces.put(name, typeFace);
            }
        }
        else {
            // no fall back: a font name is required.
            throw new RuntimeException("Font name not specified");
        }
 
        return typeFace;
    }
 
    private static void initTypefaceTable(Context context) {
        mTypeFaces = new Hashtable<String, Typeface>();            
    }
    
    /**
     * Return a Typeface from a bundle file, trying the .otf file first and then the .ttf file.
     */
    private static Typeface createTypefaceFromName(AssetManager assets, String name) {
        Typeface typeface = null;
        // createFromAsset throws a RuntimeException when the file is missing, so a .otf failure is
        // swallowed and .ttf is tried, and a .ttf failure reaches the caller. For name X this
        // tries fonts/X.otf, then fonts/X.ttf.
        try {
            typeface = Typeface.createFromAsset( assets,
                                                 "fonts/" + name + FONT_EXTENSION_1);
          }
          catch (RuntimeException e) {
          }       
        if( typeface == null ) {
            try {
              typeface = Typeface.createFromAsset( assets,
                                                   "fonts/" + name + FONT_EXTENSION_2);
            }
            catch (RuntimeException e) {
                throw e;
            }       
        }
        
        return typeface;
    }

    public static void onConstructor(BRFontView ctx,AttributeSet attrs, int defStyle)
    {
        if (!ctx.isInEditMode()) 
        {
            BRFontInfo fi = new BRFontInfo();
            
            if( attrs != null ) {
                
                TypedArray a = ctx.getContext().obtainStyledAttributes(attrs, R.styleable.BRFontView);
                // index 0: font name, index 1: font case
                fi.fontName = a.getString( 0 );
                // Without a case attribute the style defaults to CASE_STYLE_NORMAL, which leaves
                // the text as written.
                fi.fontCase = a.getInt(1,BRFontView.CASE_STYLE_NORMAL);
                a.recycle();
            }

            // The info is stored even when attrs is null, so every view built outside edit mode
            // gets non-null font info, with a null name and normal case in that case.
            ctx.setFontInfo(fi);
            
            if(!TextUtils.isEmpty( fi.fontName )){
                Typeface myTypeface = BRFont.getTypeface(ctx.getContext(), fi.fontName);
                ctx.setTypeface(myTypeface, Typeface.NORMAL);
            }
        }
    }

    @SuppressLint("WrongCall")
    public static void onBRFontMeasure(BRFontView brFontView) 
    {

        if (!brFontView.isInEditMode()) 
        {
            // Measuring applies the same case transform as drawing, so the text is already in its
            // final case when its size is measured.
            onBRFontDraw(brFontView);
         }
    }

    public static void onBRFontDraw(BRFontView brFontView) 
    {
        if (!brFontView.isInEditMode()) 
        {
            BRFontInfo fi = brFontView.getFontInfo();
            if( fi != null && fi.fontCase != BRFontView.CASE_STYLE_NORMAL ) 
            {
                String s = brFontView.getText().toString();
                String lower_case = null;
                Locale def = Locale.getDefault(); // FIXME get the right default locale for the view.
                        
                        switch( fi.fontCase ) {
                case BRFontView.CASE_STYLE_ALL_CAPS: lower_case = s.toUpperCase(def);
                break;
                case BRFontView.CASE_STYLE_ALL_LOWER: lower_case = s.toLowerCase(def);
                break;
                default:
                    lower_case = s;
                }
                
                // Text is reset only when the transform changed it, so repeated measure and draw
                // passes leave it alone. With ALL_CAPS, "Soup" becomes "SOUP" once, and on later
                // passes "SOUP" compares equal and nothing is set.
                if( !TextUtils.equals(lower_case, s) ) {
                    brFontView.setText(lower_case);
                }
            }
         }
    }

}

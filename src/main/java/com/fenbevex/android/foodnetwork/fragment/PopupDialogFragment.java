/*
 * Shows a title-less dialog with one image, whose URL comes from the what's-new part of the web
 * configuration, and closes when the image is tapped. onCreate builds the image manager and
 * resolves the URL, and onCreateView then passes that URL to the manager to load into the image
 * view.
 */
package com.fenbevex.android.foodnetwork.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.WebConfigurationManager;
import com.torlator.ui.BRImageView;
import com.fenbevex.android.foodnetwork.ItkApplication;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.BaseConfig;

/**
 * A Fragment that displays whatsnew popup dialog.
 */
public class PopupDialogFragment extends DialogFragment {

    /**
     * Built in onCreate from the application's decoded bitmap cache and the saved state, and used
     * by onCreateView to load the popup image.
     */
    private ImageManager mImageManager;

    /**
     * Stays null when there is no configuration or no what's-new entry; onCreateView still passes
     * it to the image manager.
     */
    private String mImageURL;

    public static PopupDialogFragment newInstance() {
        PopupDialogFragment frag = new PopupDialogFragment();
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The image manager is created before super.onCreate, and the host activity's application
        // must be an ItkApplication or this cast throws.
        ItkApplication app = (ItkApplication) getActivity().getApplication();
        mImageManager = new ImageManager(getActivity(), app.getDecodedBitmapCache(), savedInstanceState);
        super.onCreate(savedInstanceState);
        BaseConfig baseConfig = WebConfigurationManager.getInstance().getConfiguration(getActivity(), BaseConfig.class);
        if (baseConfig != null && baseConfig.getWhatsNew() != null) {
            mImageURL = baseConfig.getWhatsNew().getImageURL(getActivity());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // hide the title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      
        View rootView = inflater.inflate(R.layout.fragment_popup_dialog, container, false);
        // The layout's view with id image must be a BRImageView for this cast to succeed.
        final BRImageView image = (BRImageView)rootView.findViewById(R.id.image);
        mImageManager.getImage(mImageURL, new BRImageRunnable(image));

        image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image is how the popup closes itself.
                dismiss();
                
            }
        });
        return rootView;
    }

}
